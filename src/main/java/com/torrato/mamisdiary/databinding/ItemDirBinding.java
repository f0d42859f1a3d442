/*
 * Gives code typed access to an album row made of a cover image, a name text, and a count text.
 * The static factories inflate or accept a root view, check its layout tag, and then let the
 * constructor resolve each of the three views by id in one walk of the tree. No variables are
 * declared, so the caller writes the cover, name and count into the public fields. executeBindings
 * only clears the pending flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

/**
 * Binding for item_dir: an album row (cover, name, count) by id.
 */
public class ItemDirBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a fixed slot from 1 to 3, and the root fills slot 0, so mapBindings is
        // called with a size of 4.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.dirname, 2);
        sViewsWithIds.put(R.id.sum, 3);
    }
    // views
    public final TextView dirname;
    public final ImageView img;
    private final LinearLayout mboundView0;
    public final TextView sum;
    // variables

    private long mDirtyFlags = -1L;

    /**
     * Because every view lands at a fixed index, the order of the field assignments below does not
     * matter. Each cast depends only on the view type found at that slot.
     */
    public ItemDirBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dirname = (TextView) bindings[2];
        this.img = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker from the root after the match, so this root no longer passes the
        // tag check in bind.
        this.mboundView0.setTag(null);
        this.sum = (TextView) bindings[3];
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only one defined here and means "rebind all". requestRebind
                // queues the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1 and are set to 0x1 by invalidateAll. Both are nonzero, so
            // pending stays true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables to accept, so this is false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock. There are no expressions to evaluate for this row.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDirBinding>inflate(inflater, R.layout.item_dir, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.item_dir, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDirBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDirBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that is from another layout, has no tag, or was already bound.
        if (!"layout/item_dir_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDirBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
