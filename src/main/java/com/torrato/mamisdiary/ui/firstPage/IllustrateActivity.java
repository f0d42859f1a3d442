/*
 * Shows a fixed explanation screen from activity_illustrate, titled and with a back action.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.os.Bundle;
import android.view.View;

import com.torrato.mamisdiary.R;

import foundation.base.activity.BaseActivity;

public class IllustrateActivity extends BaseActivity {

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_illustrate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title and back action are set after super.onCreate so the base content view already
        // exists.
        initTitle();
        initView();

    }

    private void initTitle(){
        setTitle("说明");
        registerBack();
    }

    private void initView(){

    }
}
