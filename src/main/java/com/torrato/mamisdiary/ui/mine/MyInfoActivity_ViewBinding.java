/*
 * Binds MyInfoActivity's views and click handlers from a view tree by resource id, in the way
 * Butter Knife binding classes do. The constructor looks up each required view, assigns it to the
 * matching field on the target, and gives the five row and button views debouncing listeners that
 * all forward to onViewClicked, which tells them apart by view id. It keeps those five views so
 * that unbind can detach their listeners. unbind must follow the constructor and can run only
 * once.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * The target reference is the marker for bound state: it is non-null after construction and null
 * after unbind.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View llAvatarView;

  private View llSexView;

  private View llAddressView;

  private View llBackgroundView;

  private View babyAddView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.userinfo_avatar, "field 'avatar'", ImageView.class);
    // The required lookups throw when the id is absent from the tree, and the message names the
    // field and method, so layout and field must be changed together.
    view = Utils.findRequiredView(source, R.id.userinfo_ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.userinfo_ll_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so fast double taps do not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.userinfo_name, "field 'name'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.userinfo_sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.userinfo_ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.userinfo_address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.userinfo_ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introduction = Utils.findRequiredViewAsType(source, R.id.userinfo_introduction, "field 'introduction'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.userinfo_background, "field 'background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_ll_background, "field 'llBackground' and method 'onViewClicked'");
    target.llBackground = Utils.castView(view, R.id.userinfo_ll_background, "field 'llBackground'", LinearLayout.class);
    llBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.userinfo_baby_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_baby_addbaby, "field 'babyAdd' and method 'onViewClicked'");
    target.babyAdd = Utils.castView(view, R.id.userinfo_baby_addbaby, "field 'babyAdd'", ImageView.class);
    babyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. All twelve bound
   * fields are cleared, and the five listened views lose their listeners so they no longer point
   * back at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.llAvatar = null;
    target.name = null;
    target.sex = null;
    target.llSex = null;
    target.address = null;
    target.llAddress = null;
    target.introduction = null;
    target.background = null;
    target.llBackground = null;
    target.recyclerview = null;
    target.babyAdd = null;

    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llBackgroundView.setOnClickListener(null);
    llBackgroundView = null;
    babyAddView.setOnClickListener(null);
    babyAddView = null;
  }
}
