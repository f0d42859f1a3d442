/*
 * Wraps an inflated activity_write layout and exposes its root LinearLayout and its content
 * EditText as fields. Every static inflate and bind method ends in the constructor, which takes
 * both views from the array that mapBindings fills and then queues a first pass. A click listener
 * and a writeShow flag can be set by method or by id through setVariable. The setters only store
 * them, and executeBindings only clears the pending flags, so neither value reaches any view here.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torrato.mamisdiary.R;

public class ActivityWriteBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; only content is found by id, and the root
     * fills slot 0 without an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
    }

    public final EditText content;
    public final LinearLayout mainlayout;

    public ActivityWriteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root layout and 1 for content, as registered in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.content = (EditText) bindings[1];
        this.mainlayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag once it has been mapped; after this, calling bind on the
        // same view fails the tag check and throws.
        this.mainlayout.setTag(null);
        setRootTag(root);
        // Replaces the flags with the single invalidate bit and schedules the first pass.
        invalidateAll();
    }
    public static ActivityWriteBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component; the inflate overloads end either in DataBindingUtil.inflate
        // or in bind with an explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWriteBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
                                               final DataBindingComponent bindingComponent) {
        return (ActivityWriteBinding)DataBindingUtil.<ActivityWriteBinding>inflate(inflater, R.layout.activity_write, root, attachToRoot, bindingComponent);
    }
    public static ActivityWriteBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWriteBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the new view through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_write, null, false), bindingComponent);
    }
    public static ActivityWriteBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWriteBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted; a null tag or a
        // view from another layout throws.
        if (!"layout/activity_write_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWriteBinding(bindingComponent, view);
    }

    private View.OnClickListener mOnClickListener;
    private Boolean mWriteShow;
    /**
     * Set to -1 by its initializer, then to 0x4 by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the whole-binding invalidate bit; no setter in this binding raises any other
            // bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once, since neither setter
            // raises a flag.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 23 select the two variables; a value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false without changing state.
        switch(variableId) {
            case 1 :
                setOnClickListener((View.OnClickListener) variable);
                break;
            case 23 :
                setWriteShow((Boolean) variable);

                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Stores the flag only; no dirty bit, property notification or rebind follows.
     */
    public void setWriteShow(Boolean writeShow) {
        this.mWriteShow = writeShow;
    }
    public Boolean getWriteShow() {
        return mWriteShow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock so hasPendingBindings turns false; no view is
        // updated from the stored variables.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
