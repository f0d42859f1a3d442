/*
 * Shows the member's vouchers as a paged, pull-to-refresh list loaded through
 * VoucherModel.voucher_list, and lets the user pick one to start a photo or video diary tied to
 * that voucher's id. Page 1 is loaded again from onActivityCreated, update(), a top swipe, a tap
 * on the empty layout and a "cartnum" notification, while a bottom swipe asks for the next page.
 * The curpage field is shared between these triggers and the async callbacks, and a failed later
 * page rolls it back so the next bottom swipe asks for the same page again. An item tap stores the
 * voucher in curvoucherModel and shows writeLayout, whose photo and video buttons read that stored
 * voucher.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.torrato.mamisdiary.ui.firstPage.DiaryAddNewActivity;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.login.PerfectdataActivity;
import com.torrato.mamisdiary.ui.mine.adapter.VoucherAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * Registered as a NotificationListener for the "cartnum" key, from onActivityCreated until
 * onDestroyView.
 */
public class RevivalVoucherFragment extends BaseFragment implements NotificationListener {

    @BindView(R.id.mine_revivalvoucher_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;
    @BindView(R.id.mine_revivalvoucher_recyclerview)
    RecyclerView recyclerview;
    private VoucherAdapter adapter;
    @BindView(R.id.nulllayout)
    LinearLayout nullayout;
    @BindView(R.id.mine_revivalvoucher_img)
    ImageView img;
    @BindView(R.id.writelayout)
    LinearLayout writeLayout;
    @BindView(R.id.animlayout)
    LinearLayout animlayout;
    Unbinder unbinder;
    /**
     * The adapter is built with this list, a first page points this field at the response list and
     * later pages are appended to it. Item clicks read from it by position.
     */
    private ArrayList<VoucherModel> modellist = new ArrayList<VoucherModel>();
    /**
     * Page of the latest request. It starts at 1, goes up before a bottom-swipe load and comes
     * back down in failed() when that page's request fails.
     */
    private int curpage = 1;
    /**
     * Voucher picked by the last item tap. Its voucher_id is passed on when the photo or video
     * button starts a diary.
     */
    VoucherModel curvoucherModel;
    /**
     * Dialog asking the user to complete their data. showDialog builds it on first use and shows
     * the same instance after that.
     */
    ListDialog memberdialg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_revivalvoucher, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void update() {
        super.update();
        // Going back to page 1 makes the next response replace the list instead of adding to it.
        curpage = 1;
        initData(curpage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has to run before initData, because the success callback uses the adapter and
        // swipeLayout that initView sets up.
        initView();
        showLoading();
        initData(curpage);
        // Paired with removeListener in onDestroyView.
        NotificationCenter.defaultCenter.addListener("cartnum", this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.defaultCenter.removeListener("cartnum", this);
        unbinder.unbind();
    }

    /**
     * Sets up swipes in both directions, a vertical list backed by modellist, and item taps that
     * open the write overlay.
     */
    private void initView() {
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    // Top swipe: clears the list and reloads from page 1.
                    modellist.clear();
                    curpage = 1;
                    initData(curpage);
                }
                if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    //上啦加载
                    curpage++;
                    // If this page fails, failed() takes the increment back. For example, page 3
                    // failing returns curpage to 2.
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
                // The position indexes modellist, so the list must match what the adapter shows.
                curvoucherModel = modellist.get(position);
                writeLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The parameter shadows the field. The callbacks see the page number that was current when
     * this request was sent, even if the field has changed since.
     */
    private void initData(final int curpage) {
        VoucherModel model = new VoucherModel();
        model.voucher_list(DatasStore.getCurMember().key, 1, 1, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object bm) {
                hideLoading();
                // The response can arrive after onDestroyView has unbound the views. swipeLayout
                // is then null, and this check stops the UI work.
                if (swipeLayout == null) return;
                if (curpage == 1) modellist = (ArrayList<VoucherModel>) bm;
                adapter.addData((ArrayList<VoucherModel>) bm, curpage);
                adapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
                // The empty view appears only for a first page with no items. An empty later page
                // hides it and keeps the items already loaded.
                nullayout.setVisibility(curpage == 1 && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // The field is only stepped back while it still equals the failed page, so a reset
                // or a newer increment made while this request was pending stays. A page-1 failure
                // never lowers it.
                if (curpage > 1 && RevivalVoucherFragment.this.curpage == curpage) {
                    RevivalVoucherFragment.this.curpage--;
                }
                // Null-checked because the failure can arrive after the views are unbound.
                if (swipeLayout != null) swipeLayout.setRefreshing(false);
                hideLoading();
            }
        });
    }

    @OnClick({R.id.mine_revivalvoucher_img, R.id.writelayout, R.id.close, R.id.photo, R.id.video, R.id.nulllayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_revivalvoucher_img:
                // The voucher image opens BuyCouponsActivity.
                startActivity(new Intent(getActivity(), BuyCouponsActivity.class));
                break;
            case R.id.writelayout:
            case R.id.close:
                // A tap on the overlay itself or on its close button hides it.
                writeLayout.setVisibility(View.GONE);
                break;
            case R.id.photo:
                // A member who canPost gets a photo diary tied to the chosen voucher. Anyone else
                // sees the dialog asking them to complete their data.
                if (DatasStore.getCurMember().canPost()) {
                    DiaryAddNewActivity.intoForRevival(getActivity(), DiaryAddNewActivity.DiaryType.PHOTO, curvoucherModel.voucher_id);
                } else {
                    showDialog();
                }
                // The overlay is hidden in both cases.
                writeLayout.setVisibility(View.GONE);
                break;
            case R.id.video:
                if (DatasStore.getCurMember().canPost()) {
                    DiaryAddNewActivity.intoForRevival(getActivity(), DiaryAddNewActivity.DiaryType.VIDEO, curvoucherModel.voucher_id);
                } else {
                    showDialog();
                }
                writeLayout.setVisibility(View.GONE);
                break;
            case R.id.nulllayout:
                // A tap on the empty layout retries the first page.
                curpage = 1;
                initData(curpage);
                break;
        }
    }

    /**
     * Shows the dialog built on first call. Its confirm button opens PerfectdataActivity.
     */
    void showDialog() {
        if (memberdialg == null) {
            memberdialg = new ListDialog.Builder(getActivity())
                    .setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage("请完善信息")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), PerfectdataActivity.class);
                            startActivity(intent);
                        }
                    })
                    .create();
        }
        memberdialg.show();
    }

    @Override
    public boolean onNotification(Notification notification) {
        // Returns true only when the key is "cartnum", after reloading page 1. Any other key
        // returns false.
        boolean ret = true;
        if (notification.key.equals("cartnum")) {
            curpage = 1;
            initData(curpage);
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
