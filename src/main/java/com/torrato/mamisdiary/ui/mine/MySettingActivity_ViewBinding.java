/*
 * Finds each settings row, switch and button by id and casts it into the activity's field. Each
 * clickable view gets one debouncing listener that forwards to onViewClicked, so that method must
 * tell the rows apart by the clicked view. Each clickable view is also kept in a private field
 * here, because unbind must still reach those views to remove their listeners after the activity's
 * fields are nulled. appVersion is bound without a listener, and the change-password row gets a
 * listener but no activity field.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

/**
 * Binds the settings rows and routes clicks on each of them to onViewClicked; unbind reverses
 * both.
 */
public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  /**
   * This and the following View fields keep the clicked views, so unbind can detach their
   * listeners once the activity's fields are null.
   */
  private View switchScView;

  private View settingVoiceView;

  private View settingCallbackView;

  private View settingUsView;

  private View settingShareView;

  private View loginOutBtnView;

  private View findpasswordView;

  private View changepasswordView;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    // view is reused for each clickable row. It is found first as a plain View and then cast, so
    // the error text can name both the field and the method that need it.
    View view;
    view = Utils.findRequiredView(source, R.id.switchSc, "field 'switchSc' and method 'onViewClicked'");
    // castView fails with that description if the view is not a SwitchCompat.
    target.switchSc = Utils.castView(view, R.id.switchSc, "field 'switchSc'", SwitchCompat.class);
    switchScView = view;
    // Butter Knife's debouncing listener drops taps that come too soon after the previous one. The
    // target is captured as final for this anonymous class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_voice, "field 'settingVoice' and method 'onViewClicked'");
    target.settingVoice = Utils.castView(view, R.id.setting_voice, "field 'settingVoice'", LinearLayout.class);
    settingVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "field 'settingCallback' and method 'onViewClicked'");
    target.settingCallback = Utils.castView(view, R.id.setting_feedback, "field 'settingCallback'", LinearLayout.class);
    settingCallbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_us, "field 'settingUs' and method 'onViewClicked'");
    target.settingUs = Utils.castView(view, R.id.setting_us, "field 'settingUs'", LinearLayout.class);
    settingUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_share, "field 'settingShare' and method 'onViewClicked'");
    target.settingShare = Utils.castView(view, R.id.setting_share, "field 'settingShare'", LinearLayout.class);
    settingShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", Button.class);
    loginOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only field, found and cast in one step, with no listener and so no saved view.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.center_my_findpassword, "field 'findpassword' and method 'onViewClicked'");
    target.findpassword = Utils.castView(view, R.id.center_my_findpassword, "field 'findpassword'", LinearLayout.class);
    findpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here. The activity has no field for this row, so unbind has nothing
    // of it to clear but the listener.
    view = Utils.findRequiredView(source, R.id.center_my_changepassword, "method 'onViewClicked'");
    changepasswordView = view;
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
    MySettingActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchSc = null;
    target.settingVoice = null;
    target.settingCallback = null;
    target.settingUs = null;
    target.settingShare = null;
    target.loginOutBtn = null;
    target.appVersion = null;
    target.findpassword = null;

    // Each listener captured the activity, so removing it leaves the views with no reference to
    // it.
    switchScView.setOnClickListener(null);
    switchScView = null;
    settingVoiceView.setOnClickListener(null);
    settingVoiceView = null;
    settingCallbackView.setOnClickListener(null);
    settingCallbackView = null;
    settingUsView.setOnClickListener(null);
    settingUsView = null;
    settingShareView.setOnClickListener(null);
    settingShareView = null;
    loginOutBtnView.setOnClickListener(null);
    loginOutBtnView = null;
    findpasswordView.setOnClickListener(null);
    findpasswordView = null;
    changepasswordView.setOnClickListener(null);
    changepasswordView = null;
  }
}
