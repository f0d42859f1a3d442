/*
 * Binds RulesShareAppActivity's three TextViews and its share button, and attaches a click
 * listener that calls onViewClicked. unbind nulls the fields and detaches the listener.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class RulesShareAppActivity_ViewBinding implements Unbinder {
  private RulesShareAppActivity target;

  /**
   * Holds the button view so that unbind can remove its listener after target's fields are
   * cleared.
   */
  private View shareappView;

  @UiThread
  public RulesShareAppActivity_ViewBinding(RulesShareAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesShareAppActivity_ViewBinding(final RulesShareAppActivity target, View source) {
    this.target = target;

    target.onescores = Utils.findRequiredViewAsType(source, R.id.mine_rules_shareapp_onescores, "field 'onescores'", TextView.class);
    target.hasscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_shareapp_hasscores, "field 'hasscores'", TextView.class);
    target.allscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_shareapp_allscores, "field 'allscores'", TextView.class);
    View view;
    // The view is fetched untyped first because it is needed both as the field value and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.mine_rules_shareapp_shareapp, "field 'shareapp' and method 'onViewClicked'");
    target.shareapp = Utils.castView(view, R.id.mine_rules_shareapp_shareapp, "field 'shareapp'", Button.class);
    // This reference is stored because unbind runs after target.shareapp has been nulled.
    shareappView = view;
    // The DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // posted through, so rapid taps do not share twice.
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
    RulesShareAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onescores = null;
    target.hasscores = null;
    target.allscores = null;
    target.shareapp = null;

    // Removing the listener stops the anonymous class from keeping the unbound activity reachable
    // through the view.
    shareappView.setOnClickListener(null);
    shareappView = null;
  }
}
