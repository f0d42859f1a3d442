/*
 * Stand-in for com.yanzhenjie.album.AlbumWrapper (Album 1.x): collects the options the app sets
 * and starts the album (or the camera) for a result.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class AlbumWrapper {
    static final String TOOLBAR_COLOR = "toolbar_color";
    static final String STATUS_BAR_COLOR = "status_bar_color";
    static final String NAVIGATION_BAR_COLOR = "navigation_bar_color";
    static final String TITLE = "title";
    static final String SELECT_COUNT = "select_count";
    static final String COLUMN_COUNT = "column_count";
    static final String CHECKED_LIST = "checked_list";

    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent;

    AlbumWrapper(Activity activity, Fragment fragment, Class<?> target) {
        this.activity = activity;
        this.fragment = fragment;
        intent = new Intent(activity != null ? activity : fragment.getContext(), target);
    }

    public AlbumWrapper toolBarColor(int color) {
        intent.putExtra(TOOLBAR_COLOR, color);
        return this;
    }

    public AlbumWrapper statusBarColor(int color) {
        intent.putExtra(STATUS_BAR_COLOR, color);
        return this;
    }

    public AlbumWrapper navigationBarColor(int color) {
        intent.putExtra(NAVIGATION_BAR_COLOR, color);
        return this;
    }

    public AlbumWrapper title(String title) {
        intent.putExtra(TITLE, title);
        return this;
    }

    public AlbumWrapper selectCount(int count) {
        intent.putExtra(SELECT_COUNT, count);
        return this;
    }

    public AlbumWrapper columnCount(int count) {
        intent.putExtra(COLUMN_COUNT, count);
        return this;
    }

    /** The album offers no camera cell; Album.camera() is the camera. */
    public AlbumWrapper camera(boolean hasCamera) {
        return this;
    }

    public AlbumWrapper checkedList(ArrayList<String> checked) {
        intent.putStringArrayListExtra(CHECKED_LIST, checked);
        return this;
    }

    public void start(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
