/*
 * Shows one radio button whose label comes from a BabyModel. setBaby stores the model, marks it
 * dirty, and requests a rebind. The next executeBindings then reads baby_name and writes it to the
 * button. The button is the layout root itself, so no id map is needed. Changes made inside the
 * model are not observed, so a new label only appears after setBaby is called again.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.torrato.mamisdiary.BR;
import com.torrato.mamisdiary.R;

/**
 * Binding for item_tonglin: one radio button labelled with baby.baby_name.
 */
public class ItemTonglinBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left as null because the only view is the root, which is found in slot 0 without an id
     * lookup.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RadioButton m1;
    // variables
    private com.torrato.mamisdiary.model.BabyModel mBaby;

    private long mDirtyFlags = -1L;

    /**
     * mapBindings is given a size of 1 because the root and the radio button are the same view.
     * Its layout tag is cleared once it has matched.
     */
    public ItemTonglinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.m1 = (RadioButton) bindings[0];
        this.m1.setTag(null);
        // Stores the binding on the root, which here is the radio button itself.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit and 0x1 tracks baby. invalidateAll sets only 0x2, which
                // still falls within the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.baby is consumed. Another id returns false, and a value that is not a BabyModel
        // fails at the cast.
        if (BR.baby == variableId) {
            setBaby((com.torrato.mamisdiary.model.BabyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the field before the dirty bit means the pass that sees 0x1 also reads this model.
     * Passing null is allowed and clears the label on the next pass.
     */
    public void setBaby(@Nullable com.torrato.mamisdiary.model.BabyModel Baby) {
        this.mBaby = Baby;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baby);
        super.requestRebind();
    }
    @Nullable
    public com.torrato.mamisdiary.model.BabyModel getBaby() {
        return mBaby;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits to the model's fields never trigger a
        // rebind on their own.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock. A setBaby that happens during the pass
            // re-marks its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String babyBabyName = null;
        com.torrato.mamisdiary.model.BabyModel baby = mBaby;

        // The branch runs on bit 0x1 (baby set) or 0x2 (everything). For example, after
        // setBaby(model) the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the name stays null, and null is what gets written to the button's
                // text.
                if (baby != null) {
                    // read baby.baby_name
                    babyBabyName = baby.baby_name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.m1, babyBabyName);
        }
    }

    @NonNull
    public static ItemTonglinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTonglinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTonglinBinding>inflate(inflater, R.layout.item_tonglin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTonglinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTonglinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_tonglin, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTonglinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTonglinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's marker tag. Otherwise, or if the tag is null,
        // the call throws.
        if (!"layout/item_tonglin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTonglinBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): baby
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
