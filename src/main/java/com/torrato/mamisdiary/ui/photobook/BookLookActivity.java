/*
 * Displays the activity_book_look layout and does nothing else when it is created.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torrato.mamisdiary.R;

public class BookLookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_look);



    }
}
