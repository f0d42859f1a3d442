/*
 * A RecyclerView holder that carries a data-binding object for its item view; the binding is null
 * until setBinding is called after construction.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ObjectViewHolder<E extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private E binding;

    public E getBinding() {
        return binding;
    }

    public void setBinding(E binding) {
        this.binding = binding;
    }

    public ObjectViewHolder(View itemView) {
        super(itemView);
    }
}
