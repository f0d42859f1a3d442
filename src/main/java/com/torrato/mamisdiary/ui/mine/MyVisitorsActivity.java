/*
 * Lists the member's visitors, with pull-down refresh and pull-up paging. getdata calls
 * get_friends_list2 with type 4 and a page number. A page 1 reply replaces the adapter's list, and
 * later pages are appended to it. Tapping an item opens that member's home screen.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsFriendModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.MemberHomeActivity;
import com.torrato.mamisdiary.ui.mine.adapter.FriendAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 我的访客
 */
public class MyVisitorsActivity extends BaseActivity {

    @BindView(R.id.my_visitors_list)
    EmptyRecyclerView myVisitorList;
    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;


    FriendAdapter listAdapter;
    /**
     * Pages start at 1, and a value below 2 is never stepped back.
     */
    private int curpage = 1;
    /**
     * This field holds the list the adapter shows: the page 1 reply, with later pages appended to
     * it.
     */
    private ArrayList<SnsFriendModel> snsVisitorModels;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_visitors);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("我的访客");
        initView();
        getdata(curpage);
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, MyVisitorsActivity.class);
        context.startActivity(intent);
    }

    void initView() {
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // Pulling down resets to page 1, and pulling up asks for the next page. curpage is
                // raised before the request and lowered again if the request fails or returns
                // no list.
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    curpage = 1;
                    getdata(curpage);
                    // This runs right after the request is sent, before the reply arrives; the
                    // reply updates the adapter itself.
                    listAdapter.notifyDataSetChanged();
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    curpage++;
                    getdata(curpage);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myVisitorList.setLayoutManager(linearLayoutManager);
        // snsVisitorModels is still null here, so the adapter starts with no list. It is attached
        // to the view only when a page 1 reply arrives.
        listAdapter = new FriendAdapter(MyVisitorsActivity.this, snsVisitorModels, 4);
        listAdapter.setOnItemClickLitener(new FriendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The member id is looked up by position in snsVisitorModels.
                MemberHomeActivity.into(MyVisitorsActivity.this, snsVisitorModels.get(position).member_id);
            }
            @Override
            public void onChange(int position) {
                // This reloads page 1 and resets curpage.
                curpage = 1;
                getdata(curpage);
            }
        });
    }

    /**
     * i is the page to fetch. It is final so the callbacks can compare it with curpage, which may
     * have moved on by the time the reply arrives.
     */
    void getdata(final int i) {
        new MemberModel().get_friends_list2(DatasStore.getCurMember().key, 4, i, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // The list on screen is kept so it can be restored when the reply is null or
                // belongs to a later page.
                ArrayList<SnsFriendModel> shown = snsVisitorModels;
                snsVisitorModels = (ArrayList<SnsFriendModel>) o;
                if (snsVisitorModels == null) {
                    snsVisitorModels = shown;
                    // Only the newest request steps curpage back. For example, a pull-up to page 3
                    // with no reply list sets curpage to 2, but a late null reply for page 2 after
                    // curpage has reached 3 changes nothing.
                    if (i > 1 && i == curpage) {
                        curpage--;
                    }
                    swipeLayout.setRefreshing(false);
                    return;
                }
                // A new adapter is built and attached only if none exists yet.
                if (listAdapter == null) {
                    listAdapter = new FriendAdapter(MyVisitorsActivity.this, snsVisitorModels, 4);
                    myVisitorList.setAdapter(listAdapter);
                } else {
                    if (i == 1) {
                        listAdapter.upDate(snsVisitorModels);
                        // Setting the adapter again here also attaches it to the view after the
                        // first page 1 reply, because initView only created it.
                        myVisitorList.setAdapter(listAdapter);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.addDate(snsVisitorModels);
                        // After appending, the field goes back to the list the adapter holds, so
                        // positions from item clicks still index the shown rows.
                        snsVisitorModels = shown;
                    }
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // This follows the same step-back rule as a reply with no list, and also shows the
                // error text.
                if (i > 1 && i == curpage) {
                    curpage--;
                }
                swipeLayout.setRefreshing(false);
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

}
