/*
 * Binds BookPicEditActivity's web view and its two page-turn icons, and sends taps on both icons
 * to the activity's single onViewClicked, which gets the tapped view and so can tell the icons
 * apart. The icons' views are also kept here so unbind can detach their click listeners after it
 * nulls the activity's fields. As with every such binding, unbind may run only once.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class BookPicEditActivity_ViewBinding implements Unbinder {
  private BookPicEditActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View turnUpView;

  private View turnDownView;

  @UiThread
  public BookPicEditActivity_ViewBinding(BookPicEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookPicEditActivity_ViewBinding(final BookPicEditActivity target, View source) {
    this.target = target;

    View view;
    target.editWebview = Utils.findRequiredViewAsType(source, R.id.edit_webview, "field 'editWebview'", WebView.class);
    // One lookup serves both the field and the listener, so a layout without this id fails once,
    // naming both uses.
    view = Utils.findRequiredView(source, R.id.turn_up, "field 'turnUp' and method 'onViewClicked'");
    target.turnUp = Utils.castView(view, R.id.turn_up, "field 'turnUp'", ImageView.class);
    turnUpView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a quick double
    // tap turns the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_down, "field 'turnDown' and method 'onViewClicked'");
    target.turnDown = Utils.castView(view, R.id.turn_down, "field 'turnDown'", ImageView.class);
    turnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPicEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editWebview = null;
    target.turnUp = null;
    target.turnDown = null;

    // Removing the listeners drops their hold on the target, so these views no longer call into
    // the activity after unbind.
    turnUpView.setOnClickListener(null);
    turnUpView = null;
    turnDownView.setOnClickListener(null);
    turnDownView = null;
  }
}
