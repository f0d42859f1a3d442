/*
 * Binds the activity_circle layout: one click listener is shared by seven views, and a writeShow
 * flag switches the write layout between visible and gone. Each setter that triggers work sets its
 * own dirty bit and requests a rebind. executeBindings takes a snapshot of the bits under the
 * lock. It computes the visibility only when the writeShow or full-rebind bit is set, and it
 * reapplies listeners only when the listener or full-rebind bit is set. A bannerShow value can
 * also be stored and read back. Construction maps eleven slots and ends in invalidateAll, so both
 * blocks run once.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrato.mamisdiary.BR;
import com.torrato.mamisdiary.R;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public class ActivityCircleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 8 to 10 hold views with ids but no binding expressions. Slots 1 to 7 are the
        // listener targets, located by binding tag, and slot 0 is the root, exposed as mainlayout.
        sViewsWithIds.put(R.id.topview, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
        sViewsWithIds.put(R.id.animlayout, 10);
    }
    // views
    public final LinearLayout animlayout;
    public final ImageView close;
    public final ImageView exit;
    public final FrameLayout mainlayout;
    public final LinearLayout photo;
    public final ImageView top;
    public final TabPageIndicator topview;
    public final LinearLayout video;
    public final ViewPager viewpager;
    public final ImageView write;
    public final LinearLayout writelayout;
    // variables
    private Boolean mWriteShow;
    private Boolean mBannerShow;
    private View.OnClickListener mOnClickListener;

    /**
     * Dirty bits are 0x1 for the listener, 0x4 for writeShow and 0x8 for a full rebind; 0x10 and
     * 0x20 record the false and true branches of writeShow.
     */
    private long mDirtyFlags = -1;
    public ActivityCircleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.animlayout = (LinearLayout) bindings[10];
        this.close = (ImageView) bindings[7];
        this.close.setTag(null);
        this.exit = (ImageView) bindings[1];
        this.exit.setTag(null);
        this.mainlayout = (FrameLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.photo = (LinearLayout) bindings[5];
        this.photo.setTag(null);
        this.top = (ImageView) bindings[3];
        this.top.setTag(null);
        this.topview = (TabPageIndicator) bindings[8];
        this.video = (LinearLayout) bindings[6];
        this.video.setTag(null);
        this.viewpager = (ViewPager) bindings[9];
        this.write = (ImageView) bindings[2];
        this.write.setTag(null);
        this.writelayout = (LinearLayout) bindings[4];
        // Only views with binding expressions have their tags cleared; topview, viewpager and
        // animlayout keep theirs.
        this.writelayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and falls inside both the 0xc and 0x9 masks, so the
                // first pass sets both the visibility and the listeners.
                mDirtyFlags = 0x8L;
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
        // Three ids are accepted; BR.onClickListener (16) is not BR.OnClickListener (1) and
        // returns false like any unknown id.
        switch(variableId) {
            case BR.writeShow :
                setWriteShow((Boolean) variable);
                variableSet= true;
                break;
            case BR.bannerShow :
                setBannerShow((Boolean) variable);
                variableSet= true;
                break;
            case BR.OnClickListener :
                setOnClickListener((View.OnClickListener) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setWriteShow(Boolean WriteShow) {
        this.mWriteShow = WriteShow;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xc but not 0x9, so a new writeShow value updates
            // visibility without reassigning listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.writeShow);
        super.requestRebind();
    }
    public Boolean getWriteShow() {
        return mWriteShow;
    }
    public void setBannerShow(Boolean BannerShow) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mBannerShow = BannerShow;
    }
    public Boolean getBannerShow() {
        return mBannerShow;
    }
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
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
        boolean writeShowBoolean = false;
        int writeShowViewVISIBLEGONE = 0;
        Boolean writeShow = mWriteShow;

        if ((dirtyFlags & 0xcL) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset writeShow hides the
                // layout.
                writeShowBoolean = DynamicUtil.safeUnbox(writeShow);
            if((dirtyFlags & 0xcL) != 0) {
                if(writeShowBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read writeShow ? View.VISIBLE : View.GONE
                writeShowViewVISIBLEGONE = writeShowBoolean ? View.VISIBLE : View.GONE;
        }
        // 0x9 is the listener bit 0x1 plus the full-rebind bit 0x8. For example, flags of 0x4 from
        // setWriteShow give 0x4 & 0x9 = 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            this.close.setOnClickListener(onClickListener);
            this.exit.setOnClickListener(onClickListener);
            this.photo.setOnClickListener(onClickListener);
            this.top.setOnClickListener(onClickListener);
            this.video.setOnClickListener(onClickListener);
            this.write.setOnClickListener(onClickListener);
            this.writelayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // For example, setWriteShow(true) leaves the flags at 0x4; 0x4 & 0xc is nonzero and
            // writeShowBoolean is true, so writelayout becomes VISIBLE, while null or false gives
            // GONE.
            this.writelayout.setVisibility(writeShowViewVISIBLEGONE);
        }
    }
    public static ActivityCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCircleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_circle, root, attachToRoot, bindingComponent);
    }
    public static ActivityCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_circle, null, false), bindingComponent);
    }
    public static ActivityCircleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that does not carry the activity_circle root tag before any slot
        // mapping is done.
        if (!"layout/activity_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCircleBinding(bindingComponent, view);
    }
}
