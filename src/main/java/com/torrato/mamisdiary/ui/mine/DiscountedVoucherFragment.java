/*
 * Lists the current member's discount vouchers in a list that refreshes on pull-down and loads
 * more on pull-up, and returns the tapped voucher to the calling activity when the ticket screen
 * is in choosing mode. Views are bound in onCreateView, initView wires the refresh listener and
 * the adapter, and initData loads one page into the shared list and adapter. The curpage counter
 * is shared by pull-down (reset to 1), pull-up (advance by one), the empty-state tap and the
 * failure callback, which steps the counter back so that a later pull-up asks for the same page
 * again.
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

/**
 * 满减卷
 */

public class DiscountedVoucherFragment extends BaseFragment {
    /**
     * Bound in onCreateView and cleared in onDestroyView; the network callbacks check swipeLayout
     * for null because a reply can arrive after the view is gone.
     */
    @BindView(R.id.mine_discountedvoucher_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mine_discountedvoucher_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;


    @BindView(R.id.nulllayout)
    LinearLayout nullayout;


    /**
     * Kept from onCreateView so that onDestroyView can release the bound views; onDestroyView
     * relies on onCreateView having run first.
     */
    Unbinder unbinder;
    private VoucherAdapter adapter;
    /**
     * Backing list of loaded vouchers, handed to the adapter in initView and read by position in
     * the item click handler.
     */
    private ArrayList<VoucherModel> modellist=new ArrayList<>();
    /**
     * Number of the last page requested, starting at 1.
     */
    private int curpage=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discountedvoucher, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData, because the success callback uses the adapter that
        // initView creates.
        initView();
        initData(curpage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        // BOTH enables both pull-down refresh and pull-up loading.
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // Pull-down clears the list and restarts from page 1, while pull-up only advances
                // the counter, for example from 2 to 3, and requests that page.
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    modellist.clear();
                    curpage = 1;
                    initData(curpage);
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    curpage += 1;
                    initData(curpage);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);

        adapter = new VoucherAdapter(getActivity(), modellist);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new VoucherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only does something when the ticket screen was opened to choose a voucher;
                // otherwise it is ignored.
                if (MyTicketActivity.ischoice) {
                    Intent data = new Intent();
                    // The voucher is packed as "templateId|type|price", as the vouchers tab does. For
                    // example, voucher_t_id 12, type 2 and price 50 give "12|2|50".
                    data.putExtra("voucher", modellist.get(position).voucher_t_id + "|" + modellist.get(position).voucher_type + "|" + modellist.get(position).voucher_price);
                    data.putExtra("text", modellist.get(position).voucher_title);
                    data.putExtra("price", modellist.get(position).voucher_price + "");
                    data.putExtra("id", "" + modellist.get(position).voucher_id);
                    // RESULT_OK with these extras hands the choice back to whoever started the
                    // ticket screen, and finish closes it.
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * The member key, the fixed values 1 and 2 and the page number are passed as they are;
     * pagenuber is final so each callback knows which page answered, even if curpage has changed
     * since the request.
     */
    private void initData(final int pagenuber) {
        new VoucherModel().voucher_list(DatasStore.getCurMember().key, 1, 2, pagenuber, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultBeanData) {
                hideLoading();
                // Returns early once the view is destroyed, since the bound fields are null after
                // unbind.
                if (swipeLayout == null) return;
                // A first page replaces the field's list with the returned list, and the page
                // number is passed to the adapter along with the data.
                if (pagenuber == 1) modellist = (ArrayList<VoucherModel>) resultBeanData;
                adapter.addData((ArrayList<VoucherModel>) resultBeanData, pagenuber);
                adapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
                // The empty layout is shown only when page 1 returned and the adapter has no
                // items; any later page hides it.
                nullayout.setVisibility(pagenuber == 1 && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // The counter is rolled back only if the failed page is still the latest request.
                // For example, page 3 fails while curpage is 3, so curpage becomes 2 and the next
                // pull-up asks for 3 again; page 1 is never rolled back.
                if (pagenuber > 1 && pagenuber == curpage) curpage = pagenuber - 1;
                if (swipeLayout != null) swipeLayout.setRefreshing(false);
                hideLoading();
            }
        });
    }


    /**
     * Tapping the empty-state layout reloads from page 1 without clearing the list first.
     */
    @OnClick({R.id.nulllayout})
    public void onViewClicked(View view) {
        curpage = 1;
        initData(curpage);
    }
}
