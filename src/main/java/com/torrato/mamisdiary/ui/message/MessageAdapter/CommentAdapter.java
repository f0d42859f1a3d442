/*
 * Lists the comments a member has received, one row per SnsCommentModel with avatar, name, time,
 * comment text and a linked line under it. The linked line shows the comment that was replied to
 * when there is one, and otherwise the title of the post. A tap on the avatar opens the
 * commenter's home page. A tap on the row opens the post, or the comment thread when the comment
 * is a reply, and does nothing when no post details are attached.
 */
package com.torrato.mamisdiary.ui.message.MessageAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.SnsCommentModel;
import com.torrato.mamisdiary.ui.firstPage.CircleDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.CommentActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.MemberHomeActivity;
import com.torrato.mamisdiary.ui.message.util.DateUtils;

import foundation.glide.GlideCircleTransform;
import foundation.util.StringUtil;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context context;
    private List<SnsCommentModel> list;

    public CommentAdapter(Context context, List<SnsCommentModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    /**
     * Page 1 replaces the list reference with the new page, and later pages are appended in their
     * own order. A null page leaves the list as it is, and refreshing the view is left to the
     * caller.
     */
    public void addData(List<SnsCommentModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                list = photolist;
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    list.add(photolist.get(i));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SnsCommentModel bean = list.get(position);
        Glide.with(context).load(bean.comment_memberavatar).error(R.drawable.avatar)
                .transform(new GlideCircleTransform(context)).into(holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberHomeActivity.into(context, bean.comment_memberid);
            }
        });
        // An empty name clears the text view.
        if (!StringUtil.isEmpty(bean.comment_membername)) {
            holder.name.setText(bean.comment_membername);
        } else {
            holder.name.setText("");
        }
        // A conversion failure is printed and leaves the date blank, so the rest of the row is
        // still bound.
        try {
            String date = DateUtils.intToYMdhm(bean.comment_addtime);
            holder.date.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText("");
        }
        // The comment text is shown only when post details are attached; without them the row
        // shows no comment text.
        if (bean.sns_trace_detail == null) {
            holder.content.setText("");
        } else {
            holder.content.setText(bean.comment_content);
        }

        // The comment that was replied to takes priority over the post title.
        if (bean.target_comment_info != null) {
            holder.hyperlinkContent.setText(bean.target_comment_info.comment_content);
        } else if (bean.sns_trace_detail == null) {
            holder.hyperlinkContent.setText("");
        } else {
            holder.hyperlinkContent.setText(bean.sns_trace_detail.trace_title);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.target_comment_info == null) {
                    if (bean.sns_trace_detail != null) {
                        // An original type of 1 opens the diary detail screen; any other value
                        // opens the circle detail screen.
                        if (bean.comment_originaltype == 1) {
                            DiaryDetailActivity.into(context, bean.sns_trace_detail.trace_id);
                        } else {
                            CircleDetailActivity.into(context, bean.sns_trace_detail.trace_id);
                        }
                    }
                } else {
                    if (bean.sns_trace_detail != null) {
                        // The last argument maps original type 0 to 1 and every other value to 2;
                        // for example, type 1 passes 2.
                        CommentActivity.intoFromHome(context, bean.sns_trace_detail.trace_id,
                                bean.target_comment_info, (bean.comment_originaltype != 0 ? 2 : 1));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_message_comment_avatar)
        ImageView avatar;
        @BindView(R.id.item_message_comment_name)
        TextView name;
        @BindView(R.id.item_message_comment_date)
        TextView date;
        @BindView(R.id.item_message_comment_content)
        TextView content;
        @BindView(R.id.item_message_comment_hyperlink_content)
        TextView hyperlinkContent;
        @BindView(R.id.item_comment_item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
