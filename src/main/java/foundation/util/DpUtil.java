package foundation.util;

import com.torrato.mamisdiary.system.AppContext;

public class DpUtil {

    /**
     * dp to pixels on this device's screen density (read from the application context).
     */
    public static int dip2px(float dpValue) {
        float scale = AppContext.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
