/*
 * Binds the activity_myfav layout and keeps its root, exit button, tab indicator and pager as
 * fields. A click listener flows from setVariable or setOnClickListener into a field, marks bit 1
 * of the dirty mask and requests a rebind. executeBindings then copies it onto the exit view.
 * invalidateAll marks bit 8, so the first pass after construction also applies the listener, which
 * is null until one is set. The two Boolean values are stored only and never reach a view.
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
import android.widget.ImageView;

import com.torrato.mamisdiary.R;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public class ActivityMyfavBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds only the pager and tab indicator, at slots 3 and 2. Slot 1, exit, is found by its
     * binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView exit;
    @NonNull
    public final FrameLayout mainlayout;
    @NonNull
    public final TabPageIndicator topview;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Bit 1 means the listener changed and bit 8 means a full refresh. Both are read and written
     * under synchronized(this).
     */
    private long mDirtyFlags;
    private OnClickListener mOnClickListener;
    private Boolean mBannerShow;
    private Boolean mWriteShow;

    public ActivityMyfavBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills 4 slots: slot 0 is the root, slot 1 is exit found by tag, and slots 2 and 3 are
        // found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.exit = (ImageView) bindings[1];
        // Clears exit's binding tag once it has been found, so the view's tag is free afterwards.
        this.exit.setTag(null);
        this.mainlayout = (FrameLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.topview = (TabPageIndicator) bindings[2];
        this.viewpager = (ViewPager) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 8 and then requests a rebind. Because executeBindings tests
            // 9, which is 1 | 8, this alone re-applies the listener.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ids 1, 4 and 23 are handled and the rest return false. A mismatched value type throws
     * ClassCastException.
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
     * The field is written first so that executeBindings sees the new listener once bit 1 is set.
     * A property change for id 1 is then announced before the rebind is requested.
     */
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // OR keeps a pending 8 from invalidateAll. Setting a listener right after construction
            // leaves 9, and one pass handles both bits.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    /**
     * Stores the value only. No bit is marked, so no rebind follows.
     */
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
     * Takes a snapshot of the mask and zeroes it under the lock. Changes made while the views are
     * being written land in a fresh mask for the next pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListener mOnClickListener = this.mOnClickListener;
        // Mask 9 passes on bit 1 or bit 8. After construction the flags are 8, 8 & 9 = 8 is
        // non-zero, and exit gets the current listener, possibly null.
        if ((dirtyFlags & 9L) != 0L) {
            this.exit.setOnClickListener(mOnClickListener);
        }
    }

    @NonNull
    public static ActivityMyfavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyfavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyfavBinding) DataBindingUtil.inflate(inflater, R.layout.activity_myfav, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyfavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyfavBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_myfav, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyfavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyfavBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails here with RuntimeException.
        if (!"layout/activity_myfav_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMyfavBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topview, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
}
