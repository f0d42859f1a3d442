/*
 * Wraps the fragment_diary layout so a fragment can reach its banner carousel, its RadioGroup and
 * its RefreshRecyclerView through public fields that the constructor locates once. The class keeps
 * an onClickListener variable and the usual dirty-bit bookkeeping: invalidateAll sets the
 * full-refresh bit, hasPendingBindings reports any set bit, and executeBindings clears the bits
 * under the instance lock, since none of these views takes a bound value. The static inflate and
 * bind methods create instances from a LayoutInflater or from a root that is already inflated.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.mamisdiary.R;

public class FragmentDiaryBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tonglinlayout, 2);
        sViewsWithIds.put(R.id.refresh, 3);
    }
    // views
    @android.support.annotation.NonNull
    public final foundation.widget.convenientbanner.ConvenientBanner banner;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout mainlayout;
    @android.support.annotation.NonNull
    public final foundation.widget.refresh.RefreshRecyclerView refresh;
    @android.support.annotation.NonNull
    public final android.widget.RadioGroup tonglinlayout;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;
    /**
     * -1L sets all 64 bits, so a fresh instance reports pending bindings before any call to
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FragmentDiaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses four slots: slot 0 is the root, and slots 1 to 3 hold the views named in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.banner = (foundation.widget.convenientbanner.ConvenientBanner) bindings[1];
        this.mainlayout = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared after lookup; the three id-mapped views are not
        // touched.
        this.mainlayout.setTag(null);
        this.refresh = (foundation.widget.refresh.RefreshRecyclerView) bindings[3];
        this.tonglinlayout = (android.widget.RadioGroup) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit 0x2 rather than adding it to
                // existing bits.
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
        // Id 1 goes to setOnClickListener; an unknown id leaves the state untouched and returns
        // false.
        switch (variableId) {
            case 1 :
                setOnClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change needs a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and resets the flags in one locked step, so bits set concurrently
            // are not dropped between the read and the write.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentDiaryBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentDiaryBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, honouring the parent and
        // attachToRoot arguments.
        return android.databinding.DataBindingUtil.<FragmentDiaryBinding>inflate(inflater, R.layout.fragment_diary, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentDiaryBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentDiaryBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the view is never attached here, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.fragment_diary, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentDiaryBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.torrato.mamisdiary.databinding.FragmentDiaryBinding bind(@android.support.annotation.NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag means the view was not inflated from fragment_diary, so
        // binding stops with a RuntimeException.
        if (!"layout/fragment_diary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiaryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
