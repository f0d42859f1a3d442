/*
 * Binds the activity_report layout, a ScrollView root holding a text field, a list and a submit
 * button. The only variable is a click listener. Setting it stores the value, marks bit 1 and
 * requests a rebind, and executeBindings then attaches it to the button. invalidateAll marks bit
 * 2, so the first pass after construction attaches the current listener even if none was set. The
 * static inflate and bind methods reject any root view whose tag does not name this layout.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.torrato.mamisdiary.R;

public class ActivityReportBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only content, at slot 3, and recyclerview, at slot 2, are found by id. The button at slot 1
     * is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final EditText content;
    public final RecyclerView recyclerview;
    public final Button sumbit;
    @NonNull
    private final ScrollView scrollView;
    /**
     * Bit 1 is listener changed and bit 2 is full refresh; the mask is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;
    private OnClickListener mOnClickListener;

    public ActivityReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Returns 4 slots: slot 0 is the ScrollView root, slot 1 is the button, and slots 2 and 3
        // are the id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (EditText) bindings[3];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.recyclerview = (RecyclerView) bindings[2];
        this.sumbit = (Button) bindings[1];
        // Clears the button's binding tag after lookup, as is also done for the root.
        this.sumbit.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the mask to 2 and requests a rebind. Because executeBindings tests 3, this on its own
     * re-applies the listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 1 is accepted, and any other id returns false. A non-listener value throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                this.setOnClickListener((OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the listener before setting bit 1, so the pass triggered by requestRebind reads the
     * new one. Property id 1 is notified as well.
     */
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // OR keeps a pending 2. Right after construction the result is 3, and a single pass
            // serves both.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the mask under the lock, then works from the copy so that later changes
     * wait for the next pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListener mOnClickListener = this.mOnClickListener;
        // 3 is 1 | 2. For example, flags 2 from invalidateAll give 2 & 3 = 2, so the button gets
        // the listener, which may be null.
        if ((dirtyFlags & 3L) != 0L) {
            this.sumbit.setOnClickListener(mOnClickListener);
        }
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReportBinding) DataBindingUtil.inflate(inflater, R.layout.activity_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, and bind then verifies the tag.
        return bind(inflater.inflate(R.layout.activity_report, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Also fails when the view has no tag, because the literal's equals(null) is false.
        if (!"layout/activity_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityReportBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
}
