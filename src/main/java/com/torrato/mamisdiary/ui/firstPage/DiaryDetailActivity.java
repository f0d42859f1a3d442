/*
 * Shows one diary trace with its comments: a header view (cover, image strip or video thumbnail,
 * owner-only edit controls) sits above a paged recycler list of comment rows. The trace comes
 * either from the serialized "model" extra or is loaded by the "id" extra; getTrace and getComment
 * use traceModel.trace_id once traceModel exists and fall back to id before that. Each action runs
 * a request through SnsDiaryTraceModel or MemberModel, and its success callback updates traceModel
 * or the clicked comment in place and rebinds. Row clicks store the target comment in
 * currentComment and its row in po before any dialog or request, so the later callback knows which
 * row to replace or remove. The add flag couples getTrace and initBanner: getTrace clears it so
 * the next initBanner rebuilds the header, and initBanner sets it once built.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityDiarydetailBinding;
import com.torrato.mamisdiary.databinding.ItemCirclecommentBinding;
import com.torrato.mamisdiary.databinding.ItemCommenttwpBinding;
import com.torrato.mamisdiary.databinding.ItemDiaryHeadBinding;
import com.torrato.mamisdiary.databinding.ItemDiaryimgBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsCommentModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.UmengShareUtils;
import com.torrato.mamisdiary.ui.firstPage.util.EditDialog;
import com.torrato.mamisdiary.ui.firstPage.util.IViewDataRecyclerAdapter;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ObjectViewHolder;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.util.StringUtil;
import foundation.widget.ImagePagerActivity;
import foundation.widget.convenientbanner.Holder;
import foundation.widget.convenientbanner.OnItemClickListener;

import java.util.ArrayList;

/**
 * List activity whose rows are SnsCommentModel comments; it is also the click listener for both
 * the page binding and the header binding, so every view id handled in onClick can come from
 * either layout.
 */
public class DiaryDetailActivity extends BaseRecyclerViewActivity<SnsCommentModel> implements OnItemClickListener, View.OnClickListener {

    /**
     * Page layout; its refresh layout supplies the recycler view used by the base list machinery.
     */
    ActivityDiarydetailBinding binding;
    /**
     * Header layout, inflated in onPostInject and installed as the refresh layout's header;
     * initBanner fills it from traceModel.
     */
    ItemDiaryHeadBinding itemDiaryHeadBinding;
    /**
     * Null until the "model" extra is read or the first getTrace succeeds; whether it is null
     * decides if requests send trace_id or id.
     */
    SnsDiaryTraceModel traceModel;
    /**
     * Confirmation dialog for deleting a comment, built on first use and reused afterwards.
     */
    ListDialog deletedialog;
    EditDialog editDialog;
    /**
     * Comment targeted by the next reply, like or delete; null means the edit dialog posts a
     * top-level comment (postComment then sends a null parent id).
     */
    SnsCommentModel currentComment;
    /**
     * Adapter position of the clicked row, used by zanItem for replaceItem and by deleteComment
     * for remove.
     */
    int po;
    /**
     * Confirmation dialog for deleting the whole diary, separate from the comment dialog above and
     * also built once.
     */
    ListDialog deleteDilog;
    int option;
    /**
     * Set after posting a comment so the next successful getComment restores the saved scroll
     * position, then cleared there.
     */
    boolean iscomment;
    /**
     * False means the header still has to be built by initBanner; true means it has been built and
     * only empty media views are hidden.
     */
    boolean add;
    boolean sale;
    /**
     * Diary id from the "id" extra, -1 when absent; used only while traceModel is null.
     */
    int id;

    @Override
    protected View onCreateContentView() {
        // The refresh layout and its recycler view are handed to the base-class fields here,
        // before onPostInject, which uses both.
        binding = ActivityDiarydetailBinding.inflate(getLayoutInflater(), _containerLayout, false);
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void loadListData() {
        getTrace();
        getComment();
    }

    @Override
    public int getListItemViewType(int position) {
        return position;
    }

    /**
     * Requests the trace by trace_id, or by id when the activity was opened through into(context,
     * cid). On success it replaces traceModel, rebinds the page, clears add and calls initBanner,
     * so the header is rebuilt from the new data; on failure only the loading state is hidden with
     * the error text.
     */
    void getTrace() {
        new SnsDiaryTraceModel().diary_details(DatasStore.getCurMember().key, traceModel == null ? id : traceModel.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                isload = true;
                traceModel = (SnsDiaryTraceModel) o;
                binding.setTrace(traceModel);
                add = false;
                initBanner();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }


    /**
     * Skips the first onResume, which follows onPostInject's own getTrace; every later resume,
     * e.g. coming back from DiaryAddNewActivity, reloads the trace.
     */
    boolean isone = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isone) {
            isone = false;
        } else {
            getTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * With add true it only hides the video thumbnail, player or image strip when their data is
     * empty. With add false it builds the whole header and then sets add true; the early return
     * for a genre-2 trace without image_list leaves add false, so the next call builds again.
     */
    void initBanner() {
        if (add) {
            if (StringUtil.isEmpty(traceModel.trace_video)) {
                itemDiaryHeadBinding.imgone.setVisibility(View.GONE);
                itemDiaryHeadBinding.player.setVisibility(View.GONE);
            }
            if (StringUtil.isEmpty(traceModel.image_list)) {
                itemDiaryHeadBinding.imgs.setVisibility(View.GONE);
            }
        } else {
            if (traceModel != null) {
                // Edit controls show only when the trace's member id equals the current member's;
                // the follow button below uses the opposite test.
                itemDiaryHeadBinding.meeditlayout.setVisibility(traceModel.trace_memberid == DatasStore.getCurMember().member_id ? View.VISIBLE : View.GONE);
                if (StringUtil.isNotEmpty(traceModel.trace_diaryimg)) {
                    // The cover is square: width is screen width minus 30dp, and height is set to
                    // the same value; if dip2px(30) yields 90px, a 1080px screen gives a 990×990
                    // cover.
                    int width = ScreenUtils.getScreenWidth(this) - DpUtil.dip2px(30);
                    ImageView imageView = new ImageView(this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    l.width = width;
                    l.height = width;
                    imageView.setLayoutParams(l);
                    // Clearing first keeps repeated rebuilds from stacking several cover images.
                    itemDiaryHeadBinding.cover.removeAllViews();
                    itemDiaryHeadBinding.cover.addView(imageView);
                    ProbjectUtil.loadImage(imageView, traceModel.trace_diaryimg);
                }
                itemDiaryHeadBinding.setTrace(traceModel);
                // Page-count label built from diary_page.
                itemDiaryHeadBinding.dsum.setText("日记共" + traceModel.diary_page + "页");
                itemDiaryHeadBinding.setOnClickListener(this);
                itemDiaryHeadBinding.rightfocus.setVisibility(traceModel.trace_memberid == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);
                // Genre 2 builds one item_diaryimg view per image URL; any other genre shows the
                // video thumbnail and player only when trace_video is non-empty.
                if (traceModel.trace_genre == 2) {
                    if (traceModel.image_list == null) return;
                    // Old thumbnails are removed so a rebuild does not append duplicates.
                    itemDiaryHeadBinding.imgs.removeAllViews();
                    itemDiaryHeadBinding.imgs.setVisibility(View.VISIBLE);
                    for (int i = 0; i < traceModel.image_list.length; i++) {
                        ItemDiaryimgBinding itemd = ItemDiaryimgBinding.inflate(getLayoutInflater(), _containerLayout, false);
                        ProbjectUtil.loadImage(itemd.image, traceModel.image_list[i]);
                        itemd.getRoot().setOnClickListener(ponclick);
                        // The URL is stored as the view's tag so the shared ponclick listener can
                        // tell which image was tapped.
                        itemd.getRoot().setTag(traceModel.image_list[i]);
                        itemDiaryHeadBinding.imgs.addView(itemd.getRoot());
                        System.out.println("add");
                    }
                } else {
                    if (!StringUtil.isEmpty(traceModel.trace_video)) {
                        itemDiaryHeadBinding.imgs.setVisibility(View.GONE);
                        itemDiaryHeadBinding.imgone.setVisibility(View.VISIBLE);
                        ProbjectUtil.loadImage(itemDiaryHeadBinding.imgone, traceModel.trace_video_img);
                        itemDiaryHeadBinding.player.setVisibility(View.VISIBLE);
                    }
                }
            }
            add = true;
        }
    }

    /**
     * One listener for all strip images; v.getTag() + "" turns the stored URL into the String that
     * ImagePagerActivity receives.
     */
    View.OnClickListener ponclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImagePagerActivity.startActivity(DiaryDetailActivity.this, v.getTag() + "");
        }
    };


    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Every row gets the comment layout; the binding is kept in the holder so BindViewHolder
        // can read it back without inflating again.
        View view = inflateContentView(R.layout.item_circlecomment);
        ItemCirclecommentBinding itembinding = ItemCirclecommentBinding.bind(view);
        ObjectViewHolder<ItemCirclecommentBinding> objectViewHolder = new ObjectViewHolder<>(itembinding.getRoot());
        objectViewHolder.setBinding(itembinding);
        return objectViewHolder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, int viewType, int position, Object data) {
        // The cast relies on the holder having come from getViewHolder.
        ObjectViewHolder<ItemCirclecommentBinding> objectViewHeadHolder = (ObjectViewHolder<ItemCirclecommentBinding>) viewHolder;
        ItemCirclecommentBinding itemCirclecommentBinding = objectViewHeadHolder.getBinding();
        SnsCommentModel info = (SnsCommentModel) data;
        // Reply lines are cleared before re-adding, since a bound row's container would otherwise
        // keep the previous comment's replies.
        itemCirclecommentBinding.replyitemlayout.removeAllViews();
        if (info.reply == null || info.reply.size() <= 0) {
            itemCirclecommentBinding.replylayout.setVisibility(View.GONE);
        } else {
            itemCirclecommentBinding.replylayout.setVisibility(View.VISIBLE);
            // The "more" link appears only above three, e.g. comment_count 5 shows it and 3 hides
            // it.
            itemCirclecommentBinding.moremore.setVisibility(info.comment_count > 3 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < info.reply.size(); i++) {
                ItemCommenttwpBinding two = ItemCommenttwpBinding.inflate(getLayoutInflater());
                if (info.reply.get(i).comment_second_id == 0) {

                }
                // A reply whose comment_second_id equals this comment's id is shown as "name:
                // content"; any other reply text is built by getKetword from the replier's name
                // and a string naming the member replied to.
                if (info.reply.get(i).comment_second_id == info.comment_id) {
                    two.content.setText(info.reply.get(i).comment_membername + ": " + info.reply.get(i).comment_content);
                } else {
                    two.content.setText(ProbjectUtil.getKetword(info.reply.get(i).comment_membername, "回复" + info.reply.get(i).comment_tomembername + ": " + info.reply.get(i).comment_content, info.reply.get(i).comment_membername));
                }
                itemCirclecommentBinding.replyitemlayout.addView(two.getRoot());
            }
        }
        // The isme flag goes to the row binding so the layout can treat the member's own comments
        // differently.
        itemCirclecommentBinding.setIsme(info.comment_memberid == DatasStore.getCurMember().member_id ? true : false);
        itemCirclecommentBinding.setComment(info);
        // Each listener captures this row's comment and position, so later callbacks act on the
        // row that was tapped rather than the last one bound.
        itemCirclecommentBinding.itemcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentComment = info;
                showEditDialg();

            }
        });

        itemCirclecommentBinding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentComment = info;
                po = position;
                showDeletedialog();
            }
        });
        itemCirclecommentBinding.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                po = position;
                currentComment = info;
                zanItem();
            }
        });
        itemCirclecommentBinding.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.into(DiaryDetailActivity.this, info.comment_id, 2);
            }
        });
        itemCirclecommentBinding.headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberHomeActivity.into(DiaryDetailActivity.this, info.comment_memberid);
            }
        });
        // Tapping the row body opens CommentActivity for this comment within the current trace.
        itemCirclecommentBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.into(DiaryDetailActivity.this, traceModel.trace_id, info, 2);
            }
        });
    }

    /**
     * Alternative adapter that builds a comment row the same way as BindViewHolder, rebuilding
     * reply lines on each bind.
     */
    class CommentAdapter extends IViewDataRecyclerAdapter<SnsCommentModel, ItemCirclecommentBinding> {


        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_circlecomment;
        }

        @Override
        protected void bindData(ItemCirclecommentBinding itemCirclecommentBinding, SnsCommentModel info, int position) {

            itemCirclecommentBinding.replyitemlayout.removeAllViews();
            if (info.reply == null || info.reply.size() <= 0) {
                itemCirclecommentBinding.replylayout.setVisibility(View.GONE);
            } else {
                itemCirclecommentBinding.replylayout.setVisibility(View.VISIBLE);
                itemCirclecommentBinding.moremore.setVisibility(info.comment_count > 3 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < info.reply.size(); i++) {
                    ItemCommenttwpBinding two = ItemCommenttwpBinding.inflate(getLayoutInflater());
                    if (info.reply.get(i).comment_second_id == 0) {

                    }
                    if (info.reply.get(i).comment_second_id == info.comment_id) {
                        two.content.setText(info.reply.get(i).comment_membername + ": " + info.reply.get(i).comment_content);
                    } else {
                        two.content.setText(ProbjectUtil.getKetword(info.reply.get(i).comment_membername, "回复" + info.reply.get(i).comment_tomembername + ": " + info.reply.get(i).comment_content, info.reply.get(i).comment_membername));
                    }
                    itemCirclecommentBinding.replyitemlayout.addView(two.getRoot());
                }
            }
            itemCirclecommentBinding.setIsme(info.comment_memberid == DatasStore.getCurMember().member_id ? true : false);
            itemCirclecommentBinding.setComment(info);
            itemCirclecommentBinding.itemcomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentComment = info;
                    showEditDialg();
                }
            });
            itemCirclecommentBinding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentComment = info;
                    showDeletedialog();
                }
            });
            itemCirclecommentBinding.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentComment = info;
                    zanItem();
                }
            });
            itemCirclecommentBinding.report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportActivity.into(DiaryDetailActivity.this, info.comment_id, 1);
                }
            });
            itemCirclecommentBinding.headimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberHomeActivity.into(DiaryDetailActivity.this, info.comment_memberid);
                }
            });
            itemCirclecommentBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentActivity.into(DiaryDetailActivity.this, traceModel.trace_id, info, 2);
                }
            });

        }
    }

    boolean isload;

    /**
     * Re-fetches the trace to refresh counts and flags on the page binding only; unlike getTrace
     * it does not rebuild the header. It needs traceModel to be non-null.
     */
    void getSum() {
        new SnsDiaryTraceModel().diary_details(DatasStore.getCurMember().key, traceModel.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                isload = true;
                traceModel = (SnsDiaryTraceModel) o;
                binding.setTrace(traceModel);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("详情");
        setRightImage(R.drawable.ic_share);
        registerBack();
        binding.setOnClickListener(this);
        // Present when opened through into(context, model) or intoFromSale; into(context, cid)
        // puts only "id", leaving traceModel null.
        traceModel = (SnsDiaryTraceModel) getIntent().getSerializableExtra("model");
        sale = getIntent().getBooleanExtra("sale", false);
        id = getIntent().getIntExtra("id",-1);
        itemDiaryHeadBinding =ItemDiaryHeadBinding.inflate(getLayoutInflater(), _containerLayout, false);
        _refreshLayout.setHeaderView(itemDiaryHeadBinding.getRoot());
        getTrace();
        // On every scroll state change the top row's position and offset are saved, so
        // scrollToPosition can return there after the list reloads.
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
     * Saved top row and its pixel offset; both start at 0, so before any scroll a restore goes to
     * the top.
     */
    int lastPosition;
    int lastOffset;

    /**
     * 定位
     *
     */
    private void scrollToPosition() {
        // Restores the saved top row; the cast assumes the recycler uses a LinearLayoutManager.
        if (mRecyclerView.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * The first attached child is the topmost visible row; e.g. row 4 scrolled 120px above the top
     * gives lastPosition 4 and lastOffset -120, which scrollToPositionWithOffset reproduces.
     * Nothing is saved when the list has no children.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Banner page holder: createView makes one center-cropped ImageView, and UpdateUI loads the
     * given URL into that same view with Glide.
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
        public void UpdateUI(Context context, final int position, String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
        new UmengShareUtils(this).shareDiary(traceModel);

    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * The dialog and its submit listener are created once; the hint is reset on every show, to "@"
     * plus the target commenter's name for a reply, or empty for a top-level comment. Empty input
     * only shows a toast and sends nothing.
     */
    void showEditDialg() {
        if (editDialog == null) {
            editDialog = new EditDialog(this);
            editDialog.setOnDialogClick(new EditDialog.onDialogClick() {
                @Override
                public void onClick(String info) {
                    if (StringUtil.isEmpty(info)) {
                        showToast("请输入评论");
                    } else {
                        postComment(info);
                    }
                }
            });
        }
        editDialog.setHint(currentComment == null ? "" : "@" + currentComment.comment_membername);
        editDialog.show();
    }

    void showDeletedialog() {
        if (deletedialog == null)
            deletedialog = new ListDialog.Builder(this)
                    .setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage("确定要删除自己的评论?")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteComment();
                        }
                    }).create();
        deletedialog.show();
    }

    /**
     * Comment like toggle sends 2 when is_like is 1 and 1 otherwise; success flips is_like the
     * same way and moves the count by one. E.g. is_like 1 and 7 likes sends 2, then stores is_like
     * 2 and 6 likes before replacing row po.
     */
    void zanItem() {
        new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, currentComment.comment_id, 3, currentComment.is_like == 1 ? 2 : 1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                currentComment.is_like = currentComment.is_like == 1 ? 2 : 1;
                showToast(currentComment.is_like == 1 ? "点赞成功" : "取消点赞");
                currentComment.comment_like_counts = currentComment.is_like == 1 ? currentComment.comment_like_counts + 1 : currentComment.comment_like_counts - 1;
                replaceItem(po, currentComment);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Goes back to page 1, refreshes the trace counts and calls setNull before loadListData, so
     * the list is loaded again from its first page.
     */
    void reloadComment() {
        kPage = 1;
        getSum();
        setNull();
        loadListData();
    }

    /**
     * On success the row at po is removed locally and getSum refreshes the trace counts; the
     * server's result object is shown as the toast text.
     */
    void deleteComment() {
        new SnsDiaryTraceModel().post_comment_delete(DatasStore.getCurMember().key, currentComment.comment_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                showToast(o + "");
                option = 0;
                remove(po);
                getSum();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * The parent id is null for a top-level comment and the current comment's id for a reply.
     * Success sets iscomment before reloadComment, so the reload scrolls back to where the user
     * was.
     */
    void postComment(String info) {
        new SnsDiaryTraceModel().post_comment(DatasStore.getCurMember().key, currentComment == null ? null : currentComment.comment_id, traceModel.trace_id, 2, info, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                showToast(o + "");
                option = 1;
                iscomment = true;
                reloadComment();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Loads page kPage for this trace and passes the list to loadDataFinish; only after that does
     * it restore the saved scroll position, when a comment was just posted.
     */
    void getComment() {
        new SnsDiaryTraceModel().get_comment_list(DatasStore.getCurMember().key, traceModel == null ? id : traceModel.trace_id, null, 2, kPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ArrayList<SnsCommentModel> data = (ArrayList<SnsCommentModel>) o;
                loadDataFinish(data);
                if (iscomment){
                    scrollToPosition();
                    iscomment = false;
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Opens by id only; the page starts with no traceModel and fills it from the first getTrace.
     */
    public static void into(Context context, int cid) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra("id", cid);
        context.startActivity(intent);
    }

    /**
     * Opens with a trace already loaded, so the first requests can use its trace_id.
     */
    public static void into(Context context, SnsDiaryTraceModel traceModel) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra("model", traceModel);
        context.startActivity(intent);
    }
    /**
     * Same as into(context, model) but also sets the "sale" extra to true.
     */
    public static void intoFromSale(Context context, SnsDiaryTraceModel traceModel) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra("model", traceModel);
        intent.putExtra("sale",true);
        context.startActivity(intent);
    }

    /**
     * Confirm dialog for deleting the whole diary; confirming calls deleteTrace, which finishes
     * the activity on success.
     */
    void showDeleteDialog() {
        if (deleteDilog == null) {
            deleteDilog =   new ListDialog.Builder(this)
                    .setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage("删除当前日记会使您的日记累计天数中断哦，您确定要删除么?")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteTrace();
                        }
                    }).create();
        }
        deleteDilog.show();
    }

    void deleteTrace() {
        new SnsDiaryTraceModel().diary_delete(DatasStore.getCurMember().key, traceModel.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading(o + "");
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Handles clicks from both the page and header bindings, dispatching on view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment:
                currentComment = null;
                showEditDialg();
                break;
            case R.id.zan:
                // Diary like sends 0 when liked and 1 otherwise. The count is adjusted before
                // is_like is flipped because it reads the old value: is_like 1 and 10 likes gives
                // 9 likes and is_like 0.
                new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, traceModel.trace_id, 1, traceModel.is_like == 1 ? 0 : 1, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        traceModel.trace_likecount = traceModel.is_like == 1 ? traceModel.trace_likecount - 1 : traceModel.trace_likecount + 1;
                        traceModel.is_like = traceModel.is_like == 1 ? 0 : 1;
                        showToast(traceModel.is_like == 1 ? "点赞成功" : "取消点赞");
                        binding.setTrace(traceModel);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg());
                    }
                });
                break;
            case R.id.fav:
                // Removes the favorite when is_favorite is 1 and adds it otherwise; both paths set
                // the flag locally and then call getSum to reload the trace.
                if (traceModel.is_favorite == 1) {
                    new SnsDiaryTraceModel().favorites_del(DatasStore.getCurMember().key, traceModel.trace_id, 1, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            hideLoading();
                            showToast(o + "");
                            traceModel.is_favorite = 0;
                            getSum();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg());
                        }
                    });
                } else {
                    new SnsDiaryTraceModel().post_fav(DatasStore.getCurMember().key, traceModel.trace_id, 1, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            hideLoading();
                            showToast(o + "");
                            traceModel.is_favorite = 1;
                            getSum();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg());
                        }
                    });
                }
                break;
            case R.id.edit:
                DiaryAddNewActivity.into(this, traceModel);
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
            case R.id.headimg:
                MemberHomeActivity.into(this, traceModel.trace_memberid);
                break;
            case R.id.imgone:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(traceModel.trace_video);
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
                break;
            case R.id.rightfocus:
                // Follow toggle sends 2 when is_focus is 1 and 1 otherwise; success flips the
                // local is_focus between 1 and 0 and rebinds only the header.
                new MemberModel().change_concern_state(DatasStore.getCurMember().key, traceModel.is_focus == 1 ? 2 : 1, traceModel.trace_memberid, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        showToast(o + "");
                        traceModel.is_focus = traceModel.is_focus == 1 ? 0 : 1;
                        itemDiaryHeadBinding.setTrace(traceModel);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg());
                    }
                });
                break;
            case R.id.cover:
                // Opens the full-screen pager on the diary's cover image.
                ImagePagerActivity.startActivity(DiaryDetailActivity.this, traceModel.trace_diaryimg);
                break;
        }
    }

    /**
     * Image-list adapter: each row loads its URL and opens that same URL in ImagePagerActivity
     * when tapped.
     */
    public class CPhotoAdapter extends IViewDataRecyclerAdapter<String, ItemDiaryimgBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_diaryimg;
        }

        @Override
        protected void bindData(ItemDiaryimgBinding itemCimgBinding, final String info, final int position) {
            ProbjectUtil.loadImage(itemCimgBinding.image, info);
            itemCimgBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePagerActivity.startActivity(DiaryDetailActivity.this, info);
                }
            });
        }
    }


}
