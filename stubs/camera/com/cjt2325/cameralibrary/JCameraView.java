/*
 * Stand-in for com.cjt2325.cameralibrary.JCameraView (CameraView 1.x). A camera is a device: this
 * one shows a record and a back button; recording writes a video file (the stand-in device
 * records no frames, so the file is empty) into the save folder and hands its path and a plain
 * first frame to JCameraLisenter.recordSuccess. Back calls quit().
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;
import com.torrato.mamisdiary.R;

import java.io.File;
import java.io.IOException;

public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private JCameraLisenter jCameraLisenter;
    private ErrorLisenter errorLisenter;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        LayoutInflater.from(context).inflate(R.layout.jcamera_view, this, true);
        findViewById(R.id.jcamera_record).setOnClickListener(v -> record());
        findViewById(R.id.jcamera_quit).setOnClickListener(v -> {
            if (jCameraLisenter != null) {
                jCameraLisenter.quit();
            }
        });
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** Only recording is offered (258, recorder only, is the one value the app passes). */
    public void setFeatures(int state) {
    }

    /** The stand-in encodes nothing, so the bit rate has no effect. */
    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorLisenter errorLisenter) {
        this.errorLisenter = errorLisenter;
    }

    public void setJCameraLisenter(JCameraLisenter jCameraLisenter) {
        this.jCameraLisenter = jCameraLisenter;
    }

    private void record() {
        File dir = new File(saveVideoPath);
        dir.mkdirs();
        File video = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            video.createNewFile();
        } catch (IOException e) {
            if (errorLisenter != null) {
                errorLisenter.onError();
            }
            return;
        }
        Bitmap firstFrame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        firstFrame.eraseColor(0xFF000000);
        if (jCameraLisenter != null) {
            jCameraLisenter.recordSuccess(video.getAbsolutePath(), firstFrame);
        }
    }
}
