/*
 * Lists background images, loading each one's bi_img_url with Glide, and turns a tap on an image
 * into a request that sets the current member's background. The tap passes the item's bi_name and
 * position to edit_member_info. That method calls MemberModel with the key of DatasStore's current
 * member. On success it writes the chosen image URL into ChangeBGActivity's static imgUrl and
 * sends message 1 to that activity's static handler when one exists, so the two classes share
 * state through those statics.
 */
package com.torrato.mamisdiary.ui.firstPage.firstAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BiImageModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.ChangeBGActivity;

import foundation.toast.ToastUtil;

import java.util.List;

public class ChangeBGAdapter extends RecyclerView.Adapter<ChangeBGAdapter.ViewHolder> {

    private Context context;

    private List<BiImageModel> list;

    public ChangeBGAdapter(Context context, List<BiImageModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    /**
     * Swaps in the new list reference, and a null argument keeps the old one. It does not notify
     * the RecyclerView, so rows change only after a notify call or a rebind.
     */
    public void addData(List<BiImageModel> photolist) {
        if (photolist != null) {
            list = photolist;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_changebackground, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BiImageModel bean = list.get(position);

        Glide.with(context).load(bean.bi_img_url).into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_member_info(bean.bi_name,position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_changebackground_img);
        }

    }

    private void edit_member_info(String imgUrl, final int position) {
        new MemberModel().edit_member_info(DatasStore.getCurMember().key, imgUrl,
                new BaseModel.BaseModelIB() {

                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        String result = (String) o;
                        ToastUtil.showToast("背景更换成功");
                        // Reads the list again when the reply arrives, using the position captured
                        // at bind time, so a list set through addData in between supplies the URL.
                        ChangeBGActivity.imgUrl = list.get(position).bi_img_url;
                        // A null handler skips the message; the toast and imgUrl are set either
                        // way.
                        if (ChangeBGActivity.mHandler != null) {
                            ChangeBGActivity.mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }

}
