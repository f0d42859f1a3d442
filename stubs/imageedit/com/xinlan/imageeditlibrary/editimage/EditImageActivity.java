/*
 * Stand-in for com.xinlan.imageeditlibrary.editimage.EditImageActivity (ImageEditLibrary): shows
 * the image, lets the user turn it a quarter at a time and, on save, writes the edited image to
 * the output path. The result carries "file_path" (the input), "extra_output" (the output path)
 * and "image_is_edit" (whether anything was changed and written).
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;

import com.torrato.mamisdiary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EditImageActivity extends Activity {
    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    public static final String IMAGE_IS_EDIT = "image_is_edit";

    private Bitmap bitmap;
    private boolean edited;
    private ImageView image;

    public static void start(Activity context, String editImagePath, String outputPath, int requestCode) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(FILE_PATH, editImagePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageedit_activity);
        image = (ImageView) findViewById(R.id.imageedit_image);
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(FILE_PATH));
        image.setImageBitmap(bitmap);
        findViewById(R.id.imageedit_rotate).setOnClickListener(v -> rotate());
        findViewById(R.id.imageedit_save).setOnClickListener(v -> save());
    }

    private void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Quarter turns are the only edit in this stub: the library also offers filters, cropping,
        // stickers, text and painting.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        image.setImageBitmap(bitmap);
        edited = true;
    }

    private void save() {
        String output = getIntent().getStringExtra(EXTRA_OUTPUT);
        boolean written = false;
        if (edited) {
            new File(output).getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(output)) {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                written = false;
            }
        }
        Intent result = new Intent();
        result.putExtra(FILE_PATH, getIntent().getStringExtra(FILE_PATH));
        result.putExtra(EXTRA_OUTPUT, output);
        result.putExtra(IMAGE_IS_EDIT, written);
        setResult(RESULT_OK, result);
        finish();
    }
}
