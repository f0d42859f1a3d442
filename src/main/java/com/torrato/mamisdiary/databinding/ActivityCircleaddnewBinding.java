/*
 * Binds the circle add-new screen's views to fields and applies its one variable, a click
 * listener, to the content and relation views. The constructor maps the inflated view tree into an
 * array by slot, keeps the views it needs, and calls invalidateAll so the first bind pass runs.
 * Setting the listener marks dirty bit 0x1 and requests a rebind. executeBindings then reads and
 * clears the bits under the object's lock, and sets the listener when bit 0x1 or the full-refresh
 * bit 0x2 is set. The static inflate and bind methods build instances, and bind refuses views
 * whose tag does not name this layout.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.mamisdiary.R;

public class ActivityCircleaddnewBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the views listed here at fixed slots 3 to 7 of the bindings array; slots 0 to 2 hold
     * the root, content and relation views, which the constructor untags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timepicker, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.info, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
    }
    // views
    public final android.widget.TextView content;
    public final android.widget.TextView info;
    private final android.widget.LinearLayout mboundView0;
    public final RecyclerView recyclerview;
    public final android.widget.LinearLayout relation;
    public final android.widget.TextView time;
    public final android.widget.LinearLayout timepicker;
    public final android.widget.EditText title;
    // variables
    private View.OnClickListener mOnClickListener;
    /**
     * Starts with every bit set, so the object reports pending bindings even before the
     * constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityCircleaddnewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 8 must cover every index used below, 0 through 7; a higher index in
        // sViewsWithIds would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.content = (android.widget.TextView) bindings[1];
        this.content.setTag(null);
        this.info = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview = (RecyclerView) bindings[7];
        this.relation = (android.widget.LinearLayout) bindings[2];
        this.relation.setTag(null);
        this.time = (android.widget.TextView) bindings[4];
        this.timepicker = (android.widget.LinearLayout) bindings[3];
        this.title = (android.widget.EditText) bindings[5];
        setRootTag(root);
        // Ensures the first executeBindings applies the listener even if it is still null at that
        // point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-refresh bit alone; this is enough
                // because executeBindings tests the mask 0x3, which includes 0x2.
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
            // Id 1 is the only variable this layout accepts; any other id returns false and leaves
            // the binding unchanged.
            case 1 :
                setOnClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a bind pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and then zeroing them means bits set after this point trigger a
            // later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2 is non-zero, so
        // the listener is set on both views even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.content.setOnClickListener(onClickListener);
            this.relation.setOnClickListener(onClickListener);
        }
    }

    public static ActivityCircleaddnewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircleaddnewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCircleaddnewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_circleaddnew, root, attachToRoot, bindingComponent);
    }
    public static ActivityCircleaddnewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircleaddnewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_circleaddnew, null, false), bindingComponent);
    }
    public static ActivityCircleaddnewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircleaddnewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout fails this check, which stops the constructor from casting
        // that view's children into the wrong slots.
        if (!"layout/activity_circleaddnew_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCircleaddnewBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
	flag mapping end*/
}
