/*
 * Shows a read-only list of cart items; each row has an image, name, spec text, price and
 * quantity. Rows are inflated from item_payment, and each is filled by position from the given
 * list.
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
import com.torrato.mamisdiary.model.CartListModel;

import foundation.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    /**
     * The empty ArrayList is replaced by the constructor's list, which the adapter then reads
     * directly.
     */
    private List<CartListModel> list = new ArrayList<>();
    private Context context;


    public PaymentAdapter(Context context, List<CartListModel> list) {
        this.context = context;
        this.list = list;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CartListModel bean = list.get(position);
        // Loads the image into the row asynchronously; on a load error the placeholder drawable is
        // shown instead.
        Glide.with(context)
                .load(bean.goods_image_url)
                .error(R.drawable.ic_placeholder)
                .into(holder.img);
        // Joins every spec_value_name, each followed by a space; e.g. "Red" and "L" give "Red L ".
        // An empty spec list leaves the text empty.
        String guige = "";
        if (!ArrayUtils.isEmpty(bean.spec_name)) {
            for (int i = 0; i < bean.spec_name.size(); i++) {
                guige = guige + bean.spec_name.get(i).spec_value_name + " ";
            }
        }
        holder.name.setText(bean.goods_name);
        holder.guige.setText(guige);
        holder.price.setText("¥" + bean.goods_price);
        holder.num.setText("×" + bean.goods_num);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list handed to the constructor.
        return list.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills them through
     * PaymentAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_payment_item_img)
        ImageView img;
        @BindView(R.id.item_payment_item_name)
        TextView name;
        @BindView(R.id.item_payment_item_guige)
        TextView guige;
        @BindView(R.id.item_payment_item_price)
        TextView price;
        @BindView(R.id.item_payment_item_num)
        TextView num;
        @BindView(R.id.item_payment_item_item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
