package com.torrato.mamisdiary.ui.photobook.trackview.util;

/**
 * One picture on the device: its path, the day it was taken (timec, e.g. "2024-05-01", and
 * timelong in milliseconds), the folder it lies in (parentname) and its size in pixels.
 * row and index are its place in the day groups the track view shows.
 */
public class PhotoUpImageItem {
    /**
     * The shorter side a picture needs, in pixels, to be printed in a book.
     */
    public static final int MIN_SIDE = 480;

    private String imageId;
    private String imagePath;
    private String timec;
    private boolean selected;
    public long timelong;
    public String parentname;
    public int width;
    public int height;
    public int row;
    public int index;

    public PhotoUpImageItem(String imagePath, String timec, long timelong, String parentname) {
        this.imageId = imagePath;
        this.imagePath = imagePath;
        this.timec = timec;
        this.timelong = timelong;
        this.parentname = parentname;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTimec() {
        return timec;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Whether the picture is large enough to print: its shorter side is at least MIN_SIDE.
     */
    public boolean isQualified() {
        return Math.min(width, height) >= MIN_SIDE;
    }
}
