/*
 * Stand-in for vn.tungdx.mediapicker.activities.MediaPickerActivity (MediaPicker): lists the
 * videos the device holds (its media store and its Movies folder) or, without selectVideo(), its
 * photos, lets the user choose one and returns it as a MediaItem list under
 * EXTRA_MEDIA_SELECTED. The list screen is the multi_image_selector stand-in's.
 */
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends MultiImageSelectorActivity {
    public static final String EXTRA_MEDIA_OPTIONS = "extra_media_options";
    public static final String EXTRA_MEDIA_SELECTED = "extra_media_selected";

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_MEDIA_OPTIONS, options);
        intent.putExtra(EXTRA_SELECT_COUNT, 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED);
    }

    private boolean video() {
        return ((MediaOptions) getIntent().getSerializableExtra(EXTRA_MEDIA_OPTIONS)).canSelectVideo();
    }

    @Override
    protected String title() {
        return video() ? "选择视频" : super.title();
    }

    @Override
    protected List<String> deviceMedia() {
        return video() ? deviceFiles(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES,
                ".*\\.(mp4|3gp|mkv|webm|mov)") : super.deviceMedia();
    }

    @Override
    protected void deliver(ArrayList<String> paths) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : paths) {
            items.add(new MediaItem(Uri.fromFile(new File(path))));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_MEDIA_SELECTED, items));
        finish();
    }
}
