/*
 * Binds OrderDetailsActivity's view fields to the views found under a root view, sends clicks on
 * eight of them back to the activity, and undoes all of it in unbind. The constructor looks up
 * each view by id and writes it into the activity's field. For a clickable view it also keeps the
 * view in a private field here, so unbind can later detach its listener. Construction must run on
 * the UI thread once the layout with these ids is in place. unbind may run only once; after it,
 * every bound field in the activity is null.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set back to null in unbind, which is how a
     * second unbind is detected.
     */
    private OrderDetailsActivity target;

    /**
     * These keep the clicked views so that unbind can remove their listeners. Each listener
     * captures the activity, so a view that keeps its listener also keeps the activity reachable.
     */
    private View view2131689929;
    private View view2131689930;
    private View view2131689928;
    private View view2131689932;
    private View view2131689927;
    private View view2131689933;
    private View view2131689931;
    private View view2131689911;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window content. The content view must therefore be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
        // under source or the view is of another class. A layout change that drops or retypes one
        // of these views therefore fails here rather than leaving a null field.
        target.number = Utils.findRequiredViewAsType(source, R.id.orderdetails_number, "field 'number'", TextView.class);
        target.iscomplete = Utils.findRequiredViewAsType(source, R.id.orderdetails_iscomplete, "field 'iscomplete'", TextView.class);
        target.logisticscompany = Utils.findRequiredViewAsType(source, R.id.orderdetails_logisticscompany, "field 'logisticscompany'", TextView.class);
        target.logisticsnumber = Utils.findRequiredViewAsType(source, R.id.orderdetails_logisticsnumber, "field 'logisticsnumber'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.orderdetails_name, "field 'name'", TextView.class);
        target.phonenum = Utils.findRequiredViewAsType(source, R.id.orderdetails_phonenum, "field 'phonenum'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.orderdetails_address, "field 'address'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.orderdetails_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.orderdetails_money, "field 'money'", TextView.class);
        target.paystyleImg = Utils.findRequiredViewAsType(source, R.id.orderdetails_paystyle_img, "field 'paystyleImg'", ImageView.class);
        target.paystyleText = Utils.findRequiredViewAsType(source, R.id.orderdetails_paystyle_text, "field 'paystyleText'", TextView.class);
        target.ordertime = Utils.findRequiredViewAsType(source, R.id.orderdetails_ordertime, "field 'ordertime'", TextView.class);
        target.paytime = Utils.findRequiredViewAsType(source, R.id.orderdetails_paytime, "field 'paytime'", TextView.class);
        target.deliverytime = Utils.findRequiredViewAsType(source, R.id.orderdetails_deliverytime, "field 'deliverytime'", TextView.class);
        target.orderdetailsAlipay = Utils.findRequiredViewAsType(source, R.id.orderdetails_alipay, "field 'orderdetailsAlipay'", LinearLayout.class);
        target.collecttime = Utils.findRequiredViewAsType(source, R.id.orderdetails_collecttime, "field 'collecttime'", TextView.class);
        target.allbutton = Utils.findRequiredViewAsType(source, R.id.orderdetails_allbutton, "field 'allbutton'", LinearLayout.class);
        // For clickable views, finding and casting are separate steps. The one View found is cast
        // into the activity's field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.orderdetails_detele, "field 'detele' and method 'onViewClicked'");
        target.detele = Utils.castView(view, R.id.orderdetails_detele, "field 'detele'", Button.class);
        view2131689929 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls onViewClicked once. The clicked view is passed on so the activity can
        // tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetails_sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.orderdetails_sure, "field 'sure'", Button.class);
        view2131689930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetails_postscript, "field 'postscript' and method 'onViewClicked'");
        target.postscript = Utils.castView(view, R.id.orderdetails_postscript, "field 'postscript'", Button.class);
        view2131689928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetails_buy, "field 'buy' and method 'onViewClicked'");
        target.buy = Utils.castView(view, R.id.orderdetails_buy, "field 'buy'", Button.class);
        view2131689932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetails_cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.orderdetails_cancel, "field 'cancel'", Button.class);
        view2131689927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetails_zaicichuban, "field 'zaicichuban' and method 'onViewClicked'");
        target.zaicichuban = Utils.castView(view, R.id.orderdetails_zaicichuban, "field 'zaicichuban'", Button.class);
        view2131689933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetails_buyagain, "field 'buyagain' and method 'onViewClicked'");
        target.buyagain = Utils.castView(view, R.id.orderdetails_buyagain, "field 'buyagain'", Button.class);
        view2131689931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The logistics company row is clickable like the seven buttons above, but its click goes
        // to the no-argument onViewClicked. Both overloads must stay on the activity for this
        // class to work.
        view = Utils.findRequiredView(source, R.id.orderdetails_logisticscompany_LL, "field 'orderdetailsLogisticscompanyLL' and method 'onViewClicked'");
        target.orderdetailsLogisticscompanyLL = Utils.castView(view, R.id.orderdetails_logisticscompany_LL, "field 'orderdetailsLogisticscompanyLL'", LinearLayout.class);
        view2131689911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target and then clears it before anything else, so a second call throws
        // instead of clearing the fields again.
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity must not touch these views after
        // unbind.
        target.number = null;
        target.iscomplete = null;
        target.logisticscompany = null;
        target.logisticsnumber = null;
        target.name = null;
        target.phonenum = null;
        target.address = null;
        target.recyclerview = null;
        target.money = null;
        target.paystyleImg = null;
        target.paystyleText = null;
        target.ordertime = null;
        target.paytime = null;
        target.deliverytime = null;
        target.orderdetailsAlipay = null;
        target.collecttime = null;
        target.allbutton = null;
        target.detele = null;
        target.sure = null;
        target.postscript = null;
        target.buy = null;
        target.cancel = null;
        target.zaicichuban = null;
        target.buyagain = null;
        target.orderdetailsLogisticscompanyLL = null;

        // Each listener is detached before its view reference is dropped, because the listener
        // holds the activity.
        view2131689929.setOnClickListener(null);
        view2131689929 = null;
        view2131689930.setOnClickListener(null);
        view2131689930 = null;
        view2131689928.setOnClickListener(null);
        view2131689928 = null;
        view2131689932.setOnClickListener(null);
        view2131689932 = null;
        view2131689927.setOnClickListener(null);
        view2131689927 = null;
        view2131689933.setOnClickListener(null);
        view2131689933 = null;
        view2131689931.setOnClickListener(null);
        view2131689931 = null;
        view2131689911.setOnClickListener(null);
        view2131689911 = null;
    }
}
