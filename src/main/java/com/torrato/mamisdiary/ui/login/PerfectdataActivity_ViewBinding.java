package com.torrato.mamisdiary.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

/**
 * Binds PerfectdataActivity's layout views into its fields and sends clicks on six views to the
 * activity's single onViewClicked handler. unbind undoes both.
 */
public class PerfectdataActivity_ViewBinding implements Unbinder {
    private PerfectdataActivity target;
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    @UiThread
    public PerfectdataActivity_ViewBinding(PerfectdataActivity perfectdataActivity) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set, or every required lookup below throws.
        this(perfectdataActivity, perfectdataActivity.getWindow().getDecorView());
    }

    @UiThread
    public PerfectdataActivity_ViewBinding(final PerfectdataActivity target, View source) {
        this.target = target;
        // A required lookup throws if the id is missing from the layout. The quoted text names the
        // field and method in that error.
        View view7 = Utils.findRequiredView(source, R.id.perfect_data_avatar, "field 'avatar' and method 'onViewClicked'");
        target.avatar = (ImageView) Utils.castView(view7, R.id.perfect_data_avatar, "field 'avatar'", ImageView.class);
        this.view = view7;
        // A debounced listener keeps a fast double tap from running onViewClicked twice. All six
        // listeners call the same method, so it has to tell views apart by their id.
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nicename = (EditText) Utils.findRequiredViewAsType(source, R.id.perfect_data_nicename, "field 'nicename'", EditText.class);
        View view8 = Utils.findRequiredView(source, R.id.perfect_data_sex, "field 'sex' and method 'onViewClicked'");
        target.sex = (LinearLayout) Utils.castView(view8, R.id.perfect_data_sex, "field 'sex'", LinearLayout.class);
        this.view2 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.perfect_data_address, "field 'address' and method 'onViewClicked'");
        target.address = (LinearLayout) Utils.castView(view9, R.id.perfect_data_address, "field 'address'", LinearLayout.class);
        this.view3 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.synopsis = (EditText) Utils.findRequiredViewAsType(source, R.id.perfect_data_synopsis, "field 'synopsis'", EditText.class);
        target.recyclerview = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.perfect_data_babyrecy, "field 'recyclerview'", RecyclerView.class);
        View view10 = Utils.findRequiredView(source, R.id.perfect_data_addbaby, "field 'addbaby' and method 'onViewClicked'");
        target.addbaby = (ImageView) Utils.castView(view10, R.id.perfect_data_addbaby, "field 'addbaby'", ImageView.class);
        this.view4 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.perfect_data_leapfrog, "field 'leapfrog' and method 'onViewClicked'");
        target.leapfrog = (TextView) Utils.castView(view11, R.id.perfect_data_leapfrog, "field 'leapfrog'", TextView.class);
        this.view5 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sexTv = (TextView) Utils.findRequiredViewAsType(source, R.id.perfect_data_sex_tv, "field 'sexTv'", TextView.class);
        target.addressTv = (TextView) Utils.findRequiredViewAsType(source, R.id.perfect_data_address_tv, "field 'addressTv'", TextView.class);
        // headimglayout has no field on the activity. It is kept in view6 only so unbind can
        // detach its listener.
        View view12 = Utils.findRequiredView(source, R.id.headimglayout, "method 'onViewClicked'");
        this.view6 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches every listener, so neither side keeps the
     * other reachable after unbinding.
     */
    @CallSuper
    public void unbind() {
        PerfectdataActivity target2 = this.target;
        if (target2 != null) {
            // target is nulled before anything else, so a second call fails the null check instead
            // of clearing twice.
            this.target = null;
            target2.avatar = null;
            target2.nicename = null;
            target2.sex = null;
            target2.address = null;
            target2.synopsis = null;
            target2.recyclerview = null;
            target2.addbaby = null;
            target2.leapfrog = null;
            target2.sexTv = null;
            target2.addressTv = null;
            this.view.setOnClickListener(null);
            this.view = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
            this.view5.setOnClickListener(null);
            this.view5 = null;
            this.view6.setOnClickListener(null);
            this.view6 = null;
            return;
        }
        // A second unbind is an error, not a no-op.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
