/*
 * Shows the member's orders in state 30 as a paged list that can be pulled from either end.
 * onCreateView inflates and binds the views, onActivityCreated builds the list and asks for page
 * 1, and onDestroyView unbinds the views. A pull-down empties the list and asks for page 1 again,
 * while a pull-up asks for the next page. Each response hands its page to the adapter and stops
 * the refresh spinner; a failure shows the server's message.
 */
package com.torrato.mamisdiary.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberOrderModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.adapter.Orderdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 待收货
 */
public class OrderRecipientFragment extends BaseFragment {

    /**
     * The adapter is built around this list, but each successful response replaces the field with
     * the list of the page just loaded.
     */
    private ArrayList<MemberOrderModel> modellist = new ArrayList<>();

    private Orderdapter adapter;
    /**
     * The last page asked for: 1 at start and after a pull-down, one more on each pull-up.
     */
    private int curpage = 1;

    @BindView(R.id.myorder_all_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.myorder_all_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myorder_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first because the response callback uses the adapter created there.
        initView();
        initData(curpage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls recyclerview and swipeLayout, so late callbacks check swipeLayout before
        // using it.
        unbinder.unbind();
    }


    private void initView() {
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    modellist.clear();
                    // For example, after two pull-ups curpage is 3; a pull-down sets it back to 1
                    // and reloads page 1.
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

        adapter = new Orderdapter(getActivity(), modellist);
        recyclerview.setAdapter(adapter);
    }

    private void initData(final int curpage) {
        // The order state 30 is fixed here. The page parameter shadows the field, so each callback
        // keeps the page it asked for even if curpage changes meanwhile.
        new MemberOrderModel().order_list(DatasStore.getCurMember().key, 30, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object result) {
                modellist = (ArrayList<MemberOrderModel>) result;
                // Passes the page number along with its orders, then redraws the whole list.
                adapter.addData(modellist, curpage);
                adapter.notifyDataSetChanged();
                // swipeLayout is null when the view was destroyed before the response arrived.
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
            }

            // For example, a pull-up moves curpage from 2 to 3. If page 3 fails and curpage is
            // still 3, it goes back to 2. A failed page 1 leaves it at 1.
            @Override
            public void failed(ResultsModel resultsModel) {
                // Step back from a failed later page so the next pull-up asks for it again.
                if (curpage > 1 && OrderRecipientFragment.this.curpage == curpage)
                    OrderRecipientFragment.this.curpage = curpage - 1;
                // The spinner is stopped whether or not the page was stepped back.
                ToastUtil.showToast(resultsModel.getErrorMsg());
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
            }
        });
    }

}
