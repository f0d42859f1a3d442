/*
 * Gives typed access to the views of a member home list item: three images, the share, like and
 * comment views, and the root layout. The layout declares no variables, so setVariable accepts
 * nothing and executeBindings only clears the dirty flags without touching any view. Instances are
 * built by the static inflate and bind helpers, which check the root's tag first.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrato.mamisdiary.R;

public class ItemMemberhomeitemBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 are filled by id lookup, and slot 0 is the root, found through its binding
        // tag.
        sViewsWithIds.put(R.id.img1, 1);
        sViewsWithIds.put(R.id.img2, 2);
        sViewsWithIds.put(R.id.img3, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.zan, 5);
        sViewsWithIds.put(R.id.comment, 6);
    }
    // views
    public final LinearLayout comment;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView img3;
    public final LinearLayout mainlayout;
    public final ImageView share;
    public final LinearLayout zan;

    /**
     * Starting with every bit set makes the binding count as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public ItemMemberhomeitemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 7 matches slots 0 to 6; only the root's tag is cleared below, because
        // it is the one tagged view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.comment = (LinearLayout) bindings[6];
        this.img1 = (ImageView) bindings[1];
        this.img2 = (ImageView) bindings[2];
        this.img3 = (ImageView) bindings[3];
        this.mainlayout = (LinearLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.share = (ImageView) bindings[4];
        this.zan = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag here; it marks a pending pass that changes nothing visible.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // No variable ids exist for this layout, so every call returns false and ignores the
            // argument.
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the constructor, so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags is the whole pass; afterwards hasPendingBindings
            // reports false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemMemberhomeitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMemberhomeitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMemberhomeitemBinding>inflate(inflater, R.layout.item_memberhomeitem, root, attachToRoot, bindingComponent);
    }

    public static ItemMemberhomeitemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMemberhomeitemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, and then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.item_memberhomeitem, null, false), bindingComponent);
    }

    public static ItemMemberhomeitemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMemberhomeitemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is missing or names another layout causes a RuntimeException that
        // includes the tag it found.
        if (!"layout/item_memberhomeitem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberhomeitemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
