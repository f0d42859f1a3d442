/*
 * Holds the views of one item_dialog_baby row and shows a BabyModel's name next to a selected or
 * unselected indicator image. Callers build it with bind or inflate and pass the model to setBaby
 * or to setVariable. That marks bit 1 dirty and requests a rebind, while invalidateAll uses bit 4
 * for a full refresh. executeBindings clears the flags under the lock and, when either bit is set,
 * reads isselect and baby_name to update the image and the text.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BabyModel;

public class ItemDialogBabyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private BabyModel mBaby;
    private View.OnClickListener mOnClickListener;

    static {
        sIncludes = null;
        // Every view is tagged for binding, so no ID lookup table is needed.
        sViewsWithIds = null;
    }

    public ItemDialogBabyBinding(DataBindingComponent databindingcomponent, View view) {
        super(databindingcomponent, view, 0);
        // -1 sets every bit; invalidateAll narrows it to bit 4 before the first bind.
        mDirtyFlags = -1L;
        // Three slots: the root layout, the indicator image and the name text.
        Object bindings[] = mapBindings(databindingcomponent, view, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ItemDialogBabyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDialogBabyBinding bind(View view, DataBindingComponent databindingcomponent) {
        // Rejects any view whose tag is not the layout marker and reports the actual tag in the
        // exception.
        if (!"layout/item_dialog_baby_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new ItemDialogBabyBinding(databindingcomponent, view);
        }
    }

    public static ItemDialogBabyBinding inflate(LayoutInflater layoutinflater) {
        return inflate(layoutinflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDialogBabyBinding inflate(LayoutInflater layoutinflater, DataBindingComponent databindingcomponent) {
        // Inflated without a parent or attachment, then checked by bind.
        return bind(layoutinflater.inflate(R.layout.item_dialog_baby, null, false), databindingcomponent);
    }

    public static ItemDialogBabyBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToRoot) {
        return inflate(layoutinflater, viewgroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDialogBabyBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToRoot, DataBindingComponent databindingcomponent) {
        return (ItemDialogBabyBinding) DataBindingUtil.inflate(layoutinflater, R.layout.item_dialog_baby, viewgroup, attachToRoot, databindingcomponent);
    }

    public BabyModel getBaby() {
        return mBaby;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the mask 5 test, so the next pass refreshes both views.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never arise.
        return false;
    }

    protected void executeBindings() {
        boolean selected = false;
        String babyName = null;
        Drawable selectDrawable = null;
        BabyModel babymodel;
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets a setter that runs mid-bind queue
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        babymodel = mBaby;
        if ((5L & dirtyFlags) != 0L) {
            // A null model leaves selected false and the name null, so the row shows the ic_rout
            // image and empty text.
            if (babymodel != null) {
                selected = babymodel.isselect;
                babyName = babymodel.baby_name;
            }
            if ((5L & dirtyFlags) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // isselect true picks ic_ron and false picks ic_rout; for example, a model with
            // isselect true shows ic_ron beside its baby_name.
            if (selected) {
                selectDrawable = getDrawableFromResource(mboundView1, R.drawable.ic_ron);
            } else {
                selectDrawable = getDrawableFromResource(mboundView1, R.drawable.ic_rout);
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(mboundView1, selectDrawable);
            TextViewBindingAdapter.setText(mboundView2, babyName);
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 1 stores the listener and id 3 sets the baby; other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
            return handled;
        }
        if (3 == variableId) {
            setBaby((BabyModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setBaby(BabyModel babymodel) {
        mBaby = babymodel;
        synchronized (this) {
            // Bit 1 marks the model as changed for the mask 5 test.
            mDirtyFlags |= 1L;
        }
        // Observers are notified for variable 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setOnClickListener(View.OnClickListener onclicklistener) {
        // Only stores the listener: it sets no dirty bit and requests no rebind.
        mOnClickListener = onclicklistener;
    }
}
