/*
 * Shows the member's diaries in two tabs built from DiaryFragment instances, with counters filled
 * by a trace-count request of category 2. Like MyCircleActivity, it sets everything up in
 * onPostInject. On restart it refreshes the visible tab and the counts, and it finishes when the
 * exit view is clicked.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityMydiaryBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.DiaryFragment;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的日记
 */

public class MyDiaryActivity extends BaseActivity implements View.OnClickListener {
    ActivityMydiaryBinding binding;
    ArrayList<BaseFragment> baseFragments;

    @Override
    protected View onCreateContentView() {
        binding = ActivityMydiaryBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, MyDiaryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("我的日记");
        registerBack();

        // The layout's data binding receives this activity as its click listener, which routes
        // exit clicks to onClick.
        binding.setOnClickListener(this);
        getSum();
        binding.setWriteShow(false);


        baseFragments = new ArrayList<>();
        baseFragments.add(DiaryFragment.newInstance(4));
        baseFragments.add(DiaryFragment.newInstance(5));
        // The two titles pair with the two fragments by index, so both must change together.
        binding.viewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, new String[]{"已发布", "草稿"}));
        binding.topview.setViewPager(binding.viewpager);
        binding.topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);

    }

    void getSum() {
        // With category 2 only the fabu and caogao counters are filled; unlike MyCircleActivity,
        // no reply counter is set.
        new SnsDiaryTraceModel().get_trace_num(DatasStore.getCurMember().key, 2, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object res) {
                SnsDiaryTraceModel snsDiaryTraceModel = (SnsDiaryTraceModel) res;
                if (snsDiaryTraceModel != null) {
                    // Concatenating with "" forces the String overload of setText instead of the
                    // resource-id one.
                    binding.fabu.setText("" + snsDiaryTraceModel.normal);
                    binding.caogao.setText("" + snsDiaryTraceModel.draft);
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
        // Refreshes only the fragment at the pager's current index, then the counters, so work
        // done while the activity was stopped shows up on return.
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
