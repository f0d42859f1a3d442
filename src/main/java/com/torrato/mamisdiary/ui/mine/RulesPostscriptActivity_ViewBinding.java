/*
 * Binds RulesPostscriptActivity's three score TextView fields to views found by id under a source
 * view, and nulls them again in unbind. A missing id or a view of the wrong type makes the lookup
 * throw.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class RulesPostscriptActivity_ViewBinding implements Unbinder {
  private RulesPostscriptActivity target;

  @UiThread
  public RulesPostscriptActivity_ViewBinding(RulesPostscriptActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesPostscriptActivity_ViewBinding(RulesPostscriptActivity target, View source) {
    this.target = target;

    target.onescores = Utils.findRequiredViewAsType(source, R.id.mine_rules_postscript_onescores, "field 'onescores'", TextView.class);
    target.hasscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_postscript_hasscores, "field 'hasscores'", TextView.class);
    target.allscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_postscript_allscores, "field 'allscores'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesPostscriptActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onescores = null;
    target.hasscores = null;
    target.allscores = null;
  }
}
