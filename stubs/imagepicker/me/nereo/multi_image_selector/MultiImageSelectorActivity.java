/*
 * Stand-in for me.nereo.multi_image_selector.MultiImageSelectorActivity (MultiImageSelector 1.x):
 * lists the images the device holds (its media store and its Pictures folder, newest first), lets
 * the user check up to the count asked and returns their paths under "select_result". The media
 * picker stand-in (vn.tungdx) lists videos through the same screen.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    private final List<String> items = new ArrayList<>();
    private final ArrayList<String> checked = new ArrayList<>();
    private int count;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity);
        // Only the count is read here: the library's activity also takes a select mode, a
        // show-camera flag and a default selection list from the intent, and this stub ignores all
        // three.
        count = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        ((TextView) findViewById(R.id.mis_title)).setText(title());
        done = (Button) findViewById(R.id.mis_done);
        done.setOnClickListener(v -> {
            if (!checked.isEmpty()) {
                deliver(checked);
            }
        });
        items.addAll(deviceMedia());
        findViewById(R.id.mis_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = (GridView) findViewById(R.id.mis_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.mis_item, parent, false);
                }
                String path = items.get(position);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop()
                        .into((ImageView) view.findViewById(R.id.mis_item_image));
                ((CheckBox) view.findViewById(R.id.mis_item_check)).setChecked(checked.contains(path));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        updateDone();
    }

    private void toggle(String path) {
        if (checked.remove(path)) {
            updateDone();
        } else if (checked.size() >= count) {
            Toast.makeText(this, "最多选择" + count + "个", Toast.LENGTH_SHORT).show();
        } else {
            checked.add(path);
            updateDone();
        }
    }

    private void updateDone() {
        done.setText("完成(" + checked.size() + "/" + count + ")");
        adapter.notifyDataSetChanged();
    }

    protected String title() {
        return "选择图片";
    }

    /** The paths this screen offers. */
    protected List<String> deviceMedia() {
        return deviceFiles(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES,
                ".*\\.(jpe?g|png|gif|webp|bmp)");
    }

    /** Hands the chosen paths back to the caller. */
    protected void deliver(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    /** The media store's entries and the matching files under the given public folder, newest first. */
    protected List<String> deviceFiles(Uri store, String folder, String namePattern) {
        // Unlike the library, which reads only the media store and groups it by folder, this also
        // walks the given public folder, so files the store has not indexed appear too.
        Set<String> paths = new LinkedHashSet<>();
        Cursor cursor = getContentResolver().query(store, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(folder), namePattern, files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return new ArrayList<>(paths);
    }

    private static void collect(File dir, String namePattern, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, namePattern, out);
            } else if (file.getName().toLowerCase().matches(namePattern)) {
                out.add(file);
            }
        }
    }
}
