/*
 * Binds MyCreationActivity's list, empty placeholder and refresh layout to their layout ids, and
 * clears them again in unbind.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class MyCreationActivity_ViewBinding implements Unbinder {
  private MyCreationActivity target;

  @UiThread
  public MyCreationActivity_ViewBinding(MyCreationActivity target) {
    // Binding from the activity searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreationActivity_ViewBinding(MyCreationActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.mycreation_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.mycreation_nothing, "field 'nothing'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.mycreation_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreationActivity target = this.target;
    // The target reference doubles as the bound flag, so unbinding twice throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.nothing = null;
    target.swipeLayout = null;
  }
}
