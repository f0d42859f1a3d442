/*
 * Records a video with the JCameraView widget in full-screen mode and hands the saved file path
 * back to the caller through the activity result. Videos are written to a "JCamera" folder under
 * external storage. A finished recording returns RESULT_OK with the path in the "url" extra.
 * Quitting the camera closes the screen without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;
import com.torrato.mamisdiary.databinding.ActivityTakevideBinding;

import foundation.base.activity.BaseActivity;

import java.io.File;

public class TakeVideoActivity extends BaseActivity {
    ActivityTakevideBinding binding;
    String fileurl;

    @Override
    protected View onCreateContentView() {
        binding = ActivityTakevideBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();

        int options;

        // The set of system UI flags depends on the API level, with a separate value for versions
        // below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            options = 5894;
            getWindow().getDecorView().setSystemUiVisibility(options);
        } else {
            options = 4;
            getWindow().getDecorView().setSystemUiVisibility(options);
        }

        fileurl = Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera";

        binding.jcameraview.setSaveVideoPath(fileurl);
        binding.jcameraview.setFeatures(258);
        binding.jcameraview.setMediaQuality(1600000);
        binding.jcameraview.setErrorLisenter(new ErrorLisenter() {
            @Override
            public void onError() {

            }


            @Override
            public void AudioPermissionError() {

            }
        });
        binding.jcameraview.setJCameraLisenter(new JCameraLisenter() {
            @Override
            public void captureSuccess(Bitmap bitmap) {

            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Log.i("CJT", "url = " + url);
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void quit() {
                finish();
            }
        });


    }

    public static void into(Activity context) {
        Intent intent = new Intent(context, TakeVideoActivity.class);
        // The caller must handle request code 901 in its onActivityResult to pick up the recorded
        // path.
        context.startActivityForResult(intent, 901);
    }
}
