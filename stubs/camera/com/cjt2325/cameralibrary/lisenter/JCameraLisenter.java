/* Stand-in for com.cjt2325.cameralibrary.lisenter.JCameraLisenter (CameraView 1.x). */
package com.cjt2325.cameralibrary.lisenter;

import android.graphics.Bitmap;

public interface JCameraLisenter {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

    void quit();
}
