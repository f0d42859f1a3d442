/*
 * Binds a member profile header layout to a MemberModel. The constructor looks up every view once
 * from the inflated tree. executeBindings then copies the member's avatar, nickname, intro, area
 * and four counters into those views whenever they are marked dirty. setMember raises bit 0x1 in
 * mDirtyFlags and requests a rebind, while invalidateAll raises 0x4, so the first pass fills the
 * views even before a member is set. The static inflate and bind helpers all end in the
 * constructor, and bind rejects a root view whose tag does not name this layout.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.firstPage.util.RoundImageView;

public class ItemMemberhomeheadBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array built in the constructor.
        // Slots 9 to 17 are found by id only, while slots 0 to 8 are the tagged views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.bg, 9);
        sViewsWithIds.put(R.id.friend, 10);
        sViewsWithIds.put(R.id.foucs, 11);
        sViewsWithIds.put(R.id.fans, 12);
        sViewsWithIds.put(R.id.visitors, 13);
        sViewsWithIds.put(R.id.radiogroup, 14);
        sViewsWithIds.put(R.id.m1, 15);
        sViewsWithIds.put(R.id.m2, 16);
        sViewsWithIds.put(R.id.m3, 17);
    }
    // views
    public final RoundImageView avatar;
    public final ImageView bg;
    public final LinearLayout fans;
    public final LinearLayout foucs;
    public final LinearLayout friend;
    public final RadioButton m1;
    public final RadioButton m2;
    public final RadioButton m3;
    public final LinearLayout mainlayout;
    /**
     * These text views are private because only executeBindings writes them from the member; the
     * public views are left for callers to wire up.
     */
    private final TextView nickView;
    private final TextView introView;
    private final TextView areaView;
    private final TextView friendsView;
    private final TextView concernsView;
    private final TextView fansView;
    private final TextView vistorsView;
    public final RadioGroup radiogroup;
    public final LinearLayout visitors;
    // variables
    private MemberModel mMember;
    private View.OnClickListener mOnClickListener;

    /**
     * With every bit set, a new binding counts as pending from the start; the constructor's
     * invalidateAll then narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    public ItemMemberhomeheadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 18 covers slots 0 to 17, and each cast below throws ClassCastException if the layout
        // holds a different view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.avatar = (RoundImageView) bindings[1];
        this.avatar.setTag(null);
        this.bg = (ImageView) bindings[9];
        this.fans = (LinearLayout) bindings[12];
        this.foucs = (LinearLayout) bindings[11];
        this.friend = (LinearLayout) bindings[10];
        this.m1 = (RadioButton) bindings[15];
        this.m2 = (RadioButton) bindings[16];
        this.m3 = (RadioButton) bindings[17];
        this.mainlayout = (LinearLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.nickView = (TextView) bindings[2];
        this.nickView.setTag(null);
        this.introView = (TextView) bindings[3];
        this.introView.setTag(null);
        this.areaView = (TextView) bindings[4];
        this.areaView.setTag(null);
        this.friendsView = (TextView) bindings[5];
        this.friendsView.setTag(null);
        this.concernsView = (TextView) bindings[6];
        this.concernsView.setTag(null);
        this.fansView = (TextView) bindings[7];
        this.fansView.setTag(null);
        this.vistorsView = (TextView) bindings[8];
        this.vistorsView.setTag(null);
        this.radiogroup = (RadioGroup) bindings[14];
        this.visitors = (LinearLayout) bindings[13];
        // setRootTag stores this binding on the root view so the library can find it from the view
        // later; invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; executeBindings tests the mask 0x5, so this bit and the
            // member bit 0x1 both trigger a complete rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 14 (member) and id 1 (click listener); other ids return false and change
     * nothing, and a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 14 :
                setMember((MemberModel) variable);
                break;
            case 1 :
                setOnClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMember(MemberModel Member) {
        // The lock guards only mDirtyFlags, which executeBindings reads and clears under the same
        // lock, so the new bit cannot be lost between the two.
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 14 are told first; requestRebind then schedules executeBindings
        // instead of updating the views right away.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public MemberModel getMember() {
        return mMember;
    }
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        // The listener is only kept in this field: no dirty bit is set and no rebind is requested.
        this.mOnClickListener = OnClickListener;
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields with the base class, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setMember that arrives while
            // the views are being written leaves a fresh bit, which causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberIntroinfo = null;
        java.lang.String fansCountGetString = null;
        int memberFansCount = 0;
        com.torrato.mamisdiary.model.MemberModel member = mMember;
        java.lang.String memberAreainfo = null;
        java.lang.String concernsCountGetString = null;
        java.lang.String friendsCountGetString = null;
        java.lang.String memberAvatar = null;
        int memberConcernsCount = 0;
        int memberFriendsCount = 0;
        java.lang.String memberNick = null;
        int memberVistorsCount = 0;
        java.lang.String vistorsCountGetString = null;

        // Mask 0x5 joins the member bit 0x1 and the full-refresh bit 0x4, and either one rereads
        // every member field.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null member the strings stay null and the counts stay 0, so the texts are
                // cleared and each counter shows "0".
                if (member != null) {
                    // read member.member_introinfo
                    memberIntroinfo = member.member_introinfo;
                    // read member.member_areainfo
                    memberAreainfo = member.member_areainfo;
                    // read member.fans_count
                    memberFansCount = member.fans_count;
                    // read member.member_avatar
                    memberAvatar = member.member_avatar;
                    // read member.concerns_count
                    memberConcernsCount = member.concerns_count;
                    // read member.friends_count
                    memberFriendsCount = member.friends_count;
                    // read member.vistors_count
                    memberVistorsCount = member.vistors_count;
                    // read member.member_nick
                    memberNick = member.member_nick;
                }


                // read ("") + (fansCount)
                fansCountGetString = ("") + (memberFansCount);


                // read ("") + (concernsCount)
                concernsCountGetString = ("") + (memberConcernsCount);


                // read ("") + (friendsCount)
                friendsCountGetString = ("") + (memberFriendsCount);


                // read ("") + (vistorsCount)
                vistorsCountGetString = ("") + (memberVistorsCount);
        }

        // Views are written under the same mask, so they change only when the values above were
        // recomputed. Each count arrives as decimal text; for example, fans_count 25 becomes "25".
        if ((dirtyFlags & 0x5L) != 0) {

                // The raw avatar value is passed to ProbjectUtil.loadImageHead, and it is null
                // when no member has been set.
                ProbjectUtil.loadImageHead(this.avatar, memberAvatar);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so rebinding an unchanged member leaves the views as they are.
            TextViewBindingAdapter.setText(this.nickView, memberNick);
            TextViewBindingAdapter.setText(this.introView, memberIntroinfo);
            TextViewBindingAdapter.setText(this.areaView, memberAreainfo);
            TextViewBindingAdapter.setText(this.friendsView, friendsCountGetString);
            TextViewBindingAdapter.setText(this.concernsView, concernsCountGetString);
            TextViewBindingAdapter.setText(this.fansView, fansCountGetString);
            TextViewBindingAdapter.setText(this.vistorsView, vistorsCountGetString);
        }
    }

    /**
     * Uses the default binding component and lets DataBindingUtil inflate item_memberhomehead into
     * root and build this binding.
     */
    public static ItemMemberhomeheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMemberhomeheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMemberhomeheadBinding>inflate(inflater, R.layout.item_memberhomehead, root, attachToRoot, bindingComponent);
    }

    public static ItemMemberhomeheadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMemberhomeheadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_memberhomehead, null, false), bindingComponent);
    }

    public static ItemMemberhomeheadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMemberhomeheadBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag that is missing, or that names another layout, throws a RuntimeException
        // carrying the actual tag before any cast is tried.
        if (!"layout/item_memberhomehead_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberhomeheadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): member
        flag 2 (0x4L): null
    flag mapping end*/
}
