/*
 * Fragment binding with a root-view constructor only; it looks up the tab indicator and the pager
 * in the given layout and sets no listeners.
 */
package com.torrato.mamisdiary.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.tabpagerindictor.TabPageIndicator;

/**
 * Binds the tab strip and the pager of MessageFragment's layout; unbind() sets them back to null.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or the view type differs, so the layout must contain both.
    target.topview = Utils.findRequiredViewAsType(source, R.id.message_topview, "field 'topview'", TabPageIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.message_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second call throws; target is the marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields drops the fragment's hold on the old views.
    target.topview = null;
    target.viewpager = null;
  }
}
