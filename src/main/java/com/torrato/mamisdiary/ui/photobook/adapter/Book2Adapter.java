/*
 * Feeds a RecyclerView with template classes, one row per BookTplClassModel, showing its image
 * through Glide and its name. A tap first starts PhotoBookActivity with the row's class id and
 * name, then reports the row to the listener. Rows get a click handler only if a listener is
 * already set when they are bound, so setOnItemClickLitener must come before the rows are bound or
 * taps do nothing.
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
import com.torrato.mamisdiary.model.BookTplClassModel;
import com.torrato.mamisdiary.ui.photobook.PhotoBookActivity;

import java.util.ArrayList;

/**
 * Lists template classes by picture and name. A tap opens PhotoBookActivity for that class.
 */
public class Book2Adapter extends RecyclerView.Adapter<Book2Adapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * The very list given to the constructor; later changes to it show once the caller calls one
     * of the adapter's notify methods.
     */
    private ArrayList<BookTplClassModel> mDatas;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public Book2Adapter(Context context, ArrayList<BookTplClassModel> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params; the RecyclerView attaches the view itself.
        View view = mInflater.inflate(R.layout.item_book2, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.bookImg = (ImageView) view.findViewById(R.id.book_img);
        viewHolder.bookName = (TextView) view.findViewById(R.id.book_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Glide shows the placeholder while loading and keeps it when the image fails to load.
        Glide.with(context).load(mDatas.get(position).tpl_class_img).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(viewHolder.bookImg);
        viewHolder.bookName.setText(mDatas.get(position).tpl_name);
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the row through the position captured at bind time; a row
                    // bound at 3 opens mDatas.get(3).
                    PhotoBookActivity.into(context, mDatas.get(position).tpl_class_id, mDatas.get(position).tpl_name);
                    // Runs after the new screen has been requested, so the listener cannot stop
                    // it.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Its views are filled in by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg;
        TextView bookName;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Told the view and position of a tapped row, after PhotoBookActivity has been started.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
