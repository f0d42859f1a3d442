package com.torrato.mamisdiary.ui.firstPage.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, each row a data-binding layout B. The list mutators do
 * not notify, except replaceItem and removeIndexAnim.
 */
public abstract class IViewDataRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<ObjectViewHolder<B>> {
    private List<T> infos = new ArrayList<>();
    private int itemHeight;
    private int itemWith;

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(B binding, T info, int position);

    public void addInfo(T t) {
        infos.add(t);
    }

    public void addInfo(int index, T t) {
        infos.add(index, t);
    }

    public void addInfos(List<T> ts) {
        infos.addAll(ts);
    }

    public void removeIndex(int index) {
        infos.remove(index);
    }

    /**
     * Removes the row with the remove animation. The rows after it are rebound, so each one's
     * position is current again.
     */
    public void removeIndexAnim(int index) {
        infos.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, infos.size() - index);
    }

    public void replaceItem(int position, T t) {
        infos.set(position, t);
        notifyItemChanged(position);
    }

    public void clear() {
        infos.clear();
    }

    public List<T> getInfos() {
        return infos;
    }

    public T getItem(int position) {
        return infos.get(position);
    }

    public int getCount() {
        return infos.size();
    }

    /**
     * Rows made from now on get this height in pixels.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Rows made from now on get this width in pixels.
     */
    public void setItemWith(int itemWith) {
        this.itemWith = itemWith;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public ObjectViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(viewType), parent, false);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        if (itemHeight > 0) {
            params.height = itemHeight;
        }
        if (itemWith > 0) {
            params.width = itemWith;
        }
        ObjectViewHolder<B> holder = new ObjectViewHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ObjectViewHolder<B> holder, int position) {
        bindData(holder.getBinding(), getItem(position), position);
        holder.getBinding().executePendingBindings();
    }
}
