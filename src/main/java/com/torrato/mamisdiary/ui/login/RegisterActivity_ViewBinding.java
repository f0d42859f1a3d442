/*
 * Finds the sign-up form's required views under a root view and stores them in RegisterActivity's
 * six fields. The code and register buttons get debouncing listeners that pass the tapped view to
 * onViewClicked, and both are kept here so unbind can detach them. unbind may run once: it nulls
 * the six fields and then removes both listeners.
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
 * Binds the sign-up form and routes clicks on the code and register buttons to onViewClicked;
 * unbind reverses both.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only for clearing its listener in unbind.
   */
  private View getverificationcodeView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the decor view, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, and the quoted text names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.register_getverificationcode, "field 'getverificationcode' and method 'onViewClicked'");
    target.getverificationcode = Utils.castView(view, R.id.register_getverificationcode, "field 'getverificationcode'", Button.class);
    getverificationcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four inputs need no listener, only a typed lookup.
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.register_phonenum, "field 'phonenum'", EditText.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.register_verificationcode, "field 'verificationcode'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'password'", EditText.class);
    target.surepassword = Utils.findRequiredViewAsType(source, R.id.register_surepassword, "field 'surepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register_register, "field 'register'", Button.class);
    registerView = view;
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
    RegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getverificationcode = null;
    target.phonenum = null;
    target.verificationcode = null;
    target.password = null;
    target.surepassword = null;
    target.register = null;

    // Detaching listeners stops the buttons from reaching the activity through the captured
    // target.
    getverificationcodeView.setOnClickListener(null);
    getverificationcodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
