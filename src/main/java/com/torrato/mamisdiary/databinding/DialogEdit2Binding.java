/*
 * Binds the dialog_edit2 layout, exposing a cancel Button and the content2 EditText over a root
 * LinearLayout. The click listener, set directly or through setVariable id 16, is stored, flagged
 * with bit 0x1 and announced, and a rebind is requested. executeBindings then hands it to the
 * cancel Button when that bit or the invalidate bit 0x4 is set. The title variable (id 19) is only
 * stored and read back through getTitle, and no view shows it. Every static inflate and bind
 * method ends in the constructor, which maps the views and queues the first pass.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torrato.mamisdiary.R;

public class DialogEdit2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // content2 is found by id in slot 2; the root and cancel come from their tags in slots 0
        // and 1.
        sViewsWithIds.put(R.id.content2, 2);
    }

    public final Button cancel;
    public final EditText content2;
    private final LinearLayout mboundView0;

    public DialogEdit2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root, 1 cancel, 2 content2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cancel = (Button) bindings[1];
        this.cancel.setTag(null);
        this.content2 = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the cancel Button gets the current listener, which is null if
        // none has been set.
        invalidateAll();
    }
    public static DialogEdit2Binding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEdit2Binding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
                                             final DataBindingComponent bindingComponent) {
        return (DialogEdit2Binding)DataBindingUtil.<DialogEdit2Binding>inflate(inflater, R.layout.dialog_edit2, root, attachToRoot, bindingComponent);
    }
    public static DialogEdit2Binding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEdit2Binding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_edit2, null, false), bindingComponent);
    }
    public static DialogEdit2Binding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEdit2Binding bind(final View view, final DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's marker string; a missing or different tag
        // throws.
        if (!"layout/dialog_edit2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEdit2Binding(bindingComponent, view);
    }

    private View.OnClickListener mOnClickListener;
    private String mTitle;
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate bit; the listener uses 0x1, and setTitle raises no bit.
            mDirtyFlags = 0x4L;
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
        // Id 16 sets the listener and 19 the title; a mistyped value throws ClassCastException at
        // the cast, and any other id returns false.
        switch(variableId) {
            case 16 :
                setOnClickListener((View.OnClickListener) variable);

                break;
            case 19 :
                setTitle((String) variable);

                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        // ORed under the lock, so an executeBindings running at the same time either copies this
        // bit before zeroing or finds it on its next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Stores the value only: no dirty bit, notification or rebind follows, and executeBindings
     * never reads mTitle.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always reports no change.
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

        // 0x5 is the listener bit 0x1 plus the invalidate bit 0x4. For example, setOnClickListener
        // leaves the flags at 0x1, and 0x1 & 0x5 = 0x1, so cancel receives the listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cancel.setOnClickListener(onClickListener);
        }
    }
}
