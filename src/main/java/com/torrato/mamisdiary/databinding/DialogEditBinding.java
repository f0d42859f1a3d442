/*
 * Binds the dialog_edit layout to a click listener. The constructor locates the root, the cancel
 * button and the content field. Setters record changes as bits in mDirtyFlags and request a
 * rebind, and executeBindings later consumes those bits to push the listener onto the cancel
 * button. Bit 0x1 marks the listener and 0x4 marks a full refresh. Flags are read and cleared
 * under the instance lock, so a setter that runs during a rebind is kept for the next pass. The
 * static inflate and bind methods are the ways to obtain an instance.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.mamisdiary.R;

public class DialogEditBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.Button cancel;
    @android.support.annotation.NonNull
    public final android.widget.EditText content;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;
    @Nullable
    private java.lang.String mTitle;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction onward, even
     * before invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;
    public DialogEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a three-slot array: slot 0 is the root, slot 1 is the cancel button reached
        // through its layout tag, and slot 2 is the content field reached through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cancel = (android.widget.Button) bindings[1];
        // Clears the binding tag once the view has been located; content is looked up by id and
        // has no such tag to clear.
        this.cancel.setTag(null);
        this.content = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and executeBindings tests it together with the
                // listener bit, so every view expression is reapplied on the next pass.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id this layout does not declare, so a caller can tell whether the
        // variable belongs here.
        switch (variableId) {
            case 16 :
                setOnClickListener((android.view.View.OnClickListener) variable);
                break;
            case 19 :
                setTitle((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Sets the listener bit before the rebind is requested, so the pending pass knows the
            // cancel button needs updating.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a bit set by another thread after
            // this point survives for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x5 combines the listener bit 0x1 and the full-refresh bit 0x4. After invalidateAll the
        // flags are 0x4, 0x4 & 0x5 is nonzero, and the button receives the current listener even
        // when it is null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cancel.setOnClickListener(onClickListener);
        }
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.DialogEditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.DialogEditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach choice and returns
        // the binding for its root.
        return android.databinding.DataBindingUtil.<DialogEditBinding>inflate(inflater, R.layout.dialog_edit, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.DialogEditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.DialogEditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, then passes the root
        // to bind.
        return bind(inflater.inflate(R.layout.dialog_edit, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.DialogEditBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.DialogEditBinding bind(@android.support.annotation.NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root carries this tag only when it was inflated from dialog_edit; any other view is
        // rejected with a RuntimeException that reports the tag it found.
        if (!"layout/dialog_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEditBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
