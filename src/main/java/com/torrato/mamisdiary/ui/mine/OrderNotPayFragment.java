/*
 * Shows the member's unpaid orders as a paged list that can be pulled from either end.
 * onCreateView inflates and binds the views, onActivityCreated then builds the list and asks for
 * page 1, and onDestroyView unbinds the views. A pull-down empties the list and asks for page 1
 * again, while a pull-up asks for the next page. Each response hands its page to the adapter and
 * stops the refresh spinner; a failure shows the server's message instead.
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
 * 待付款
 */
public class OrderNotPayFragment extends BaseFragment {

    /**
     * The adapter is built around this list, but each successful response replaces the field with
     * the list of the page just loaded.
     */
    private ArrayList<MemberOrderModel> modellist = new ArrayList<>();

    private Orderdapter adapter;
    /**
     * The last page asked for. It starts at 1, goes up by one on each pull-up, goes back to 1 on a
     * pull-down, and steps back when a later page fails.
     */
    private int curpage = 1;

    @BindView(R.id.myorder_all_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.myorder_all_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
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
        // initView must run first because the response callback uses the adapter created there.
        initView();
        initData(curpage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, recyclerview and swipeLayout are null, which is why the callbacks check
        // swipeLayout before using it.
        unbinder.unbind();
    }

    private void initView() {
        // BOTH turns on both the pull-down refresh and the pull-up load handled below.
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // For example, after two pull-ups curpage is 3; a pull-down then sets it to 1 and
                // loads page 1 again.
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
        // A vertical list. setHasFixedSize tells RecyclerView that adapter changes do not change
        // its own size.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);

        adapter = new Orderdapter(getActivity(), modellist);
        recyclerview.setAdapter(adapter);
    }

    private void initData(final int curpage) {
        // Asks for the orders in this tab's state. The parameter shadows the field, so each callback
        // keeps the page it requested even if curpage changes meanwhile.
        new MemberOrderModel().order_list(DatasStore.getCurMember().key, orderState(), curpage, new BaseModel.BaseModelIB() {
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

            @Override
            public void failed(ResultsModel resultsModel) {
                // For example, a pull-up moves curpage from 2 to 3. If page 3 fails and no newer
                // request has changed curpage, it goes back to 2. A failed page 1 stays at 1.
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // Step back so the next pull-up asks for this page again.
                if (curpage > 1 && OrderNotPayFragment.this.curpage == curpage)
                    OrderNotPayFragment.this.curpage = curpage - 1;
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The order_state this tab lists: 10, not paid. The other tabs written like this one override it.
     */
    protected int orderState() {
        return 10;
    }
}
