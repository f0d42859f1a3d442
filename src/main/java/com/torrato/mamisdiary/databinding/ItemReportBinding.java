/*
 * Binds a complaint-reason list row to a ComplainReasonsModel: the label shows the reason name,
 * and the icon shows one of two drawables chosen by the model's isselect flag. setInfo marks bit
 * 0x1 and requests a rebind, invalidateAll marks 0x2, and executeBindings refreshes both views
 * when either bit is set. All three views are reached through binding tags, so no id table is
 * needed.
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
import com.torrato.mamisdiary.model.ComplainReasonsModel;

public class ItemReportBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView icon;
    private final TextView label;
    private final LinearLayout mainlayout;
    // variables
    private ComplainReasonsModel mInfo;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the icon and 2 the label.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mainlayout = (LinearLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only id 6 (info); other ids return false, and a value that is not a
     * ComplainReasonsModel throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 6 :
                setInfo((ComplainReasonsModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(ComplainReasonsModel Info) {
        // Only the reference is stored, and the binding observes no fields, so later edits to the
        // same model appear only after another setInfo or invalidateAll.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 6 are told, then executeBindings is scheduled rather than run now.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public ComplainReasonsModel getInfo() {
        return mInfo;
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
            // Clearing the flags under the lock means a setInfo that arrives during the view
            // writes leaves a bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String infoReasonsName = null;
        Drawable infoIsselectIcReconIcRout = null;
        boolean infoIsselect = false;
        com.torrato.mamisdiary.model.ComplainReasonsModel info = mInfo;

        // 0x3 joins the info bit 0x1 and the full-refresh bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null info leaves the name null and isselect false, so the label is cleared and
                // the unselected drawable is shown.
                if (info != null) {
                    // read info.reasons_name
                    infoReasonsName = info.reasons_name;
                    // read info.isselect
                    infoIsselect = info.isselect;
                }
            if((dirtyFlags & 0x3L) != 0) {
                // For example, isselect true selects ic_ron for the icon, and false selects
                // ic_rout; the drawable is fetched through the icon view on every pass.
                if(infoIsselect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read info.isselect ? @drawable/ic_ron : @drawable/ic_rout
                infoIsselectIcReconIcRout = infoIsselect ? getDrawableFromResource(icon, R.drawable.ic_ron) : getDrawableFromResource(icon, R.drawable.ic_rout);
        }

        // Both views are written from the same locals, so the name and the icon always come from
        // one reading of the model.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, infoIsselectIcReconIcRout);
            TextViewBindingAdapter.setText(this.label, infoReasonsName);
        }
    }

    public static ItemReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemReportBinding>inflate(inflater, R.layout.item_report, root, attachToRoot, bindingComponent);
    }

    public static ItemReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReportBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, and then the result must pass the tag check in bind.
        return bind(inflater.inflate(R.layout.item_report, null, false), bindingComponent);
    }

    public static ItemReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReportBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag or one that names another layout throws a RuntimeException reporting the
        // tag it found.
        if (!"layout/item_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReportBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
