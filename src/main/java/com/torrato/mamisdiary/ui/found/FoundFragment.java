/*
 * Hosts two tabbed child fragments, a diary list and a circle list, in a ViewPager with a tab
 * indicator. The children are built in onActivityCreated and refreshed on each resume after the
 * first.
 */
package com.torrato.mamisdiary.ui.found;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.mamisdiary.databinding.FoundFragmentBinding;
import com.torrato.mamisdiary.ui.firstPage.CircleFragment;
import com.torrato.mamisdiary.ui.firstPage.DiaryFragment;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class FoundFragment extends BaseFragment {
    FoundFragmentBinding binding;
    /**
     * Filled in onActivityCreated; onResume depends on it holding both children, the diary at
     * index 0 and the circle at index 1.
     */
    ArrayList<BaseFragment> baseFragments;

    @Override
    protected View onCreateContentView() {
        binding = FoundFragmentBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order here must match the tab title array below.
        baseFragments=new ArrayList<>();
        baseFragments.add(DiaryFragment.newInstance(1));
        baseFragments.add(new CircleFragment(7));
        binding.viewpager.setAdapter(new TopPagerAdapter(getChildFragmentManager(),
                baseFragments, new String[]{"人气日记", "出版后记"}));
        binding.topview.setViewPager(binding.viewpager);
        binding.topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }




    public void onResume() {
        super.onResume();
        System.out.println("onResume");
        // isFirstResume comes from BaseFragment; the first resume follows onActivityCreated, where
        // the children were just created, so only later resumes call update on both.
        if (!isFirstResume) {
            baseFragments.get(0).update();
            baseFragments.get(1).update();
        }
        isFirstResume=false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
