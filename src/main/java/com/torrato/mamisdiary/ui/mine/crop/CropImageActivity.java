/*
 * onCreate decodes and cuts the image once and keeps the square in cropped. The done button hands
 * that same bitmap to save, so the circle shown on screen never changes what is written.
 */
package com.torrato.mamisdiary.ui.mine.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.torrato.mamisdiary.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Cuts the largest centred square out of the source image and shows it (as a circle for the
 * circle crop type). Confirming writes it as JPEG to the output URI and returns RESULT_OK with the
 * output URI under MediaStore.EXTRA_OUTPUT; cancelling returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        // The data URI is read as a file path. decodeFile returns null when it cannot decode that
        // file, which ends the activity with a toast.
        Bitmap source = BitmapFactory.decodeFile(getIntent().getData().getPath());
        if (source == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // For a 400×300 image, side is 300, so the cut starts at x = (400-300)/2 = 50 and y = 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        ImageView image = (ImageView) findViewById(R.id.crop_image);
        if (getIntent().getBooleanExtra(Crop.EXTRA_CIRCLE, false)) {
            RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(getResources(), cropped);
            circle.setCircular(true);
            image.setImageDrawable(circle);
        } else {
            image.setImageBitmap(cropped);
        }
        // Finishing without setResult gives the caller RESULT_CANCELED.
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> save());
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            // Writes JPEG at quality 90. An IOException from opening, writing or closing the file
            // is caught below.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            // On failure no result is set and the screen stays open, so the user can retry or
            // cancel.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        finish();
    }
}
