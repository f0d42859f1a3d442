/*
 * Binds MineFragment's layout: under the root view the caller passes, it looks up fifteen required
 * views, stores each in the fragment's matching field, and gives every one of them a debouncing
 * click listener that forwards the tapped view to onViewClicked. Because the same handler receives
 * all fifteen taps, onViewClicked has to tell them apart by the view it gets. Each clickable view
 * is also kept in a field of this class so unbind can detach its listener after the fragment's
 * fields are nulled. unbind may run only once per binding.
 */
package com.torrato.mamisdiary.ui.mine;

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

/**
 * As an Unbinder, this object is the handle through which all these bindings are released by one
 * unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null once unbind has run, which makes a repeated unbind throw.
   */
  private MineFragment target;
  /**
   * Fifteen fields, one per clickable view, in binding order; they exist only so unbind can remove
   * each listener.
   */
  private View view2131690570;
  private View view2131690571;
  private View view2131690572;
  private View view2131690573;
  private View view2131690574;
  private View view2131690575;
  private View view2131690576;
  private View view2131690578;
  private View view2131690579;
  private View view2131690580;
  private View view2131690581;
  private View view2131690582;
  private View view2131690583;
  private View view2131690584;
  private View view2131690585;

  /**
   * Only a root-view constructor exists, as for a fragment: the caller passes the inflated layout,
   * and every lookup searches under it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, naming the field and method from
    // this text; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.center_my_avater, "field 'centerMyAvater' and method 'onViewClicked'");
    target.centerMyAvater = Utils.castView(view, R.id.center_my_avater, "field 'centerMyAvater'", ImageView.class);
    view2131690570 = view;
    // The debouncing base drops rapid repeat taps; the listener captures the final target and
    // calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content text view is clickable too, so taps on it reach the same handler as the avatar.
    view = Utils.findRequiredView(source, R.id.center_my_content, "field 'centerMyContent' and method 'onViewClicked'");
    target.centerMyContent = Utils.castView(view, R.id.center_my_content, "field 'centerMyContent'", TextView.class);
    view2131690571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the address row, each entry is a LinearLayout row; castView fails if the layout
    // changes one to another type.
    view = Utils.findRequiredView(source, R.id.center_my_diary, "field 'centerMyDiary' and method 'onViewClicked'");
    target.centerMyDiary = Utils.castView(view, R.id.center_my_diary, "field 'centerMyDiary'", LinearLayout.class);
    view2131690572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_my_trace, "field 'centerMyTrace' and method 'onViewClicked'");
    target.centerMyTrace = Utils.castView(view, R.id.center_my_trace, "field 'centerMyTrace'", LinearLayout.class);
    view2131690573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_my_good, "field 'centerMyGood' and method 'onViewClicked'");
    target.centerMyGood = Utils.castView(view, R.id.center_my_good, "field 'centerMyGood'", LinearLayout.class);
    view2131690574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_my_foucs, "field 'centerMyFoucs' and method 'onViewClicked'");
    target.centerMyFoucs = Utils.castView(view, R.id.center_my_foucs, "field 'centerMyFoucs'", LinearLayout.class);
    view2131690575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_my_friend, "field 'centerMyFriend' and method 'onViewClicked'");
    target.centerMyFriend = Utils.castView(view, R.id.center_my_friend, "field 'centerMyFriend'", LinearLayout.class);
    view2131690576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id does not use the center_my_ prefix; the layout must declare it under exactly this
    // name.
    view = Utils.findRequiredView(source, R.id.myOnlineAlum, "field 'myOnlineAlum' and method 'onViewClicked'");
    target.myOnlineAlum = Utils.castView(view, R.id.myOnlineAlum, "field 'myOnlineAlum'", LinearLayout.class);
    view2131690578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order, cart, collection, integral and address rows follow the same pattern: lookup,
    // cast, keep the view, then attach a listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.center_my_order, "field 'centerMyOrder' and method 'onViewClicked'");
    target.centerMyOrder = Utils.castView(view, R.id.center_my_order, "field 'centerMyOrder'", LinearLayout.class);
    view2131690579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_my_cart, "field 'centerMyCart' and method 'onViewClicked'");
    target.centerMyCart = Utils.castView(view, R.id.center_my_cart, "field 'centerMyCart'", LinearLayout.class);
    view2131690580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_my_collection, "field 'centerMyCollection' and method 'onViewClicked'");
    target.centerMyCollection = Utils.castView(view, R.id.center_my_collection, "field 'centerMyCollection'", LinearLayout.class);
    view2131690581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_my_integral, "field 'centerMyIntegral' and method 'onViewClicked'");
    target.centerMyIntegral = Utils.castView(view, R.id.center_my_integral, "field 'centerMyIntegral'", LinearLayout.class);
    view2131690582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_my_address, "field 'centerMyAddress' and method 'onViewClicked'");
    target.centerMyAddress = Utils.castView(view, R.id.center_my_address, "field 'centerMyAddress'", LinearLayout.class);
    view2131690583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // goMyCenter is an ImageView, not a row, so its cast checks a different type from its
    // neighbours.
    view = Utils.findRequiredView(source, R.id.go_my_center, "field 'goMyCenter' and method 'onViewClicked'");
    target.goMyCenter = Utils.castView(view, R.id.go_my_center, "field 'goMyCenter'", ImageView.class);
    view2131690584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; if any earlier lookup throws, this view never gets a listener and its field
    // stays unset.
    view = Utils.findRequiredView(source, R.id.center_my_tickets, "field 'centerMyTickets' and method 'onViewClicked'");
    target.centerMyTickets = Utils.castView(view, R.id.center_my_tickets, "field 'centerMyTickets'", LinearLayout.class);
    view2131690585 = view;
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
    // Reading target into a local lets the field be cleared before the rest runs; a later call
    // then finds null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fifteen fields leaves the fragment with no references to the old layout's views,
    // so code using them after unbind sees null.
    target.centerMyAvater = null;
    target.centerMyContent = null;
    target.centerMyDiary = null;
    target.centerMyTrace = null;
    target.centerMyGood = null;
    target.centerMyFoucs = null;
    target.centerMyFriend = null;
    target.myOnlineAlum = null;
    target.centerMyOrder = null;
    target.centerMyCart = null;
    target.centerMyCollection = null;
    target.centerMyIntegral = null;
    target.centerMyAddress = null;
    target.goMyCenter = null;
    target.centerMyTickets = null;

    // Each listener holds the fragment through its captured target; removing the listener and
    // dropping the view here breaks both paths back to the fragment.
    view2131690570.setOnClickListener(null);
    view2131690570 = null;
    view2131690571.setOnClickListener(null);
    view2131690571 = null;
    view2131690572.setOnClickListener(null);
    view2131690572 = null;
    view2131690573.setOnClickListener(null);
    view2131690573 = null;
    view2131690574.setOnClickListener(null);
    view2131690574 = null;
    view2131690575.setOnClickListener(null);
    view2131690575 = null;
    view2131690576.setOnClickListener(null);
    view2131690576 = null;
    view2131690578.setOnClickListener(null);
    view2131690578 = null;
    view2131690579.setOnClickListener(null);
    view2131690579 = null;
    view2131690580.setOnClickListener(null);
    view2131690580 = null;
    view2131690581.setOnClickListener(null);
    view2131690581 = null;
    view2131690582.setOnClickListener(null);
    view2131690582 = null;
    view2131690583.setOnClickListener(null);
    view2131690583 = null;
    view2131690584.setOnClickListener(null);
    view2131690584 = null;
    // Last of the fifteen; a newly bound view needs its field cleared above and its listener
    // removed here in the same way.
    view2131690585.setOnClickListener(null);
    view2131690585 = null;
  }
}
