/*
 * Shows the member's posts in three tabs backed by CircleFragment instances, and fills
 * per-category counters from a trace-count request. Setup happens in onPostInject. On each restart
 * the visible tab is refreshed and the counts are fetched again, and the exit view finishes the
 * activity through onClick.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityMycircleBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.CircleFragment;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的动态
 */

public class MyCircleActivity extends BaseActivity implements View.OnClickListener {
    ActivityMycircleBinding binding;
    ArrayList<BaseFragment> baseFragments;

    @Override
    protected View onCreateContentView() {
        binding = ActivityMycircleBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, MyCircleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("我的帖子");
        registerBack();
        // Hands this activity to the layout's data binding as its click listener, which is how
        // exit clicks reach onClick.
        binding.setOnClickListener(this);
        getSum();
        binding.setWriteShow(false);
        baseFragments = new ArrayList<>();
        baseFragments.add(new CircleFragment(4));
        baseFragments.add(new CircleFragment(5));
        baseFragments.add(new CircleFragment(6));
        // Tab titles are matched to baseFragments by index, so the list and the title array must
        // keep the same order and length.
        binding.viewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, new String[]{"发帖", "回帖", "草稿"}));
        binding.topview.setViewPager(binding.viewpager);
        binding.topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);

    }

    void getSum() {
        // The second argument selects which count set to fetch; MyDiaryActivity passes 2 for its
        // own counters.
        new SnsDiaryTraceModel().get_trace_num(DatasStore.getCurMember().key, 1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object res) {
                SnsDiaryTraceModel snsDiaryTraceModel = (SnsDiaryTraceModel) res;
                if (snsDiaryTraceModel != null) {
                    // Concatenating with "" hands setText a String. A bare int would be taken as a
                    // string resource id.
                    binding.fabu.setText("" + snsDiaryTraceModel.normal);
                    binding.caogao.setText("" + snsDiaryTraceModel.draft);
                    binding.huifu.setText("" + snsDiaryTraceModel.reply);
                }
            }

            @Override
            public void failed(ResultsModel rm) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the tab currently shown is asked to update. baseFragments is set in onPostInject,
        // which has already run by the time the activity can restart.
        baseFragments.get(binding.viewpager.getCurrentItem()).update();
        getSum();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
        }
    }
}
