/*
 * Looks up the three TextView fields of RulesLoginActivity by layout id and sets them to null
 * again on unbind.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class RulesLoginActivity_ViewBinding implements Unbinder {
  private RulesLoginActivity target;

  @UiThread
  public RulesLoginActivity_ViewBinding(RulesLoginActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesLoginActivity_ViewBinding(RulesLoginActivity target, View source) {
    this.target = target;

    // If the view is missing or has the wrong type, this fails with an exception that names the
    // field.
    target.onescores = Utils.findRequiredViewAsType(source, R.id.mine_rules_login_onescores, "field 'onescores'", TextView.class);
    target.hasscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_login_hasscores, "field 'hasscores'", TextView.class);
    target.allscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_login_allscores, "field 'allscores'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesLoginActivity target = this.target;
    // unbind works only once, and calling it again throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onescores = null;
    target.hasscores = null;
    target.allscores = null;
  }
}
