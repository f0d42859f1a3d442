/*
 * Wires a member home screen's views: one shared click listener goes to the exit image, the focus
 * text and the qme image. The refresh layout, scroll view, recycler, status bar and nav bar are
 * exposed as fields for the caller to drive. setOnClickListener raises dirty bit 0x2 and
 * invalidateAll sets 0x4; executeBindings consumes the bits under the lock and reassigns the
 * listener when either is set. The member value is stored and returned, but no view is bound from
 * it here.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class ActivityMemberhomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id in slots 4 to 8; they carry no binding tag, so the constructor
     * does not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView exit;
    public final TextView focus;
    public final FrameLayout mainlayout;
    public final RelativeLayout navbar;
    public final ImageView qme;
    public final RecyclerView recycler;
    public final SuperSwipeRefreshLayout refresh;
    public final NestedScrollView scrollview;
    public final LinearLayout statusbar;
    /**
     * 0x2 means the listener changed and 0x4 means a full rebind; the initial -1 is replaced with
     * 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private MemberModel mMember;
    private View.OnClickListener mOnClickListener;

    static {
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.scrollview, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.statusbar, 7);
        sViewsWithIds.put(R.id.navbar, 8);
    }

    public ActivityMemberhomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root FrameLayout at 0, the three clickable views at 1 to 3, and the
        // id-only views at 4 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.exit = (ImageView) bindings[1];
        this.exit.setTag(null);
        this.focus = (TextView) bindings[2];
        this.focus.setTag(null);
        this.mainlayout = (FrameLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.navbar = (RelativeLayout) bindings[8];
        this.qme = (ImageView) bindings[3];
        this.qme.setTag(null);
        this.recycler = (RecyclerView) bindings[6];
        this.refresh = (SuperSwipeRefreshLayout) bindings[4];
        this.scrollview = (NestedScrollView) bindings[5];
        this.statusbar = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x4 alone is enough to pass the 0x6 test in executeBindings.
                    mDirtyFlags = 0x4L;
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
        // Ids 1 and 14 are accepted; any other id returns false and changes nothing.
        switch (variableId) {
            case 1 :
                setOnClickListener((View.OnClickListener) variable);
                break;
            case 14 :
                setMember((MemberModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the member so getMember can return it; unlike setOnClickListener, it raises no dirty
     * bit, requests no rebind and notifies no property change.
     */
    public void setMember(MemberModel Member) {
        this.mMember = Member;
    }
    public MemberModel getMember() {
        return mMember;
    }
    /**
     * Raises bit 0x2 and schedules a rebind that reassigns the listener on all three click
     * targets.
     */
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    public static ActivityMemberhomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMemberhomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMemberhomeBinding>inflate(inflater, R.layout.activity_memberhome, root, attachToRoot, bindingComponent);
    }
    public static ActivityMemberhomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMemberhomeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_memberhome, null, false), bindingComponent);
    }
    public static ActivityMemberhomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMemberhomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's generated tag is accepted; anything else throws a
        // RuntimeException.
        if (!"layout/activity_memberhome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMemberhomeBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter that runs at the same time re-raises
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Runs for bit 0x2 or 0x4, e.g. 0x4 & 0x6 = 0x4 on the first pass; a null listener is
        // passed straight through to all three views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.exit.setOnClickListener(onClickListener);
            this.focus.setOnClickListener(onClickListener);
            this.qme.setOnClickListener(onClickListener);
        }
    }

}
