/*
 * Finds the goCart and goWebBack image views by id in a root view and assigns them to a
 * BaseWeb2ViewActivity, then nulls both on unbind. Each lookup is required, so a missing or
 * mistyped view throws.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class BaseWeb2ViewActivity_ViewBinding implements Unbinder {
  private BaseWeb2ViewActivity target;

  @UiThread
  public BaseWeb2ViewActivity_ViewBinding(BaseWeb2ViewActivity target) {
    // When only the activity is given, its window's decor view is the root that gets searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWeb2ViewActivity_ViewBinding(BaseWeb2ViewActivity target, View source) {
    this.target = target;

    target.goCart = Utils.findRequiredViewAsType(source, R.id.go_cart, "field 'goCart'", ImageView.class);
    target.goWebBack = Utils.findRequiredViewAsType(source, R.id.go_web_back, "field 'goWebBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWeb2ViewActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goCart = null;
    target.goWebBack = null;
  }
}
