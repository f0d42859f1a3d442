/*
 * Binds the five child views of one MyScoresAdapter row holder by id in the constructor. unbind
 * clears them along with the stored holder, and a second unbind throws.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class MyScoresAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyScoresAdapter.ViewHolder target;

  @UiThread
  public MyScoresAdapter$ViewHolder_ViewBinding(MyScoresAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_mine_scores_name, "field 'name'", TextView.class);
    target.onescores = Utils.findRequiredViewAsType(source, R.id.item_mine_scores_onescores, "field 'onescores'", TextView.class);
    target.hasscores = Utils.findRequiredViewAsType(source, R.id.item_mine_scores_hasscores, "field 'hasscores'", TextView.class);
    target.allscores = Utils.findRequiredViewAsType(source, R.id.item_mine_scores_allscores, "field 'allscores'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_mine_scores_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoresAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated unbind hit the check above.
    this.target = null;

    target.name = null;
    target.onescores = null;
    target.hasscores = null;
    target.allscores = null;
    target.item = null;
  }
}
