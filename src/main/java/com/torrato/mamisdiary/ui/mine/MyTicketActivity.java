/*
 * Shows the member's tickets as tabs over a ViewPager. Two intent extras set the layout: with
 * ischoice it shows two tabs, without it three, and intoRevive makes the first resume jump to the
 * second tab. When the screen comes back, the fragments are refreshed through update().
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class MyTicketActivity extends BaseActivity {

    @BindView(R.id.myticket_exit)
    ImageView exit;
    @BindView(R.id.myticket_topview)
    TabPageIndicator topview;
    @BindView(R.id.myticket_viewpager)
    ViewPager viewpager;

    /**
     * The field is static, so other classes can read the value from the latest launch. Each
     * onCreate resets it from the new intent.
     */
    public static boolean ischoice = false;
    ArrayList<BaseFragment> baseFragments;
    public static final int ADDRESS_REQUESTCODE = 13;
    boolean intoRevive;
    /**
     * This is true only until the first onResume, so the jump to the second tab happens once.
     */
    boolean isone = true;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_myticket);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ischoice = getIntent().getBooleanExtra("ischoice", false);
        intoRevive = getIntent().getBooleanExtra("intoRevive", false);
        onPostInject();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After a restart from the stopped state, only the page on screen is refreshed here.
        baseFragments.get(viewpager.getCurrentItem()).update();
    }

    @Override
    protected void onPostInject() {
        baseFragments=new ArrayList<>();
        // In choice mode, index 1 is DiscountedVoucherFragment; otherwise it is
        // RevivalVoucherFragment. So the page reached by setCurrentItem(1) depends on the mode.
        if (ischoice) {
            baseFragments.add(new VouchersFragment());
            baseFragments.add(new DiscountedVoucherFragment());
            viewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, new String[]{"代金券","打折券"}));
        } else {
            baseFragments.add(new VouchersFragment());
            baseFragments.add(new RevivalVoucherFragment());
            baseFragments.add(new DiscountedVoucherFragment());
            viewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, new String[]{"代金券","复活券", "打折券"}));
        }

        topview.setViewPager(viewpager);
        topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }

    /**
     * The first onResume is skipped, since the fragments have only just been created.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (intoRevive && isone) {
            viewpager.setCurrentItem(1);
        }
        isone = false;
        if (!isFirstResume) {
            // Later resumes refresh the first two pages. If the current page is 0 or 1, it also
            // gets update() from onRestart, so it is refreshed twice.
            baseFragments.get(0).update();
            baseFragments.get(1).update();
        }
        isFirstResume = false;
    }

    @OnClick(R.id.myticket_exit)
    public void onViewClicked() {
        finish();
    }

    /**
     * When ischoice is true, the screen is started for a result with request code 2; otherwise it
     * is a plain start.
     */
    public static void into(Activity context, boolean ischoice) {
        Intent intent = new Intent(context, MyTicketActivity.class);
        intent.putExtra("ischoice", ischoice);
        if (ischoice) {
            context.startActivityForResult(intent, 2);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * ischoice is not set, so it defaults to false: this opens the three-tab mode and lands on the
     * second tab.
     */
    public static void intoRevive(Activity context) {
        Intent intent = new Intent(context, MyTicketActivity.class);
        intent.putExtra("intoRevive", true);
        context.startActivity(intent);
    }
}
