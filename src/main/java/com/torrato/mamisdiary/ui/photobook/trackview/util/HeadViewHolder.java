package com.torrato.mamisdiary.ui.photobook.trackview.util;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a section header; getBinding returns null until setBinding is called.
 */
public class HeadViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public HeadViewHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
