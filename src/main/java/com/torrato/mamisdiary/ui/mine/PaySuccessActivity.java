/*
 * Shows the paid amount carried by the starting intent and offers two ways on: the order list or
 * the main screen. Start it through into, which puts the amount into the intent under the key that
 * onCreate reads.
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.MainActivity;

import foundation.base.activity.BaseActivity;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.pay_success_amount)
    TextView amount;
    @BindView(R.id.pay_success_toorder)
    Button toorder;
    @BindView(R.id.pay_success_tomain)
    Button tomain;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.pay_success_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views must already be in place when super.onCreate returns. If the intent has
        // no "amount" extra, getStringExtra gives null.
        amount.setText(getIntent().getStringExtra("amount"));
    }


    public static void into(Activity context,String totalamount){
        Intent intent=new Intent(context,PaySuccessActivity.class);
        intent.putExtra("amount",totalamount);
        context.startActivity(intent);
    }

    @OnClick({R.id.pay_success_toorder, R.id.pay_success_tomain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_success_toorder://查看订单
                // Finishing this activity keeps the back button in the order list from returning
                // to this page.
                Intent intent=new Intent(PaySuccessActivity.this,MyOrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.pay_success_tomain://返回首页
                // All activities are finished first, and then MainActivity.into opens the main
                // screen with this activity as the context.
                AppManager.finishAllActivity();
                MainActivity.into(this);
                break;
        }
    }
}
