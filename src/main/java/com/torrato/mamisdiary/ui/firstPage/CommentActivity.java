/*
 * Shows one top-level comment passed in the intent, a paged list of its replies, and controls for
 * the current member to reply, like, delete, report or open profiles. onPostInject reads the
 * intent extras, and getComment later uses them with the inherited kPage to fetch a page and pass
 * it to loadDataFinish. A row tap sets currentCommentmodel as the reply target, and the row
 * buttons set currentComment for delete and like. postComment and the delete and like callbacks
 * read these fields, then restart the list at page 1 through reloadComment. A successful delete of
 * the head comment closes the screen.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityCommentBinding;
import com.torrato.mamisdiary.databinding.ItemCirclecommentheadBinding;
import com.torrato.mamisdiary.databinding.ItemCirclecommenttwoBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsCommentModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ObjectViewHolder;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.util.StringUtil;

import java.util.ArrayList;

public class CommentActivity extends BaseRecyclerViewActivity<SnsCommentModel> implements View.OnClickListener {
    ActivityCommentBinding binding;
    ItemCirclecommentheadBinding itemCircleheadBinding;
    /**
     * Head comment from the "comment" extra. Its id is the parent for listing replies and the
     * default reply target.
     */
    SnsCommentModel comment;
    /**
     * Both default to -1 when the extra is missing. type 1 sends like target 2 and opens
     * CircleDetailActivity. Any other value sends like target 3 and opens DiaryDetailActivity.
     */
    int traceid, type;
    ListDialog deletedialog;
    /**
     * Assigned just before showDeletedialog or zanItem. deleteComment and zanItem read it, so it
     * must be set before either of them runs.
     */
    SnsCommentModel currentComment;
    /**
     * ishead is true when the deleted comment is the head or the row at position 0, and after a
     * successful delete it makes the activity finish instead of reloading. infofrom is true only
     * when the screen is started through intoFromHome, and it shows the right button.
     */
    boolean ishead, infofrom;
    /**
     * Reply target picked by tapping a row. When it is null, replies go to the head comment. It is
     * cleared after a successful post.
     */
    SnsCommentModel currentCommentmodel;

    @Override
    protected View onCreateContentView() {
        binding = ActivityCommentBinding.inflate(getLayoutInflater(), _containerLayout, false);
        // Points the inherited _refreshLayout and mRecyclerView at this layout's views before the
        // root is returned.
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        return binding.getRoot();
    }


    @Override
    public void loadListData() {
        getComment();

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Every row uses the same layout whatever viewType is. The binding is kept on the holder
        // so BindViewHolder can get it back without binding again.
        ItemCirclecommenttwoBinding itembinding = ItemCirclecommenttwoBinding.bind(inflateContentView(R.layout.item_circlecommenttwo));
        ObjectViewHolder<ItemCirclecommenttwoBinding> objectViewHolder = new ObjectViewHolder<>(itembinding.getRoot());
        objectViewHolder.setBinding(itembinding);
        return objectViewHolder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, final int position, Object data) {
        ObjectViewHolder<ItemCirclecommenttwoBinding> objectViewHolder = (ObjectViewHolder) holder;
        ItemCirclecommenttwoBinding itemCirclecommentBinding = objectViewHolder.getBinding();
        final SnsCommentModel info = (SnsCommentModel) data;
        // The sum view appears only on the first row.
        itemCirclecommentBinding.sum.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Rows written by the current member are flagged by comparing the commenter's member id
        // with the logged-in member's id.
        itemCirclecommentBinding.setIsme(info.comment_memberid == DatasStore.getCurMember().member_id);
        itemCirclecommentBinding.setComment(info);
        // replies to another reply show "reply to" with the target's name highlighted
        if ( info.comment_second_id != 0) {
            if(info.comment_second_id!=comment.comment_id) {
                itemCirclecommentBinding.itemcontent.setText(ProbjectUtil.getKetword(info.comment_membername, "回复" + info.comment_tomembername + ": " + info.comment_content, info.comment_tomembername));
            }else{
                itemCirclecommentBinding.itemcontent.setText( info.comment_content);
            }
        }else {
            itemCirclecommentBinding.itemcontent.setText( info.comment_content);
        }
        itemCirclecommentBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row becomes the reply target, and the hint shows "@" plus its author
                // so the next send visibly goes there.
                currentCommentmodel = info;
                binding.content.setHint("@" + info.comment_membername);
            }
        });
        itemCirclecommentBinding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentComment = info;
                // The row at position 0 is treated like the head, so deleting it successfully ends
                // the activity.
                ishead = position == 0;
                showDeletedialog();
            }
        });
        itemCirclecommentBinding.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentComment = info;
                zanItem();
            }
        });
        itemCirclecommentBinding.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportActivity.into(CommentActivity.this, info.comment_id, 1);
            }
        });
        itemCirclecommentBinding.headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberHomeActivity.into(CommentActivity.this, info.comment_memberid);
            }
        });
    }

    /**
     * Same as reloadComment except that it shows loading first.
     */
    public void update() {
        kPage = 1;
        showLoading();
        getComment();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // getComment dereferences comment and uses traceid and type, so it relies on these extras
        // having been read here first.
        comment = (SnsCommentModel) getIntent().getSerializableExtra("comment");
        binding.setComment(comment);
        binding.setOnClickListener(this);
        traceid = getIntent().getIntExtra("traceid", -1);
        infofrom = getIntent().getBooleanExtra("infofrom", false);
        binding.right.setVisibility(infofrom ? View.VISIBLE : View.GONE);
        type = getIntent().getIntExtra("type", -1);
    }

    void getComment() {
        // Requests page kPage of the replies under the head comment for this trace and type.
        // Success hands the list to loadDataFinish, and failure only shows a toast.
        new SnsDiaryTraceModel().get_comment_list(DatasStore.getCurMember().key, traceid, comment.comment_id, type, kPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                ArrayList<SnsCommentModel> data = (ArrayList<SnsCommentModel>) object;
                loadDataFinish(data);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Both starters build the same intent. Only intoFromHome adds infofrom=true, which reveals the
     * right button linking to the detail page.
     */
    public static void into(Context context, int traceid, SnsCommentModel comment, int type) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("traceid", traceid);
        intent.putExtra("comment", comment);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void intoFromHome(Context context, int traceid, SnsCommentModel comment, int type) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("traceid", traceid);
        intent.putExtra("comment", comment);
        intent.putExtra("type", type);
        intent.putExtra("infofrom", true);
        context.startActivity(intent);
    }

    void reloadComment() {
        kPage = 1;
        getComment();
    }

    void showDeletedialog() {
        // The dialog is built once and reused. Its confirm action calls deleteComment, which reads
        // currentComment when pressed, so the comment chosen most recently is the one deleted.
        if (deletedialog == null) {
            deletedialog =
                    new ListDialog.Builder(CommentActivity.this)
                            .setTitle("确定要删除自己的评论?")
                            .addAction(new ListDialog.ListDialogAction("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteComment();
                                }
                            }))
                            .create();

        }
        deletedialog.show();
    }

    void deleteComment() {
        new SnsDiaryTraceModel().post_comment_delete(DatasStore.getCurMember().key, currentComment.comment_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();

            }

            @Override
            public void successful(Object object) {
                hideLoading();
                showToast("" + object);
                // With ishead set the activity closes. Otherwise the list restarts from page 1 so
                // the removed row disappears.
                if (ishead) {
                    finish();

                } else {
                    reloadComment();

                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    void postComment(String content) {
        // The parent id is the tapped row's id when a reply target was picked, otherwise the head
        // comment's id.
        new SnsDiaryTraceModel().post_comment(DatasStore.getCurMember().key, currentCommentmodel == null ? comment.comment_id : currentCommentmodel.comment_id, traceid, type, content, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();

            }

            @Override
            public void successful(Object object) {
                hideLoading();
                showToast("" + object);
                reloadComment();
                // The target, hint and text are reset only on success, so the next send goes to
                // the head again. On failure the text and target stay for a retry.
                currentCommentmodel = null;
                binding.content.setHint("请输入内容");
                binding.content.setText("");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                // Input that StringUtil.isEmpty reports as empty is rejected with a toast before
                // any request is made.
                if (StringUtil.isEmpty(binding.content.getText().toString())) {
                    showToast("请输入内容");
                    return;
                }
                postComment(binding.content.getText().toString());
                break;
            case R.id.delete:
                // The header's delete button targets the head comment and sets ishead, so a
                // successful delete finishes the activity.
                currentComment = comment;
                ishead = true;
                showDeletedialog();
                break;
            case R.id.nav_bar_back:
                finish();
                break;
            case R.id.zan:
                zan();
                break;
            case R.id.headimg:
                MemberHomeActivity.into(CommentActivity.this, comment.comment_memberid);
                break;
            case R.id.report:
                ReportActivity.into(CommentActivity.this, comment.comment_id, 1);
                break;
            case R.id.right:
                if (type == 1) {
                    CircleDetailActivity.into(CommentActivity.this, traceid);
                } else {
                    DiaryDetailActivity.into(CommentActivity.this, traceid);
                }
                break;
            default:
                break;
        }
    }

    void zan() {
        // Toggles the head comment's like. The action is 1 when is_like is not 1, otherwise 2. For
        // example, is_like 0 sends 1, and is_like 1 sends 2.
        new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, comment.comment_id, type == 1 ? 2 : 3, comment.is_like != 1 ? 1 : 2, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();

            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // The local flag flips only after success and is rebound so the header updates
                // without a refetch: 1 becomes 2, and any other value becomes 1.
                comment.is_like = comment.is_like == 1 ? 2 : 1;
                showToast(comment.is_like == 1 ? "点赞成功" : "取消点赞");
                binding.setComment(comment);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    protected int getSpacingInPixels() {
        return 2;
    }

    void zanItem() {
        new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, currentComment.comment_id, type == 1 ? 2 : 3, currentComment.is_like != 1 ? 1 : 2, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();

            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // Row likes are not toggled locally. The toast reads is_like as it was before the
                // request, and the reloaded list supplies the new state.
                showToast(currentComment.is_like != 1 ? "点赞成功" : "取消点赞");
                reloadComment();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }
}
