/*
 * Hosts the four message tabs in a ViewPager with a tab strip above it. After the views are bound,
 * onPostInject creates the notification, like, comment and chat fragments in that order. It hands
 * them, with their titles, to a pager adapter built on the child fragment manager, then links the
 * strip to the pager.
 */
package com.torrato.mamisdiary.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

/**
 * 消息
 */

public class MessageFragment extends BaseFragment {
    @BindView(R.id.message_topview)
    TabPageIndicator topview;
    @BindView(R.id.message_viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    ArrayList<BaseFragment> baseFragments;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        // Must run after binding because it uses viewpager and topview.
        onPostInject();
        return root;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.message_fragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onPostInject() {
        baseFragments = new ArrayList<>();
        baseFragments.add(new NotificationFragment());
        baseFragments.add(new LikeFragment());
        baseFragments.add(new CommentFragment());
        baseFragments.add(new ChatFragment());
        // The titles are matched to the fragments by position, so both must keep the same order
        // and count.
        viewpager.setAdapter(new TopPagerAdapter(getChildFragmentManager(), baseFragments, new String[]{"通知", "点赞", "评论", "私信"}));
        topview.setViewPager(viewpager);
        topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; calling unbind a second time would throw.
        unbinder.unbind();
    }
}
