/*
 * Feeds a RecyclerView with notification rows built from MessageModel entries, each inflated from
 * item_message_notification, which contains two alternative layouts. A row whose from_member_id is
 * 0 shows the first layout: image, name, time and an indented body. Any other sender gets the
 * second layout: avatar, name, message and a follow button. Pressing the button calls initData,
 * which asks MemberModel to change the follow state. On success, initData flips is_type for every
 * row from that sender and sends message 1 to NotificationFragment.mHandler so the screen can
 * refresh.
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

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.MessageModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.MemberHomeActivity;
import com.torrato.mamisdiary.ui.message.NotificationFragment;
import com.torrato.mamisdiary.ui.message.util.DateUtils;

import foundation.glide.GlideCircleTransform;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder>{
    private Context context;
    private List<MessageModel> list;

    public NotificationAdapter(Context context, List<MessageModel> photolist){
        this.context = context;
        this.list = photolist;
    }

    /**
     * Page 1 swaps in the given list reference and later pages append to it. A null page is
     * ignored, and no notify call is made.
     */
    public void addData(List<MessageModel> photolist, int curpage){
        if(photolist != null){
            if(curpage == 1){
                list = photolist;
            }else{
                for (int i = 0; i < photolist.size(); i++){
                    list.add(photolist.get(i));
                }
            }
        }
    }

    /**
     * Has exactly the same effect as addData: replace the list on page 1, append on later pages,
     * ignore null.
     */
    public void upData(List<MessageModel> photolist, int curpage){
        if(photolist != null){
            if(curpage == 1){
                list = photolist;
            }else{
                for (int i = 0; i < photolist.size(); i++){
                    list.add(photolist.get(i));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_notification, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MessageModel bean = list.get(position);

        // messages without a sender member are system notifications
        if (bean.from_member_id == 0) {
            // Both layouts get their visibility set on every bind because holders are recycled
            // across both kinds of row.
            holder.item1.setVisibility(View.VISIBLE);
            holder.item2.setVisibility(View.GONE);
            Glide.with(context).load(bean.from_member_avatar).error(R.drawable.avatar).transform(new GlideCircleTransform(context)).into(holder.img);
            holder.name.setText(bean.from_member_name);
            try {
                // message_time holds the time as a decimal string. A null or non-numeric value
                // makes Integer.parseInt throw NumberFormatException, which leaves the time blank.
                String date = DateUtils.intToYMdhm(Integer.parseInt(bean.message_time));
                holder.time.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
                holder.time.setText("");
            }

            holder.content.setText("\t\t\t\t" + bean.message_body);

        } else {
            holder.item1.setVisibility(View.GONE);
            holder.item2.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.from_member_avatar).error(R.drawable.avatar).transform(new GlideCircleTransform(context)).into(holder.avatar);
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberHomeActivity.into(context, bean.from_member_id);
                }
            });

            // When the sender name is empty, a fixed default name is shown instead.
            if(!StringUtil.isEmpty(bean.from_member_name)){
                holder.name2.setText(bean.from_member_name);
            }else{
                holder.name2.setText("豆丁印记");
            }

            holder.message.setText(bean.message_body);
            // An is_type of 2 draws the followed style, and any other value draws the follow
            // style. initData toggles the value between 1 and 2 after a successful change.
            if(bean.is_type == 2){
                holder.attention2.setBackgroundResource(R.drawable.focus_on);
                holder.attention2.setText("已关注");
                holder.attention2.setTextColor(context.getResources().getColor(R.color.btn_white_normal));
            }else {
                holder.attention2.setBackgroundResource(R.drawable.focus_out);
                holder.attention2.setText("关注");
                holder.attention2.setTextColor(context.getResources().getColor(R.color.button_background));
            }
            // The holder is final so this listener can pass its button to initData.
            holder.attention2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData(bean, holder.attention2);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views are found by id in the constructor. A missing id leaves its field null rather than
     * failing here, which is unlike the ButterKnife holder in LikeAdapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView official;
        TextView time;
        TextView content;

        ImageView avatar;
        TextView name2;
        TextView attention2;
        TextView message;

        LinearLayout item1;
        LinearLayout item2;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_message_notification_avatar);
            name = (TextView) itemView.findViewById(R.id.item_message_notification_name);
            official = (TextView) itemView.findViewById(R.id.item_message_notification_official);
            time = (TextView) itemView.findViewById(R.id.item_message_notification_date);
            content = (TextView) itemView.findViewById(R.id.item_message_notification_content);

            avatar = (ImageView) itemView.findViewById(R.id.item_notification_item2_avatar);
            name2 = (TextView) itemView.findViewById(R.id.item_notification_item2_name);
            attention2 = (TextView) itemView.findViewById(R.id.item_notification_item2_attention);
            message = (TextView) itemView.findViewById(R.id.item_notification_item2_message);
            item1 = (LinearLayout) itemView.findViewById(R.id.item_notification_item1);
            item2 = (LinearLayout) itemView.findViewById(R.id.item_notification_item2);

        }
    }

    /**
     * 关注 / 取消关注
     */
    private void initData(final MessageModel bean, final TextView attention2) {
        // Sends the current member's key, the row's present is_type and the sender id. The
        // callback then changes local state only after the server reports success.
        new MemberModel().change_concern_state(DatasStore.getCurMember().key, bean.is_type, bean.from_member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // The success payload is cast to String and shown as a toast; a payload of any
                // other type would throw ClassCastException.
                String data = (String) object;
                ToastUtil.showToast(data);
                // Every row from the same sender is toggled, so repeated notifications from one
                // person stay consistent. For example, is_type 1 becomes 2, while 2 or any other
                // value becomes 1.
                for (int i = 0; i < list.size(); i++) {
                    if (bean.from_member_id == list.get(i).from_member_id) {
                        if (list.get(i).is_type == 1) {
                            list.get(i).is_type = 2;
                        } else {
                            list.get(i).is_type = 1;
                        }
                    }
                }
                // The list is changed without a notify call here, so message 1 is posted to the
                // fragment's static handler to trigger the refresh.
                NotificationFragment.mHandler.sendEmptyMessage(1);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure only the error message is shown, and is_type stays as it was.
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }
}
