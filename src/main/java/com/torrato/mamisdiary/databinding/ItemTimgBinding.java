/*
 * Shows one photo cell whose selection mark comes from a nullable Boolean. setSelect stores the
 * value, marks bit 0x1 dirty, and requests a rebind. On the next pass executeBindings unboxes the
 * value and picks one of two drawables for the unnamed mark view. The image and nohave views are
 * only located by id and left to the caller. Both the setter and the bind pass read and write the
 * dirty flags under the object's lock.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.mamisdiary.BR;
import com.torrato.mamisdiary.R;

/**
 * Binding for item_timg: a photo cell whose mark follows the Boolean select; img and nohave by id.
 */
public class ItemTimgBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // img and nohave take slots 2 and 3. Slot 1 is the mark view, which has no id and is found
        // by its binding tag, so the map holds only these two entries.
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.nohave, 3);
    }
    // views
    public final ImageView img;
    private final FrameLayout mboundView0;
    /**
     * The selection mark view. Only executeBindings writes its drawable.
     */
    private final ImageView mboundView1;
    public final TextView nohave;
    // variables
    private java.lang.Boolean mSelect;

    /**
     * Bit 0x1 means select changed and bit 0x2 means rebind everything. Bits 0x4 and 0x8 record
     * which drawable was chosen during a pass.
     */
    private long mDirtyFlags = -1L;

    public ItemTimgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Four slots: the root at 0, the mark view at 1, and img and nohave at 2 and 3. Each cast
        // depends on the view type at that slot.
        this.img = (ImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        // Clears the mark view's binding tag and the root's layout tag once they have been
        // matched.
        this.mboundView1.setTag(null);
        this.nohave = (TextView) bindings[3];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the "all" bit. It falls inside the 0x3 mask, so the mark is redrawn
                // even if select was never set.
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
        // Only BR.select is accepted. Any other id returns false. A non-Boolean value throws
        // ClassCastException at the cast, while null passes through.
        if (BR.select == variableId) {
            setSelect((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the dirty bit is set, so a pass that sees bit 0x1 also sees the
     * new value. notifyPropertyChanged informs property listeners before the rebind is queued.
     */
    public void setSelect(@Nullable java.lang.Boolean Select) {
        this.mSelect = Select;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.select);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getSelect() {
        return mSelect;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setSelect that runs
            // during the pass leaves its bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectGet = false;
        Drawable selectIcTselectxxIcNotselect = null;
        java.lang.Boolean select = mSelect;

        // Mask 0x3 covers both the select bit and the "all" bit. For example, flags of 0x1 after
        // setSelect(TRUE) enter this branch, and so do flags of 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // read safeUnbox(select)
                selectGet = DynamicUtil.safeUnbox(select);
            if((dirtyFlags & 0x3L) != 0) {
                if(selectGet) {
                        // Marks the true branch in the local copy. This is 0x8 for selected and
                        // 0x4 otherwise. With select TRUE the value becomes 0x1 | 0x8 = 0x9.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read select ? @drawable/ic_tselectxx : @drawable/ic_notselect
                selectIcTselectxxIcNotselect = ((selectGet) ? (getDrawableFromResource(mboundView1, R.drawable.ic_tselectxx)) : (getDrawableFromResource(mboundView1, R.drawable.ic_notselect)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, selectIcTselectxxIcNotselect);
        }
    }

    @NonNull
    public static ItemTimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTimgBinding>inflate(inflater, R.layout.item_timg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTimgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_timg, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTimgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTimgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root still carries this layout's marker tag. A null tag or a root that
        // was already bound fails too.
        if (!"layout/item_timg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTimgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): select
        flag 1 (0x2L): null
        flag 2 (0x4L): select ? @drawable/ic_tselectxx : @drawable/ic_notselect
        flag 3 (0x8L): select ? @drawable/ic_tselectxx : @drawable/ic_notselect
    flag mapping end*/
    //end
}
