package foundation.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torrato.mamisdiary.system.AppContext;

/**
 * Short toasts on the application context, so callers need no Context; a call from a worker thread
 * shows its toast on the main thread.
 */
public class ToastUtil {

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
