/*
 * Wraps the fragment_circle layout: the constructor locates the root LinearLayout, an inner
 * LinearLayout and a RefreshRecyclerView and exposes them as fields. An onClickListener variable
 * is stored and returned by its getter. Dirty bits in mDirtyFlags are set and cleared under the
 * instance lock, and executeBindings only consumes them because no view in this layout takes a
 * bound value. Instances come from the static inflate and bind methods, which check the root tag
 * before wrapping.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.mamisdiary.R;

public class FragmentCircleBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views here are found by id: tonglinlayout goes to slot 1 and refresh goes to slot 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tonglinlayout, 1);
        sViewsWithIds.put(R.id.refresh, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout mainlayout;
    @android.support.annotation.NonNull
    public final foundation.widget.refresh.RefreshRecyclerView refresh;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout tonglinlayout;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;
    /**
     * All bits are set at construction, so hasPendingBindings stays true until the first pass
     * clears them.
     */
    private long mDirtyFlags = -1L;
    public FragmentCircleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses three slots: the root in slot 0 plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mainlayout = (android.widget.LinearLayout) bindings[0];
        // Only the root has a binding tag to clear; the id-mapped views are left as found.
        this.mainlayout.setTag(null);
        this.refresh = (foundation.widget.refresh.RefreshRecyclerView) bindings[2];
        this.tonglinlayout = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // In this class 0x2 is the full-refresh bit; assigning it replaces any earlier
                // bits rather than adding to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x2 after invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 1; any other id returns false, so callers can detect a variable
        // this layout does not declare.
        switch (variableId) {
            case 1 :
                setOnClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen under one lock, so a concurrent invalidateAll cannot
            // be lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentCircleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentCircleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_circle into the optional parent and returns the
        // binding for its root.
        return android.databinding.DataBindingUtil.<FragmentCircleBinding>inflate(inflater, R.layout.fragment_circle, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentCircleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentCircleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so attaching the view and setting its layout params are left
        // to the caller.
        return bind(inflater.inflate(R.layout.fragment_circle, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentCircleBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentCircleBinding bind(@android.support.annotation.NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against wrapping a view inflated from another layout: the root tag must equal
        // this layout's marker, otherwise a RuntimeException names the tag found.
        if (!"layout/fragment_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCircleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
