/*
 * Wraps an inflated activity_diarylist tree and exposes its root frame as contentFrame. Every
 * inflate overload reaches the constructor, either directly through bind after a tag check or
 * through DataBindingUtil. The constructor collects the views and calls invalidateAll, which sets
 * the single dirty flag and schedules executeBindings. Because the layout has no variables, that
 * pass only clears the flag.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrato.mamisdiary.R;

/**
 * Binding for activity_diarylist: the root frame is the container the list fragment is added to.
 */
public class ActivityDiarylistBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final FrameLayout contentFrame;
    // variables

    private long mDirtyFlags = -1L;

    public ActivityDiarylistBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable fields to watch, which is why onFieldChange has no case
        // to handle.
        super(bindingComponent, root, 0);
        // The root carries the layout tag and fills slot 0 of a one-slot array; with no id table,
        // nothing else is collected.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[0];
        // Clears the tag that bind checks, so bind fails on a view this class has already bound.
        this.contentFrame.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to bit 0, the layout's only flag;
                // hasPendingBindings stays true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock that invalidateAll writes with, so a
            // concurrent invalidation is not lost between the two steps.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityDiarylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiarylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDiarylistBinding>inflate(inflater, R.layout.activity_diarylist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDiarylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiarylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout attributes are not turned into params for
        // any container.
        return bind(inflater.inflate(R.layout.activity_diarylist, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDiarylistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiarylistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag the constructor already cleared, throws
        // here and reports the tag it had.
        if (!"layout/activity_diarylist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDiarylistBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
