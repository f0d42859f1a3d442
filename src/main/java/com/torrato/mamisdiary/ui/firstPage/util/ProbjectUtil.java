package com.torrato.mamisdiary.ui.firstPage.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers the screens and bindings share: image loading, dialogs, files and dates.
 */
public class ProbjectUtil {

    /**
     * Loads a picture from a URL or a local path; the placeholder shows while loading and on
     * failure.
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(imageView);
    }

    public static void loadImage(ImageView imageView, TrackFile file) {
        loadImage(imageView, file.getFilePath());
    }

    /**
     * Loads an avatar; the default avatar shows while loading and on failure.
     */
    public static void loadImageHead(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.avatar).error(R.drawable.avatar).into(imageView);
    }

    public static void ThisloadLocalImage(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * Loads a photo from the device, decoded at size x size pixels when size is above 0.
     */
    public static void loadPhoto(ImageView imageView, String path, int size) {
        if (size > 0) {
            Glide.with(imageView.getContext()).load(path).placeholder(R.drawable.ic_placeholder).override(size, size).centerCrop().into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(path).placeholder(R.drawable.ic_placeholder).centerCrop().into(imageView);
        }
    }

    /**
     * A dialog in the app's dialog style, placed at gravity; the caller sets its content.
     */
    public static Dialog getDialog(Context context, int gravity) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Writes the first frame of the video at path to a new JPEG in the temporary directory and
     * returns that file's path (the file stays empty when the video has no frame).
     */
    public static String getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Bitmap bitmap;
            try {
                retriever.setDataSource(path);
                bitmap = retriever.getFrameAtTime();
            } finally {
                retriever.release();
            }
            File file = File.createTempFile("thumb", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    private static int tempcount = 0;

    /**
     * A new empty file for the camera to write to under the external storage, or null when no
     * external storage is mounted.
     */
    public static File getCameraTempFile() {
        File storageDir = StorageUtil.getExternalStorageDirectory();
        if (storageDir == null) {
            return null;
        }
        File tempDir = new File(storageDir, "ptour");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        String name = new SimpleDateFormat("'_rpo_ptour'_yyyyMMdd_HHmmss").format(new Date()) + (tempcount++) + ".jpg";
        File f = new File(tempDir, name);
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * The server's times are seconds since 1970.
     */
    public static Date getDateForLong(long time) {
        return new Date(time * 1000L);
    }

    /**
     * Whole days from lastdate to newdate.
     */
    public static int getDayDiff(Date newdate, Date lastdate) {
        return (int) ((newdate.getTime() - lastdate.getTime()) / (24L * 60 * 60 * 1000));
    }

    /**
     * name followed by content, with every occurrence of keyword coloured.
     */
    public static CharSequence getKetword(String name, String content, String keyword) {
        String text = name + content;
        SpannableString spannable = new SpannableString(text);
        if (keyword != null && keyword.length() > 0) {
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5C8A")), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
