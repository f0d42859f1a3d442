/*
 * Feeds a RecyclerView with one row per SnsLikeModel, each inflated from item_message_like.
 * addData replaces or extends the backing list, and getItemCount reads its size. No notify call is
 * made, so the caller must refresh the view after loading a page. onBindViewHolder fills in the
 * liker's avatar, the name, the formatted like time, the optional comment and the liked post's
 * title. It also sets click handlers that open the liker's home page or the liked post.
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
import com.torrato.mamisdiary.model.SnsLikeModel;
import com.torrato.mamisdiary.ui.firstPage.CircleDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.MemberHomeActivity;
import com.torrato.mamisdiary.ui.message.util.DateUtils;

import foundation.glide.GlideCircleTransform;
import foundation.toast.ToastUtil;

import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.ViewHolder>{
    private Context context;
    private List<SnsLikeModel> list;

    public LikeAdapter(Context context, List<SnsLikeModel> photolist){
        this.context = context;
        this.list = photolist;
    }

    /**
     * Page 1 takes the given list object itself, so later pages are appended to that same
     * caller-supplied list. A null page is ignored.
     */
    public void addData(List<SnsLikeModel> photolist, int curpage){
        if(photolist != null){
            if(curpage == 1){
                list = photolist;
            }else{
                // Items are appended in order, so the current list must accept add; an
                // unmodifiable list would throw here.
                for (int i = 0; i < photolist.size(); i++){
                    list.add(photolist.get(i));
                }
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_like, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The model is final so that the click listeners created below capture this row's item
        // rather than whatever the holder shows later.
        final SnsLikeModel bean = list.get(position);
        Glide.with(context).load(bean.like_member_avatar).error(R.drawable.avatar).transform(new GlideCircleTransform(context)).into(holder.avatar);
        holder.name.setText(bean.like_member_name);
        // Any failure while formatting like_time leaves the date blank instead of aborting the
        // whole bind.
        try {
            String date = DateUtils.intToYMdhm(bean.like_time);
            holder.date.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText("");
        }
        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before.
        if (bean.comment_info == null) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(bean.comment_info.comment_content);
        }
        // With no traced post, placeholder text is shown; otherwise holder.hy_content would keep
        // the title from a recycled row.
        if (bean.sns_trace_detail == null) {
            holder.hy_content.setText("无内容");
        } else {
            holder.hy_content.setText(bean.sns_trace_detail.trace_title);
        }
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberHomeActivity.into(context, bean.like_member_id);
            }
        });
        holder.hyperlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // like types 0 and 2 point to circle posts, all others to diaries
                if (bean.like_type == 0 || bean.like_type == 2) {
                    // A missing detail or a trace_id of 0 counts as deleted and only shows a
                    // toast. For example, like_type 2 with trace_id 0 never opens
                    // CircleDetailActivity.
                    if (bean.sns_trace_detail == null || bean.sns_trace_detail.trace_id == 0) {
                        ToastUtil.showToast("帖子已删除");
                    } else {
                        CircleDetailActivity.into(context,bean.sns_trace_detail);
                    }
                } else {
                    if (bean.sns_trace_detail == null || bean.sns_trace_detail.trace_id == 0) {
                        ToastUtil.showToast("日记已删除");
                    } else {
                        DiaryDetailActivity.into(context, bean.sns_trace_detail);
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
        @BindView(R.id.item_message_like_avatar)
        ImageView avatar;
        @BindView(R.id.item_message_like_name)
        TextView name;
        @BindView(R.id.item_message_like_date)
        TextView date;
        @BindView(R.id.item_message_like_content)
        TextView content;
        @BindView(R.id.item_message_like_hyperlink)
        LinearLayout hyperlink;
        @BindView(R.id.item_message_like_hyperlink_content)
        TextView hy_content;

        public ViewHolder(View itemView) {
            super(itemView);
            // The bind call assigns every annotated field from itemView and fails if any required
            // id is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
