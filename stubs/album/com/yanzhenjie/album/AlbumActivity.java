/*
 * Stand-in for com.yanzhenjie.album.AlbumActivity (Album 1.x): lists the images the device holds
 * (its media store and its Pictures folder, newest first), lets the user check up to the count
 * asked and returns their paths under Album.KEY_OUTPUT_IMAGE_PATH_LIST. With a count of one the
 * tapped image returns at once.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AlbumActivity extends Activity {
    private final List<String> images = new ArrayList<>();
    private ArrayList<String> checked = new ArrayList<>();
    private int selectCount;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);
        Intent intent = getIntent();
        selectCount = intent.getIntExtra(AlbumWrapper.SELECT_COUNT, Integer.MAX_VALUE);
        if (intent.getStringArrayListExtra(AlbumWrapper.CHECKED_LIST) != null) {
            checked = new ArrayList<>(intent.getStringArrayListExtra(AlbumWrapper.CHECKED_LIST));
        }
        findViewById(R.id.album_toolbar).setBackgroundColor(intent.getIntExtra(AlbumWrapper.TOOLBAR_COLOR, 0xFF333333));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(intent.getIntExtra(AlbumWrapper.STATUS_BAR_COLOR, 0xFF333333));
            getWindow().setNavigationBarColor(intent.getIntExtra(AlbumWrapper.NAVIGATION_BAR_COLOR, 0xFF000000));
        }
        String title = intent.getStringExtra(AlbumWrapper.TITLE);
        ((TextView) findViewById(R.id.album_title)).setText(title != null ? title : "图库");
        done = (Button) findViewById(R.id.album_done);
        done.setVisibility(selectCount == 1 ? View.GONE : View.VISIBLE);
        done.setOnClickListener(v -> deliver(checked));

        images.addAll(deviceImages());
        findViewById(R.id.album_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = (GridView) findViewById(R.id.album_grid);
        grid.setNumColumns(intent.getIntExtra(AlbumWrapper.COLUMN_COUNT, 3));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.album_item, parent, false);
                }
                String path = images.get(position);
                Glide.with(AlbumActivity.this).load(new File(path)).centerCrop()
                        .into((ImageView) view.findViewById(R.id.album_item_image));
                ((CheckBox) view.findViewById(R.id.album_item_check)).setChecked(checked.contains(path));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        updateDone();
    }

    private void toggle(String path) {
        if (selectCount == 1) {
            deliver(new ArrayList<>(Arrays.asList(path)));
        } else if (checked.remove(path)) {
            updateDone();
        } else if (checked.size() >= selectCount) {
            Toast.makeText(this, "最多选择" + selectCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            checked.add(path);
            updateDone();
        }
    }

    private void updateDone() {
        done.setText("完成(" + checked.size() + ")");
        adapter.notifyDataSetChanged();
    }

    private void deliver(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Album.KEY_OUTPUT_IMAGE_PATH_LIST, paths));
        finish();
    }

    /** The media store's images and the image files under the Pictures folder, newest first. */
    private List<String> deviceImages() {
        // Unlike the library, which reads only the media store and groups the images by folder,
        // this also walks the Pictures folder, so files the store has not indexed appear too.
        Set<String> paths = new LinkedHashSet<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return new ArrayList<>(paths);
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(file);
            }
        }
    }
}
