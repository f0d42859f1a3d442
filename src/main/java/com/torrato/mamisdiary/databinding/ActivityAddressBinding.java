/*
 * Binds the activity_address layout. The constructor maps the inflated view tree into an array of
 * slots, keeps the root and the list view, and requests a first rebind. Every static inflate and
 * bind helper reaches the constructor, either through bind after a tag check or through
 * DataBindingUtil. An address model can be stored and read back, but executeBindings only clears
 * the dirty flags, so no view is updated from it.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torrato.mamisdiary.BR;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.AddressModel;

public class ActivityAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list view has an id but no binding expression, so it is found by id and placed in
        // slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.listview, 1);
    }
    // views
    public final ListView listview;
    // variables
    private AddressModel mAddress;

    /**
     * Starts with every bit set; the constructor replaces this with 0x2 through invalidateAll, and
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    public ActivityAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listview = (ListView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and hasPendingBindings reports true until
                // executeBindings has cleared it.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.address :
                setAddress((AddressModel) variable);
                variableSet= true;
                break;
            // Any id other than BR.address is not a variable of this layout, so returning false
            // tells the caller nothing was set.
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(AddressModel Address) {
        // Only stores the model; it sets no dirty bit and requests no rebind.
        this.mAddress = Address;
    }
    public AddressModel getAddress() {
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
            // Reading and clearing the flags under the same lock the setters use keeps a bit set
            // concurrently from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddressBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_address, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, which yields the layout root, and bind then checks that root
        // by its tag.
        return bind(inflater.inflate(R.layout.activity_address, null, false), bindingComponent);
    }
    public static ActivityAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of the activity_address layout carries this tag, so any other view is
        // rejected before any slot is mapped.
        if (!"layout/activity_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressBinding(bindingComponent, view);
    }
}
