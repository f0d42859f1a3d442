/*
 * Lists the member's vouchers, loading each voucher image with Glide and showing its validity
 * range. The adapter itself is the click listener of each row view, set once when the view is
 * inflated. onBindViewHolder stores the row's position in the view's tag, and onClick reads it
 * back and passes it to the item click listener, if one is set. addData swaps or extends the list
 * page by page.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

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
import com.torrato.mamisdiary.model.VoucherModel;
import com.torrato.mamisdiary.ui.firstPage.util.TimeUtils;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> implements View.OnClickListener {
    private List<VoucherModel> list;
    private Context context;

    public VoucherAdapter(Context context, List<VoucherModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    /**
     * Page 1 replaces the list, later pages are appended to it, and null is ignored. No notify
     * call is made here, so the caller must refresh the view.
     */
    public void addData(List<VoucherModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                this.list = photolist;
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    this.list.add(photolist.get(i));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_voucher, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(final View v) {
        if (mOnItemClickListener != null) {
            // The position comes from the tag set in onBindViewHolder, so it follows the row the
            // view currently shows.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VoucherModel bean = list.get(position);
        Glide.with(context).load(bean.voucher_t_customimg).into(holder.img);
        // Dates come from voucher_start_date and voucher_end_date through TimeUtils.getTime1,
        // joined by a hyphen after the validity label.
        String startTime = TimeUtils.getTime1(bean.voucher_start_date);
        String endTime = TimeUtils.getTime1(bean.voucher_end_date);
        holder.time.setText("有效期：" + startTime + "-" + endTime);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mine_voucher_item)
        LinearLayout item;
        @BindView(R.id.item_mine_voucher_img)
        ImageView img;
        @BindView(R.id.item_mine_voucher_time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
