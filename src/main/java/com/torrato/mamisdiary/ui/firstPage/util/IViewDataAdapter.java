/*
 * Subclasses give the layout for each view type and fill the binding; getView inflates a new row
 * or reuses the binding of a recycled one.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * IBaseAdapter whose rows are data-binding layouts B; a recycled row keeps its binding.
 */
public abstract class IViewDataAdapter<T, B extends ViewDataBinding> extends IBaseAdapter<T> {

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(B binding, T info, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        B binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(getItemViewType(position)), parent, false);
        } else {
            // A recycled row came from this method, so its binding can be fetched back from the
            // view.
            binding = DataBindingUtil.getBinding(convertView);
        }
        bindData(binding, getItem(position), position);
        // Applies the new values now instead of at the next frame, so the row is measured with
        // this item's data.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
