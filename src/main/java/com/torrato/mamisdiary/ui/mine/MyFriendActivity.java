/*
 * Shows the current member's friends as a paged vertical list, requesting get_friends_list2 with
 * type code 3 and showing rows through FriendAdapter with the same code. Top pulls and adapter
 * onChange events restart at page 1, and bottom pulls ask for curpage plus one. The getdata
 * callback replaces or appends rows and stops the spinner; unlike the fans and follow screens, a
 * null result also rolls curpage back, just as a failure does.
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

public class MyFriendActivity extends BaseActivity {


    @BindView(R.id.my_friend_list)
    EmptyRecyclerView myFriendList;

    View mEmptyView;
    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;

    private int type;
    /**
     * Set up in initView with the click listener, but only attached to myFriendList by the first
     * page-1 success in getdata.
     */
    FriendAdapter listAdapter;
    /**
     * Rows of the last page-1 load, indexed by position on item click; null until a load returns a
     * non-null list.
     */
    private ArrayList<SnsFriendModel> snsFriendModels;
    /**
     * Page number for the next request. It starts at 1, and every page-1 reload sets it back to
     * 1.
     */
    private int curpage = 1;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_friend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("我的朋友");
        // initView must precede the first getdata so that listAdapter exists when the pull
        // listener and the callback use it.
        initView();
        getdata(curpage);
    }


    public static void into(Context context) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        context.startActivity(intent);
    }

    void initView() {

        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {

                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    curpage = 1;
                    getdata(curpage);
                    // Runs right after getdata returns, so it redraws whatever rows the adapter
                    // holds at that moment; new rows come from the callback.
                    listAdapter.notifyDataSetChanged();
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    // Advancing from curpage 2 requests page 3; a failure or null result for that
                    // page brings curpage back to 2.
                    curpage++;
                    getdata(curpage);
                    listAdapter.notifyDataSetChanged();
                }

            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myFriendList.setLayoutManager(linearLayoutManager);
        listAdapter = new FriendAdapter(MyFriendActivity.this, snsFriendModels, 3);
        listAdapter.setOnItemClickLitener(new FriendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberHomeActivity.into(MyFriendActivity.this, snsFriendModels.get(position).member_id);
            }

            // Whatever change the adapter reports for a row, the whole list reloads from page 1.
            @Override
            public void onChange(int position) {
                curpage = 1;
                getdata(curpage);
            }
        });
    }

    void getdata(int cur) {
        MemberModel memberModel = new MemberModel();
        // Sends the current member's key from DatasStore, type 3 and page cur;
        // DatasStore.getCurMember() must not be null here.
        memberModel.get_friends_list2(DatasStore.getCurMember().key, 3, cur, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                ArrayList<SnsFriendModel> shown = snsFriendModels;
                snsFriendModels = (ArrayList<SnsFriendModel>) obj;
                // A null result keeps the shown list, steps a later page back and stops the spinner.
                if (snsFriendModels == null) {
                    snsFriendModels = shown;
                    // With curpage 4 and page 4 coming back null, curpage returns to 3; if a top
                    // pull has already reset curpage to 1, the check fails and it stays 1.
                    if (cur > 1 && cur == curpage) {
                        curpage--;
                    }
                    swipeLayout.setRefreshing(false);
                    return;
                }
                if (listAdapter == null) {
                    listAdapter = new FriendAdapter(MyFriendActivity.this, snsFriendModels, 3);
                    myFriendList.setAdapter(listAdapter);
                } else {
                    // Page 1 swaps the rows in and sets the adapter again, which is how it first
                    // appears; later pages are appended and the field is restored to the earlier
                    // list.
                    if (cur == 1) {
                        listAdapter.upDate(snsFriendModels);
                        myFriendList.setAdapter(listAdapter);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.addDate(snsFriendModels);
                        snsFriendModels = shown;
                    }
                }
                swipeLayout.setRefreshing(false);

            }

            @Override
            public void failed(ResultsModel results) {
                // The same rollback rule as for a null result: a failed page 3 with curpage 3
                // leaves curpage at 2, so the next bottom pull retries page 3.
                if (cur > 1 && cur == curpage) {
                    curpage--;
                }
                swipeLayout.setRefreshing(false);
                ToastUtil.showToast(results.getErrorMsg());
            }
        });

    }
}
