package com.blankj.utilcode.utils;

// Stand-in for AndroidUtilCode 1.x's SizeUtils (com.blankj.utilcode.utils, not served).

public class SizeUtils {

    public static int dp2px(float dpValue) {
        final float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
