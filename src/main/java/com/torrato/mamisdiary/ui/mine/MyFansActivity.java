/*
 * Shows the current member's fans as a vertical list loaded page by page, with type code 1 passed
 * to both the list request and FriendAdapter. Pulling down from the top reloads page 1, pulling up
 * from the bottom asks for the next page, and an adapter onChange also reloads page 1. Every load
 * goes through getdata, whose callback either replaces the rows (page 1) or appends them (later
 * pages), then stops the spinner; curpage and snsFriendModels are shared by those listeners and
 * that callback.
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

public class MyFansActivity extends BaseActivity {

    @BindView(R.id.my_friend_list)
    EmptyRecyclerView myFriendList;
    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;

    /**
     * Created in initView together with its click listener, but not attached here; getdata's
     * callback attaches it on the first successful page-1 load, so the list stays blank until
     * then.
     */
    FriendAdapter listAdapter;
    /**
     * Page number for the next request. It starts at 1, and every page-1 reload sets it back to
     * 1.
     */
    private int curpage = 1;
    /**
     * Rows from the latest page-1 load, which item clicks index by position; it stays null until a
     * load succeeds with a non-null list.
     */
    private ArrayList<SnsFriendModel> snsFriendModels;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_friend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("我的粉丝");
        // initView has to run before the first load because the callback uses listAdapter and
        // swipeLayout.
        initView();
        getdata(1);
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, MyFansActivity.class);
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
                    curpage++;
                    getdata(curpage);
                }

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myFriendList.setLayoutManager(linearLayoutManager);
        listAdapter = new FriendAdapter(MyFansActivity.this, snsFriendModels, 1);
        listAdapter.setOnItemClickLitener(new FriendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberHomeActivity.into(MyFansActivity.this, snsFriendModels.get(position).member_id);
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
        // The key comes from DatasStore.getCurMember(), so a current member must exist when this
        // runs; cur is the page number, starting at 1.
        memberModel.get_friends_list2(DatasStore.getCurMember().key, 1, cur, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                // Kept so that a null result or an appended page leaves the field on the rows
                // already shown.
                ArrayList<SnsFriendModel> shown = snsFriendModels;
                snsFriendModels = (ArrayList<SnsFriendModel>) obj;
                if (snsFriendModels == null) {
                    snsFriendModels = shown;
                    swipeLayout.setRefreshing(false);
                    return;
                }
                if (listAdapter == null) {
                    listAdapter = new FriendAdapter(MyFansActivity.this, snsFriendModels, 1);
                    myFriendList.setAdapter(listAdapter);
                } else {
                    // Page 1 replaces the adapter's rows and sets the adapter again, which is also
                    // how it first reaches the list view; later pages are appended, and the field
                    // goes back to the earlier list.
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
                swipeLayout.setRefreshing(false);
                // Rolls the page back only if no reload moved curpage since this request: with
                // curpage 3 and page 3 failing, curpage becomes 2, so the next bottom pull asks
                // for 3 again; if a top pull had already set curpage to 1, it stays 1.
                if (cur > 1 && cur == curpage) {
                    curpage = cur - 1;
                }
                ToastUtil.showToast(results.getErrorMsg());
            }
        });

    }
}
