/*
 * Feeds chat messages into a RecyclerView, one row per ChatMsgModel, showing the text, the time
 * and the sender's round avatar on one side or the other. Pages fetched elsewhere arrive through
 * addData or insertData, and both reverse each page's order; addData appends the page, while
 * insertData puts pages after the first at the front. onBindViewHolder picks the side by comparing
 * the sender id with the current member's id, and a tap on either avatar opens that sender's home
 * page.
 */
package com.torrato.mamisdiary.ui.message.MessageAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.ChatMsgModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.MemberHomeActivity;
import com.torrato.mamisdiary.ui.message.util.DateUtils;

import foundation.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailsAdapter extends RecyclerView.Adapter<ChatDetailsAdapter.ViewHolder> {

    private List<ChatMsgModel> list = new ArrayList<>();
    /**
     * Keeps a reference to the most recent page-1 list passed to addData or insertData.
     */
    private List<ChatMsgModel> copyList = new ArrayList<>();
    private Context context;

    public ChatDetailsAdapter(Context context, List<ChatMsgModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so the list passed to the
     * constructor is left untouched; the caller must refresh the view itself.
     */
    public void clearData() {
        list = new ArrayList<>();
    }

    public void addData(List<ChatMsgModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                copyList = photolist;
                for (int i = 0; i < copyList.size(); i++) {
                    // Index size-(i+1) walks the page from last to first, so a page [a, b, c] is
                    // appended as c, b, a.
                    list.add(copyList.get(copyList.size() - (i + 1)));
                }
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    list.add(photolist.get(photolist.size() - (i + 1)));
                }
            }
        }
    }

    public void insertData(List<ChatMsgModel> photolist, int curpage) {
        if (photolist != null) {
            // Page 1 is appended in reversed order, the same as in addData.
            if (curpage == 1) {
                copyList = photolist;
                for (int i = 0; i < copyList.size(); i++) {
                    list.add(copyList.get(copyList.size() - (i + 1)));
                }
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    // Inserting at index i keeps the reversed order at the front: for [a, b, c] it
                    // adds c at 0, b at 1 and a at 2, so c, b, a come before the older rows.
                    list.add(i, photolist.get(photolist.size() - (i + 1)));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatdetails, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChatMsgModel bean = list.get(position);
        holder.content.setText(bean.t_msg);
        holder.time.setText(DateUtils.int2YMdhm(bean.add_time));
        // Both avatars are hidden first because holders are reused; without this, a row could keep
        // an avatar left over from an earlier message.
        holder.useravatar.setVisibility(View.INVISIBLE);
        holder.myavatar.setVisibility(View.INVISIBLE);
        // A message whose sender id equals the logged-in member's id gets its avatar on the "my"
        // side, and every other message uses the other side. A failed image load shows the default
        // avatar.
        if (bean.f_id == DatasStore.getCurMember().member_id) {
            Glide.with(context).load(bean.f_member_avatar).error(R.drawable.avatar)
                    .transform(new GlideCircleTransform(context)).into(holder.myavatar);
            holder.myavatar.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(bean.f_member_avatar).error(R.drawable.avatar)
                    .transform(new GlideCircleTransform(context)).into(holder.useravatar);
            holder.useravatar.setVisibility(View.VISIBLE);
        }
        // Listeners are set on both avatars even though only one is visible; each opens the home
        // page of this message's sender.
        holder.myavatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberHomeActivity.into(context, bean.f_id);
            }
        });
        holder.useravatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberHomeActivity.into(context, bean.f_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_chatdetails_time)
        TextView time;
        @BindView(R.id.item_chatdetails_useravatar)
        ImageView useravatar;
        @BindView(R.id.item_chatdetails_myavatar)
        ImageView myavatar;
        @BindView(R.id.item_chatdetails_chat)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
