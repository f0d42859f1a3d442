/*
 * Looks up the three TextView fields of RulesCommentActivity by layout id, assigns them, and sets
 * them to null again on unbind.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class RulesCommentActivity_ViewBinding implements Unbinder {
  private RulesCommentActivity target;

  @UiThread
  public RulesCommentActivity_ViewBinding(RulesCommentActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesCommentActivity_ViewBinding(RulesCommentActivity target, View source) {
    this.target = target;

    // If the view is missing or has another type, this fails with an exception that names the
    // field.
    target.onescores = Utils.findRequiredViewAsType(source, R.id.mine_rules_comment_onescores, "field 'onescores'", TextView.class);
    target.hasscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_comment_hasscores, "field 'hasscores'", TextView.class);
    target.allscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_comment_allscores, "field 'allscores'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesCommentActivity target = this.target;
    // unbind can succeed only once, and a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onescores = null;
    target.hasscores = null;
    target.allscores = null;
  }
}
