/*
 * Shows one AddressModel as a row. The name, the phone and a combined line of area info, a space
 * and the street go into three TextViews, and an ImageView switches between a selected and an
 * unselected drawable depending on whether the address is the default. setAddress stores the
 * model, marks bit 0x1 and requests a rebind. executeBindings then snapshots the flags and, if the
 * model bit or the full-refresh bit 0x2 is set, reads the model's fields once and pushes them to
 * the views. The addressDetail icon and the itemAddressItem container get no bound values and are
 * exposed for code outside the binding.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.mamisdiary.R;

public class ItemAddressBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_address_item, 5);
        sViewsWithIds.put(R.id.address_detail, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView addressDetail;
    @android.support.annotation.NonNull
    private final android.widget.TextView address;
    @android.support.annotation.NonNull
    private final android.widget.TextView mobPhone;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView setdef;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout itemAddressItem;
    @android.support.annotation.NonNull
    private final android.widget.TextView trueName;
    // variables
    @Nullable
    private com.torrato.mamisdiary.model.AddressModel mAddress;
    /**
     * All bits are set initially, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;
    public ItemAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses seven slots: root 0, trueName 1, mobPhone 2, address 3, setdef 4, then the two
        // id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressDetail = (android.widget.ImageView) bindings[6];
        this.address = (android.widget.TextView) bindings[3];
        // Clears the layout tag on each view located through it; the id-mapped views have no tag
        // to clear.
        this.address.setTag(null);
        this.mobPhone = (android.widget.TextView) bindings[2];
        this.mobPhone.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setdef = (android.widget.ImageView) bindings[4];
        this.setdef.setTag(null);
        this.itemAddressItem = (android.widget.LinearLayout) bindings[5];
        this.trueName = (android.widget.TextView) bindings[1];
        this.trueName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the next executeBindings to reapply every expression even when no
                // address bit is set.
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
        // Only variable id 2 is accepted, and setAddress reports the same id to property-change
        // listeners.
        switch (variableId) {
            case 2 :
                setAddress((com.torrato.mamisdiary.model.AddressModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAddress(@Nullable com.torrato.mamisdiary.model.AddressModel Address) {
        this.mAddress = Address;
        synchronized(this) {
            // Bit 0x1 tells executeBindings that the address changed; it is set under the lock
            // before the rebind is requested, so the pending pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.torrato.mamisdiary.model.AddressModel getAddress() {
        return mAddress;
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
            // Copies and clears the flags under the lock; a later setAddress sets its bit afresh
            // and gets its own pass.
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: is_default stays 0 and every string stays
        // null.
        int addressIsDefault = 0;
        java.lang.String addressTrueName = null;
        java.lang.String addressAreaInfo = null;
        java.lang.String addressAddress = null;
        java.lang.String addressMobPhone = null;
        android.graphics.drawable.Drawable setdefJavaLangObjectNullSetdefAndroidDrawableSelectSetdefAndroidDrawableUnselectedSetdefAndroidDrawableSelect = null;
        java.lang.String addressUtilStringValueAreaInfoNgAddr = null;
        com.torrato.mamisdiary.model.AddressModel address = mAddress;

        // 0x3 combines the address bit 0x1 and the full-refresh bit 0x2. After invalidateAll the
        // flags are 0x2, so this block runs even before any address is set.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the fields keep their defaults, so the name and phone views
                // receive null and the default test fails.
                if (address != null) {
                    // read address.true_name
                    addressTrueName = address.true_name;
                    // read address.area_info
                    addressAreaInfo = address.area_info;
                    // read address.is_default
                    addressIsDefault = address.is_default;
                    // read address.address
                    addressAddress = address.address;
                    // read address.mob_phone
                    addressMobPhone = address.mob_phone;
                }

                // read address.area_info + " "
                addressAreaInfo = addressAreaInfo + " ";
                // read address.is_default == 1
                boolean addressIsDefault1 = false;

                // Only exactly 1 counts as the default; 0, 2 or a negative value all lead to the
                // unselected drawable.
                addressIsDefault1 = (addressIsDefault) == (1);
            // Records which side of the default test was taken, as bit 0x8 for true or 0x4 for
            // false, in the local copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(addressIsDefault1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read address.area_info + " " + address.address
                addressUtilStringValueAreaInfoNgAddr = addressAreaInfo + addressAddress;
                // read address.is_default == 1 ? @drawable/select : @drawable/unselected
                setdefJavaLangObjectNullSetdefAndroidDrawableSelectSetdefAndroidDrawableUnselectedSetdefAndroidDrawableSelect = addressIsDefault1 ? getDrawableFromResource(setdef, R.drawable.select) : getDrawableFromResource(setdef, R.drawable.unselected);
        }
        // The views are written under a second test on the same mask, after every value has been
        // computed. For area_info "A" and address "B" the address view shows "A B". With no model,
        // both parts are null and string concatenation yields "null null".
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trueName, addressTrueName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobPhone, addressMobPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, addressUtilStringValueAreaInfoNgAddr);
            // The drawable is resolved through setdef, so it comes from that view's context and
            // resources.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.setdef, setdefJavaLangObjectNullSetdefAndroidDrawableSelectSetdefAndroidDrawableUnselectedSetdefAndroidDrawableSelect);
        }
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.ItemAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.ItemAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_address into the optional parent and returns this binding
        // for its root.
        return android.databinding.DataBindingUtil.<ItemAddressBinding>inflate(inflater, R.layout.item_address, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.ItemAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.ItemAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_address, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.ItemAddressBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.ItemAddressBinding bind(@android.support.annotation.NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_address and reports the tag it found in the
        // RuntimeException message.
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
        flag 2 (0x4L): address.is_default == 1 ? ... : ... (false)
        flag 3 (0x8L): address.is_default == 1 ? ... : ... (true)
    flag mapping end*/
}
