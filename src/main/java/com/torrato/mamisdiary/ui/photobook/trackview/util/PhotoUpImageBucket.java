package com.torrato.mamisdiary.ui.photobook.trackview.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A group of pictures: a folder of the device (bucketName, cover, count) or, in the track view,
 * the pictures of one day (time, timelong).
 */
public class PhotoUpImageBucket {
    public int count;
    public String bucketName;
    public PhotoUpImageItem coverPhotoItem;
    public List<PhotoUpImageItem> imageList = new ArrayList<>();
    public String time;
    public long timelong;
    /**
     * The bucket's pictures by day (timec).
     */
    HashMap<String, List<PhotoUpImageItem>> timeimageHashMap = new HashMap<>();

    public int getCount() {
        return count;
    }

    public String getBucketName() {
        return bucketName;
    }

    public List<PhotoUpImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<PhotoUpImageItem> imageList) {
        this.imageList = imageList;
    }

    public HashMap<String, List<PhotoUpImageItem>> getTimeimageHashMap() {
        return timeimageHashMap;
    }
}
