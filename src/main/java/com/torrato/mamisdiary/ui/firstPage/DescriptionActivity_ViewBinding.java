/*
 * Binds DescriptionActivity's buy button to its tobuy field and routes the button's clicks to
 * onViewClicked; unbind undoes both.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class DescriptionActivity_ViewBinding implements Unbinder {
  private DescriptionActivity target;

  private View descriptionTobuyView;

  @UiThread
  public DescriptionActivity_ViewBinding(DescriptionActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescriptionActivity_ViewBinding(final DescriptionActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, when the layout has no such view.
    view = Utils.findRequiredView(source, R.id.description_tobuy, "field 'tobuy' and method 'onViewClicked'");
    target.tobuy = Utils.castView(view, R.id.description_tobuy, "field 'tobuy'", Button.class);
    descriptionTobuyView = view;
    // Debounced: further clicks that arrive before the first click's posted reset runs are
    // dropped, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DescriptionActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobuy = null;

    descriptionTobuyView.setOnClickListener(null);
    descriptionTobuyView = null;
  }
}
