/*
 * Hosts three CircleFragment pages, created with 1, 2 and 3, in a ViewPager with a tab indicator,
 * plus a write overlay for starting a photo or video post. The binding's writeShow flag drives the
 * overlay: opening it plays a slide-in animation, and a back press closes it before leaving the
 * screen. Posting requires getCurMember().canPost(); otherwise an alert links to
 * PerfectdataActivity. The top button acts on the current page: clicking it calls Top() on that
 * page and hides the button, and showTop() toggles it.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityCircleBinding;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.login.PerfectdataActivity;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class CircleActivity extends BaseActivity implements View.OnClickListener {
    ActivityCircleBinding binding;
    ArrayList<BaseFragment> baseFragments;
    ListDialog memberdialg;

    @Override
    protected View onCreateContentView() {
        // Inflated without attaching to _containerLayout; the returned root is handed back to the
        // base class as the content view.
        binding = ActivityCircleBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout.
     */
    public void showTop(boolean isshow) {
        binding.top.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, CircleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        binding.setOnClickListener(this);
        // The write overlay starts hidden.
        binding.setWriteShow(false);

        // The list order matches both the tab titles and the ViewPager positions, so
        // getCurrentItem() indexes straight into it.
        baseFragments = new ArrayList<>();
        baseFragments.add(new CircleFragment(1));
        baseFragments.add(new CircleFragment(2));
        baseFragments.add(new CircleFragment(3));
        binding.viewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, new String[]{"地区圈", "同龄圈", "团购圈"}));
        binding.topview.setViewPager(binding.viewpager);
        binding.topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity returns from being stopped, only the visible page is refreshed.
        baseFragments.get(binding.viewpager.getCurrentItem()).update();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.write:
                binding.setWriteShow(true);
                startAnim();
                break;
            case R.id.close:
            // Tapping either the close button or the overlay background dismisses the overlay.
            case R.id.writelayout:
                binding.setWriteShow(false);
                break;
            case R.id.photo:
                // The overlay is hidden before the canPost check, so neither the new screen nor
                // the dialog appears on top of it.
                binding.setWriteShow(false);
                if (DatasStore.getCurMember().canPost()) {
                    CircleAddNewActivity.into(this, CircleAddNewActivity.CircleType.PHOTO);
                } else {
                    showDialog();
                }
                break;
            case R.id.video:
                binding.setWriteShow(false);
                if (DatasStore.getCurMember().canPost()) {
                    CircleAddNewActivity.into(this, CircleAddNewActivity.CircleType.VIDEO);
                } else {
                    showDialog();
                }
                break;
            case R.id.top:
                // The cast holds because every entry added to baseFragments is a CircleFragment.
                CircleFragment fragment = (CircleFragment) baseFragments.get(binding.viewpager.getCurrentItem());
                fragment.Top();
                binding.top.setVisibility(View.INVISIBLE);
                break;
        }
    }

    void showDialog() {
        // The dialog is built once and reused; its confirm button opens PerfectdataActivity.
        if (memberdialg == null) {
            memberdialg = new ListDialog.Builder(this).setDialog(ListDialog.DialogStyle.ALERT).setMessage("请完善信息").setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CircleActivity.this, PerfectdataActivity.class);
                    startActivity(intent);
                }
            }).create();
        }
        memberdialg.show();
    }

    @Override
    public void onBackPressed() {
        if (binding.getWriteShow()) {
            binding.setWriteShow(false);
        } else {
            super.onBackPressed();
        }
    }

    void startAnim() {
        System.out.println("" + binding.mainlayout.getHeight());
        // Slides animlayout from one full mainlayout height below its place to 30 px above it over
        // 200 ms. The end listener then settles it at 0 over 100 ms, giving a small overshoot.
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(binding.animlayout, "translationY", new float[]{binding.mainlayout.getHeight(), -30});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.play(objectanimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ObjectAnimator objectanimator = ObjectAnimator.ofFloat(binding.animlayout, "translationY", new float[]{0});
                objectanimator.setDuration(100);
                objectanimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    enum WhatCircle {
        DIQU,
        TONGLING,
        TUANGOU
    }
}
