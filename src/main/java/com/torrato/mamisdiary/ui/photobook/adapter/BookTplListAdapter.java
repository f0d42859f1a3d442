/*
 * Feeds a RecyclerView with templates, showing each BookTplModel's cover through Glide, its name
 * and its price after a yuan sign. upDate swaps the held list and addDate appends to it, each then
 * redrawing every row. A tap hands the row's view and position to the listener, which must be set
 * before the rows are bound for them to respond.
 */
package com.torrato.mamisdiary.ui.photobook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookTplModel;

import java.util.ArrayList;

/**
 * Lists templates with cover, name and price; a tap reports the row to the listener.
 */
public class BookTplListAdapter extends RecyclerView.Adapter<BookTplListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Null when the constructor gets null; getItemCount then gives 0, and addDate needs it
     * non-null before it can append.
     */
    private ArrayList<BookTplModel> mDatas;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public BookTplListAdapter(Context context, ArrayList<BookTplModel> models) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = models;
    }

    /**
     * Holds the given list itself, so later addDate calls grow the caller's list too. A null
     * argument keeps the current rows.
     */
    public void upDate(ArrayList<BookTplModel> models) {
        if (models != null) {
            mDatas = models;
        }
        // Runs even when models is null, so the rows are redrawn from the current list.
        notifyDataSetChanged();
    }

    public void addDate(ArrayList<BookTplModel> models) {
        if (models != null) {
            // Appends in place: 10 held rows and 5 new ones give 15 rows after the redraw.
            mDatas.addAll(models);
        }
        // notifyDataSetChanged redraws every row, not only the added ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_book_tpl, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.img = (ImageView) view.findViewById(R.id.book_tpl_img);
        viewHolder.name = (TextView) view.findViewById(R.id.book_tpl_name);
        viewHolder.price = (TextView) view.findViewById(R.id.book_tpl_price);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        BookTplModel model = mDatas.get(position);
        Glide.with(context).load(model.tpl_cover_img).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(viewHolder.img);
        viewHolder.name.setText(model.tpl_name);
        // The price is joined in its string form, e.g. 39.9 gives ￥39.9; nothing here formats or
        // rounds it.
        viewHolder.price.setText("￥" + model.tpl_price);
        // A row bound while no listener is set gets no click handler until it is bound again.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView price;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Both methods must be implemented; onItemClick gets the tapped row's view and its adapter
     * position, and onChange takes a category id.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onChange(int catid);
    }
}
