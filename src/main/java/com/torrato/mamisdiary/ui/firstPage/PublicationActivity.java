/*
 * Screen with a title, back action and a right-side title; its goNext override opens
 * IllustrateActivity after the base handling.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrato.mamisdiary.R;

import foundation.base.activity.BaseActivity;

public class PublicationActivity extends BaseActivity {

    /**
     * Assigned by PublicationActivity_ViewBinding.
     */
    @BindView(R.id.publication_recyclerview)
    RecyclerView recyclerview;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_publication);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        initView();
    }

    private void initTitle(){
        setTitle("免费申请");
        registerBack();
        setRightTitle("说明");
    }

    private void initView(){

    }

    @Override
    protected void goNext() {
        super.goNext();
        // Runs after the base goNext and opens the explanation screen on top of this one.
        startActivity(new Intent(this,IllustrateActivity.class));
    }
}
