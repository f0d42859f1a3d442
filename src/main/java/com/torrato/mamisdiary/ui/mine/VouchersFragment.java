/*
 * Lists the member's vouchers page by page in a swipe-refresh RecyclerView and, when
 * MyTicketActivity.ischoice is set, returns the tapped voucher to the calling activity. Views are
 * bound by ButterKnife in onCreateView and unbound in onDestroyView. Pulling down reloads page 1,
 * and pulling up requests the next page, both through initData. The request callbacks check
 * whether swipeLayout is null, since unbinding sets it to null while a request may still be
 * running.
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.VoucherModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.adapter.VoucherAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class VouchersFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vouchers, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void update() {
        super.update();
        // Resets to the first page so an outside refresh does not continue from a later page.
        curpage=1;
        initData(curpage);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The loading view shows only on this first load; hideLoading in either callback dismisses
        // it.
        showLoading();
        initData(curpage);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @BindView(R.id.mine_voucher_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mine_voucher_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;
    @BindView(R.id.nulllayout)
    LinearLayout nullayout;

    Unbinder unbinder;
    private VoucherAdapter adapter;
    private ArrayList<VoucherModel> modellist=new ArrayList<>();
    /**
     * The page last requested; failed() moves it back when a later page fails to load.
     */
    private int curpage=1;
    private void initView() {
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    // Page 1 replaces the adapter's contents, so the local list is cleared before
                    // reloading.
                    modellist.clear();
                    curpage=1;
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
        adapter=new VoucherAdapter(getActivity(),modellist);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new VoucherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored unless the ticket screen was opened to choose a voucher.
                if(MyTicketActivity.ischoice){
                    Intent data = new Intent();
                    // Packed as "voucher_t_id|voucher_type|voucher_price" for the caller, with
                    // title, price and id also sent as separate extras.
                    data.putExtra("voucher",modellist.get(position).voucher_t_id+"|"+modellist.get(position).voucher_type+"|"+modellist.get(position).voucher_price);
                    data.putExtra("text",modellist.get(position).voucher_title);
                    data.putExtra("price",""+modellist.get(position).voucher_price);
                    data.putExtra("id",""+modellist.get(position).voucher_id);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            }
        });
    }

    private void initData(final int curpage) {
        new VoucherModel().voucher_list(DatasStore.getCurMember().key, 1, 0,curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object result) {
                hideLoading();
                // A null view means onDestroyView already unbound the fragment, so the late result
                // is dropped.
                if (swipeLayout == null) return;
                if (curpage == 1) modellist = (ArrayList<VoucherModel>) result;
                // The page number goes to addData, which decides how the new items are merged with
                // the ones already shown.
                adapter.addData((ArrayList<VoucherModel>) result, curpage);
                adapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
                // The empty placeholder shows only when page 1 comes back with nothing; an empty
                // later page keeps the list visible.
                nullayout.setVisibility((curpage==1&&adapter.getItemCount()==0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // Rolls the page back only if no newer request has changed it, e.g. page 3 fails
                // and the page returns to 2, so the next pull-up asks for page 3 again.
                if (curpage > 1 && VouchersFragment.this.curpage == curpage) VouchersFragment.this.curpage--;
                if (swipeLayout != null) swipeLayout.setRefreshing(false);
                hideLoading();
            }
        });
    }

    @OnClick(R.id.nulllayout)
    public void onViewClicked(View view) {
        // Tapping the empty placeholder retries from the first page.
        curpage=1;
        initData(curpage);
    }
}
