/*
 * Adapter for a RecyclerView that shows a list of baby records, one row per record, with avatar,
 * name, sex and birthday. Each row gets three tap actions. The avatar opens
 * AvatarImagePagerActivity, edit opens BabyInfoActivity carrying the record, and delete asks the
 * server to remove the record. The adapter holds the caller's list by reference rather than a
 * copy. The delete success callback removes entries from that same list and then redraws every
 * row.
 */
package com.torrato.mamisdiary.ui.login.LoginAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.AvatarImagePagerActivity;
import com.torrato.mamisdiary.ui.login.BabyInfoActivity;

import foundation.toast.ToastUtil;

import java.util.List;

public class BabyAdapter extends RecyclerView.Adapter<BabyAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list for every row. getItemCount calls size() on it, so a null list passed to the
     * constructor throws as soon as the RecyclerView asks for the count.
     */
    private List<BabyModel> list;

    /**
     * Swaps in the new list reference only when it is non-null, so a null argument keeps the
     * current rows. Nothing is notified here, so the caller must trigger a redraw.
     */
    public void addData(List<BabyModel> photolist) {
        if (photolist != null) {
            list = photolist;
        }
    }

    public BabyAdapter(Context context, List<BabyModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_perfect_baby, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the three click listeners below capture the record bound at this
        // position.
        final BabyModel bean = list.get(position);
        Glide.with(context).load(bean.baby_avatar_img).into(holder.avatar);
        holder.name.setText(bean.baby_name);
        // Only the value 1 shows 男. Any other value, for example 0 or 2, shows 女.
        holder.sex.setText(bean.baby_sex == 1 ? "男" : "女");
        holder.brithday.setText(bean.baby_birthday);
        // Listeners are set again on every bind, so a recycled row always acts on its newest
        // record.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the int id into the String the pager expects.
                AvatarImagePagerActivity.startActivityForBaby(context,bean.baby_avatar_img,bean.baby_id + "");
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BabyInfoActivity.class);
                // The whole record travels as an extra, so BabyModel must be Serializable or
                // Parcelable for this putExtra overload.
                intent.putExtra("baby",bean);
                context.startActivity(intent);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index at bind time. The removal itself matches on baby_id
                // instead.
                deleteBabyData(bean.baby_id, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up each child view once per inflated row, so onBindViewHolder never searches the view
     * tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, delete;
        TextView name, sex, brithday, edit;
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_baby_avatar);
            edit = itemView.findViewById(R.id.item_baby_edit);
            delete = itemView.findViewById(R.id.item_baby_delete);
            name = itemView.findViewById(R.id.item_baby_name);
            sex = itemView.findViewById(R.id.item_baby_sex);
            brithday = itemView.findViewById(R.id.item_baby_brithday);
            item = itemView.findViewById(R.id.item_baby_item);
        }
    }

    /**
     * Sends the current member's key together with baby_id. StartOp is empty, so no loading
     * indicator is shown while the request runs.
     */
    private void deleteBabyData(final int baby_id, final int position) {
        new BabyModel().delete_baby(DatasStore.getCurMember().key, baby_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                // On success the server result is a String message, which is shown to the user as
                // is.
                String info = (String) object;
                ToastUtil.showToast(info);
                // Removed only after the server confirms, looked up by baby_id in the current list.
                // notifyDataSetChanged rebinds every row.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).baby_id == baby_id) {
                        list.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel errModel) {
                // On failure the list is left untouched and only the error text is shown.
                ToastUtil.showToast(errModel.getErrorMsg());
            }
        });
    }

}
