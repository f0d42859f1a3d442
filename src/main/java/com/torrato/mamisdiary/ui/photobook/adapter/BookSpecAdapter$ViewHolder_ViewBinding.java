/*
 * Binds the seven views of a BookSpecAdapter row to the matching ViewHolder fields by resource id,
 * and clears those fields again on unbind. Binding stops with an exception as soon as a required
 * view is missing or has the wrong type.
 */
package com.torrato.mamisdiary.ui.photobook.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class BookSpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookSpecAdapter.ViewHolder target;

  @UiThread
  public BookSpecAdapter$ViewHolder_ViewBinding(BookSpecAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view cannot be cast, and its
    // message names the quoted field.
    target.specName = Utils.findRequiredViewAsType(source, R.id.specName, "field 'specName'", TextView.class);
    target.spinnerStyle = Utils.findRequiredViewAsType(source, R.id.spinner_style, "field 'spinnerStyle'", LinearLayout.class);
    target.paperName = Utils.findRequiredViewAsType(source, R.id.paper_name, "field 'paperName'", TextView.class);
    target.paperList = Utils.findRequiredViewAsType(source, R.id.paper_list, "field 'paperList'", RecyclerView.class);
    target.paperStyle = Utils.findRequiredViewAsType(source, R.id.paper_style, "field 'paperStyle'", LinearLayout.class);
    target.specValueTv = Utils.findRequiredViewAsType(source, R.id.spec_value_tv, "field 'specValueTv'", TextView.class);
    target.specValuesLL = Utils.findRequiredViewAsType(source, R.id.spec_values_LL, "field 'specValuesLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSpecAdapter.ViewHolder target = this.target;
    // unbind works once: it nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specName = null;
    target.spinnerStyle = null;
    target.paperName = null;
    target.paperList = null;
    target.paperStyle = null;
    target.specValueTv = null;
    target.specValuesLL = null;
  }
}
