package com.torrato.mamisdiary.ui.photobook.trackview.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.mamisdiary.databinding.ItemTimgBinding;

/**
 * Holder of one picture cell; getBinding returns null until setBinding is called.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private ItemTimgBinding binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ItemTimgBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemTimgBinding binding) {
        this.binding = binding;
    }
}
