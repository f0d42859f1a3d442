/*
 * Binds BookListActivity's two RecyclerView fields to views found under a root view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root, so
 * the activity's content must already be set when it runs.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at binding time if the id is missing under source or its view
    // is not a RecyclerView.
    target.photoTitleImageList = Utils.findRequiredViewAsType(source, R.id.photo_title_image_list, "field 'photoTitleImageList'", RecyclerView.class);
    target.photoTitleList = Utils.findRequiredViewAsType(source, R.id.photo_title_list, "field 'photoTitleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoTitleImageList = null;
    target.photoTitleList = null;
  }
}
