/*
 * Wires RulesShareActivity's @BindView TextView fields to views in its layout by id. unbind nulls
 * them so the activity no longer holds those views.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class RulesShareActivity_ViewBinding implements Unbinder {
  private RulesShareActivity target;

  @UiThread
  public RulesShareActivity_ViewBinding(RulesShareActivity target) {
    // The single-argument form searches the whole window, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesShareActivity_ViewBinding(RulesShareActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not a TextView, and the
    // message names the field.
    target.onescores = Utils.findRequiredViewAsType(source, R.id.mine_rules_share_onescores, "field 'onescores'", TextView.class);
    target.hasscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_share_hasscores, "field 'hasscores'", TextView.class);
    target.allscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_share_allscores, "field 'allscores'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeat call is stopped by the check above.
    this.target = null;

    target.onescores = null;
    target.hasscores = null;
    target.allscores = null;
  }
}
