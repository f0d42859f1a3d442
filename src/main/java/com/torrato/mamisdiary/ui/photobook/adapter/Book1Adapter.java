/*
 * Lists book template classes by name. When a listener is set, tapping a row starts
 * PhotoBookActivity with that row's tpl_class_id and tpl_name, then reports the row view and
 * position to the listener. The list is held by reference, so the caller's later edits show after
 * the next redraw.
 */
package com.torrato.mamisdiary.ui.photobook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookTplClassModel;
import com.torrato.mamisdiary.ui.photobook.PhotoBookActivity;

import java.util.ArrayList;

public class Book1Adapter extends RecyclerView.Adapter<Book1Adapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 数据源
     */
    private ArrayList<BookTplClassModel> mDatas;

    public Book1Adapter(Context context, ArrayList<BookTplClassModel> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bind never reads from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_book1, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.bookName = (TextView) view.findViewById(R.id.book_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Concatenating with "" passes a String, so setText treats the value as text and a null
        // name shows as "null".
        viewHolder.bookName.setText(""+mDatas.get(position).tpl_name);
        // Without a listener rows get no click handler and tapping them opens nothing.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is started before the listener is told, so both run on every
                    // tap.
                    PhotoBookActivity.into(context,mDatas.get(position).tpl_class_id,mDatas.get(position).tpl_name);
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookName;
        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
