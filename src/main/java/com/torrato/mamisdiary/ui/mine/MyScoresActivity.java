/*
 * Shows the member's point balance and a list of point tasks, with an image that opens the redeem
 * screen and a right-title action that opens a rules page. onCreate builds the list and fetches
 * the rules URL once, and onResume asks again for the balance and the task list each time the
 * screen comes back. Each request uses the current member's key from DatasStore. The replies come
 * back through BaseModelIB callbacks, which update the views.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.PointRulesModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.UrlModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.adapter.MyScoresAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.activity.BaseWebViewActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class MyScoresActivity extends BaseActivity {

    @BindView(R.id.myscores_scores)
    TextView scores;
    @BindView(R.id.myscores_redeem)
    ImageView redeem;
    @BindView(R.id.myscores_recyclerview)
    RecyclerView recyclerview;

    /**
     * This is the list first given to the adapter. The task reply later replaces this reference,
     * and new items reach the adapter through addData, not through this field.
     */
    private ArrayList<PointRulesModel> modellist = new ArrayList<>();

    private MyScoresAdapter adapter;
    /**
     * This holds the rules page URL from get_document. It stays null until that request succeeds,
     * so goNext before then passes a null "mUrl" extra.
     */
    private String info;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_myscores);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setRightTitle("积分规则");
        // The rules URL is fetched once per creation, while the balance and tasks are fetched
        // again on every resume.
        initUrlData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume and not in onCreate, the balance and tasks are reloaded
        // each time the screen returns, for example after coming back from RedeemActivity.
        initData();
    }

    private void initUrlData() {
        new UrlModel().get_document(DatasStore.getCurMember().key, 2, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                info = (String) o;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }

    @Override
    protected void goNext() {
        super.goNext();
        // The rules page opens in the shared web view, which gets the URL and a title through the
        // "mUrl" and "title" extras.
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("mUrl", info);
        intent.putExtra("title", "积分规则");
        startActivity(intent);
    }

    private void initView() {
        setTitle("我的积分");
        registerBack();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        adapter = new MyScoresAdapter(this, modellist);
        recyclerview.setAdapter(adapter);
    }

    private void initData() {
        new PointRulesModel().member_points(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Only the balance request shows the loading state, but success or failure of
                // either request hides it.
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                String score = (String) o;
                scores.setText(score);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });

        new PointRulesModel().member_points_task(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The cast expects the model to return an ArrayList of PointRulesModel, and the
                // new items are passed to the adapter through addData.
                modellist = (ArrayList<PointRulesModel>) o;
                adapter.addData(modellist);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });

    }

    /**
     * This opens RedeemActivity, and the balance is reloaded by onResume on return.
     */
    @OnClick({R.id.myscores_redeem})
    public void onViewClicked() {//兑换礼品
        startActivity(new Intent(this, RedeemActivity.class));
    }

}
