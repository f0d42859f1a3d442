/*
 * Stand-in for com.xinlan.imageeditlibrary.editimage.utils.ListUtil (ImageEditLibrary): the one
 * helper the app calls.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
