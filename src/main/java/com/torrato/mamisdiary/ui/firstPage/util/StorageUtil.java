package com.torrato.mamisdiary.ui.firstPage.util;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /**
     * The external storage root, or null while no external storage is mounted.
     */
    public static File getExternalStorageDirectory() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }
}
