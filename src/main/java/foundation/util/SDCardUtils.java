package foundation.util;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * The external storage root, ending in a separator so a file name can be appended.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
