/* Stand-in for com.cjt2325.cameralibrary.lisenter.ErrorLisenter (CameraView 1.x). */
package com.cjt2325.cameralibrary.lisenter;

public interface ErrorLisenter {
    void onError();

    void AudioPermissionError();
}
