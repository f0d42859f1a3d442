/*
 * Drives the icon of a selectable item from a single nullable Boolean: executeBindings shows
 * ic_tselectxx when the value is true, and ic_notselect when it is false or null. setSelect marks
 * bit 0x1 and requests a rebind, and invalidateAll marks 0x2; either bit triggers the refresh. The
 * bg, image and text views are only exposed as fields, and no binding expression writes to them.
 * The static inflate and bind helpers check the root tag before construction.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

public class ItemSimgBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 are found by id, while slots 0 and 1 (the root and the icon) are found
        // through binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.text, 4);
    }
    // views
    public final ImageView bg;
    private final ImageView icon;
    public final ImageView image;
    private final LinearLayout mainlayout;
    public final TextView text;
    // variables
    private Boolean mSelect;

    private long mDirtyFlags = -1L;
    public ItemSimgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4; a cast throws ClassCastException if the layout puts another view
        // type in a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bg = (ImageView) bindings[2];
        this.image = (ImageView) bindings[3];
        this.mainlayout = (LinearLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.text = (TextView) bindings[4];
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
     * Accepts only id 17; a non-Boolean value throws ClassCastException, while null is accepted
     * and later reads as false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 17 :
                setSelect((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSelect(Boolean Select) {
        this.mSelect = Select;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 17 are told first, then executeBindings is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public Boolean getSelect() {
        return mSelect;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the constructor, so nothing can mark a change
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setSelect that arrives mid-pass
            // leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectGet = false;
        Drawable selectIcTselectxxIcNotselect = null;
        java.lang.Boolean select = mSelect;

        // 0x3 joins the select bit 0x1 and the full-refresh bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {


                // read safeUnbox(select)
                selectGet = DynamicUtil.safeUnbox(select);
            if((dirtyFlags & 0x3L) != 0) {
                // For example, setSelect(Boolean.TRUE) takes this branch and the icon gets
                // ic_tselectxx, while setSelect(null) is unboxed to false by DynamicUtil.safeUnbox
                // and gets ic_notselect.
                if(selectGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read select ? @drawable/ic_tselectxx : @drawable/ic_notselect
                selectIcTselectxxIcNotselect = selectGet ? getDrawableFromResource(icon, R.drawable.ic_tselectxx) : getDrawableFromResource(icon, R.drawable.ic_notselect);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Only the icon changes; the text, bg and image keep whatever callers set on them.
            ImageViewBindingAdapter.setImageDrawable(this.icon, selectIcTselectxxIcNotselect);
        }
    }

    public static ItemSimgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSimgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSimgBinding>inflate(inflater, R.layout.item_simg, root, attachToRoot, bindingComponent);
    }

    public static ItemSimgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSimgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.item_simg, null, false), bindingComponent);
    }

    public static ItemSimgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSimgBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag that is missing or names another layout throws a RuntimeException including
        // the tag it found.
        if (!"layout/item_simg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSimgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): select
        flag 1 (0x2L): null
    flag mapping end*/
}
