/*
 * Binds the two image views of WebNoScroolViewActivity, goCart and goWebBack, by id from a root
 * view and sets them back to null on unbind, through ButterKnife's Unbinder. A required view that
 * is missing from the layout makes the constructor fail at bind time.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class WebNoScroolViewActivity_ViewBinding implements Unbinder {
  private WebNoScroolViewActivity target;

  @UiThread
  public WebNoScroolViewActivity_ViewBinding(WebNoScroolViewActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebNoScroolViewActivity_ViewBinding(WebNoScroolViewActivity target, View source) {
    this.target = target;

    target.goCart = Utils.findRequiredViewAsType(source, R.id.noscroolgo_cart, "field 'goCart'", ImageView.class);
    target.goWebBack = Utils.findRequiredViewAsType(source, R.id.noscroolgo_web_back, "field 'goWebBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebNoScroolViewActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goCart = null;
    target.goWebBack = null;
  }
}
