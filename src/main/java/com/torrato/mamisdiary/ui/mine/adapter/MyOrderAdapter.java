/*
 * Shows BookModel entries as order rows in a RecyclerView. The adapter reads from whichever list
 * it was given last, through the constructor or addData. onCreateViewHolder inflates the
 * item_order row, and the nested ViewHolder binds its child views through ButterKnife.
 * onBindViewHolder then fills those views from the book at that position. addData only changes the
 * list, so the caller must refresh the RecyclerView afterwards.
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
import com.torrato.mamisdiary.model.BookModel;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * Held by reference, so appends made in addData also land in the list object the caller passed
     * in.
     */
    private List<BookModel> list;
    private Context context;

    public MyOrderAdapter(Context context, List<BookModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    /**
     * For curpage 1, the list is replaced by the new page. For any other page, the items are
     * appended in order, so 10 rows plus a page of 10 gives 20. A null page leaves the list as it
     * was.
     */
    public void addData(List<BookModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                list = photolist;
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    list.add(photolist.get(i));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BookModel bean = list.get(position);
        Glide.with(context).load(bean.book_cover_img).into(holder.img);
        holder.name.setText(bean.book_name);
        // The publish label is always hidden on order rows.
        holder.publish.setVisibility(View.GONE);
        // The page count is read from the first spec entry only, so spec_info must hold at least
        // one element or get(0) throws.
        holder.page.setText("页数： " + bean.spec_info.get(0).sp_sort);
        holder.size.setText("尺寸： " + bean.book_spec_ids);
        holder.type.setText("类型： " + bean.book_spec_sort);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the current list's size, so the list must be non-null by the time the
        // RecyclerView asks.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mycreation_img)
        ImageView img;
        @BindView(R.id.item_mycreation_name)
        TextView name;
        @BindView(R.id.item_mycreation_publish)
        TextView publish;
        @BindView(R.id.item_mycreation_page)
        TextView page;
        @BindView(R.id.item_mycreation_size)
        TextView size;
        @BindView(R.id.item_mycreation_type)
        TextView type;
        @BindView(R.id.item_mycreation_item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
