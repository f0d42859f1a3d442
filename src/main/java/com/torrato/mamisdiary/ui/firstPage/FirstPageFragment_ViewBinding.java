/*
 * Connects FirstPageFragment's fields to the views under the given root. Five of those views get a
 * click listener that calls onViewClicked with the clicked view, so the fragment tells them apart
 * by that view. Views with a listener are also kept here, because unbind must detach it; the
 * avatar, name and banner are only assigned. unbind reverses both steps and may run only once.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.convenientbanner.ConvenientBanner;

public class FirstPageFragment_ViewBinding implements Unbinder {
  private FirstPageFragment target;

  /**
   * The clickable views, held only so unbind can take their listeners off.
   */
  private View indexUserInfoView;
  private View indexWriteDiaryView;
  private View indexTribuneView;
  private View indexDiaryView;
  private View indexAvatarBackgroundView;

  /**
   * Main thread only; source is the root searched for every id.
   */
  @UiThread
  public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the named type, so a layout
    // lacking any of these fails here rather than later.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.index_avatar, "field 'avatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.index_username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.index_userInfo, "field 'userInfo' and method 'onViewClicked'");
    target.userInfo = Utils.castView(view, R.id.index_userInfo, "field 'userInfo'", LinearLayout.class);
    indexUserInfoView = view;
    // Debounced: further clicks that arrive before the first click's posted reset runs are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, index_userInfo here; the same method serves all five views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_write_diary, "field 'writeDiary' and method 'onViewClicked'");
    target.writeDiary = Utils.castView(view, R.id.index_write_diary, "field 'writeDiary'", LinearLayout.class);
    indexWriteDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_tribune, "field 'tribune' and method 'onViewClicked'");
    target.tribune = Utils.castView(view, R.id.index_tribune, "field 'tribune'", LinearLayout.class);
    indexTribuneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_diary, "field 'diary' and method 'onViewClicked'");
    target.diary = Utils.castView(view, R.id.index_diary, "field 'diary'", LinearLayout.class);
    indexDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, like avatar and username.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.index_convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.index_avatar_background, "field 'avatarBg' and method 'onViewClicked'");
    target.avatarBg = Utils.castView(view, R.id.index_avatar_background, "field 'avatarBg'", ImageView.class);
    indexAvatarBackgroundView = view;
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
    FirstPageFragment target = this.target;
    // A cleared target marks a finished unbind, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the fragment keeps no reference to these views.
    target.avatar = null;
    target.username = null;
    target.userInfo = null;
    target.writeDiary = null;
    target.tribune = null;
    target.diary = null;
    target.convenientBanner = null;
    target.avatarBg = null;

    // Listeners come off before the references are dropped, so the views no longer call back into
    // the fragment.
    indexUserInfoView.setOnClickListener(null);
    indexUserInfoView = null;
    indexWriteDiaryView.setOnClickListener(null);
    indexWriteDiaryView = null;
    indexTribuneView.setOnClickListener(null);
    indexTribuneView = null;
    indexDiaryView.setOnClickListener(null);
    indexDiaryView = null;
    indexAvatarBackgroundView.setOnClickListener(null);
    indexAvatarBackgroundView = null;
  }
}
