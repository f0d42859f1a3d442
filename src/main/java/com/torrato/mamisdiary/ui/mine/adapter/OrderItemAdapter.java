/*
 * Shows the goods of one member order in a RecyclerView. The constructor takes the order's
 * extend_order_goods list as the rows. Each row shows a goods image, name, spec values, price and
 * quantity. Tapping a row opens OrderDetailsActivity with that goods' order_id. No method replaces
 * the list after construction.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.torrato.mamisdiary.model.GoodsModel;
import com.torrato.mamisdiary.model.MemberOrderModel;
import com.torrato.mamisdiary.ui.mine.OrderDetailsActivity;

import foundation.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so an order with no goods yields zero rows rather than a null list.
     */
    private List<GoodsModel> list = new ArrayList<>();
    private Context context;

    public OrderItemAdapter(Context context, MemberOrderModel model) {
        this.context = context;
        // When ArrayUtils.isEmpty reports the goods list empty, the empty default stays in place;
        // otherwise the order's own goods list is used by reference.
        if (!ArrayUtils.isEmpty(model.extend_order_goods)) {
            for (int i = 0; i < model.extend_order_goods.size(); i++) {
                list = model.extend_order_goods;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsModel bean = list.get(position);
        // Shows ic_placeholder when the image URL fails to load.
        Glide.with(context).load(bean.goods_image_url).error(R.drawable.ic_placeholder).into(holder.img);
        // The spec text is built by appending each spec_value_name plus a space, e.g. values Red
        // and L give "Red L ". With no specs the label stays empty.
        String guige = "";
        if (!ArrayUtils.isEmpty(bean.spec_name)) {
            for (int i = 0; i < bean.spec_name.size(); i++) {
                guige += bean.spec_name.get(i).spec_value_name + " ";
            }
        }
        holder.name.setText(bean.goods_name);
        holder.guige.setText(guige);
        // Price and quantity get prefixes, e.g. goods_price 12.5 and goods_num 2 show as "¥12.5"
        // and "×2".
        holder.price.setText("¥" + bean.goods_price);
        holder.num.setText("×" + bean.goods_num);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // The id comes from the tapped goods entry, so the details screen receives the
                // order that entry belongs to.
                intent.putExtra("order_id", bean.order_id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_item_img)
        ImageView img;
        @BindView(R.id.item_order_item_name)
        TextView name;
        @BindView(R.id.item_order_item_guige)
        TextView guige;
        @BindView(R.id.item_order_item_price)
        TextView price;
        @BindView(R.id.item_order_item_num)
        TextView num;
        @BindView(R.id.item_order_item_item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
