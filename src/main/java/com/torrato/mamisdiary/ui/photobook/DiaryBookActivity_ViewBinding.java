/*
 * Connects DiaryBookActivity's two @BindView fields to views found by id under a source view, and
 * unbind clears them. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout without
 * either id fails during binding.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public class DiaryBookActivity_ViewBinding implements Unbinder {
  private DiaryBookActivity target;

  @UiThread
  public DiaryBookActivity_ViewBinding(DiaryBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryBookActivity_ViewBinding(DiaryBookActivity target, View source) {
    this.target = target;

    target.diarySelectTopview = Utils.findRequiredViewAsType(source, R.id.diary_select_topview, "field 'diarySelectTopview'", TabPageIndicator.class);
    target.babyDiaryViewpager = Utils.findRequiredViewAsType(source, R.id.baby_diary_viewpager, "field 'babyDiaryViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBookActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diarySelectTopview = null;
    target.babyDiaryViewpager = null;
  }
}
