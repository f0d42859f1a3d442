/*
 * Binds the dialog_baby layout: a root LinearLayout with a tag-mapped TextView and a RecyclerView
 * found by id, where only the RecyclerView is public. Setting the click listener, directly or
 * through setVariable with id 1, stores it, raises bit 0x1 in mDirtyFlags, notifies observers and
 * requests a rebind. executeBindings then takes and clears the flags under the lock. When the
 * listener bit or the invalidate bit 0x2 is set, it hands the listener to the TextView. Every
 * static inflate and bind method ends in the constructor, which maps the three views and queues
 * the first pass.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

public class DialogBabyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the RecyclerView is located by id, into slot 2; slots 0 and 1 are filled from the
        // views' own tags.
        sViewsWithIds.put(R.id.recycler, 2);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final RecyclerView recycler;

    public DialogBabyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root, 1 the TextView, 2 the recycler.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Tag-mapped views have their tags cleared after mapping; recycler, found by id, is left
        // untouched.
        this.mboundView1.setTag(null);
        this.recycler = (RecyclerView) bindings[2];
        setRootTag(root);
        // Sets the invalidate bit, so the first executeBindings assigns the listener even if none
        // was set, which gives the TextView a null listener.
        invalidateAll();
    }
    public static DialogBabyBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBabyBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
                                            final DataBindingComponent bindingComponent) {
        return (DialogBabyBinding)DataBindingUtil.<DialogBabyBinding>inflate(inflater, R.layout.dialog_baby, root, attachToRoot, bindingComponent);
    }
    public static DialogBabyBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBabyBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_baby, null, false), bindingComponent);
    }
    public static DialogBabyBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBabyBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted; anything else,
        // including a null tag, throws.
        if (!"layout/dialog_baby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBabyBinding(bindingComponent, view);
    }

    private View.OnClickListener mOnClickListener;
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate bit, kept apart from the listener bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; a non-listener value throws ClassCastException at the cast, and
        // other ids return false.
        switch(variableId) {
            case 1 :
                setOnClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        // ORed under the lock, so a concurrent executeBindings either copies this bit before
        // zeroing or finds it on its next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 1, the same id setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 covers the listener bit and the invalidate bit. After setOnClickListener the flags
        // are 0x1, and 0x1 & 0x3 = 0x1, so the listener is applied; with no bits set the TextView
        // is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(onClickListener);
        }
    }
}
