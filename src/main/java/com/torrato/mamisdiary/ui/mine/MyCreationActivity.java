/*
 * Lists the member's books in a pull-to-refresh RecyclerView. Pulling down reloads from page 1,
 * pulling up asks for the next page, and onResume requests the current page again. Each reply is
 * handed to MyCreationAdapter together with its page number, and a placeholder is shown when
 * nothing has loaded at all.
 */
package com.torrato.mamisdiary.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.DividerItemDecoration;
import com.torrato.mamisdiary.ui.mine.adapter.MyCreationAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 我的书籍
 */

public class MyCreationActivity extends BaseActivity {

    @BindView(R.id.mycreation_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mycreation_nothing)
    LinearLayout nothing;
    @BindView(R.id.mycreation_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;
    private MyCreationAdapter adapter;
    private ArrayList<BookModel> modellist = new ArrayList<>();
    /**
     * The last page that loaded successfully. It starts at 1 and only changes inside the success
     * callback.
     */
    private int curpage = 1;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_mycreation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the bound views, so they must be set by the time super.onCreate
        // returns.
        initTitle();
        initView();
    }

    private void initTitle() {
        setTitle("我的作品");
        registerBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads curpage on every resume, including the first one after onCreate, which fetches
        // page 1.
        initData(curpage);
    }

    private void initView() {
        // BOTH enables both pull gestures, and the listener tells them apart by direction.
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    modellist.clear();
                    curpage = 1;
                    initData(curpage);
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    initData(curpage + 1);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        adapter = new MyCreationAdapter(this, modellist);
        recyclerview.setAdapter(adapter);
    }

    private void initData(final int curpage) {
        new BookModel().get_book_list(DatasStore.getCurMember().key, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object res) {
                // The parameter shadows the field, which is why the assignment is qualified.
                MyCreationActivity.this.curpage = curpage;
                modellist = (ArrayList<BookModel>) res;
                // The check runs before addData, so the placeholder appears only when the adapter
                // was still empty and this page came back empty. An empty page 2 after ten items
                // keeps it hidden.
                if (adapter.getItemCount() == 0 && (ArrayUtils.isEmpty(modellist) || modellist.size() == 0)) {
                    nothing.setVisibility(View.VISIBLE);
                } else {
                    nothing.setVisibility(View.GONE);
                }
                adapter.addData(modellist, curpage);
                adapter.notifyDataSetChanged();
                // Success and failure both stop the refresh indicator, so neither path leaves the
                // spinner running.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel rm) {
                ToastUtil.showToast(rm.getErrorMsg());
                swipeLayout.setRefreshing(false);
            }
        });
    }

}
