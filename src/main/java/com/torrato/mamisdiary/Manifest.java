/*
 * Holds the app's custom permission name as a string constant in a nested permission class.
 */
package com.torrato.mamisdiary;

public final class Manifest {
    public static final class permission {
        /**
         * 个推 安全许可
         */
        public static final String mamisdiary = "getui.permission.GetuiService.com.torrato.mamisdiary";
    }
}
