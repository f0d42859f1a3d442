/*
 * Binds the activity_choosephotob layout and wires one shared click listener to its back button
 * and two text views. Setting the listener marks dirty bit 0x1 and requests a rebind.
 * executeBindings then copies the current listener onto the three views whenever bit 0x1 or the
 * full-rebind bit 0x2 is set. The other views are exposed as fields for the activity to drive
 * directly. Construction runs through the same tag-checked bind or DataBindingUtil inflate paths
 * and ends in invalidateAll, so the first pass binds whatever listener is set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.BR;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.photobook.trackview.TrackPhotoLayout;

public class ActivityChoosephotobBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with an id but no binding expression get fixed slots 4 to 8; slots 1 to 3 are the
        // views with expressions, found by their binding tags.
        sViewsWithIds.put(R.id.nav_bar_bg, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.trackphoto, 6);
        sViewsWithIds.put(R.id.animlayout, 7);
        sViewsWithIds.put(R.id.dir, 8);
    }
    // views
    public final ImageView animlayout;
    public final TextView complete;
    public final RecyclerView dir;
    public final TextView down;
    public final ImageView navBarBack;
    public final RelativeLayout navBarBg;
    public final RecyclerView recycler;
    public final TrackPhotoLayout trackphoto;
    // variables
    private View.OnClickListener mOnClickListener;

    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    public ActivityChoosephotobBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.animlayout = (ImageView) bindings[7];
        this.complete = (TextView) bindings[3];
        // Tags are cleared only on views located by binding tag; id-only views such as dir and
        // recycler keep theirs.
        this.complete.setTag(null);
        this.dir = (RecyclerView) bindings[8];
        this.down = (TextView) bindings[2];
        this.down.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navBarBack = (ImageView) bindings[1];
        this.navBarBack.setTag(null);
        this.navBarBg = (RelativeLayout) bindings[4];
        this.recycler = (RecyclerView) bindings[5];
        this.trackphoto = (TrackPhotoLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, so the first executeBindings passes the 0x3 test
                // even if no listener was ever set.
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
            // Only BR.OnClickListener (id 1) is accepted; BR.onClickListener (id 16) falls to
            // default and returns false.
            case BR.OnClickListener :
                setOnClickListener((View.OnClickListener) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Marks only the listener bit; notifyPropertyChanged then tells registered observers,
            // and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.OnClickListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        // For example, after setOnClickListener the flags are 0x1, and 0x1 & 0x3 is 0x1, so the
        // listener, possibly null, is applied to all three views; with the flags at zero, nothing
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.complete.setOnClickListener(onClickListener);
            this.down.setOnClickListener(onClickListener);
            this.navBarBack.setOnClickListener(onClickListener);
        }
    }
    public static ActivityChoosephotobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChoosephotobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityChoosephotobBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_choosephotob, root, attachToRoot, bindingComponent);
    }
    public static ActivityChoosephotobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChoosephotobBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_choosephotob, null, false), bindingComponent);
    }
    public static ActivityChoosephotobBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChoosephotobBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view that carries the activity_choosephotob root tag is accepted; any other view
        // throws before a binding is built.
        if (!"layout/activity_choosephotob_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChoosephotobBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
