/*
 * Shows one diary trace with a header and its comment list, and lets the reader act on the trace
 * and on each comment. The trace comes from post_details into traceModel, which is bound to the
 * page and the header. The header is built by initBanner. Comments come from get_comment_list one
 * kPage at a time. Row handlers set currentComment and po before any dialog or request reads them.
 * Each action toggles a flag on traceModel or a comment, then rebinds, replaces or removes the
 * row, or calls getSum. The scroll spot is saved on each scroll-state change and restored once
 * after a new comment reloads the list.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityCircledetailBinding;
import com.torrato.mamisdiary.databinding.ItemCirclecommentBinding;
import com.torrato.mamisdiary.databinding.ItemCircleheadBinding;
import com.torrato.mamisdiary.databinding.ItemCommenttwpBinding;
import com.torrato.mamisdiary.databinding.ItemDiaryimgBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsCommentModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.UmengShareUtils;
import com.torrato.mamisdiary.ui.firstPage.util.EditDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ObjectViewHolder;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.util.StringUtil;
import foundation.widget.ImagePagerActivity;
import foundation.widget.convenientbanner.Holder;
import foundation.widget.convenientbanner.OnItemClickListener;

import java.util.ArrayList;

/**
 * A refreshable list of SnsCommentModel rows under a trace header. The activity is the click
 * listener for both the page binding and the header binding, so onClick gets view ids from both
 * layouts.
 */
public class CircleDetailActivity extends BaseRecyclerViewActivity<SnsCommentModel> implements OnItemClickListener, View.OnClickListener {

    /**
     * Page binding; its trace variable is reset from getTrace, getSum and the trace like handler.
     */
    ActivityCircledetailBinding binding;
    /**
     * Null at start when opened through into(Context, int). Each post_details success replaces the
     * whole object, so flags changed here (is_focus, is_favorite, is_like) last only until the
     * next fetch.
     */
    SnsDiaryTraceModel traceModel;
    /**
     * Toggled by initBanner; see its comment.
     */
    boolean add;
    /**
     * Inflated once in onPostInject and set as the refresh layout's header.
     */
    ItemCircleheadBinding itemCircleheadBinding;
    /**
     * Id from the "id" extra, -1 if absent; requests use it only while traceModel is null.
     */
    int id;
    EditDialog editDialog;
    /**
     * Comment the next edit, delete or like acts on. Null means the new comment goes on the trace
     * itself: postComment then sends a null parent id and the dialog hint is empty.
     */
    SnsCommentModel currentComment;
    ListDialog deletedialog;
    /**
     * Adapter position of the comment being deleted or liked, used by remove and replaceItem once
     * the request succeeds.
     */
    int po;
    /**
     * Starts from the "sale" extra and is then set by getTrace from trace_type == 2. It picks the
     * post_details type argument (1 when true, 2 when false) and hides the follow button.
     */
    boolean sale;
    boolean tpl;
    /**
     * Each thumbnail's tag holds its image string, set in initBanner; concatenation with "" turns
     * the tag into the String the pager needs.
     */
    View.OnClickListener ponclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImagePagerActivity.startActivity(CircleDetailActivity.this, "" + v.getTag());
        }
    };
    /**
     * Both start at 0, so restoring before any scroll jumps to the first row with no offset.
     */
    int lastPosition;
    int lastOffset;

    /**
     * Called only from getComment after a posted comment reloads. The lastPosition check keeps a
     * negative index out of the layout manager.
     */
    private void scrollToPosition() {
        if (mRecyclerView.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * Casts without a null check; the scroll listener checks the layout manager first. With no
     * child views, the last saved values stay.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Sets the base class's _refreshLayout and mRecyclerView from this layout. onPostInject and
     * the scroll helpers rely on them being set here.
     */
    @Override
    protected View onCreateContentView() {
        binding = ActivityCircledetailBinding.inflate(getLayoutInflater(), _containerLayout, false);
        _refreshLayout=binding.refresh;
        mRecyclerView=_refreshLayout.getRecyclerView();
        return binding.getRoot();
    }

    /**
     * Sends two separate requests, so the trace and the comment page may arrive in either order.
     */
    @Override
    public void loadListData() {
        getTrace();
        getComment();
    }

    /**
     * The else branch binds the header. Once add is true, later calls first hide the video and
     * image views when their data is empty, then run the binding branch again with the current
     * trace. A genre-2 trace with no image_list returns early and leaves add false, so the
     * next call runs the binding branch again.
     */
    void initBanner() {
        if (add) {
            if (StringUtil.isEmpty(traceModel.trace_video)) {
                itemCircleheadBinding.imgone.setVisibility(View.GONE);
                itemCircleheadBinding.player.setVisibility(View.GONE);
            }
            if (StringUtil.isEmpty(traceModel.image_list)) {
                itemCircleheadBinding.imgs.setVisibility(View.GONE);
            }
            // Cleared before the recursive call, so the nested call runs the else branch and ends
            // with one more level.
            add = false;
            initBanner();

        } else {
            if (traceModel != null) {
                // Edit controls show only when the trace author is the current member; the follow
                // button below uses the opposite test.
                itemCircleheadBinding.meeditlayout.setVisibility(traceModel.trace_memberid == DatasStore.getCurMember().member_id ? View.VISIBLE : View.GONE);
                itemCircleheadBinding.setTrace(traceModel);
                itemCircleheadBinding.setOnClickListener(this);
                itemCircleheadBinding.rightfocus.setVisibility(traceModel.trace_memberid == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);
                // A sale trace hides the follow button even for other members' traces.
                if (sale) {
                    itemCircleheadBinding.rightfocus.setVisibility(View.GONE);
                }
                if (traceModel.trace_genre == 2) {
                    if (traceModel.image_list == null) {
                        return;
                    }
                    // Clearing first keeps a rebuild from adding a second set of thumbnails.
                    itemCircleheadBinding.imgs.removeAllViews();
                    itemCircleheadBinding.imgs.setVisibility(View.VISIBLE);
                    for (int i = 0; i < traceModel.image_list.length; i++) {
                        // Inflated against _containerLayout only to get layout params (attach is
                        // false), then added to imgs.
                        ItemDiaryimgBinding itemd = ItemDiaryimgBinding.inflate(getLayoutInflater(), _containerLayout, false);
                        ProbjectUtil.loadImage(itemd.image, traceModel.image_list[i]);
                        itemd.getRoot().setOnClickListener(ponclick);
                        itemd.getRoot().setTag(traceModel.image_list[i]);
                        itemCircleheadBinding.imgs.addView(itemd.getRoot());
                    }
                } else if (!StringUtil.isEmpty(traceModel.trace_video)) {
                    itemCircleheadBinding.imgs.setVisibility(View.GONE);
                    itemCircleheadBinding.imgone.setVisibility(View.VISIBLE);
                    ProbjectUtil.loadImage(itemCircleheadBinding.imgone, traceModel.trace_video_img);
                    itemCircleheadBinding.player.setVisibility(View.VISIBLE);
                }
            }
            add = true;
        }
    }

    /**
     * Every row gets the same layout whatever viewType says. The binding is kept in the holder so
     * BindViewHolder can reach its views.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        ItemCirclecommentBinding itembinding = ItemCirclecommentBinding.bind(inflateContentView(R.layout.item_circlecomment));
        ObjectViewHolder<ItemCirclecommentBinding> objectViewHolder = new ObjectViewHolder<ItemCirclecommentBinding>(itembinding.getRoot());
        objectViewHolder.setBinding(itembinding);
        return objectViewHolder;
    }

    /**
     * The final position is the one stored in po by the delete and like handlers.
     */
    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int _position, final int position, final Object obj) {
        final SnsCommentModel info = (SnsCommentModel) obj;
        ObjectViewHolder<ItemCirclecommentBinding> objectViewHeadHolder = (ObjectViewHolder<ItemCirclecommentBinding>) holder;
        final ItemCirclecommentBinding itemCirclecommentBinding = objectViewHeadHolder.getBinding();
        // Holders are reused, so reply rows from the last bind are cleared before new ones are
        // added.
        itemCirclecommentBinding.replyitemlayout.removeAllViews();
        if (info.reply == null || info.reply.size() <= 0) {
            itemCirclecommentBinding.replylayout.setVisibility(View.GONE);
        } else {
            itemCirclecommentBinding.replylayout.setVisibility(View.VISIBLE);
            // The "more" view depends on comment_count, not on how many replies came back. For
            // example, a count of 5 with 3 replies shows all 3 plus "more". Every item in reply is
            // still rendered.
            itemCirclecommentBinding.moremore.setVisibility(info.comment_count > 3 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < info.reply.size(); i++) {
                ItemCommenttwpBinding two = ItemCommenttwpBinding.inflate(getLayoutInflater());
                if(info.reply.get(i).comment_second_id==0){

                }
                // A reply whose comment_second_id equals this comment's id answers the comment
                // directly and reads "name: content". Any other reply answers another reply and is
                // built by getKetword from the sender name, the 回复 text with the target name and
                // content, and the sender name again.
                if (info.reply.get(i).comment_second_id == info.comment_id) {
                    two.content.setText(info.reply.get(i).comment_membername + ": " + info.reply.get(i).comment_content);
                } else {
                    two.content.setText(ProbjectUtil.getKetword(info.reply.get(i).comment_membername, "回复" + info.reply.get(i).comment_tomembername + ": " + info.reply.get(i).comment_content, info.reply.get(i).comment_membername));
                }
                itemCirclecommentBinding.replyitemlayout.addView(two.getRoot());
            }
        }
        // isme is true only when the comment's author is the current member.
        itemCirclecommentBinding.setIsme(info.comment_memberid == DatasStore.getCurMember().member_id ? true : false);
        itemCirclecommentBinding.setComment(info);
        // Storing the comment makes the edit dialog hint "@name" and makes postComment send this
        // comment's id as parent.
        itemCirclecommentBinding.itemcomment.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentComment = info;
                        showEditDialg();
                    }
                });
        // Both the comment and its position are kept because deleteComment needs the id for the
        // request and po for removing the row.
        itemCirclecommentBinding.delete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentComment = info;
                        po = position;
                        showDeletedialog();
                    }
                });
        // zanItem reads currentComment for the request and po for replaceItem.
        itemCirclecommentBinding.zan.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        po = position;
                        currentComment = info;
                        zanItem();
                    }
                });
        itemCirclecommentBinding.report.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportActivity.into(CircleDetailActivity.this, info.comment_id, 1);
                    }
                });
        itemCirclecommentBinding.headimg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MemberHomeActivity.into(CircleDetailActivity.this, info.comment_memberid);
                    }
                });
        // Tapping the row opens the full comment thread for this trace and comment.
        itemCirclecommentBinding.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentActivity.into(CircleDetailActivity.this, traceModel.trace_id, info, 1);
                    }
                });


    }

    /**
     * Order matters here. The header binding must exist before getTrace, since its success calls
     * initBanner. traceModel and sale must be read from the intent first so the request uses the
     * right id and type.
     */
    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("详情");
        setRightImage(R.drawable.ic_share);
        registerBack();
        binding.setOnClickListener(this);
        // Present only for the launchers that take a model; absent for into(Context, int).
        traceModel = (SnsDiaryTraceModel) getIntent().getSerializableExtra("model");
        sale = getIntent().getBooleanExtra("sale", false);
        id = getIntent().getIntExtra("id", -1);
        itemCircleheadBinding = ItemCircleheadBinding.inflate(getLayoutInflater(), _containerLayout, false);
        // The header sits above the comment rows inside the refresh layout.
        _refreshLayout.setHeaderView(itemCircleheadBinding.getRoot());
        getTrace();

        // Saves the top row and offset whenever scrolling starts, stops or settles, so a reload
        // after posting a comment can return there.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });

    }

    /**
     * Each position is given its own type; getViewHolder ignores it.
     */
    @Override
    public int getListItemViewType(int position) {
        return position;
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * After the base handling, shares whichever traceModel is current, which may be the launch
     * copy if no fetch has returned yet.
     */
    @Override
    protected void goNext() {
        super.goNext();
        new UmengShareUtils(this).shareTrace(traceModel);
    }

    /**
     * Loads the full trace by trace_id, or by the launch id while none is loaded. On success it
     * replaces traceModel, rebinds the page and rebuilds the header. On failure it hides the
     * loader with the error message.
     */
    void getTrace() {
        new SnsDiaryTraceModel().
                post_details(DatasStore.getCurMember().key, traceModel == null ? id : traceModel.trace_id,
                        sale ? 1 : 2, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object object) {
                                isload = true;
                                traceModel = (SnsDiaryTraceModel) object;
                                // Setting sale from the server's trace_type keeps later requests
                                // and the follow button in line with the trace itself, whatever
                                // extra it was opened with.
                                sale=traceModel.trace_type==2;
                                binding.setTrace(traceModel);
                                initBanner();
                            }

                            @Override
                            public void failed(ResultsModel results) {
                                hideLoading(results.getErrorMsg());
                            }
                        });
    }

    /**
     * Requests comment page kPage for the current trace id, or the launch id while no trace is
     * loaded. The null and 1 arguments are passed as they are. On failure only a toast is shown.
     */
    void getComment() {
        new SnsDiaryTraceModel().
                get_comment_list(DatasStore.getCurMember().key, traceModel == null ? id : traceModel.trace_id, null, 1, kPage,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                            }

                            @Override
                            public void successful(Object object) {
                                ArrayList<SnsCommentModel> data = (ArrayList<SnsCommentModel>) object;
                                loadDataFinish(data);
                                // Only a reload started by a new comment restores the saved scroll
                                // spot. The flag is cleared so later loads keep the default
                                // position.
                                if (iscomment) {
                                    scrollToPosition();
                                    iscomment = false;
                                }
                            }
                            @Override
                            public void failed(ResultsModel results) {
                                showToast(results.getErrorMsg());
                            }
                        });
    }


    boolean isload;
    /**
     * Opens by id only; both requests use this id until the first trace arrives.
     */
    public static void into(Context context, int id) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Opens with a trace already in hand; its trace_id drives the first requests and sale stays
     * false until getTrace sets it.
     */
    public static void into(Context context, SnsDiaryTraceModel traceModel) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("model", traceModel);
        context.startActivity(intent);
    }

    /**
     * The sale flag makes the first post_details send type 1 and hides the follow button before
     * the trace arrives.
     */
    public static void intoFromSale(Context context, SnsDiaryTraceModel traceModel) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("model", traceModel);
        intent.putExtra("sale", true);
        context.startActivity(intent);
    }

    public static void intoFromTpl(Context context, SnsDiaryTraceModel traceModel) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("model", traceModel);
        intent.putExtra("tpl", true);
        context.startActivity(intent);
    }

    /**
     * The dialog and listener are made once. postComment reads currentComment only when the user
     * submits, so the latest row or the comment button decides the target. Empty input shows a
     * toast and sends nothing.
     */
    void showEditDialg() {
        if (editDialog == null) {
            editDialog = new EditDialog(this);
            editDialog.setOnDialogClick(new EditDialog.onDialogClick() {
                @Override
                public void onClick(String info) {
                    if (StringUtil.isEmpty(info)) {
                        showToast("请输入评论");
                        return;
                    }
                    postComment(info);
                }
            });
        }
        // An empty hint marks a comment on the trace; "@name" marks a reply.
        editDialog.setHint(currentComment == null ? "" : "@" + currentComment.comment_membername);
        editDialog.show();
    }

    /**
     * Built once; the confirm handler runs deleteComment, which reads currentComment and po when
     * it is confirmed.
     */
    void showDeletedialog() {
        if (deletedialog == null) {
            deletedialog = new ListDialog.Builder(this).setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage("确定要删除自己的评论?")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteComment();
                        }
                    })
                    .create();
        }
        deletedialog.show();
    }

    /**
     * Likes or unlikes the current comment; 2 is passed as the third argument, where the trace
     * like sends 0. The last argument toggles between 1 and 2: is_like 1 sends 2, any other value
     * sends 1.
     */
    void zanItem() {
        new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, currentComment.comment_id, 2,
                currentComment.is_like == 1 ? 2 : 1, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        // The flag flips first, so the count step uses the new state. For example,
                        // is_like 2 with 4 likes becomes is_like 1 with 5 likes; is_like 1 with 5
                        // likes becomes 2 with 4.
                        currentComment.is_like = currentComment.is_like == 1 ? 2 : 1;
                        showToast(currentComment.is_like == 1 ? "点赞成功" : "取消点赞");
                        currentComment.comment_like_counts = currentComment.is_like == 1 ? currentComment.comment_like_counts + 1 : currentComment.comment_like_counts - 1;
                        replaceItem(po, currentComment);
                    }

                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading(errorModel.getErrorMsg());
                    }
                });
    }

    /**
     * Refreshes only the trace in the page binding (counts and flags). Unlike getTrace, it leaves
     * the header and sale untouched. Without a model yet, the id extra is used, as in getTrace.
     */
    void getSum() {
        new SnsDiaryTraceModel().
                post_details(DatasStore.getCurMember().key, traceModel == null ? id : traceModel.trace_id,
                        sale ? 1 : 2, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object object) {
                                isload = true;
                                traceModel = (SnsDiaryTraceModel) object;
                                binding.setTrace(traceModel);
                            }

                            @Override
                            public void failed(ResultsModel results) {
                                hideLoading(results.getErrorMsg());
                            }
                        });
    }

    /**
     * Resets to page 1, refreshes the page counts with getSum, runs setNull, then reloads the
     * trace and the first comment page.
     */
    void reloadComment() {
        kPage = 1;
        getSum();
        setNull();
        loadListData();
    }

    /**
     * On success it shows the server's reply, removes the row at po and refreshes the counts with
     * getSum; the list is not reloaded.
     */
    void deleteComment() {
        new SnsDiaryTraceModel().post_comment_delete(DatasStore.getCurMember().key, currentComment.comment_id,
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        showToast("" + object);
                        remove(po);
                        getSum();
                    }

                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading(errorModel.getErrorMsg());
                    }
                });
    }

    /**
     * Set by postComment so the next comment load restores the saved scroll spot.
     */
    boolean iscomment;

    /**
     * Sends a null parent id for a comment on the trace, or currentComment's id for a reply.
     * traceModel must be loaded because its trace_id is read directly. On success the list is
     * reloaded from page 1.
     */
    void postComment(String info) {
        new SnsDiaryTraceModel().post_comment(DatasStore.getCurMember().key,
                currentComment == null ? null : currentComment.comment_id, traceModel.trace_id, 1, info,
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        showToast("" + object);
                        iscomment = true;
                        reloadComment();
                    }
                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading(errorModel.getErrorMsg());
                    }
                });
    }

    ListDialog deleteDilog;

    /**
     * Separate from showDeletedialog: this one deletes the whole trace and is also created only
     * once.
     */
    void showDeleteDialog() {
        if (deleteDilog == null) {
            deleteDilog = new ListDialog.Builder(this).setMessage("是否要删除帖子?").setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTrace();
                }
            }).create();
        }
        deleteDilog.show();
    }

    /**
     * On success it shows the server's reply and closes the activity, since the trace no longer
     * exists.
     */
    void deleteTrace() {
        new SnsDiaryTraceModel().post_delete(DatasStore.getCurMember().key, traceModel.trace_id,
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading("" + object);
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading(errorModel.getErrorMsg());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightfocus:
                // Follow toggle: sends 2 when is_focus is 1, else 1. On success is_focus flips
                // between 1 and 0, and only the header is rebound.
                new MemberModel().change_concern_state(DatasStore.getCurMember().key, traceModel.is_focus == 1 ? 2 : 1, traceModel.trace_memberid, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        showToast("" + object);
                        traceModel.is_focus = traceModel.is_focus == 1 ? 0 : 1;
                        itemCircleheadBinding.setTrace(traceModel);
                    }

                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading(errorModel.getErrorMsg());
                    }
                });
                break;
            case R.id.headimg:
                MemberHomeActivity.into(this, traceModel.trace_memberid);
                break;
            case R.id.edit:
                CircleAddNewActivity.into(this, traceModel);
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
            case R.id.zan:
                // Trace like: 0 as the third argument and a 1/0 toggle, unlike the comment like's
                // 1/2. The count is adjusted before the flag flips. For example, is_like 1 with 7
                // likes becomes 6 likes and is_like 0.
                new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, traceModel.trace_id, 0,
                        traceModel.is_like == 1 ? 0 : 1, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object object) {
                                hideLoading();
                                traceModel.trace_likecount = traceModel.is_like == 1 ? traceModel.trace_likecount - 1 : traceModel.trace_likecount + 1;
                                traceModel.is_like = traceModel.is_like == 1 ? 0 : 1;
                                showToast(traceModel.is_like == 1?"点赞成功":"取消点赞");
                                binding.setTrace(traceModel);
                            }

                            @Override
                            public void failed(ResultsModel errorModel) {
                                hideLoading(errorModel.getErrorMsg());
                            }
                        });
                break;
            case R.id.comment:
                // Clearing the target makes the new comment go on the trace rather than on a
                // comment.
                currentComment = null;
                showEditDialg();
                break;
            case R.id.fav:
                // Already a favorite: remove it and return so post_fav does not run. Either branch
                // sets the flag, then getSum replaces traceModel with the server copy.
                if (traceModel.is_favorite == 1) {
                    new SnsDiaryTraceModel().
                            favorites_del(DatasStore.getCurMember().key, traceModel.trace_id, 0,
                                    new BaseModel.BaseModelIB() {
                                        @Override
                                        public void StartOp() {
                                            showLoading();
                                        }

                                        @Override
                                        public void successful(Object object) {
                                            hideLoading();
                                            showToast("" + object);
                                            traceModel.is_favorite = 0;
                                            getSum();
                                        }

                                        @Override
                                        public void failed(ResultsModel errorModel) {
                                            hideLoading(errorModel.getErrorMsg());
                                        }
                                    });
                    return;
                }
                new SnsDiaryTraceModel().post_fav(DatasStore.getCurMember().key, traceModel.trace_id, 2, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        showToast("" + object);
                        traceModel.is_favorite = 1;
                        getSum();
                    }

                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading(errorModel.getErrorMsg());
                    }
                });
                break;
            case R.id.imgone:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(traceModel.trace_video);
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
                break;
        }

    }

    /**
     * Banner page holder: createView makes one center-cropped ImageView, and UpdateUI loads the
     * given image string into it with Glide.
     */
    class ImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context)
                    .load(data)
                    .into(imageView);
        }
    }

    /**
     * True until the first onResume. onPostInject has already fetched the trace, so only later
     * resumes, such as returning from an edit or the comment screen, reload the trace and
     * comments.
     */
    boolean isone = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isone) {
            isone = false;
        } else {
            getTrace();
            reloadComment();
        }
    }
}
