/*
 * Gathers picture paths from two sources, the media store's data column and a recursive scan of
 * the public Pictures folder, and merges them so a file found by both appears once. Each path that
 * is still a file becomes an item with its day, time, folder name and pixel size; the items are
 * sorted newest first and then dealt into buckets in one pass. doInBackground runs on a worker
 * thread and onPostExecute hands the result to the callback on the main thread. init must run
 * before execute, since doInBackground reads the context.
 */
package com.torrato.mamisdiary.ui.photobook.trackview.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads the pictures the device holds (its media store and the files under the Pictures folder)
 * off the main thread and hands them back as buckets: first "所有照片" with every picture, then one
 * bucket per folder, pictures newest first. One helper runs once: getHelper gives a new one.
 */
public class PhotoUpAlbumHelper extends AsyncTask<Boolean, Void, List<PhotoUpImageBucket>> {

    /**
     * Buckets are keyed by name, so a folder with this same name would share the all-pictures
     * bucket.
     */
    public static final String ALL = "所有照片";

    private Context context;
    /**
     * May stay null, in which case the result is dropped.
     */
    private GetAlbumList getAlbumList;

    /**
     * A new helper each time, since an AsyncTask instance can be executed only once.
     */
    public static PhotoUpAlbumHelper getHelper() {
        return new PhotoUpAlbumHelper();
    }

    public void init(Context context) {
        // Keeping the application context means the task does not hold the calling screen while it
        // runs.
        this.context = context.getApplicationContext();
    }

    public void setGetAlbumList(GetAlbumList getAlbumList) {
        this.getAlbumList = getAlbumList;
    }

    @Override
    protected List<PhotoUpImageBucket> doInBackground(Boolean... refresh) {
        // The LinkedHashSet drops a path found by both sources and keeps the order found: media
        // store first, then the folder scan.
        Set<String> paths = new LinkedHashSet<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<PhotoUpImageItem> items = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Skips media store entries whose file is gone or is a folder.
            if (!file.isFile()) {
                continue;
            }
            long time = file.lastModified();
            // The day comes from the file's last-modified time, formatted in the device's time
            // zone, not from any date stored inside the picture.
            PhotoUpImageItem item = new PhotoUpImageItem(path, day.format(new Date(time)), time, file.getParentFile().getName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read, so no bitmap memory is taken; a file that cannot be decoded
            // leaves width and height at -1, and isQualified then reports it too small.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            item.width = options.outWidth;
            item.height = options.outHeight;
            items.add(item);
        }
        Collections.sort(items, new Comparator<PhotoUpImageItem>() {
            @Override
            public int compare(PhotoUpImageItem a, PhotoUpImageItem b) {
                // b before a sorts descending: an item at 2000 ms comes before one at 1000 ms.
                return Long.compare(b.timelong, a.timelong);
            }
        });

        // No pictures, no buckets: every bucket has a cover.
        LinkedHashMap<String, PhotoUpImageBucket> buckets = new LinkedHashMap<>();
        // Because items arrive sorted, each bucket's cover is its newest picture and its lists
        // stay newest first.
        for (PhotoUpImageItem item : items) {
            // On the first item the all-pictures bucket is created before any folder bucket, so it
            // comes first in the LinkedHashMap and in the returned list.
            if (!buckets.containsKey(ALL)) {
                buckets.put(ALL, bucket(ALL));
            }
            add(buckets.get(ALL), item);
            // Folder buckets are keyed by folder name only, so two folders with the same name in
            // different places share one bucket; they follow in the order their newest picture
            // appears.
            if (!buckets.containsKey(item.parentname)) {
                buckets.put(item.parentname, bucket(item.parentname));
            }
            add(buckets.get(item.parentname), item);
        }
        return new ArrayList<>(buckets.values());
    }

    @Override
    protected void onPostExecute(List<PhotoUpImageBucket> list) {
        // Runs on the main thread after doInBackground; a task cancelled before it finishes does
        // not get here.
        if (getAlbumList != null) {
            getAlbumList.getAlbumList(list);
        }
    }

    private static PhotoUpImageBucket bucket(String name) {
        PhotoUpImageBucket bucket = new PhotoUpImageBucket();
        bucket.bucketName = name;
        return bucket;
    }

    private static void add(PhotoUpImageBucket bucket, PhotoUpImageItem item) {
        if (bucket.coverPhotoItem == null) {
            bucket.coverPhotoItem = item;
        }
        bucket.imageList.add(item);
        // count is kept equal to imageList's size after each add.
        bucket.count = bucket.imageList.size();
        // A HashMap keeps no order, so the days come out in no set order even though each day's
        // list is newest first.
        if (!bucket.timeimageHashMap.containsKey(item.getTimec())) {
            bucket.timeimageHashMap.put(item.getTimec(), new ArrayList<PhotoUpImageItem>());
        }
        bucket.timeimageHashMap.get(item.getTimec()).add(item);
    }

    private static void collect(File dir, Set<String> out) {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or unreadable, which ends this branch of
        // the scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Receives the bucket list, empty when no picture was found, on the main thread.
     */
    public interface GetAlbumList {
        void getAlbumList(List<PhotoUpImageBucket> list);
    }
}
