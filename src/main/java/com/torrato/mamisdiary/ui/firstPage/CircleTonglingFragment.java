/*
 * Fetches the current member's babies and builds a tabbed pager with one CircleFragment per baby.
 * onActivityCreated starts the request. The success callback stores the list and calls addBBView,
 * which builds the fragment list and a matching title array, attaches them to the view pager and
 * hands the pager to the tab indicator. The binding is created in onCreateContentView and is used
 * later from the asynchronous callback.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.mamisdiary.databinding.FragmentCircletonglingBinding;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;

import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class CircleTonglingFragment extends BaseFragment {
    FragmentCircletonglingBinding binding;
    ArrayList<BabyModel> babyModels;
    ArrayList<BaseFragment> baseFragments;

    @Override
    protected View onCreateContentView() {
        binding = FragmentCircletonglingBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaobao();
    }

    void getBaobao() {
        // The member key and two nulls are passed to get_baby_info, and the result arrives later
        // through the callback, so the tabs are not built during onActivityCreated itself.
        new BabyModel().get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                hideLoading();
                babyModels = (ArrayList<BabyModel>) object;
                // When the response comes back after the fragment has lost its activity,
                // babyModels is still stored but no tabs are built.
                if (getActivity() == null) return;
                addBBView();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    void addBBView() {
        // A null result leaves the pager without an adapter. An empty list still builds an
        // adapter, with zero pages and zero titles.
        if (babyModels != null) {
            baseFragments = new ArrayList<>();

            String[] strings=new String[babyModels.size()];

            // one tab per baby, titled with the baby's name
            for (int i = 0; i < babyModels.size(); i++) {
                // Fragments and titles are filled at the same index i, so page i and tab i always
                // refer to the same baby.
                baseFragments.add(new CircleFragment(2, babyModels.get(i).baby_id));
                strings[i]=babyModels.get(i).baby_name+"同龄日记";
            }

            binding.viewpager.setAdapter(new TopPagerAdapter(getChildFragmentManager(), baseFragments, strings));
            binding.topview.setViewPager(binding.viewpager);
            binding.topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        }
    }
}
