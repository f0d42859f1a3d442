/*
 * Holds the views of one item_dialog_base row and shows a single string in its text view. The
 * string arrives through setInfo, or through setVariable with id 6, which sets dirty bit 1 and
 * requests a rebind. invalidateAll sets bit 2 for a full refresh. executeBindings clears the flags
 * under the lock and writes the string when either bit is set.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

public class ItemDialogBaseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private String mInfo;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    static {
        sIncludes = null;
        // Both views are tagged for binding, so no ID table is needed.
        sViewsWithIds = null;
    }

    public ItemDialogBaseBinding(DataBindingComponent databindingcomponent, View view) {
        super(databindingcomponent, view, 0);
        // -1 sets all bits before invalidateAll narrows them to bit 2.
        mDirtyFlags = -1L;
        // Two slots: index 0 is the root layout and index 1 the text view.
        Object bindings[] = mapBindings(databindingcomponent, view, 2, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ItemDialogBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDialogBaseBinding bind(View view, DataBindingComponent databindingcomponent) {
        // A mismatched or null tag throws, with the tag it found in the message.
        if (!"layout/item_dialog_base_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new ItemDialogBaseBinding(databindingcomponent, view);
        }
    }

    public static ItemDialogBaseBinding inflate(LayoutInflater layoutinflater) {
        return inflate(layoutinflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDialogBaseBinding inflate(LayoutInflater layoutinflater, DataBindingComponent databindingcomponent) {
        // Inflates with no parent and no attachment, then validates through bind.
        return bind(layoutinflater.inflate(R.layout.item_dialog_base, null, false), databindingcomponent);
    }

    public static ItemDialogBaseBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToRoot) {
        return inflate(layoutinflater, viewgroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDialogBaseBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToRoot, DataBindingComponent databindingcomponent) {
        return (ItemDialogBaseBinding) DataBindingUtil.inflate(layoutinflater, R.layout.item_dialog_base, viewgroup, attachToRoot, databindingcomponent);
    }

    public String getInfo() {
        return mInfo;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask 3 test, so the text is rewritten even if setInfo was
            // never called, in which case it is set to null.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    protected void executeBindings() {
        String info;
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setInfo call that lands during binding
            // schedules its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        info = mInfo;
        // Mask 3 covers bit 1 (setInfo) and bit 2 (full refresh); a null info is passed straight
        // to the adapter.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(mboundView1, info);
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only variable id 6 is handled; a non-String value throws ClassCastException, and other
        // ids return false.
        if (6 == variableId) {
            setInfo((String) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setInfo(String info) {
        mInfo = info;
        synchronized (this) {
            // OR-ing keeps any pending full-refresh bit.
            mDirtyFlags |= 1L;
        }
        // Observers hear of variable 6 before executeBindings is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
