/*
 * Lists likes received by the current member, one SnsLikeModel per row, fetched page by page. A
 * TOP refresh clears modellist and reloads page 1, and a BOTTOM refresh asks for the following
 * page. Each page is passed to the adapter along with its number, and the empty-state view
 * reflects whether anything is shown. mIsRefreshing, set while a request runs, makes the list
 * swallow touches.
 */
package com.torrato.mamisdiary.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ChatMsgModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsLikeModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.message.MessageAdapter.LikeAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 赞
 */
public class LikeFragment extends BaseFragment {
    @BindView(R.id.message_like_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.message_like_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;
    @BindView(R.id.message_like_nothing)
    LinearLayout nothing;

    private ArrayList<SnsLikeModel> modellist = new ArrayList<>();//列表数据
    /**
     * Current page; raised by BOTTOM refreshes, reset by TOP refreshes, and lowered again when a
     * page fails.
     */
    private int curpage = 1;
    private LikeAdapter adapter;
    /**
     * Marks an outstanding request from StartOp until either callback clears it; the touch
     * listener returns it.
     */
    private boolean mIsRefreshing = false;//是否在刷新

    Unbinder unbinder;

    public LikeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_like, container, false);
        // Unbinding in onDestroyView nulls these views, so callbacks arriving afterwards must
        // check them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // adapter, created in initView, has to exist before the first page arrives.
        initData(curpage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    modellist.clear();
                    curpage = 1;
                    initData(curpage);
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    curpage++;
                    initData(curpage);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        adapter = new LikeAdapter(getActivity(), modellist);
        recyclerview.setAdapter(adapter);

        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While true, the listener consumes each touch, so the list cannot be scrolled or
                // tapped mid-load.
                return mIsRefreshing;
            }
        });
    }

    /**
     * The requested page is captured as a parameter that shadows the field;
     * LikeFragment.this.curpage refers to the field.
     */
    private void initData(final int curpage) {
        new ChatMsgModel().sns_like_list(DatasStore.getCurMember().key, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mIsRefreshing = true;
            }

            @Override
            public void successful(Object result) {
                mIsRefreshing = false;
                modellist = (ArrayList<SnsLikeModel>) result;
                try {
                    // Evaluated before the new page is appended: with no rows shown, an empty
                    // reply shows the empty view, and once rows exist it stays hidden.
                    if (adapter.getItemCount() == 0 && (ArrayUtils.isEmpty(modellist) || modellist.size() == 0)) {
                        nothing.setVisibility(View.VISIBLE);
                    } else {
                        nothing.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.addData(modellist, curpage);
                adapter.notifyDataSetChanged();
                // Only the swipe indicator reset is guarded against a destroyed view in this
                // callback.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(final ResultsModel errors) {
                mIsRefreshing = false;
                ToastUtil.showToast(errors.getErrorMsg());
                // A failed page lowers the counter by one so the next BOTTOM refresh retries it,
                // for example 2 back to 1. This happens only when the field still equals the
                // failed page and that page is above 1.
                if (curpage > 1 && LikeFragment.this.curpage == curpage) {
                    LikeFragment.this.curpage = curpage - 1;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }
}
