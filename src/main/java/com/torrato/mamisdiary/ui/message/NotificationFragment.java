/*
 * Shows the member's notifications in a list that can be pulled down to reload and pulled up to
 * load the next page. Each load calls ChatMsgModel.msg_list with the member's key and a page
 * number, and the callback updates the adapter, the empty-state view and the refresh spinner.
 * curpage holds the last page requested. mIsRefreshing is set when a load starts and cleared on
 * success or failure, and it blocks touches on the list in between. A static Handler lets other
 * code ask for a redraw.
 */
package com.torrato.mamisdiary.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ChatMsgModel;
import com.torrato.mamisdiary.model.MessageModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.message.MessageAdapter.NotificationAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 通知
 */

public class NotificationFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.message_notification_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.message_notification_nothing)
    LinearLayout nothing;
    @BindView(R.id.message_notification_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;

    private NotificationAdapter adapter;
    private ArrayList<MessageModel> modellist = new ArrayList<>();
    /**
     * Static and replaced each time initView runs, so it points at the latest instance's adapter;
     * a message with what 1 redraws the list, and other values are ignored.
     */
    public static Handler mHandler;
    private int curpage = 1;
    private boolean mIsRefreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // initView must run first, because the initData callbacks use adapter and swipeLayout.
        initData(curpage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    // A pull from the top drops the held items and starts again at page 1.
                    modellist.clear();
                    curpage = 1;
                    initData(curpage);
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    // A pull from the bottom requests the next page; if that load fails, the
                    // counter is stepped back.
                    curpage = curpage + 1;
                    initData(curpage);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        adapter = new NotificationAdapter(getActivity(), modellist);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list can't be scrolled or tapped while
                // a load is running.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The parameter shadows the field, so each callback keeps the page it asked for even if the
     * field moves on.
     */
    private void initData(final int curpage) {
        ChatMsgModel model = new ChatMsgModel();
        model.msg_list(DatasStore.getCurMember().key, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mIsRefreshing = true;
            }

            @Override
            public void successful(Object data) {
                mIsRefreshing = false;
                // The reply can arrive after the view has been destroyed and unbound; the method
                // stops here when swipeLayout is null.
                if (swipeLayout == null) return;
                swipeLayout.setRefreshing(false);
                modellist = (ArrayList) data;
                try {
                    // The adapter count is read before this page is added, so the empty view
                    // appears only when nothing was loaded before and this page is empty too. For
                    // example, an empty page 2 after a full page 1 keeps the list visible.
                    if (adapter.getItemCount() == 0 && (ArrayUtils.isEmpty(modellist) || modellist.size() == 0)) {
                        nothing.setVisibility(View.VISIBLE);
                    } else {
                        nothing.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The page number decides how the adapter merges the page.
                adapter.addData(modellist, curpage);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                mIsRefreshing = false;
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // Rolls back only when a later page failed and no newer request has changed the
                // field. For example, page 3 failing while curpage is still 3 sets it to 2, so the
                // next pull asks for page 3 again.
                if (curpage > 1 && NotificationFragment.this.curpage == curpage) {
                    NotificationFragment.this.curpage = curpage - 1;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }
}
