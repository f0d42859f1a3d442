package com.torrato.mamisdiary.ui.mine.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts CropImageActivity on a source image. The square it cuts is written to the output URI and
 * the result comes back under REQUEST_CROP (6709).
 */
public class Crop {
    public static final int REQUEST_CROP = 6709;
    static final String EXTRA_CIRCLE = "crop_circle";

    private final Intent cropIntent;

    public Crop(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    /**
     * true shows the cut as a circle (for avatars); the written file is the square either way.
     */
    public Crop setCropType(boolean circle) {
        cropIntent.putExtra(EXTRA_CIRCLE, circle);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }
}
