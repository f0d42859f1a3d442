/*
 * Binds PhotoBookActivity's exit icon, tab indicator, pager, the layout around the pager and the
 * fragment container to views under a root view, and nulls them on unbind. None of them gets a
 * listener here, so unbind needs no view references of its own. Every lookup is required: a layout
 * without one of these ids, or with a view of another type under it, fails at binding time.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public class PhotoBookActivity_ViewBinding implements Unbinder {
  private PhotoBookActivity target;

  @UiThread
  public PhotoBookActivity_ViewBinding(PhotoBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBookActivity_ViewBinding(PhotoBookActivity target, View source) {
    this.target = target;

    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", ImageView.class);
    // TabPageIndicator is the project's own widget, so the layout must declare that exact class at
    // this id for the cast to pass.
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TabPageIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagerLL = Utils.findRequiredViewAsType(source, R.id.viewpagerLL, "field 'viewpagerLL'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBookActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit = null;
    target.topview = null;
    target.viewpager = null;
    target.viewpagerLL = null;
    target.fragmentContainer = null;
  }
}
