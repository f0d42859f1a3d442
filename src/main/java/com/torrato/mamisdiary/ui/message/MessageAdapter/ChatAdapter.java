/*
 * The list handed to the constructor is used as is, and addData swaps or extends it.
 * onCreateViewHolder inflates one row layout, and its ViewHolder caches the four child views once.
 * onBindViewHolder fills them from the member at that position and sets a fresh click listener
 * that starts ChatDetailsActivity with the member's id and nick as extras.
 */
package com.torrato.mamisdiary.ui.message.MessageAdapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.message.ChatDetailsActivity;
import com.torrato.mamisdiary.ui.message.util.DateUtils;

import foundation.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Private-message conversations: one row per member, with that member's last message; a tap opens
 * the chat with the member.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to start the chat activity.
     */
    private FragmentActivity context;
    private List<MemberModel> list;

    /**
     * The list is stored as is, not copied, so later changes by either side show in the adapter.
     */
    public ChatAdapter(FragmentActivity context, ArrayList<MemberModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    /**
     * Page 1 replaces the list, later pages append, and a null page does nothing. No notify call
     * is made here.
     */
    public void addData(List<MemberModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                list = photolist;
            } else {
                // Appends into whatever list is current, which may be the caller's list from the
                // constructor or from an earlier page 1.
                list.addAll(photolist);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MemberModel bean = list.get(position);
        // Glide shows the default avatar drawable when loading fails and draws the image through a
        // circle transform.
        Glide.with(context).load(bean.member_avatar).error(R.drawable.avatar).transform(new GlideCircleTransform(context)).into(holder.avatar);
        holder.name.setText(bean.member_nick);
        // A member with no last message gets empty text for both message and time, rather than
        // stale text from a recycled row.
        holder.msg.setText(bean.chat_msg == null ? "" : bean.chat_msg.t_msg);
        holder.time.setText(bean.chat_msg == null ? "" : DateUtils.intToYMdhm(bean.chat_msg.add_time));
        // Set on every bind so a recycled row opens the member it now shows, captured through the
        // final bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatDetailsActivity.class);
                intent.putExtra("id", bean.member_id);
                intent.putExtra("title", bean.member_nick);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView msg;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_message_chat_avatar);
            name = (TextView) itemView.findViewById(R.id.item_message_chat_name);
            msg = (TextView) itemView.findViewById(R.id.item_message_chat_msg);
            time = (TextView) itemView.findViewById(R.id.item_message_chat_time);
        }
    }
}
