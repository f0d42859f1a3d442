/*
 * Fills an address-editing form from one AddressModel: true_name, mob_phone and address go into
 * three EditTexts, while the save button and the province label are only exposed as fields for the
 * caller to wire up. setAddress raises dirty bit 0x1 and invalidateAll sets 0x2; executeBindings
 * takes and clears the bits under the lock and rewrites the three fields when either bit is set.
 * Binding here runs one way only, so text the user types is not copied back into the model.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.AddressModel;

public class ActivityEditaddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mTvProvince and mBtnSave are reached by resource id (slots 4 and 5) rather than by binding
     * tag, so their tags are not cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView mBtnSave;
    public final EditText mEtDetailAddress;
    public final EditText mEtName;
    public final EditText mEtPhone;
    public final TextView mTvProvince;
    /**
     * 0x1 means the address changed and 0x2 means a full rebind; the field starts with every bit
     * set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    private AddressModel mAddress;
    private final ScrollView mboundView0;

    static {
        sViewsWithIds.put(R.id.m_tv_province, 4);
        sViewsWithIds.put(R.id.m_btn_save, 5);
    }

    public ActivityEditaddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root ScrollView at 0, the three bound EditTexts at 1 to 3, and the two
        // id-only views at 4 and 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mBtnSave = (TextView) bindings[5];
        this.mEtDetailAddress = (EditText) bindings[3];
        this.mEtDetailAddress.setTag(null);
        this.mEtName = (EditText) bindings[1];
        this.mEtName.setTag(null);
        this.mEtPhone = (EditText) bindings[2];
        this.mEtPhone.setTag(null);
        this.mTvProvince = (TextView) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x2 alone is enough because executeBindings tests the mask 0x3, which
                    // includes it.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is known; it matches the id setAddress passes to
        // notifyPropertyChanged, and any other id returns false without changing state.
        switch (variableId) {
            case 2 :
                setAddress((AddressModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Raises bit 0x1 and requests a rebind; on the next pass the three fields are overwritten,
     * replacing whatever the user has typed.
     */
    public void setAddress(AddressModel Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public AddressModel getAddress() {
        return mAddress;
    }
    public static ActivityEditaddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditaddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEditaddressBinding>inflate(inflater, R.layout.activity_editaddress, root, attachToRoot, bindingComponent);
    }
    public static ActivityEditaddressBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditaddressBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_editaddress, null, false), bindingComponent);
    }
    public static ActivityEditaddressBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditaddressBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's generated root tag.
        if (!"layout/activity_editaddress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditaddressBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setAddress call made at the same time
        // re-raises its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressTrueName = null;
        java.lang.String addressAddress = null;
        com.torrato.mamisdiary.model.AddressModel address = mAddress;
        java.lang.String addressMob_phone = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null address leaves all three strings null, and that null is what gets passed
                // to the fields; e.g. setAddress(null) after a filled form passes null for the
                // name, phone and detail address.
                if (address != null) {
                    // read address.true_name
                    addressTrueName = address.true_name;
                    // read address.address
                    addressAddress = address.address;
                    // read address.mob_phone
                    addressMob_phone = address.mob_phone;
                }
        }
        // Same 0x3 test as above: when bit 0x1 or 0x2 is set, all three fields are rewritten
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtDetailAddress, addressAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtName, addressTrueName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtPhone, addressMob_phone);
        }
    }

}
