/*
 * Shows a paged list of voucher templates that can be refreshed by swiping. Pulling from the top
 * clears the list and reloads page 1, and pulling from the bottom asks for the next page. Each
 * reply is handed to the adapter together with its page number. curpage is the shared page
 * counter, and a failed load rolls it back so the same page is asked for again.
 */
package com.torrato.mamisdiary.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.VoucherModel;
import com.torrato.mamisdiary.model.VoucherTemplateModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.adapter.RedeemAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class RedeemActivity extends BaseActivity {

    private ArrayList<VoucherTemplateModel> modellist = new ArrayList<>();
    private RedeemAdapter adapter;

    private int curpage = 1;

    @BindView(R.id.activity_redeem_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.activity_redeem_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_redeem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        initView();
        initData(curpage);
    }

    private void initTitle() {
        setTitle("积分兑换");
        registerBack();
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


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);

        adapter = new RedeemAdapter(this, modellist);
        recyclerview.setAdapter(adapter);

    }

    /**
     * The parameter shadows the field, so the callbacks see the page this request asked for even
     * if the field moves meanwhile.
     */
    private void initData(final int curpage) {

        new VoucherModel().voucher_template_list(DatasStore.getCurMember().key, 0, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                // modellist is replaced by the reply list rather than appended to, and addData
                // gets the page number along with it.
                modellist = (ArrayList<VoucherTemplateModel>) o;
                adapter.addData(modellist, curpage);
                adapter.notifyDataSetChanged();
                // The refresh spinner is stopped on both success and failure, whichever direction
                // started it.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // Rolls back only a page beyond 1 whose number the field still holds. For example,
                // a failed page 3 with curpage at 3 sets curpage to 2, so the next bottom pull
                // asks for page 3 again, while a failed page 1 stays at 1.
                if (curpage > 1 && RedeemActivity.this.curpage == curpage) {
                    RedeemActivity.this.curpage = curpage - 1;
                }
                swipeLayout.setRefreshing(false);
            }
        });
    }
}
