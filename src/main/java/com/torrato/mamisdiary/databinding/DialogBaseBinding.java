/*
 * Binds the dialog_base layout and drives it from four variables: islist, a click listener, a
 * title and a message. Each setter stores its value, ORs in its own bit (islist 0x1, listener 0x2,
 * title 0x4, message 0x8), notifies its property id and requests a rebind, while invalidateAll
 * sets 0x10. executeBindings takes and clears the flags under the lock and updates only views
 * whose mask meets a raised bit. islist switches which of two LinearLayouts is shown. The listener
 * goes to cancel, cancelText and confirm, and title and message fill two TextViews.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

public class DialogBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // recycler and line1 are the only views found by id, in slots 8 and 9; slots 0 to 7 come
        // from the views' tags.
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.line1, 9);
    }

    public final TextView cancel;
    public final TextView cancelText;
    public final TextView confirm;
    public final ImageView line1;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    public final RecyclerView recycler;
    public final TextView title;

    public DialogBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, 0 to 9, read by index below.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[3];
        this.cancel.setTag(null);
        this.cancelText = (TextView) bindings[7];
        this.cancelText.setTag(null);
        this.confirm = (TextView) bindings[6];
        this.confirm.setTag(null);
        // line1 and recycler keep their tags; every tag-mapped view has its tag cleared after
        // mapping.
        this.line1 = (ImageView) bindings[9];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recycler = (RecyclerView) bindings[8];
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x10, which every mask in executeBindings includes, so
        // all four variables are applied once even while still null.
        invalidateAll();
    }
    public static DialogBaseBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBaseBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
                                            final DataBindingComponent bindingComponent) {
        return (DialogBaseBinding)DataBindingUtil.<DialogBaseBinding>inflate(inflater, R.layout.dialog_base, root, attachToRoot, bindingComponent);
    }
    public static DialogBaseBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBaseBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_base, null, false), bindingComponent);
    }
    public static DialogBaseBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBaseBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's marker string; any other tag, or none,
        // throws.
        if (!"layout/dialog_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBaseBinding(bindingComponent, view);
    }

    private Boolean mIslist;
    private View.OnClickListener mOnClickListener;
    private String mTitle;
    private String mMessage;
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            // 0x10 sits above the four variable bits 0x1 to 0x8, so a full invalidation is
            // distinct from any single variable change.
            mDirtyFlags = 0x10L;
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
        // Variable ids: 15 message, 16 listener, 9 islist, 19 title, and each setter notifies the
        // same id; unknown ids return false, and a value of the wrong type throws
        // ClassCastException at the cast.
        switch(variableId) {
            case 15 :
                setMessage((String) variable);

                break;
            case 16 :
                setOnClickListener((View.OnClickListener) variable);

                break;
            case 9 :
                setIslist((Boolean) variable);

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

    public void setIslist(Boolean islist) {
        this.mIslist = islist;
        // Bits are ORed under the lock, so several changes made between passes add up and are all
        // applied by the next executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public Boolean getIslist() {
        return mIslist;
    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public String getTitle() {
        return mTitle;
    }
    public void setMessage(String message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public String getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the four fields into locals once the flags are taken, and the rest of the pass
        // reads only these copies.
        java.lang.Boolean islist = mIslist;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String title = mTitle;
        java.lang.String message = mMessage;

        int mboundView5GoneMboundView4VisibilityInt = 0;
        int mboundView1VisibilityInt = 0;
        boolean islistBoolean = false;

        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns a null islist into false.
            islistBoolean = DynamicUtil.safeUnbox(islist);
            if ((dirtyFlags & 0x11L) != 0) {
                // Sets bits 0x20 to 0x100 in the local copy only, leaving mDirtyFlags unaffected;
                // the masks tested below reach no higher than 0x18.
                if (islistBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // islist true shows mboundView1 and hides mboundView4; false does the reverse. For
            // example, a null islist unboxes to false, giving mboundView1 GONE and mboundView4
            // VISIBLE.
            mboundView5GoneMboundView4VisibilityInt = ((islistBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            mboundView1VisibilityInt = ((islistBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x12 is the listener bit or the invalidate bit. One listener receives clicks from all
        // three views, and the View argument identifies which one.
        if ((dirtyFlags & 0x12L) != 0) {
            this.cancel.setOnClickListener(onClickListener);
            this.cancelText.setOnClickListener(onClickListener);
            this.confirm.setOnClickListener(onClickListener);
        }
        // Visibility is applied only under the same 0x11 mask that computed it; outside that mask
        // the locals stay 0 and are not used.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setVisibility(mboundView1VisibilityInt);
            this.mboundView4.setVisibility(mboundView5GoneMboundView4VisibilityInt);
        }
        // 0x18 is the message bit or the invalidate bit. For example, after setMessage alone the
        // flags are 0x8: 0x8 & 0x18 sets the message text, while 0x8 & 0x14 = 0 leaves the title
        // as it is.
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, message);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 is the title bit or the invalidate bit, so a message-only change never rewrites
            // the title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
    }
}
