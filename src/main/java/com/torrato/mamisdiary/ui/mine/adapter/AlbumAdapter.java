/*
 * Shows album entries as rows with a cover image, an album name and a photo count, or a single
 * placeholder row when there are no entries. When the list is null or empty, getItemCount reports
 * one row and getItemViewType returns VIEW_TYPE, so onCreateViewHolder inflates the empty layout
 * and onBindViewHolder sets the placeholder message. upDate replaces the list and addDate appends
 * to it. Neither calls notifyDataSetChanged, so the caller must refresh the RecyclerView after
 * using them. Row taps go to the click listener if one is set when the row is bound.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.SnsAlbumclassModel;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until a non-null list is given. The caller's list is stored by reference, so
     * changes the caller makes to it show up here.
     */
    private ArrayList<SnsAlbumclassModel> mDatas;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Marks the placeholder row. The base getItemViewType returns 0, so this value cannot collide
     * with a normal album row.
     */
    private static final int VIEW_TYPE = -1;


    /**
     * define interface
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * May be null, in which case bound rows get no click listener at all.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list leaves mDatas null, which makes the adapter show the placeholder row.
     */
    public AlbumAdapter(Context context, ArrayList<SnsAlbumclassModel> snsAlbumModels) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        if (snsAlbumModels != null) {
            mDatas = snsAlbumModels;
        }

    }

    /**
     * A null argument is ignored and the previous data is kept.
     */
    public void upDate(ArrayList<SnsAlbumclassModel> snsAlbumModels) {
        if (snsAlbumModels != null) {
            mDatas = snsAlbumModels;
        }
    }

    /**
     * Creates the list on first use. For example, 3 stored albums plus 2 new ones give 5 rows once
     * the caller notifies the RecyclerView.
     */
    public void addDate(ArrayList<SnsAlbumclassModel> snsAlbumModels) {
        if (snsAlbumModels != null) {
            if (mDatas == null) {
                mDatas = new ArrayList<SnsAlbumclassModel>();
            }
            mDatas.addAll(snsAlbumModels);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (VIEW_TYPE == viewType) {
            View view = mInflater.inflate(R.layout.empty_view_album, parent, false);
            viewHolder = new MyEmptyHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.album_layout_item, parent, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // Uses the same test as getItemViewType, so the cast matches the holder type that
        // onCreateViewHolder built.
        if (getItemViewType(position) == VIEW_TYPE) {
            MyEmptyHolder holder = (MyEmptyHolder) holder1;
            holder.tv_empty.setText("你的云相册还没有照片哦！");
        } else {
            final ViewHolder holder = (ViewHolder) holder1;

            // The avatar drawable is shown while the cover loads and again if loading fails.
            Glide.with(context)
                    .load(mDatas.get(position).ac_cover)
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .into(holder.mImg);
            holder.textNick.setText(mDatas.get(position).ac_name);
            holder.context.setText("共有照片" + mDatas.get(position).pic_num + "张");
            // Attach a click listener
            if (mOnItemClickLitener != null) {
                // The listener is checked at bind time, so a listener set later only reaches rows
                // bound after that. The position reported is the one captured when the row was
                // bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                });

            }
        }

    }


    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 1 (the placeholder row), and 4 albums give 4.
        return mDatas == null || mDatas.size() == 0 ? 1 : mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView textNick;
        TextView context;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.album_img);
            textNick = (TextView) itemView.findViewById(R.id.album_name_tv);
            context = (TextView) itemView.findViewById(R.id.album_content_tv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the placeholder type while there is no data, no matter which
        // position is asked for.
        return mDatas == null || mDatas.size() <= 0 ? VIEW_TYPE : super.getItemViewType(position);
    }


    public class MyEmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;
        ImageView Iv_Image;

        public MyEmptyHolder(View itemView) {
            super(itemView);

            tv_empty = (TextView) itemView.findViewById(R.id.placeholdertext);
            Iv_Image = (ImageView) itemView.findViewById(R.id.placeholderImage);
        }
    }


}
