/*
 * Shows one picture per path in the list: each cell inflates item_staggered_home, and Glide loads
 * the path at the cell's position into its image.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;

import java.util.List;

/**
 * The chosen pictures of TestFragment in its staggered grid, one image a cell.
 */
public class StaggeredHomeAdapter extends RecyclerView.Adapter<StaggeredHomeAdapter.ViewHolder> {

    private Context context;

    private List<String> list;

    public StaggeredHomeAdapter(Context context, List<String> pathList) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes show once the adapter is
        // notified.
        this.list = pathList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the cell itself, but parent still supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_staggered_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide cancels the earlier request on this view, so a recycled cell does not end up with
        // its old picture.
        Glide.with(context).load(list.get(position)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_staggered_home_img);
        }
    }
}
