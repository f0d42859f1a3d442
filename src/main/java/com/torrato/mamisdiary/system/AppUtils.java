package com.torrato.mamisdiary.system;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The app's versionName from its manifest ("" if the package can't be read). */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
