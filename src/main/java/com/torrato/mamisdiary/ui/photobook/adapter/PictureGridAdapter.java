/*
 * Binds a list of image path strings to a RecyclerView grid. Each path is loaded into an image
 * cell with Glide, and a tap on that cell is reported with its position through
 * OnItemClickLitener. When isShow is 2, each cell also gets a size check through FileSizeUtil: a
 * result under 1024 makes the second image view visible, and tapping that view shows a toast
 * instead of passing the tap on. Any other isShow value skips the size check and only loads the
 * image.
 */
package com.torrato.mamisdiary.ui.photobook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.photobook.FileSizeUtil;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class PictureGridAdapter extends RecyclerView.Adapter<PictureGridAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    ArrayList<String> pics;
    private LayoutInflater mInflater;
    private BaseActivity context;
    private int isShow;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The context must be a BaseActivity, because it is cast here and later handed to Glide.with.
     * The images list is held by reference, so later changes to it show up after a notify call.
     */
    public PictureGridAdapter(Context context, ArrayList<String> images, int isShow) {
        this.context = (BaseActivity) context;
        this.mInflater = LayoutInflater.from(context);
        this.pics = images;
        this.isShow = isShow;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image = (ImageView) view.findViewById(R.id.album_image);
        viewHolder.imageno = (ImageView) view.findViewById(R.id.album_image2);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Mode 2 tests the file size of each image. For example, a result of 800 is below 1024, so
        // the overlay is shown, while 2048 hides it. Views are recycled, so the else branch must
        // hide the overlay again; otherwise a cell reused from a small image would keep it.
        if (isShow == 2) {
            File file = new File(pics.get(position).toString());
            try {
                long fileS = file.length() / 1024;
                // size in KB
                double size = FileSizeUtil.getFileOrFilesSize(pics.get(position).toString(), 2);
                if (size < 1024) {
                    holder.imageno.setVisibility(View.VISIBLE);
                    holder.imageno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast("所选图片太小");
                        }
                    });

                } else {
                    holder.imageno.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // A failure in the size lookup is only logged. The overlay then keeps whatever
                // visibility the recycled view last had, and the image still loads below.
                e.printStackTrace();
            }

            Glide.with(context).load(pics.get(position).toString()).placeholder(R.drawable.avatar).error(R.drawable.avatar)

                    .into(holder.image);
            // setOnItemClickLitener must have been called before any tap, because the listener is
            // invoked here without a null check.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });

        } else {


            Glide.with(context).load(pics.get(position).toString()).placeholder(R.drawable.avatar).error(R.drawable.avatar)

                    .into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any images exist.
        return pics == null ? 0 : pics.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView imageno;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
