/*
 * Finds the list and the swipe layout of OrderNotPayFragment under the given root view and writes
 * them into its fields. A missing view throws an error naming its field. unbind nulls both fields
 * again and throws if it runs a second time.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class OrderNotPayFragment_ViewBinding implements Unbinder {
    private OrderNotPayFragment target;

    @UiThread
    public OrderNotPayFragment_ViewBinding(OrderNotPayFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.myorder_all_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.myorder_all_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderNotPayFragment target = this.target;
        // Clearing the target first is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.swipeLayout = null;
    }
}
