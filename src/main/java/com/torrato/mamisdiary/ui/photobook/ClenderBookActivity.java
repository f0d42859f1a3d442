/*
 * Shows the calendar book screen: onCreate sets the activity_clender_book layout, registers the
 * back action and sets the title, and into starts the screen from a given Context.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrato.mamisdiary.R;

import foundation.base.activity.BaseActivity;

public class ClenderBookActivity extends BaseActivity {
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_clender_book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("日历书");
        initView();
        initData();
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, ClenderBookActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
    }

    private void initData() {

    }
}
