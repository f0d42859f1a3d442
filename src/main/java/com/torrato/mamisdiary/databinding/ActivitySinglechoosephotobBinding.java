/*
 * Binds the activity_singlechoosephotob layout. The constructor locates six views, including a
 * TrackPhotoLayout and a directory list, and keeps them as fields. A single click listener is the
 * only variable. Setting it marks bit 1 and requests a rebind, and executeBindings then gives the
 * same listener to both the down text and the back image. invalidateAll uses bit 2, so the first
 * pass after construction also attaches it. The static bind check requires the root's tag to name
 * this layout before a binding is built.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.photobook.trackview.TrackPhotoLayout;

public class ActivitySinglechoosephotobBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Covers nav_bar_bg, trackphoto and dir at slots 3 to 5. navBarBack and down, at slots 1 and
     * 2, are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView dir;
    public final TextView down;
    public final ImageView navBarBack;
    public final RelativeLayout navBarBg;
    public final TrackPhotoLayout trackphoto;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Bit 1 marks a listener change and bit 2 a full refresh. Access is synchronized on this
     * object.
     */
    private long mDirtyFlags;
    private OnClickListener mOnClickListener;

    public ActivitySinglechoosephotobBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Builds a 6-slot array with the root in slot 0, the tagged views in slots 1 and 2, and
        // the id-mapped views in slots 3 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dir = (RecyclerView) bindings[5];
        this.down = (TextView) bindings[2];
        // Binding tags are cleared on down, the root and navBarBack after lookup. Those views end
        // with a null tag.
        this.down.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navBarBack = (ImageView) bindings[1];
        this.navBarBack.setTag(null);
        this.navBarBg = (RelativeLayout) bindings[3];
        this.trackphoto = (TrackPhotoLayout) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the mask to exactly 2, then schedules executeBindings outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Handles id 1 only and returns false otherwise. A wrong value type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                this.setOnClickListener((OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Writes the field before marking bit 1 so the next pass reads it. Property id 1 is then
     * notified and a rebind requested.
     */
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // OR preserves a pending 2. After construction the mask becomes 3 and is applied in
            // one pass.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the mask under the lock, then writes views from the copy.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListener mOnClickListener = this.mOnClickListener;
        // 3 is 1 | 2, so either bit triggers the write. With flags 1, 1 & 3 = 1, and both views
        // get the listener. One listener serves both, so it must tell them apart by the clicked
        // view.
        if ((dirtyFlags & 3L) != 0L) {
            this.down.setOnClickListener(mOnClickListener);
            this.navBarBack.setOnClickListener(mOnClickListener);
        }
    }

    @NonNull
    public static ActivitySinglechoosephotobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySinglechoosephotobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySinglechoosephotobBinding) DataBindingUtil.inflate(inflater, R.layout.activity_singlechoosephotob, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySinglechoosephotobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySinglechoosephotobBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, and bind then verifies the root tag.
        return bind(inflater.inflate(R.layout.activity_singlechoosephotob, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySinglechoosephotobBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySinglechoosephotobBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a null tag or any other layout's tag with RuntimeException.
        if (!"layout/activity_singlechoosephotob_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivitySinglechoosephotobBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar_bg, 3);
        sViewsWithIds.put(R.id.trackphoto, 4);
        sViewsWithIds.put(R.id.dir, 5);
    }
}
