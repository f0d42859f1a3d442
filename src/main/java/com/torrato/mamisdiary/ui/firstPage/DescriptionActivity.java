/*
 * Static explanation screen with a title and a back action. Its buy button, wired through
 * ButterKnife's @OnClick, opens BookListActivity.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.photobook.BookListActivity;

import foundation.base.activity.BaseActivity;

public class DescriptionActivity extends BaseActivity {

    @BindView(R.id.description_tobuy)
    Button tobuy;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_first_description);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initView();
    }

    private void initTitle() {
        setTitle("说明");
        registerBack();
    }

    @Override
    protected void goNext() {
        super.goNext();
        // After the base goNext runs, a new instance of this same activity is started on top of
        // the current one.
        startActivity(new Intent(this, DescriptionActivity.class));
    }

    /**
     * Empty. onCreate calls it after initTitle.
     */
    private void initView() {
    }

    @OnClick(R.id.description_tobuy)
    public void onViewClicked() {
        BookListActivity.into(this);
    }
}
