/*
 * Shows the message thread with one member, sends replies to that member, and toggles two
 * per-member states. onCreate reads the member id and title from the launching intent and builds
 * the list. It then fires two independent requests: one loads themember's follow_state and
 * chat_state into the t1 and t2 labels, the other loads page 1 of messages. A TOP refresh requests
 * the next page number and keeps the shown rows; a BOTTOM refresh or a successful send clears the
 * adapter and reloads page 1. The panel holding t1 and t2 is revealed by the goNext hook and
 * hidden by any click inside it.
 */
package com.torrato.mamisdiary.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ChatMsgModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.message.MessageAdapter.ChatDetailsAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 聊天
 */
public class ChatDetailsActivity extends BaseActivity {
    @BindView(R.id.chatdetails_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.chatdetails_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;
    @BindView(R.id.chatdetails_edittext)
    EditText content;
    @BindView(R.id.chatdetails_submit)
    Button submit;
    @BindView(R.id.t1)
    TextView guanzhu;
    @BindView(R.id.t2)
    TextView lahei;
    @BindView(R.id.optionview)
    LinearLayout optionLayout;

    /**
     * Reassigned to each page the server returns; the adapter was built from the initial empty
     * instance.
     */
    private ArrayList<ChatMsgModel> modellist = new ArrayList<>();//列表数据
    /**
     * Highest page requested so far: it starts at 1, grows on each TOP refresh and drops back by
     * one when that page's request fails.
     */
    private int curpage = 1;
    private ChatDetailsAdapter adapter;
    /**
     * Id of the other member, taken from the intent extra "id"; it is 0 when the extra is absent,
     * and every request in this screen sends it.
     */
    private int member_id;
    /**
     * Stays null until the friend-state request succeeds, and the t1 and t2 click handlers do
     * nothing while it is null.
     */
    MemberModel themember;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_chatdetails);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitle must come first because both requests below send member_id. initView must
        // precede initData because the list callback uses adapter.
        initTitle();
        initView();
        get_friend_state();
        initData(curpage);
    }

    private void initTitle() {
        member_id = getIntent().getIntExtra("id", 0);
        setTitle(getIntent().getStringExtra("title"));
        registerBack();
        setRightImage(R.drawable.add);
    }

    /**
     * Stores the returned relation in themember; on failure themember stays null. Each label shows
     * its first text when the state is 0 and its second text otherwise.
     */
    void get_friend_state() {
        new MemberModel().get_friend_state(DatasStore.getCurMember().key, member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                themember = (MemberModel) result;
                guanzhu.setText(themember.follow_state == 0 ? "关注" : "取消关注");
                lahei.setText(themember.chat_state == 0 ? "拉黑" : "取消拉黑");
            }

            @Override
            public void failed(final ResultsModel errors) {
                hideLoading();
            }
        });
    }

    private void initView() {
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // TOP requests the next page number on top of the current rows; BOTTOM empties the
                // adapter and restarts from page 1.
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    curpage++;
                    initData(curpage);
                }
                if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    adapter.clearData();
                    curpage = 1;
                    initData(curpage);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        adapter = new ChatDetailsAdapter(ChatDetailsActivity.this, modellist);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Superclass hook; after the base handling it reveals optionLayout, which any click on t1, t2
     * or the panel itself hides again.
     */
    @Override
    protected void goNext() {
        super.goNext();
        optionLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.chatdetails_submit, R.id.t1, R.id.t2, R.id.optionview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chatdetails_submit:
                // Blank or whitespace-only input only raises a toast; otherwise the trimmed text
                // is what sendMsg sends.
                if (!StringUtil.isEmpty(content.getText().toString().trim())) {
                    sendMsg();
                } else {
                    ToastUtil.showToast("请输入回复内容");
                }
                break;
            case R.id.optionview:
                optionLayout.setVisibility(View.GONE);
                break;
            case R.id.t1:
                optionLayout.setVisibility(View.GONE);
                if (themember != null) {
                    // The server gets 2 when follow_state is 1 and 1 otherwise. On success
                    // follow_state flips locally without refetching: 0 sends 1 and becomes 1,
                    // while 1 sends 2 and becomes 0.
                    new MemberModel().change_concern_state(DatasStore.getCurMember().key, themember.follow_state == 1 ? 2 : 1, themember.member_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object result) {
                            hideLoading();
                            showToast("" + result);
                            themember.follow_state = (themember.follow_state == 1 ? 0 : 1);
                            guanzhu.setText(themember.follow_state == 0 ? "关注" : "取消关注");
                        }

                        @Override
                        public void failed(final ResultsModel errors) {
                            hideLoading(errors.getErrorMsg());
                        }
                    });
                }
                break;
            case R.id.t2:
                optionLayout.setVisibility(View.GONE);
                if (themember != null) {
                    // Sends member_id from the intent rather than themember.member_id; the local
                    // chat_state flips inside the callback.
                    update_chat_state(member_id);
                }
                break;
        }

    }

    /**
     * The parameter shadows the field, so the callbacks act on the page actually requested, and
     * ChatDetailsActivity.this.curpage is the field. StartOp is empty, so list fetches show no
     * loading dialog.
     */
    private void initData(final int curpage) {
        new ChatMsgModel().chat_list_more(DatasStore.getCurMember().key, member_id, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object result) {
                modellist = (ArrayList<ChatMsgModel>) result;
                // addData is used, followed by a scroll to the last position, only when the
                // adapter is empty and the page has rows. Every other case, including a null or
                // empty page, goes through insertData. Example: after a BOTTOM refresh clears the
                // adapter, page 1 with 20 messages is added and the list scrolls to position 19.
                if (adapter.getItemCount() == 0 && (modellist != null && modellist.size() > 0)) {
                    adapter.addData(modellist, curpage);
                    swipeLayout.setRefreshing(false);
                    recyclerview.smoothScrollToPosition(adapter.getItemCount() - 1);
                } else {
                    adapter.insertData(modellist, curpage);
                    swipeLayout.setRefreshing(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(final ResultsModel errors) {
                ToastUtil.showToast(errors.getErrorMsg());
                // Rolls back a failed page so the next TOP refresh asks for it again: page 3
                // failing while the field is still 3 sets it to 2. Page 1 is never rolled back,
                // and a field that another refresh has already changed is left alone.
                if (curpage > 1 && ChatDetailsActivity.this.curpage == curpage) {
                    ChatDetailsActivity.this.curpage = curpage - 1;
                }
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Flips chat_state between 1 and 0 only after the server confirms, and passes the returned
     * string to hideLoading.
     */
    private void update_chat_state(int f_id) {
        new ChatMsgModel().update_chat_state(DatasStore.getCurMember().key, f_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                String toastmsg = (String) result;
                hideLoading(toastmsg);
                swipeLayout.setRefreshing(false);
                themember.chat_state = themember.chat_state == 1 ? 0 : 1;
                lahei.setText(themember.chat_state == 0 ? "拉黑" : "取消拉黑");
            }

            @Override
            public void failed(final ResultsModel errors) {
                swipeLayout.setRefreshing(false);
                hideLoading(errors.getErrorMsg());
            }
        });
    }

    /**
     * On success the adapter is cleared, page 1 is reloaded and then the input is emptied. On
     * failure the typed text stays in place.
     */
    private void sendMsg() {
        new ChatMsgModel().send_msg(DatasStore.getCurMember().key, member_id, content.getText().toString().trim(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                String toastmsg = (String) result;
                adapter.clearData();
                curpage = 1;
                initData(curpage);
                content.setText("");
                hideLoading(toastmsg);
            }

            @Override
            public void failed(final ResultsModel errors) {
                hideLoading(errors.getErrorMsg());
            }
        });
    }
}
