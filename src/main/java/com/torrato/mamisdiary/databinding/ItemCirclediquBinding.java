/*
 * Binds one SnsDiaryTraceModel to the views of the item_circlediqu layout: a member avatar and
 * name, a formatted add time, title and content, several count labels, a focus button, and like,
 * favorite and privacy indicators. The static inflate and bind methods build the instance; the
 * constructor finds the views through mapBindings and then calls invalidateAll. setTrace and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, reads the model once, derives strings, colors and drawables, and pushes them
 * into the views. mDirtyFlags is the state shared between the setters and the binding pass, and
 * every access to it is inside synchronized(this).
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.firstPage.util.RoundImageView;
import com.torrato.mamisdiary.ui.firstPage.util.TimeUtils;

public class ItemCirclediquBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The bound model. Null is accepted and makes executeBindings fall back to zero counts, null
     * text and the non-1 branch of every indicator.
     */
    private SnsDiaryTraceModel mTrace;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with
     * 0x2. Bit 0x1 marks a new trace and bit 0x2 a full invalidation; executeBindings rebinds when
     * either is present.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout comment;
    public final LinearLayout fav;
    public final TextView focus;
    public final RoundImageView headimg;
    public final LinearLayout imgcell;
    public final ImageView imgone;
    public final LinearLayout mainlayout;
    /**
     * Views 2, 3 and 6 to 13 carry binding expressions but no id, so they are reachable only
     * through these private fields. The number in each name is the view's slot in the mapBindings
     * array.
     */
    private final TextView mboundView10;
    private final ImageView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final ImageView mboundView8;
    private final TextView mboundView9;
    public final TextView mimi;
    public final LinearLayout muban;
    public final TextView mubanname;
    public final ImageView player;
    public final FrameLayout right;
    public final LinearLayout share;
    public final TextView videotime;
    public final LinearLayout zan;
    
    static {
        // The layout pulls in no included layouts, so no include table is passed to mapBindings.
        sIncludes = null;

        // Maps ids of views that have an id but no expression to slots 14 to 24, after the
        // expression-bound slots 0 to 13. That is why mapBindings is asked for 25 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right, 14);
        sViewsWithIds.put(R.id.imgcell, 15);
        sViewsWithIds.put(R.id.imgone, 16);
        sViewsWithIds.put(R.id.player, 17);
        sViewsWithIds.put(R.id.videotime, 18);
        sViewsWithIds.put(R.id.muban, 19);
        sViewsWithIds.put(R.id.mubanname, 20);
        sViewsWithIds.put(R.id.fav, 21);
        sViewsWithIds.put(R.id.share, 22);
        sViewsWithIds.put(R.id.zan, 23);
        sViewsWithIds.put(R.id.comment, 24);
    }

    public ItemCirclediquBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.comment = (LinearLayout) bindings[24];
        this.fav = (LinearLayout) bindings[21];
        this.focus = (TextView) bindings[4];
        // Each view with an expression has the tag that mapBindings used to find it cleared. Views
        // listed in sViewsWithIds are found by id and keep their tags.
        this.focus.setTag(null);
        this.headimg = (RoundImageView) bindings[1];
        this.headimg.setTag(null);
        this.imgcell = (LinearLayout) bindings[15];
        this.imgone = (ImageView) bindings[16];
        this.mainlayout = (LinearLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mimi = (TextView) bindings[5];
        this.mimi.setTag(null);
        this.muban = (LinearLayout) bindings[19];
        this.mubanname = (TextView) bindings[20];
        this.player = (ImageView) bindings[17];
        this.right = (FrameLayout) bindings[14];
        this.share = (LinearLayout) bindings[22];
        this.videotime = (TextView) bindings[18];
        this.zan = (LinearLayout) bindings[23];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Makes the first binding pass fill every view even if setTrace is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which clears the initial -1 while still requesting a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, so a setTrace not yet flushed by executeBindings
            // makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Variable id 20 is the trace variable. Any other id returns false, so the caller
            // knows this layout does not declare it.
            case 20 :
                setTrace((SnsDiaryTraceModel) variable);
                return true;
        }
        return false;
    }
    public void setTrace( SnsDiaryTraceModel Trace) {
        // The field is written before the flag, so the binding pass that sees bit 0x1 reads the
        // new model.
        this.mTrace = Trace;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 20 are notified before the rebind is scheduled, so observers of
        // the binding itself learn that the trace changed.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Returns the last value passed to setTrace, even if executeBindings has not yet run.
     */
    public SnsDiaryTraceModel getTrace() {
        return mTrace;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No model field is observed, so changing fields of the same SnsDiaryTraceModel object
        // does not update the views. To refresh them, call setTrace again or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. A setTrace that arrives during
            // this pass therefore sets a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int traceTracePrivacy = 0;
        int traceIsFocusInt1FocusAndroidColorWhiteFocusAndroidColorColorAccent = 0;
        Drawable traceIsLikeInt1MboundView11AndroidDrawableIcZanedMboundView11AndroidDrawableIcZan = null;
        int traceIsLike = 0;
        Drawable traceIsFocusInt1FocusAndroidDrawableFocusOnFocusAndroidDrawableFocusOut = null;
        int traceTraceCommentcount = 0;
        SnsDiaryTraceModel trace = mTrace;
        Drawable traceIsFavoriteInt1MboundView8AndroidDrawableIcAdvOnMboundView8AndroidDrawableIcAdv = null;
        int traceTraceAddtime = 0;
        String traceTraceMembername = null;
        String timeUtilsGetTimeTraceTraceAddtime = null;
        String traceTraceMemberavatar = null;
        String traceTracePrivacyInt1JavaLangStringJavaLangString = null;
        String traceTraceCopycountJavaLangString = null;
        int traceTraceCopycount = 0;
        int traceTraceLikecount = 0;
        int traceIsFocus = 0;
        String traceTraceContent = null;
        String traceTraceLikecountJavaLangString = null;
        String traceTraceFavoritescountJavaLangString = null;
        String traceTraceCommentcountJavaLangString = null;
        String traceTraceTitle = null;
        int traceTraceFavoritescount = 0;
        String traceIsFocusInt1JavaLangStringJavaLangString = null;
        int traceIsFavorite = 0;

        // Bits 0x1 and 0x2 both mean the model must be reread; with neither set, nothing is
        // recomputed or written.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null trace the locals keep their defaults. Counts stay 0 and become "0", text
            // stays null, TimeUtils.getTime receives 0, and each flag compares 0 with 1 and takes
            // its second branch.
            if (trace != null) {
                // read trace.trace_privacy
                traceTracePrivacy = trace.trace_privacy;
                // read trace.is_like
                traceIsLike = trace.is_like;
                // read trace.trace_commentcount
                traceTraceCommentcount = trace.trace_commentcount;
                // read trace.trace_addtime
                traceTraceAddtime = trace.trace_addtime;
                // read trace.trace_membername
                traceTraceMembername = trace.trace_membername;
                // read trace.trace_memberavatar
                traceTraceMemberavatar = trace.trace_memberavatar;
                // read trace.trace_copycount
                traceTraceCopycount = trace.trace_copycount;
                // read trace.trace_likecount
                traceTraceLikecount = trace.trace_likecount;
                // read trace.is_focus
                traceIsFocus = trace.is_focus;
                // read trace.trace_content
                traceTraceContent = trace.trace_content;
                // read trace.trace_title
                traceTraceTitle = trace.trace_title;
                // read trace.trace_favoritescount
                traceTraceFavoritescount = trace.trace_favoritescount;
                // read trace.is_favorite
                traceIsFavorite = trace.is_favorite;
            }

            // read trace.trace_privacy == 1
            boolean traceTracePrivacyInt1 = (traceTracePrivacy) == (1);
            // read trace.is_like == 1
            boolean traceIsLikeInt1 = (traceIsLike) == (1);
            // read trace.trace_commentcount + ""
            traceTraceCommentcountJavaLangString = (traceTraceCommentcount) + ("");
            // read TimeUtils.getTime(trace.trace_addtime)
            timeUtilsGetTimeTraceTraceAddtime = TimeUtils.getTime(traceTraceAddtime);
            // read trace.trace_copycount + ""
            traceTraceCopycountJavaLangString = (traceTraceCopycount) + ("");
            // read trace.trace_likecount + ""
            traceTraceLikecountJavaLangString = (traceTraceLikecount) + ("");
            // read trace.is_focus == 1
            boolean traceIsFocusInt1 = (traceIsFocus) == (1);
            // read trace.trace_favoritescount + ""
            traceTraceFavoritescountJavaLangString = (traceTraceFavoritescount) + ("");
            // read trace.is_favorite == 1
            boolean traceIsFavoriteInt1 = (traceIsFavorite) == (1);

            // Each flag is recorded as bits in the local copy: privacy sets 0x800 or 0x400, like
            // 0x20 or 0x10, favorite 0x200 or 0x100. Only the exact value 1 takes the first
            // branch, so a like flag of 2 selects ic_zan just as 0 does.
            if ((dirtyFlags & 0x3L) != 0) {
                if(traceTracePrivacyInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(traceIsLikeInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(traceIsFocusInt1) {
                        // is_focus drives three outputs, the background, the text and the text
                        // color, so each branch sets three bits (0x8, 0x80, 0x2000 versus 0x4,
                        // 0x40, 0x1000).
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(traceIsFavoriteInt1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read trace.trace_privacy == 1 ? private : public
            traceTracePrivacyInt1JavaLangStringJavaLangString = (traceTracePrivacyInt1) ? ("\u79c1\u5bc6") : ("\u516c\u5f00");
            // read trace.is_like == 1 ? @drawable/ic_zaned : @drawable/ic_zan
            traceIsLikeInt1MboundView11AndroidDrawableIcZanedMboundView11AndroidDrawableIcZan = (traceIsLikeInt1) ? (getDrawableFromResource(mboundView11, R.drawable.ic_zaned)) : (getDrawableFromResource(mboundView11, R.drawable.ic_zan));
            // read trace.is_focus == 1 ? @color/white : @color/colorAccent
            traceIsFocusInt1FocusAndroidColorWhiteFocusAndroidColorColorAccent = (traceIsFocusInt1) ? (getColorFromResource(focus, R.color.white)) : (getColorFromResource(focus, R.color.colorAccent));
            // read trace.is_focus == 1 ? @drawable/focus_on : @drawable/focus_out
            traceIsFocusInt1FocusAndroidDrawableFocusOnFocusAndroidDrawableFocusOut = (traceIsFocusInt1) ? (getDrawableFromResource(focus, R.drawable.focus_on)) : (getDrawableFromResource(focus, R.drawable.focus_out));
            // read trace.is_focus == 1 ? followed : follow
            traceIsFocusInt1JavaLangStringJavaLangString = (traceIsFocusInt1) ? ("\u5df2\u5173\u6ce8") : ("\u5173\u6ce8");
            // read trace.is_favorite == 1 ? @drawable/ic_adv_on : @drawable/ic_adv
            traceIsFavoriteInt1MboundView8AndroidDrawableIcAdvOnMboundView8AndroidDrawableIcAdv = (traceIsFavoriteInt1) ? (getDrawableFromResource(mboundView8, R.drawable.ic_adv_on)) : (getDrawableFromResource(mboundView8, R.drawable.ic_adv));
        }
        // All views are written in this one block. For example, a trace with trace_likecount 12,
        // is_like 1 and is_focus 0 shows "12" beside ic_zaned, and a focus label with the
        // focus_out background drawn in colorAccent.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.focus, traceIsFocusInt1FocusAndroidDrawableFocusOnFocusAndroidDrawableFocusOut);
            TextViewBindingAdapter.setText(this.focus, traceIsFocusInt1JavaLangStringJavaLangString);
            this.focus.setTextColor(traceIsFocusInt1FocusAndroidColorWhiteFocusAndroidColorColorAccent);
            // The avatar string goes to ProbjectUtil.loadImageHead rather than to a binding
            // adapter; a null trace passes null here.
            ProbjectUtil.loadImageHead(this.headimg, traceTraceMemberavatar);
            TextViewBindingAdapter.setText(this.mboundView10, traceTraceCopycountJavaLangString);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, traceIsLikeInt1MboundView11AndroidDrawableIcZanedMboundView11AndroidDrawableIcZan);
            TextViewBindingAdapter.setText(this.mboundView12, traceTraceLikecountJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView13, traceTraceCommentcountJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView2, traceTraceMembername);
            TextViewBindingAdapter.setText(this.mboundView3, timeUtilsGetTimeTraceTraceAddtime);
            TextViewBindingAdapter.setText(this.mboundView6, traceTraceTitle);
            TextViewBindingAdapter.setText(this.mboundView7, traceTraceContent);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, traceIsFavoriteInt1MboundView8AndroidDrawableIcAdvOnMboundView8AndroidDrawableIcAdv);
            TextViewBindingAdapter.setText(this.mboundView9, traceTraceFavoritescountJavaLangString);
            // trace_privacy selects between two fixed labels, the first one for value 1.
            TextViewBindingAdapter.setText(this.mimi, traceTracePrivacyInt1JavaLangStringJavaLangString);
        }
    }
    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    public static ItemCirclediquBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclediquBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCirclediquBinding)DataBindingUtil.<ItemCirclediquBinding>inflate(inflater, R.layout.item_circlediqu, root, attachToRoot, bindingComponent);
    }
    public static ItemCirclediquBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclediquBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(R.layout.item_circlediqu, null, false), bindingComponent);
    }
    public static ItemCirclediquBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclediquBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the layout tag written for item_circlediqu. Any other view,
        // including one from a different layout, is rejected with a RuntimeException before any
        // view mapping.
        if (!"layout/item_circlediqu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCirclediquBinding(bindingComponent, view);
    }
}
