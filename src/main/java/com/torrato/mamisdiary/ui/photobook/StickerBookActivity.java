/*
 * Shows the sticker-book layout with a back button and a fixed title; initView and initData have
 * empty bodies, so the screen loads no data.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrato.mamisdiary.R;

import foundation.base.activity.BaseActivity;

public class StickerBookActivity extends BaseActivity {

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_sticker_book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("黏贴");
        initView();
        initData();
    }

    /**
     * Plain start with no extras and no result expected.
     */
    public static void into(Context context){
        Intent intent = new Intent(context,StickerBookActivity.class);
        context.startActivity(intent);
    }


    private void initView() {
    }

    private void initData() {

    }


}
