/*
 * Shows the activity_sample_camera layout and does nothing else.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torrato.mamisdiary.R;

public class SampleCameraActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_camera);

    }
}
