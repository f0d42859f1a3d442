/*
 * Binds BookTplDetialActivity's annotated view fields to views found in a source view, in the
 * style of ButterKnife. The constructor looks up and casts each view, stores it in the activity,
 * and attaches debounced click listeners on banner_page, book_make_btn and zoom_image, all
 * forwarding to onViewClicked. unbind nulls those fields, detaches the listeners and can succeed
 * only once.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.convenientbanner.ConvenientBanner;

/**
 * Keeps the target and the three clickable views so that unbind can clear the fields and remove
 * the listeners later.
 */
public class BookTplDetialActivity_ViewBinding implements Unbinder {
  private BookTplDetialActivity target;

  private View bannerPageView;

  private View bookMakeBtnView;

  private View zoomImageView;

  @UiThread
  public BookTplDetialActivity_ViewBinding(BookTplDetialActivity target) {
    // Looks up ids in the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTplDetialActivity_ViewBinding(final BookTplDetialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // expected type, so the layout must contain every bound id.
    target.bookTplConvenientBanner = Utils.findRequiredViewAsType(source, R.id.book_tpl_convenientBanner, "field 'bookTplConvenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.banner_page, "field 'bannerPage' and method 'onViewClicked'");
    target.bannerPage = Utils.castView(view, R.id.banner_page, "field 'bannerPage'", TextView.class);
    bannerPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookSpecList = Utils.findRequiredViewAsType(source, R.id.book_spec_list, "field 'bookSpecList'", RecyclerView.class);
    target.bookTplOldPriceTv = Utils.findRequiredViewAsType(source, R.id.book_tpl_oldprice_tv, "field 'bookTplOldPriceTv'", TextView.class);
    target.bookTplPriceTv = Utils.findRequiredViewAsType(source, R.id.book_tpl_price_tv, "field 'bookTplPriceTv'", TextView.class);
    target.bookPriceLL = Utils.findRequiredViewAsType(source, R.id.book_price_LL, "field 'bookPriceLL'", LinearLayout.class);
    target.bookSpecInfo = Utils.findRequiredViewAsType(source, R.id.book_spec_Info, "field 'bookSpecInfo'", LinearLayout.class);
    target.bookAttrList = Utils.findRequiredViewAsType(source, R.id.book_attr_list, "field 'bookAttrList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.book_make_btn, "field 'bookMakeBtn' and method 'onViewClicked'");
    target.bookMakeBtn = Utils.castView(view, R.id.book_make_btn, "field 'bookMakeBtn'", Button.class);
    bookMakeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerLL = Utils.findRequiredViewAsType(source, R.id.bannerLL, "field 'bannerLL'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // zoom_image has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.zoom_image, "method 'onViewClicked'");
    zoomImageView = view;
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
    BookTplDetialActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookTplConvenientBanner = null;
    target.bannerPage = null;
    target.bookSpecList = null;
    target.bookTplOldPriceTv = null;
    target.bookTplPriceTv = null;
    target.bookPriceLL = null;
    target.bookSpecInfo = null;
    target.bookAttrList = null;
    target.bookMakeBtn = null;
    target.bannerLL = null;
    target.scrollView = null;

    // The listeners capture target, so removing them stops the views from calling into the
    // activity after unbinding.
    bannerPageView.setOnClickListener(null);
    bannerPageView = null;
    bookMakeBtnView.setOnClickListener(null);
    bookMakeBtnView = null;
    zoomImageView.setOnClickListener(null);
    zoomImageView = null;
  }
}
