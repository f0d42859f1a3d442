/*
 * Lists the members the current member follows, paging through get_friends_list with type code 2,
 * which also goes to FriendAdapter. A top pull or an adapter onChange resets to page 1 and
 * reloads, and a bottom pull advances curpage and fetches that page. The getdata callback swaps in
 * page 1 or appends later pages, restores the previous field value when the result is null, and
 * always stops the refresh spinner.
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

public class MyFoucsActivity extends BaseActivity {


    @BindView(R.id.my_friend_list)
    EmptyRecyclerView myFriendList;


    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;

    /**
     * Not attached to myFriendList in initView; the first page-1 success in getdata calls
     * setAdapter with it.
     */
    FriendAdapter listAdapter;
    /**
     * Page number for the next request. It starts at 1, and every page-1 reload sets it back to
     * 1.
     */
    private int curpage = 1;
    /**
     * Holds the rows of the last page-1 load; onItemClick reads member_id from it by position, and
     * it is null before any successful load.
     */
    private ArrayList<SnsFriendModel> snsFriendModels;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_friend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的关注");
        registerBack();
        // Order matters here: initView builds listAdapter and the listeners that getdata's
        // callback and the swipe layout rely on.
        initView();
        getdata(curpage);

    }


    public static void into(Context context) {
        Intent intent = new Intent(context, MyFoucsActivity.class);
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

                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    // Bottom pull from curpage 1 requests page 2; the failure callback undoes this
                    // increment.
                    curpage++;
                    getdata(curpage);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myFriendList.setLayoutManager(linearLayoutManager);
        listAdapter = new FriendAdapter(MyFoucsActivity.this, snsFriendModels, 2);
        listAdapter.setOnItemClickLitener(new FriendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberHomeActivity.into(MyFoucsActivity.this, snsFriendModels.get(position).member_id);
            }

            @Override
            public void onChange(int position) {
                curpage = 1;
                getdata(curpage);
            }
        });
    }

    void getdata(int cur) {
        MemberModel memberModel = new MemberModel();
        // Uses get_friends_list, not get_friends_list2, with the current member's key, type 2 and
        // page cur.
        memberModel.get_friends_list(DatasStore.getCurMember().key, 2, cur, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                // The prior list is saved so the field can be restored after a null result or an
                // appended page.
                ArrayList<SnsFriendModel> shown = snsFriendModels;
                snsFriendModels = (ArrayList<SnsFriendModel>) obj;
                if (snsFriendModels == null) {
                    snsFriendModels = shown;
                    swipeLayout.setRefreshing(false);
                    return;
                }
                if (listAdapter == null) {
                    listAdapter = new FriendAdapter(MyFoucsActivity.this, snsFriendModels, 2);
                    myFriendList.setAdapter(listAdapter);
                }else {
                    // cur equal to 1 replaces the adapter's contents and re-sets the adapter; any
                    // higher page goes through addDate and leaves the field unchanged.
                    if (cur== 1) {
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
                swipeLayout.setRefreshing(false);
                // Decrements only when this request's page is still the current one, e.g. page 2
                // failing with curpage 2 sets it to 1, while a failure that arrives after a top
                // pull has reset curpage leaves it untouched.
                if (cur > 1 && curpage == cur) {
                    curpage = cur - 1;
                }
                ToastUtil.showToast(results.getErrorMsg());
            }
        });
    }
}
