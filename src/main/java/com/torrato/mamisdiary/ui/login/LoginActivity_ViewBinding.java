/*
 * Finds the log-in screen's required views under a root view and assigns them to LoginActivity's
 * seven fields. Five of them also get a debouncing listener that hands the clicked view to
 * onViewClicked, so that one method must tell the views apart by the view it receives. unbind is
 * allowed once; it clears the seven fields and then detaches the five listeners.
 */
package com.torrato.mamisdiary.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

/**
 * Binds the log-in screen's fields and routes clicks on its five tappable views to onViewClicked;
 * unbind reverses both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These five fields hold the clickable views only so unbind can remove their listeners.
   */
  private View registView;

  private View findpasswordView;

  private View finishView;

  private View loginView;

  private View wechatView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root; before the content view is set, the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not the
    // stated type; either stops the constructor with earlier fields already assigned.
    view = Utils.findRequiredView(source, R.id.login_regist, "field 'regist' and method 'onViewClicked'");
    target.regist = Utils.castView(view, R.id.login_regist, "field 'regist'", TextView.class);
    registView = view;
    // The anonymous listener captures the target parameter, which is why that parameter is
    // declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_findpassword, "field 'findpassword' and method 'onViewClicked'");
    target.findpassword = Utils.castView(view, R.id.login_findpassword, "field 'findpassword'", TextView.class);
    findpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.login_finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields get no listener and need only a typed lookup.
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.login_phonenum, "field 'phonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login_login, "field 'login'", ImageView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = Utils.castView(view, R.id.login_wechat, "field 'wechat'", ImageView.class);
    wechatView = view;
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
    LoginActivity target = this.target;
    // Reading target into a local first lets the method clear this.target before using it, so a
    // repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regist = null;
    target.findpassword = null;
    target.finish = null;
    target.phonenum = null;
    target.login = null;
    target.password = null;
    target.wechat = null;

    // Removing listeners breaks the chain from the views back to the activity through the captured
    // target.
    registView.setOnClickListener(null);
    registView = null;
    findpasswordView.setOnClickListener(null);
    findpasswordView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
