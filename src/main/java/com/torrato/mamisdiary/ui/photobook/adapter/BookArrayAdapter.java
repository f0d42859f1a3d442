/*
 * Shows book template attributes as name and value rows. The constructor and upDate ignore a null
 * list, while update accepts one and so can empty the view. addDate appends to the list already
 * held, in place. Each path ends with a full redraw.
 */
package com.torrato.mamisdiary.ui.photobook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookTplAttrModel;

import java.util.ArrayList;

public class BookArrayAdapter extends RecyclerView.Adapter<BookArrayAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list leaves mDatas null, which reports zero rows until update or upDate supplies one.
     */
    public BookArrayAdapter(Context context, ArrayList<BookTplAttrModel> snsAlbumModels) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        if (snsAlbumModels != null){
            mDatas = snsAlbumModels;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike upDate, a null argument is stored, giving zero rows.
     */
    public void update(ArrayList<BookTplAttrModel>  snsAlbumModels){
        mDatas = snsAlbumModels;notifyDataSetChanged();}

    public void upDate(ArrayList<BookTplAttrModel> snsAlbumModels) {
        if (snsAlbumModels != null) {
            mDatas = snsAlbumModels;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends into the list passed earlier, so the caller's list grows too. Rows must already be
     * set by the constructor or an update, since mDatas must not be null here.
     */
    public void addDate(ArrayList<BookTplAttrModel> snsAlbumModels) {
        if (snsAlbumModels != null) {
            mDatas.addAll(snsAlbumModels);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.book_attr_layout_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.textNick = (TextView) view.findViewById(R.id.book_attr_name_tv);
        viewHolder.textValue = (TextView) view.findViewById(R.id.book_attr_value_tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.textNick.setText(mDatas.get(position).attr_name);
        // Only the first attr_value entry is shown. A null or empty list clears the text.
        if (mDatas.get(position).attr_value == null || mDatas.get(position).attr_value.size() == 0){
            viewHolder.textValue.setText("");
        }else {
            viewHolder.textValue.setText(mDatas.get(position).attr_value.get(0).attr_value_name);
        }
    }

    /**
     * Holds the rows by reference and stays null until a non-null list is given.
     */
    private ArrayList<BookTplAttrModel> mDatas;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bind never reads from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textNick;
        TextView textValue;

        public ViewHolder(View view) {
            super(view);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
