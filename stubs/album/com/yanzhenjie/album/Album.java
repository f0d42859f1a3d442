/*
 * Stand-in for com.yanzhenjie.album.Album (Album 1.x): the calls the app makes. album() and
 * albumRadio() open AlbumActivity, which lists the images the device holds; camera() opens
 * CameraActivity, the device camera; parseResult reads the chosen paths from the result.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public final class Album {
    /** Result extra: the chosen image paths, an ArrayList of String. */
    public static final String KEY_OUTPUT_IMAGE_PATH_LIST = "KEY_OUTPUT_IMAGE_PATH_LIST";

    private Album() {
    }

    public static AlbumWrapper album(Activity activity) {
        return new AlbumWrapper(activity, null, AlbumActivity.class);
    }

    public static AlbumWrapper album(Fragment fragment) {
        return new AlbumWrapper(null, fragment, AlbumActivity.class);
    }

    /** One image only: the album returns as soon as it is tapped. */
    public static AlbumWrapper albumRadio(Activity activity) {
        return new AlbumWrapper(activity, null, AlbumActivity.class).selectCount(1);
    }

    public static AlbumWrapper albumRadio(Fragment fragment) {
        return new AlbumWrapper(null, fragment, AlbumActivity.class).selectCount(1);
    }

    public static AlbumWrapper camera(Activity activity) {
        return new AlbumWrapper(activity, null, CameraActivity.class);
    }

    public static ArrayList<String> parseResult(Intent data) {
        return data.getStringArrayListExtra(KEY_OUTPUT_IMAGE_PATH_LIST);
    }
}
