/*
 * Finds the password reset form's required views under a root view and stores them in
 * ForgetPasswordActivity's fields. The code button and the submit button also get debouncing
 * listeners that forward the tapped view to onViewClicked, and both views are kept here for
 * unbind. unbind works once: it nulls the activity's six fields, then detaches and drops both
 * listeners.
 */
package com.torrato.mamisdiary.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

/**
 * Binds the password reset form and routes clicks on the code and submit buttons to
 * onViewClicked; unbind reverses both.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept only so unbind can clear its listener.
   */
  private View getvercodView;

  private View submitView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is the search root, so call this after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, which stops the
    // constructor partway.
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.forget_password_phonenum, "field 'phonenum'", EditText.class);
    target.vercod = Utils.findRequiredViewAsType(source, R.id.forget_password_vercod, "field 'vercod'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_getvercod, "field 'getvercod' and method 'onViewClicked'");
    target.getvercod = Utils.castView(view, R.id.forget_password_getvercod, "field 'getvercod'", Button.class);
    getvercodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.forget_password_password, "field 'password'", EditText.class);
    target.surepassword = Utils.findRequiredViewAsType(source, R.id.forget_password_surepassword, "field 'surepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.forget_password_submit, "field 'submit'", Button.class);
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
    ForgetPasswordActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenum = null;
    target.vercod = null;
    target.getvercod = null;
    target.password = null;
    target.surepassword = null;
    target.submit = null;

    // Without this the views would keep the listeners, and through them the activity.
    getvercodView.setOnClickListener(null);
    getvercodView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
