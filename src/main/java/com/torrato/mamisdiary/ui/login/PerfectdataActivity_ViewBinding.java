/*
 * Connects PerfectdataActivity's fields to views in its layout and routes their clicks. The
 * constructor looks up each required view by id under the source view. It checks the view's type,
 * stores it in the matching activity field, and attaches a debouncing listener to the six
 * clickable views, each of which forwards to the activity's onViewClicked. The binding also keeps
 * its own reference to those six views. unbind uses them to detach the listeners, and it nulls the
 * ten activity fields. A second unbind call throws.
 */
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

public class PerfectdataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. The null value doubles as the marker that the bindings have already
     * been cleared.
     */
    private PerfectdataActivity target;
    /**
     * This field and the five below are kept only so unbind can remove the click listeners they
     * carry.
     */
    private View avatarView;
    private View sexView;
    private View addressView;
    private View addbabyView;
    private View leapfrogView;
    private View headimglayoutView;

    @UiThread
    public PerfectdataActivity_ViewBinding(PerfectdataActivity perfectdataActivity) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched. The content view must already be set when this runs.
        this(perfectdataActivity, perfectdataActivity.getWindow().getDecorView());
    }

    @UiThread
    public PerfectdataActivity_ViewBinding(final PerfectdataActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent. The description string is used only in
        // that error message.
        View avatarView = Utils.findRequiredView(source, R.id.perfect_data_avatar, "field 'avatar' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before it is assigned to the
        // activity field.
        target.avatar = Utils.castView(avatarView, R.id.perfect_data_avatar, "field 'avatar'", ImageView.class);
        this.avatarView = avatarView;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Every clickable view routes to the same onViewClicked, which has to tell the
                // views apart by id.
                target.onViewClicked(p0);
            }
        });
        // Finds the view and checks its type in one step. This view gets no listener, so the
        // binding keeps no reference to it.
        target.nicename = Utils.findRequiredViewAsType(source, R.id.perfect_data_nicename, "field 'nicename'", EditText.class);
        View sexView = Utils.findRequiredView(source, R.id.perfect_data_sex, "field 'sex' and method 'onViewClicked'");
        target.sex = Utils.castView(sexView, R.id.perfect_data_sex, "field 'sex'", LinearLayout.class);
        this.sexView = sexView;
        sexView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View addressView = Utils.findRequiredView(source, R.id.perfect_data_address, "field 'address' and method 'onViewClicked'");
        target.address = Utils.castView(addressView, R.id.perfect_data_address, "field 'address'", LinearLayout.class);
        this.addressView = addressView;
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.synopsis = Utils.findRequiredViewAsType(source, R.id.perfect_data_synopsis, "field 'synopsis'", EditText.class);
        // The baby list container is bound here without a listener. Its adapter is set up
        // elsewhere by the activity.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.perfect_data_babyrecy, "field 'recyclerview'", RecyclerView.class);
        View addbabyView = Utils.findRequiredView(source, R.id.perfect_data_addbaby, "field 'addbaby' and method 'onViewClicked'");
        target.addbaby = Utils.castView(addbabyView, R.id.perfect_data_addbaby, "field 'addbaby'", ImageView.class);
        this.addbabyView = addbabyView;
        addbabyView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View leapfrogView = Utils.findRequiredView(source, R.id.perfect_data_leapfrog, "field 'leapfrog' and method 'onViewClicked'");
        target.leapfrog = Utils.castView(leapfrogView, R.id.perfect_data_leapfrog, "field 'leapfrog'", TextView.class);
        this.leapfrogView = leapfrogView;
        leapfrogView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.perfect_data_sex_tv, "field 'sexTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.perfect_data_address_tv, "field 'addressTv'", TextView.class);
        // headimglayout has no field on the activity. It is kept in headimglayoutView only so
        // unbind can detach its listener.
        View headimglayoutView = Utils.findRequiredView(source, R.id.headimglayout, "method 'onViewClicked'");
        this.headimglayoutView = headimglayoutView;
        headimglayoutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // Copies target into a local so the null check and the clearing act on the same reference.
        PerfectdataActivity target = this.target;
        if (target != null) {
            // target is cleared first, so any later unbind call reaches the IllegalStateException
            // below.
            this.target = null;
            target.avatar = null;
            target.nicename = null;
            target.sex = null;
            target.address = null;
            target.synopsis = null;
            target.recyclerview = null;
            target.addbaby = null;
            target.leapfrog = null;
            target.sexTv = null;
            target.addressTv = null;
            // Removing each listener drops the reference from the view back to the activity, which
            // the anonymous listener captured.
            this.avatarView.setOnClickListener(null);
            this.avatarView = null;
            this.sexView.setOnClickListener(null);
            this.sexView = null;
            this.addressView.setOnClickListener(null);
            this.addressView = null;
            this.addbabyView.setOnClickListener(null);
            this.addbabyView = null;
            this.leapfrogView.setOnClickListener(null);
            this.leapfrogView = null;
            this.headimglayoutView.setOnClickListener(null);
            this.headimglayoutView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
