/*
 * Assigns AlbumListActivity's recycler view and swipe layout fields from views found by id, and
 * sets them back to null on unbind. Butter Knife's findRequiredViewAsType throws, naming the
 * field, if a view is missing or has the wrong type.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class AlbumListActivity_ViewBinding implements Unbinder {
  private AlbumListActivity target;

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    // With no source view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target, View source) {
    this.target = target;

    target.albumList = Utils.findRequiredViewAsType(source, R.id.album_list, "field 'albumList'", EmptyRecyclerView.class);
    target.swipeLayoutAlbunList = Utils.findRequiredViewAsType(source, R.id.swipe_layout_albun_list, "field 'swipeLayoutAlbunList'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumList = null;
    target.swipeLayoutAlbunList = null;
  }
}
