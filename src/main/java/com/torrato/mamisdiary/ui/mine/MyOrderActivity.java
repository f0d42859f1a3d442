/*
 * Shows the member's orders as five swipeable tabs. onCreate sets the title and back button, then
 * calls onPostInject itself, which builds five order fragments, gives them to a TopPagerAdapter on
 * the ViewPager with five tab titles, and attaches the TabPageIndicator to that pager.
 */
package com.torrato.mamisdiary.ui.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.myorder_topview)
    TabPageIndicator topview;
    @BindView(R.id.myorder_viewpager)
    ViewPager viewpager;

    /**
     * Pages are kept in tab order, and each index matches the title array built in onPostInject,
     * so a new fragment needs a title at the same position.
     */
    ArrayList<BaseFragment> baseFragments;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_myorder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // onPostInject is called here, and it reads the viewpager and topview fields, so those
        // views must already be bound by this call.
        onPostInject();
    }

    private void initTitle() {
        setTitle("我的订单");
        registerBack();
    }

    @Override
    protected void onPostInject() {
        baseFragments = new ArrayList<>();
        baseFragments.add(new OrderAllFragment());
        baseFragments.add(new OrderNotPayFragment());
        baseFragments.add(new OrderNotShippedFragment());
        baseFragments.add(new OrderRecipientFragment());
        baseFragments.add(new OrderCompletedFragment());
        viewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, new String[]{"全部订单", "待支付", "待发货", "待收货", "已完成"}));
        // The indicator is attached after setAdapter, so the pager already has its pages when the
        // indicator takes it.
        topview.setViewPager(viewpager);
        topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME);
    }

}
