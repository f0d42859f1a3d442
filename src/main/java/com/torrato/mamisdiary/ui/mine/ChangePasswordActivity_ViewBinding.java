/*
 * Finds the change-password form's required views under a root view and stores them in
 * ChangePasswordActivity's five fields. The forget link and the submit button also get debouncing
 * listeners that call onViewClicked with the tapped view, and both views are kept here for unbind.
 * unbind may run once, nulling the five fields before detaching both listeners.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

/**
 * Binds the change-password form and routes clicks on the forget link and submit button to
 * onViewClicked; unbind reverses both.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can clear its listener.
   */
  private View forgetView;

  private View submitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Looks under the window's decor view, which holds the layout only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The three password inputs take a typed lookup only; a missing id or wrong type throws and
    // aborts binding.
    target.old = Utils.findRequiredViewAsType(source, R.id.activity_changepassword_old, "field 'old'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_changepassword_forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.activity_changepassword_forget, "field 'forget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tnew = Utils.findRequiredViewAsType(source, R.id.activity_changepassword_new, "field 'tnew'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.activity_changepassword_sure, "field 'sure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_changepassword_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.activity_changepassword_submit, "field 'submit'", Button.class);
    submitView = view;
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
    ChangePasswordActivity target = this.target;
    // A second unbind throws, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old = null;
    target.forget = null;
    target.tnew = null;
    target.sure = null;
    target.submit = null;

    // Removing listeners cuts the path from the views back to the activity held by each listener.
    forgetView.setOnClickListener(null);
    forgetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
