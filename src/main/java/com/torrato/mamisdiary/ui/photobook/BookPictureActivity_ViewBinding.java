/*
 * Connects BookPictureActivity's bound fields to the views found under a given root, and routes
 * clicks on the three choice views to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls every field and listener,
 * and calling it a second time throws.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class BookPictureActivity_ViewBinding implements Unbinder {
  private BookPictureActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131689709;

  private View view2131689710;

  private View view2131689711;

  @UiThread
  public BookPictureActivity_ViewBinding(BookPictureActivity target) {
    // Uses the whole window as the search root for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookPictureActivity_ViewBinding(final BookPictureActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.phone_album_choose, "field 'phoneAlbumChoose' and method 'onViewClicked'");
    target.phoneAlbumChoose = Utils.castView(view, R.id.phone_album_choose, "field 'phoneAlbumChoose'", LinearLayout.class);
    view2131689709 = view;
    // The debouncing listener ignores repeat clicks that arrive too close together before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_camera_choose, "field 'phoneCameraChoose' and method 'onViewClicked'");
    target.phoneCameraChoose = Utils.castView(view, R.id.phone_camera_choose, "field 'phoneCameraChoose'", LinearLayout.class);
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_album_choose, "field 'cloudAlbumChoose' and method 'onViewClicked'");
    target.cloudAlbumChoose = Utils.castView(view, R.id.cloud_album_choose, "field 'cloudAlbumChoose'", LinearLayout.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one step, and none of them is kept for
    // unbind.
    target.chooseLL = Utils.findRequiredViewAsType(source, R.id.choose_LL, "field 'chooseLL'", LinearLayout.class);
    target.localAlbumList = Utils.findRequiredViewAsType(source, R.id.local_album_list, "field 'localAlbumList'", RecyclerView.class);
    target.localAlbum = Utils.findRequiredViewAsType(source, R.id.local_album, "field 'localAlbum'", LinearLayout.class);
    target.cloudAlbumList = Utils.findRequiredViewAsType(source, R.id.cloud_album_list, "field 'cloudAlbumList'", RecyclerView.class);
    target.cloudAlbum = Utils.findRequiredViewAsType(source, R.id.cloud_album, "field 'cloudAlbum'", LinearLayout.class);
    target.numBook = Utils.findRequiredViewAsType(source, R.id.num_book, "field 'numBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPictureActivity target = this.target;
    // Clearing the target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneAlbumChoose = null;
    target.phoneCameraChoose = null;
    target.cloudAlbumChoose = null;
    target.chooseLL = null;
    target.localAlbumList = null;
    target.localAlbum = null;
    target.cloudAlbumList = null;
    target.cloudAlbum = null;
    target.numBook = null;

    // Removing the listeners keeps the views from holding on to the activity after unbinding.
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
  }
}
