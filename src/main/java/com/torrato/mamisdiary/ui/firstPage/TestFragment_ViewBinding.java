/*
 * Binds TestFragment's annotated fields to views in the fragment's layout and routes clicks on the
 * three clickable buttons to onViewClicked. Each lookup requires the view to exist, so a missing
 * id fails at bind time rather than later. References to the clicked views are kept so unbind can
 * remove their listeners and null out the fragment's fields. After that the binding cannot be used
 * again.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  private View oss1View;
  private View oss2View;
  private View cameraView;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.oss1, "field 'oss1' and method 'onViewClicked'");
    target.oss1 = Utils.castView(view, R.id.oss1, "field 'oss1'", Button.class);
    oss1View = view;
    // The debouncing listener ignores rapid repeat clicks across the bound views, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oss2, "field 'oss2' and method 'onViewClicked'");
    target.oss2 = Utils.castView(view, R.id.oss2, "field 'oss2'", Button.class);
    oss2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.imglist, "field 'myRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClicked'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", Button.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gallery and action are bound as fields only; they get no click listener here.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", Button.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // A second unbind is rejected with this exception because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oss1 = null;
    target.oss2 = null;
    target.myRecyclerView = null;
    target.camera = null;
    target.gallery = null;
    target.action = null;

    // Listeners are cleared so the views no longer hold a reference back to the fragment.
    oss1View.setOnClickListener(null);
    oss1View = null;
    oss2View.setOnClickListener(null);
    oss2View = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
