/*
 * Binds the activity_mydiary layout. The constructor finds the root and four child views in one
 * pass and keeps them as final fields. A pending-work mask is shared by invalidateAll,
 * hasPendingBindings and executeBindings. The inflate overloads produce the root view and either
 * hand it to DataBindingUtil or pass it through bind, which accepts only a view whose tag names
 * this layout. A listener and two Boolean values are stored by setVariable or their setters. No
 * view is updated from them during executeBindings.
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

public class ActivityMydiaryBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with the view ids and their slot numbers, which are 1 to 4;
     * mapBindings uses this table to place views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView caogao;
    @NonNull
    public final TextView fabu;
    @NonNull
    public final FrameLayout mainlayout;
    @NonNull
    public final TabPageIndicator topview;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Zero means no rebind is pending. The value is guarded by this object's monitor.
     */
    private long mDirtyFlags;
    private OnClickListener mOnClickListener;
    private Boolean mBannerShow;
    private Boolean mWriteShow;

    public ActivityMydiaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Marks all bits while the views are looked up; the invalidateAll call at the end replaces
        // the mask with 8.
        this.mDirtyFlags = -1L;
        // Fills 5 slots. Slot 0 is the root FrameLayout, and the rest follow sViewsWithIds, so
        // caogao, mapped to 2, comes from bindings[2].
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.caogao = (TextView) bindings[2];
        this.fabu = (TextView) bindings[1];
        this.mainlayout = (FrameLayout) bindings[0];
        // Drops the layout tag from the root after lookup. Binding this same view again through
        // bind() would then throw.
        this.mainlayout.setTag(null);
        this.topview = (TabPageIndicator) bindings[3];
        this.viewpager = (ViewPager) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Writes 8 as the whole mask, discarding other bits, and requests a rebind after leaving the
     * synchronized block.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * Reports the mask as non-zero. It stays true after construction until executeBindings runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts ids 1, 4 and 23 and returns false for the rest. A value of the wrong class throws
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
     * Stores the listener without marking the mask dirty or asking for a rebind.
     */
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    public OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    /**
     * Accepts null and stores it as given. Readers of getBannerShow must handle a null Boolean.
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
     * Copies and resets the mask while holding the lock, which ends the pending state; the copied
     * value is not used further.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMydiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMydiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMydiaryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mydiary, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMydiaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMydiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the root's tag can be checked by bind before the
        // binding is built.
        return bind(inflater.inflate(R.layout.activity_mydiary, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMydiaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMydiaryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The string is compared against the tag itself, so a view with no tag or a different
        // layout's tag is rejected with a RuntimeException.
        if (!"layout/activity_mydiary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMydiaryBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fabu, 1);
        sViewsWithIds.put(R.id.caogao, 2);
        sViewsWithIds.put(R.id.topview, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }
}
