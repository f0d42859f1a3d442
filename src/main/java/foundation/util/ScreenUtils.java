/*
 * Screen sizes in pixels, read from the given context's resources.
 */
package foundation.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Reads the current display metrics, so width and height swap when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system's status bar height in pixels, 0 where the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such platform dimen exists, which maps to the 0 result.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
