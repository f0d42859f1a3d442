/*
 * Manages a fixed image folder on external storage. It creates the folder, deletes its files and
 * the folder while sending a media-scanner broadcast, and reports whether it holds any files.
 * fileDir is static, so every instance shares it; ifHaveimage reads it, so setFileDir or
 * deleteFileDir must run first to assign it.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class ImagePathUtil {
    public static File fileDir;
    /**
     * Computed once when the class loads; the trailing slash makes it a directory path.
     */
    public static final String dir = Environment.getExternalStorageDirectory() + "/Mamidiary/photoBook/image/";
    public static int width;
    public static int height;
    public static String url;
    public static String flag_tpl;
    public static String num1;
    public static Long page_id;

    public void setFileDir() {
        fileDir = new File(dir);
        // mkdirs also creates missing parent folders. Its boolean result is ignored.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    // 删除文件夹和文件夹里面的文件
    public void deleteFileDir(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        fileDir = new File(dir);
        if (fileDir.exists()) {
            File[] files = fileDir.listFiles();
            String[] name = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                name[i] = files[i].getPath();
                files[i].delete();
                // The intent's data is replaced on each pass, so the single broadcast after the
                // loop carries the Uri of the last file only.
                intent.setData(Uri.fromFile(files[i]));
            }
            fileDir.delete();
            ctx.sendBroadcast(intent);
        }
    }

    public boolean ifHaveimage() {
        File[] files = fileDir.listFiles();
        // listFiles returns null when the path does not exist or is not a directory; both cases
        // count as having no image.
        if (files == null) {
            return false;
        } else {
            if (files.length == 0)
                return false;
            else
                return true;
        }
    }
}
