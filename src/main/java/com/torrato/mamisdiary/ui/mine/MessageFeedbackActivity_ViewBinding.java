/*
 * Binds MessageFeedbackActivity's two text fields and its submit button from a view tree, and
 * sends debounced button clicks to the activity's onViewClicked. unbind releases all of it, and
 * the activity must call it exactly once.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class MessageFeedbackActivity_ViewBinding implements Unbinder {
  private MessageFeedbackActivity target;

  /**
   * Keeps the submit button after binding so that unbind can still detach its click listener once
   * the activity's field has been cleared.
   */
  private View view2131689873;

  @UiThread
  public MessageFeedbackActivity_ViewBinding(MessageFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFeedbackActivity_ViewBinding(final MessageFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageEt'", EditText.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_message_btn, "field 'submitMessageBtn' and method 'onViewClicked'");
    target.submitMessageBtn = Utils.castView(view, R.id.submit_message_btn, "field 'submitMessageBtn'", ImageView.class);
    view2131689873 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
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
    MessageFeedbackActivity target = this.target;
    // Calling unbind a second time fails fast here rather than on the null view reference further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageEt = null;
    target.phoneNumEt = null;
    target.submitMessageBtn = null;

    view2131689873.setOnClickListener(null);
    view2131689873 = null;
  }
}
