/*
 * Shows album photos grouped by date: each outer row has a date label and a nested grid of that
 * group's pictures, four per line, built by the inner GridAdapter. Tapping a thumbnail opens
 * ImagePagerActivity with that group's image URLs, starting at the tapped index. In select mode
 * each thumbnail shows a checkbox. Toggling it flips the picture model's isSelect flag and adds or
 * removes its URL in callbackImages. That list is shared by all groups and is passed to onSelect
 * whenever it is non-empty. The constructor casts the Context to BaseActivity, so it must be one.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BiImageModel;
import com.torrato.mamisdiary.model.SnsAlbumpicModel;

import foundation.base.activity.BaseActivity;
import foundation.widget.ImagePagerActivity;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
    private ArrayList<SnsAlbumpicModel> mDatas;
    private LayoutInflater mInflater;
    /**
     * Filled by a cast in the constructor, which throws ClassCastException if the Context is not a
     * BaseActivity.
     */
    private BaseActivity context;
    /**
     * Collects selected URLs across every date group. The same list instance is handed to onSelect
     * each time.
     */
    ArrayList<String> callbackImages = new ArrayList<>();
    /**
     * When true, each grid thumbnail shows its selection checkbox.
     */
    private boolean isSelect;


    /**
     * define interface
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onSelect(ArrayList<String> selectImages);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list is stored as-is and gives zero rows.
     */
    public AlbumListAdapter(Context context, ArrayList<SnsAlbumpicModel> snsAlbumModels, boolean isSelect) {
        this.context = (BaseActivity) context;
        mInflater = LayoutInflater.from(context);
        mDatas = snsAlbumModels;
        this.isSelect=isSelect;
        notifyDataSetChanged();
    }

    /**
     * A null argument keeps the current list but still refreshes the view.
     */
    public void upDate(ArrayList<SnsAlbumpicModel> snsAlbumModels) {
        if (snsAlbumModels != null) {
            mDatas = snsAlbumModels;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the list stored earlier, so that list must not be null.
     */
    public void addDate(ArrayList<SnsAlbumpicModel> snsAlbumModels) {
        if (snsAlbumModels != null) {
            mDatas.addAll(snsAlbumModels);
        }
        notifyDataSetChanged();
    }


    @Override
    public AlbumListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ViewHolder constructor only stores the view, so its fields are looked up and set
        // here.
        View view = mInflater.inflate(R.layout.album_list__item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.textNick = (TextView) view.findViewById(R.id.day);
        viewHolder.Gridview = (RecyclerView) view.findViewById(R.id.images);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AlbumListAdapter.ViewHolder holder, final int position) {
        holder.textNick.setText(mDatas.get(position).date);
        // Every bind creates a fresh layout manager and GridAdapter, so grid state is not carried
        // across rebinds. With four columns, for example, 9 pictures lay out as rows of 4, 4 and
        // 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        holder.Gridview.setLayoutManager(gridLayoutManager);
        holder.Gridview.setItemAnimator(new DefaultItemAnimator());
        // Built in the same order as pics, so grid position i maps to image i in the pager.
        ArrayList<String> imageStrings = new ArrayList<>();
        for (int i = 0; i < mDatas.get(position).pics.size(); i++) {
            imageStrings.add(mDatas.get(position).pics.get(i).bi_img_url);
        }
        // The grid works on the group's own picture models, so checkbox state is written back into
        // them and survives rebinding.
        GridAdapter gridAdapter = new GridAdapter(mDatas.get(position).pics, imageStrings);
        holder.Gridview.setAdapter(gridAdapter);
        // Attach a click listener
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Zero rows when there is no data; unlike the other adapters, no placeholder row is shown.
        return mDatas == null ? 0 : mDatas.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textNick;
        RecyclerView Gridview;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }


    /**
     * A non-static inner class that reads the outer adapter's inflater, context, isSelect flag,
     * shared callbackImages list and listener.
     */
    class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
        ArrayList<BiImageModel> pics;
        ArrayList<String> images;

        public GridAdapter(ArrayList<BiImageModel> pics, ArrayList<String> images) {
            this.pics = pics;
            this.images = images;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.grid_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.image = (ImageView) view.findViewById(R.id.album_image);
            viewHolder.select = (CheckBox) view.findViewById(R.id.select_iv);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            Glide.with(context)
                    .load(pics.get(position).bi_img_url)
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped grid index is the pager's starting image within this group's URL
                    // list.
                    ImagePagerActivity.startActivity(context, position, images, 0);
                }
            });
            // Visibility is only ever set to VISIBLE here. When isSelect is false, the checkbox
            // keeps the visibility set in the layout.
            if(isSelect){
                holder.select.setVisibility(View.VISIBLE);
            }
            // Recycled holders are reset from the model on every bind, so a checkbox cannot carry
            // over another picture's state.
            holder.select.setChecked(pics.get(position).isSelect);
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the selection. For example, selecting A and then B gives [A, B] and
                    // calls onSelect each time. Unselecting both then leaves an empty list, and no
                    // callback fires on that last removal.
                    if(pics.get(position).isSelect){
                        pics.get(position).isSelect=false;
                        callbackImages.remove(pics.get(position).bi_img_url);
                    }else {
                        pics.get(position).isSelect=true;
                        callbackImages.add(pics.get(position).bi_img_url);
                    }
                    if (callbackImages.size()>0){
                        // A listener must be set before the user touches a checkbox, because it is
                        // called without a null check.
                        mOnItemClickLitener.onSelect(callbackImages);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // A group with a null pics list shows an empty grid.
            return pics == null ? 0 : pics.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            CheckBox select;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }
    }

}
