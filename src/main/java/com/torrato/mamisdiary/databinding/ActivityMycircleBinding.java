/*
 * Wraps the activity_mycircle layout as a binding object. The static inflate and bind methods
 * create or check the root view, and the constructor then looks up its six views once and exposes
 * them as final fields. A synchronized dirty-flag word records whether a rebind is pending. A
 * click listener and two Boolean flags can be set by id through setVariable or through their typed
 * setters. executeBindings only clears the pending flags and writes nothing to the views, so these
 * values can only be read back through the getters.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public class ActivityMycircleBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings returns. It is filled in
     * the static block at the end, and slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView caogao;
    @NonNull
    public final TextView fabu;
    @NonNull
    public final TextView huifu;
    @NonNull
    public final FrameLayout mainlayout;
    @NonNull
    public final TabPageIndicator topview;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Bit mask of pending binding work, where zero means nothing is pending. Every read and write
     * happens under synchronized(this), because a rebind can be requested from another thread.
     */
    private long mDirtyFlags;
    private OnClickListener mOnClickListener;
    private Boolean mBannerShow;
    private Boolean mWriteShow;

    public ActivityMycircleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set while the views are looked up; invalidateAll below narrows the
        // mask to 8.
        this.mDirtyFlags = -1L;
        // Returns a 6-slot array: the root goes in slot 0 and the id-mapped views go in slots 1–5.
        // For example, R.id.fabu maps to 1, so fabu is bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.caogao = (TextView) bindings[3];
        this.fabu = (TextView) bindings[1];
        this.huifu = (TextView) bindings[2];
        this.mainlayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag once it has been read. A second bind() call on the same
        // root view then fails the tag check and throws.
        this.mainlayout.setTag(null);
        this.topview = (TabPageIndicator) bindings[4];
        this.viewpager = (ViewPager) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only bit 8 and then schedules executeBindings through requestRebind. The lock is
     * released before the request, so rebinding never runs while this lock is held.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because invalidateAll leaves the
     * mask at 8.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes variable ids 1, 4 and 23 to their typed setters and returns false for any other id. A
     * value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                this.setOnClickListener((OnClickListener) variable);
                break;
            case 4:
                this.setBannerShow((Boolean) variable);
                break;
            case 23:
                this.setWriteShow((Boolean) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only stores the listener. No dirty bit is set and no rebind is requested, so no view is
     * touched.
     */
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    public OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    public void setBannerShow(@Nullable Boolean BannerShow) {
        this.mBannerShow = BannerShow;
    }

    public Boolean getBannerShow() {
        return this.mBannerShow;
    }

    public void setWriteShow(@Nullable Boolean WriteShow) {
        this.mWriteShow = WriteShow;
    }

    public Boolean getWriteShow() {
        return this.mWriteShow;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the mask under the lock, so hasPendingBindings turns false. Nothing else is
     * done with the flags.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMycircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMycircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMycircleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mycircle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMycircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMycircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root's
        // tag is checked.
        return bind(inflater.inflate(R.layout.activity_mycircle, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMycircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMycircleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag also fails, because equals(null) is false, and the exception message then
        // shows "null".
        if (!"layout/activity_mycircle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMycircleBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fabu, 1);
        sViewsWithIds.put(R.id.huifu, 2);
        sViewsWithIds.put(R.id.caogao, 3);
        sViewsWithIds.put(R.id.topview, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }
}
