/*
 * Looks up each required view of the baby form under a root view, stores it in the activity's
 * field, and gives the five tappable views a debouncing listener that calls the activity's
 * onViewClicked with the tapped view. The views that got listeners are also kept here so unbind
 * can detach them. unbind then nulls the activity's fields and listeners, and it may run only once
 * per binding.
 */
package com.torrato.mamisdiary.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

/**
 * Binds the baby form and routes clicks on the avatar, sex, birthday and submit views (and the
 * avatar's frame) to onViewClicked; unbind reverses both.
 */
public class BabyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private BabyInfoActivity target;

  private View avatarView;

  private View sexView;

  private View brithdayView;

  private View submitView;

  /**
   * Frame around the avatar; it has a listener but no field on the activity, so only this class
   * holds it.
   */
  private View headimglayoutView;

  @UiThread
  public BabyInfoActivity_ViewBinding(BabyInfoActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyInfoActivity_ViewBinding(final BabyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the quoted text names the field and method
    // in that error. A failure midway leaves the fields set so far in place.
    view = Utils.findRequiredView(source, R.id.baby_info_avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.baby_info_avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.baby_info_name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.baby_info_sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.baby_info_sex, "field 'sex'", LinearLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.baby_info_sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baby_info_brithday, "field 'brithday' and method 'onViewClicked'");
    target.brithday = Utils.castView(view, R.id.baby_info_brithday, "field 'brithday'", LinearLayout.class);
    brithdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.brithdayTv = Utils.findRequiredViewAsType(source, R.id.baby_info_brithday_tv, "field 'brithdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baby_info_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.baby_info_submit, "field 'submit'", ImageView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here, but the layout id must still exist or construction throws.
    view = Utils.findRequiredView(source, R.id.headimglayout, "method 'onViewClicked'");
    headimglayoutView = view;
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
    BabyInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.sex = null;
    target.sexTv = null;
    target.brithday = null;
    target.brithdayTv = null;
    target.submit = null;

    // Clearing listeners drops the views' references to the anonymous listeners, which hold the
    // activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    brithdayView.setOnClickListener(null);
    brithdayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    headimglayoutView.setOnClickListener(null);
    headimglayoutView = null;
  }
}
