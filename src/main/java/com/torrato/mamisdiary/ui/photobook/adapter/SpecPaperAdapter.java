/*
 * Shows paper spec options as a RecyclerView list with an image, a name and a selected mark, and
 * keeps a single selection through each model's isSelect flag. Tapping an image clears isSelect on
 * every model, sets it on the tapped one, redraws the list and reports the position and
 * sp_value_id to OnItemClickLitener. Tapping the info area opens sp_value_doc_url in
 * BaseWebViewActivity, titled with sp_value_name. upDate replaces the list and addDate appends to
 * it, and both refresh the whole view.
 */
package com.torrato.mamisdiary.ui.photobook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookTplSpecValueModel;

import foundation.base.activity.BaseWebViewActivity;

import java.util.ArrayList;

public class SpecPaperAdapter extends RecyclerView.Adapter<SpecPaperAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<BookTplSpecValueModel> mDatas;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list is kept by reference, so a later addDate call grows, through addAll, the same list
     * object the caller passed here.
     */
    public SpecPaperAdapter(Context context, ArrayList<BookTplSpecValueModel> Models) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = Models;
        notifyDataSetChanged();
    }

    /**
     * A null argument keeps the current list but still triggers a full refresh.
     */
    public void upDate(ArrayList<BookTplSpecValueModel> Models) {
        if (Models != null) {
            this.mDatas = Models;
        }
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the given list becomes the data; otherwise its items are appended after
     * the existing ones, and duplicates are kept. For example, 3 held plus 2 added gives 5 rows.
     */
    public void addDate(ArrayList<BookTplSpecValueModel> Models) {
        if (Models != null) {
            if (this.mDatas == null) {
                this.mDatas = Models;
            } else {
                this.mDatas.addAll(Models);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.spec_paper_layout_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.paper_img);
        viewHolder.textNick = (TextView) view.findViewById(R.id.spec_paper_name);
        viewHolder.mImgYes = (ImageView) view.findViewById(R.id.yes_right);
        viewHolder.Info_LL = (LinearLayout) view.findViewById(R.id.info_LL);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(mDatas.get(position).sp_value_img_url).placeholder(R.drawable.spec_paper).error(R.drawable.spec_paper).into(holder.mImg);
        holder.textNick.setText(mDatas.get(position).sp_value_name);

        // Both branches set the mark's visibility and the background, so a cell recycled from a
        // selected row does not keep its check mark.
        if (mDatas.get(position).isSelect) {
            holder.mImgYes.setVisibility(View.VISIBLE);
            holder.mImg.setBackgroundResource(R.drawable.shape_paper);
        } else {
            holder.mImgYes.setVisibility(View.GONE);
            holder.mImg.setBackgroundResource(R.drawable.shape_paper_normal);
        }
        // The doc URL and name are read from mDatas at tap time, using the position captured at
        // bind time.
        holder.Info_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewActivity.into(context, mDatas.get(position).sp_value_doc_url, mDatas.get(position).sp_value_name);
            }
        });
        // The image click is wired only when a listener is already set at bind time. A listener
        // set later takes effect for a row only once that row is bound again.
        if (mOnItemClickLitener != null) {
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps at most one model selected.
                    // notifyDataSetChanged then rebinds all rows, so the old mark disappears and
                    // the new one appears before the listener is told.
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).isSelect = false;
                    }
                    mDatas.get(position).isSelect = true;
                    notifyDataSetChanged();
                    mOnItemClickLitener.onItemClick(position, mDatas.get(position).sp_value_id);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mImgYes;
        TextView textNick;
        LinearLayout Info_LL;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position, int sp_value_id);
    }
}
