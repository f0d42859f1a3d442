/*
 * Binds ChangeBGActivity's recyclerview field to the view with id index_changebg_recyclerview.
 * When no source view is given, it looks the view up in the window's decor view. unbind() nulls
 * the field and the stored target, and a second call throws IllegalStateException.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class ChangeBGActivity_ViewBinding implements Unbinder {
  private ChangeBGActivity target;

  @UiThread
  public ChangeBGActivity_ViewBinding(ChangeBGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBGActivity_ViewBinding(ChangeBGActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.index_changebg_recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBGActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
