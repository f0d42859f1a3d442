/*
 * Lookups run top to bottom and stop with an exception at the first missing or mistyped view,
 * leaving earlier fields assigned. The four clickable views are also held in this class's own
 * fields, apart from the activity's, because unbind still needs them after it has nulled the
 * activity's references. Every listener is debounced and passes the tapped view itself, so
 * onViewClicked has to tell the views apart on its own.
 */
package com.torrato.mamisdiary.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

/**
 * Binds the chat screen's views into ChatDetailsActivity and sends taps on the send button, the
 * two menu items and the menu's backdrop to onViewClicked; unbind() reverses it once.
 */
public class ChatDetailsActivity_ViewBinding implements Unbinder {
  private ChatDetailsActivity target;

  /**
   * Send button, kept so unbind can remove its listener.
   */
  private View view2131690658;

  /**
   * First menu entry, bound from id t1.
   */
  private View view2131690660;

  /**
   * Second menu entry, bound from id t2.
   */
  private View view2131690661;

  /**
   * The optionview layout, which has its own listener alongside the two entries.
   */
  private View view2131690659;

  @UiThread
  public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target) {
    // The decor view is the search root, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetailsActivity_ViewBinding(final ChatDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The list, refresh layout and input are only looked up; none of them gets a listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.chatdetails_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.chatdetails_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.chatdetails_edittext, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chatdetails_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.chatdetails_submit, "field 'submit'", Button.class);
    view2131690658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named guanzhu but the layout id is t1, so renaming either one needs both sides
    // changed.
    view = Utils.findRequiredView(source, R.id.t1, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.t1, "field 'guanzhu'", TextView.class);
    view2131690660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t2, "field 'lahei' and method 'onViewClicked'");
    target.lahei = Utils.castView(view, R.id.t2, "field 'lahei'", TextView.class);
    view2131690661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionview, "field 'optionLayout' and method 'onViewClicked'");
    target.optionLayout = Utils.castView(view, R.id.optionview, "field 'optionLayout'", LinearLayout.class);
    view2131690659 = view;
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
    ChatDetailsActivity target = this.target;
    // A null target marks a finished unbind, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeLayout = null;
    target.content = null;
    target.submit = null;
    target.guanzhu = null;
    target.lahei = null;
    target.optionLayout = null;

    // Removing each listener ends the views' hold on the activity through the captured target.
    view2131690658.setOnClickListener(null);
    view2131690658 = null;
    view2131690660.setOnClickListener(null);
    view2131690660 = null;
    view2131690661.setOnClickListener(null);
    view2131690661 = null;
    view2131690659.setOnClickListener(null);
    view2131690659 = null;
  }
}
