package com.torrato.mamisdiary.ui.photobook;

import java.io.File;

/**
 * Sizes of files on the device.
 */
public class FileSizeUtil {

    /**
     * The size of a file, or of all files under a folder, in the unit sizeType names: 1 bytes,
     * 2 KB, 3 MB, 4 GB. A missing path has size 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return bytes(new File(filePath)) / Math.pow(1024, sizeType - 1);
    }

    private static long bytes(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += bytes(f);
            }
        }
        return size;
    }
}
