/*
 * Binds WeiXinBookActivity's weixinWebview field to the WebView with that id under a root view and
 * nulls it on unbind, through ButterKnife's Unbinder.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class WeiXinBookActivity_ViewBinding implements Unbinder {
  private WeiXinBookActivity target;

  @UiThread
  public WeiXinBookActivity_ViewBinding(WeiXinBookActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinBookActivity_ViewBinding(WeiXinBookActivity target, View source) {
    this.target = target;

    target.weixinWebview = Utils.findRequiredViewAsType(source, R.id.weixin_webview, "field 'weixinWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiXinBookActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinWebview = null;
  }
}
