/*
 * Wires RulesDiaryActivity's three TextViews and two buttons to their layout ids, and sends each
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

public class RulesDiaryActivity_ViewBinding implements Unbinder {
  private RulesDiaryActivity target;

  /**
   * Holds the write-diary button so that unbind can remove its click listener.
   */
  private View view2131689984;

  /**
   * Holds the write-video button for the same purpose.
   */
  private View view2131689985;

  @UiThread
  public RulesDiaryActivity_ViewBinding(RulesDiaryActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesDiaryActivity_ViewBinding(final RulesDiaryActivity target, View source) {
    this.target = target;

    View view;
    target.onescores = Utils.findRequiredViewAsType(source, R.id.mine_rules_diary_onescores, "field 'onescores'", TextView.class);
    target.hasscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_diary_hasscores, "field 'hasscores'", TextView.class);
    target.allscores = Utils.findRequiredViewAsType(source, R.id.mine_rules_diary_allscores, "field 'allscores'", TextView.class);
    // The view is found once as a plain View so it can be both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.mine_rules_diary_writediary, "field 'writediary' and method 'onViewClicked'");
    target.writediary = Utils.castView(view, R.id.mine_rules_diary_writediary, "field 'writediary'", Button.class);
    view2131689984 = view;
    // A DebouncingOnClickListener drops a second click that arrives while the first is still
    // pending, so a fast double tap does not open two diary screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rules_diary_writevideo, "field 'writevideo' and method 'onViewClicked'");
    target.writevideo = Utils.castView(view, R.id.mine_rules_diary_writevideo, "field 'writevideo'", Button.class);
    view2131689985 = view;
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
    RulesDiaryActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onescores = null;
    target.hasscores = null;
    target.allscores = null;
    target.writediary = null;
    target.writevideo = null;

    // Listeners are removed before the held views are dropped, so the buttons no longer point at
    // this activity.
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
    view2131689985.setOnClickListener(null);
    view2131689985 = null;
  }
}
