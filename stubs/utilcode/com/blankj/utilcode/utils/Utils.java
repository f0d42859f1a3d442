package com.blankj.utilcode.utils;

// Stand-in for AndroidUtilCode 1.x's Utils (com.blankj.utilcode.utils, not served): holds the
// application context that the other utils read; the application calls init once.

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
