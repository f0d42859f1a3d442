/*
 * Shows the member's favourites in two swipeable tabs, diaries first and posts second, with a tab
 * indicator linked to the pager. The content is inflated through data binding, onPostInject
 * attaches the click handler and the pages, and a click on the exit view closes the screen.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityMyfavBinding;
import com.torrato.mamisdiary.ui.firstPage.CircleFavFragment;
import com.torrato.mamisdiary.ui.firstPage.DiaryFavFragment;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class FavoritesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page fragments in tab order; each index matches the title at the same index in the array
     * given to the pager adapter.
     */
    ArrayList<BaseFragment> baseFragments;
    ActivityMyfavBinding binding;

    @Override
    protected View onCreateContentView() {
        binding = ActivityMyfavBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    public static void into(Context context) {
        Intent it = new Intent(context, FavoritesActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        binding.setOnClickListener(this);
        binding.setWriteShow(false);
        baseFragments = new ArrayList<>();
        baseFragments.add(new DiaryFavFragment());
        baseFragments.add(new CircleFavFragment());
        // The two titles must stay in the same order as baseFragments.
        binding.viewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, new String[]{"日记", "帖子"}));
        // The indicator follows the pager that got its adapter on the previous line.
        binding.topview.setViewPager(binding.viewpager);
        binding.topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View view) {
        // Only the exit view is handled; any other id sent here does nothing.
        switch (view.getId())
        {   case R.id.exit:
            finish();
            break;
        }
    }
}
