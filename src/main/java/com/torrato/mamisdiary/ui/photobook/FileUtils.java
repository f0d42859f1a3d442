package com.torrato.mamisdiary.ui.photobook;

import android.os.Environment;

import java.io.File;

/**
 * Where the image editor writes its output.
 */
public class FileUtils {
    public static final String EDIT_DIR = Environment.getExternalStorageDirectory() + "/Mamidiary/photoBook/edit/";

    /**
     * A new file name in the edit folder (created if missing), e.g. edit_1700000000000.jpg.
     */
    public static File genEditFile() {
        File dir = new File(EDIT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
    }
}
