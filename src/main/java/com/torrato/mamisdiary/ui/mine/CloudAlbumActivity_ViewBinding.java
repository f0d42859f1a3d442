/*
 * Butter Knife view binding for CloudAlbumActivity. It assigns the album RecyclerView and the
 * swipe layout from the given root, and clears both fields on unbind. No listeners are bound here.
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

public class CloudAlbumActivity_ViewBinding implements Unbinder {
  private CloudAlbumActivity target;

  @UiThread
  public CloudAlbumActivity_ViewBinding(CloudAlbumActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudAlbumActivity_ViewBinding(CloudAlbumActivity target, View source) {
    this.target = target;

    target.myAlbumList = Utils.findRequiredViewAsType(source, R.id.my_album_list, "field 'myAlbumList'", EmptyRecyclerView.class);
    target.swipeLayoutAlbun = Utils.findRequiredViewAsType(source, R.id.swipe_layout_albun, "field 'swipeLayoutAlbun'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudAlbumActivity target = this.target;
    // target becomes null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAlbumList = null;
    target.swipeLayoutAlbun = null;
  }
}
