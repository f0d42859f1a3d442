/*
 * Wires RulesPostingActivity's three TextViews and two buttons to their layout ids, and sends each
 * button's click to onViewClicked. The clicked views are kept in fields so that unbind can remove
 * their listeners as well as null the target's fields.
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

public class RulesPostingActivity_ViewBinding implements Unbinder {
  private RulesPostingActivity target;

  /**
   * Holds the send-picture button so that unbind can remove its click listener.
   */
  private View view2131689992;

  /**
   * Holds the send-video button for the same purpose.
   */
  private View view2131689993;

  @UiThread
  public RulesPostingActivity_ViewBinding(RulesPostingActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesPostingActivity_ViewBinding(final RulesPostingActivity target, View source) {
    this.target = target;

    View view;
    target.onescores = Utils.findRequiredViewAsType(source, R.id.mine_rules_posting_onescores, "field 'onescores'", TextView.class);
    target.hasscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_posting_hasscores, "field 'hasscores'", TextView.class);
    target.allscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_posting_allscores, "field 'allscores'", TextView.class);
    // The view is found as a plain View, then cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.mine_rules_posting_sendpic, "field 'sendpic' and method 'onViewClicked'");
    target.sendpic = Utils.castView(view, R.id.mine_rules_posting_sendpic, "field 'sendpic'", Button.class);
    view2131689992 = view;
    // A DebouncingOnClickListener drops a second click that arrives while the first is still
    // pending, so a quick double tap does not open two post screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rules_posting_sendvideo, "field 'sendvideo' and method 'onViewClicked'");
    target.sendvideo = Utils.castView(view, R.id.mine_rules_posting_sendvideo, "field 'sendvideo'", Button.class);
    view2131689993 = view;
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
    RulesPostingActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onescores = null;
    target.hasscores = null;
    target.allscores = null;
    target.sendpic = null;
    target.sendvideo = null;

    // Listeners are removed before the held views are dropped, so the buttons no longer call into
    // this activity.
    view2131689992.setOnClickListener(null);
    view2131689992 = null;
    view2131689993.setOnClickListener(null);
    view2131689993 = null;
  }
}
