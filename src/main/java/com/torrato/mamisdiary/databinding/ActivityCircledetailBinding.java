/*
 * Binds the circle detail screen, showing a post's comment, favourite and like counts together
 * with favourite and like icons, and routing clicks on the comment, fav and zan rows to one
 * listener. There are two variables, a SnsDiaryTraceModel and a View.OnClickListener. Each setter
 * stores its value, sets its own dirty bit (0x1 for the trace, 0x2 for the listener) and requests
 * a rebind. invalidateAll sets bit 0x4, which every mask in executeBindings includes, so the first
 * pass fills all views. executeBindings takes and clears the flags under the lock, derives the
 * display strings and drawables from the trace, and then updates only the view groups whose bits
 * are set.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;

import foundation.widget.refresh.RefreshRecyclerView;

public class ActivityCircledetailBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh list is the only view placed from an id; slots 0 to 8 hold the views that
        // carry values or listeners, and the constructor clears their tags.
        sViewsWithIds.put(R.id.refresh, 9);
    }
    // views
    public final android.widget.LinearLayout comment;
    public final android.widget.TextView commentcount;
    public final android.widget.LinearLayout fav;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView7;
    private final android.widget.TextView mboundView8;
    public final RefreshRecyclerView refresh;
    public final android.widget.LinearLayout zan;
    // variables
    private SnsDiaryTraceModel mTrace;
    private View.OnClickListener mOnClickListener;
    /**
     * All bits start set, so hasPendingBindings returns true until the first bind pass clears
     * them.
     */
    private long mDirtyFlags = -1L;

    public ActivityCircledetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 10 covers indexes 0 through 9, and the refresh list at 9 is the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.comment = (android.widget.LinearLayout) bindings[4];
        this.comment.setTag(null);
        this.commentcount = (android.widget.TextView) bindings[5];
        this.commentcount.setTag(null);
        this.fav = (android.widget.LinearLayout) bindings[1];
        this.fav.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.refresh = (RefreshRecyclerView) bindings[9];
        this.zan = (android.widget.LinearLayout) bindings[6];
        this.zan.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x4 alone is enough, because both masks used in executeBindings (0x5
                // and 0x6) include it.
                mDirtyFlags = 0x4L;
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
            // Variable id 20 is the trace and id 1 is the listener; any other id returns false.
            case 20 :
                setTrace((SnsDiaryTraceModel) variable);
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

    public void setTrace(SnsDiaryTraceModel Trace) {
        this.mTrace = Trace;
        synchronized(this) {
            // Only the trace bit is set, so a later pass redraws the counts and icons but does not
            // set the listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public SnsDiaryTraceModel getTrace() {
        return mTrace;
    }
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x2 falls only in the mask 0x6, so a listener change alone sets the listeners
            // and leaves the counts and icons as they were.
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String traceTraceCommentcount = null;
        android.graphics.drawable.Drawable androidDrawableIcAdvRTraceIsFavoriteIcAdvO = null;
        java.lang.String traceTraceFavoritescount = null;
        android.graphics.drawable.Drawable androidDrawableIcZanedRTraceIsLikeIcZanO = null;
        java.lang.String traceTraceLikecountJavaLangStringR1 = null;
        com.torrato.mamisdiary.model.SnsDiaryTraceModel trace = mTrace;
        // The fields are copied into locals once, so every view in this pass sees the same trace
        // and listener even if a setter runs meanwhile.
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        boolean traceIsLike = false;
        int traceIsFavorite = 0;
        int traceTraceFavoritescountJavaLangStringR = 0;
        int traceTraceCommentcountJavaLangStringR = 0;
        int traceTraceLikecountJavaLangStringR = 0;
        boolean traceIsFavoriteMachineIc = false;
        int traceIsLike_1 = 0;
        boolean traceIsLikeMachineIc = false;
        boolean traceIsFavorite_1 = false;

        // Mask 0x5 is the trace bit plus the full-refresh bit; a listener-only change (0x2) skips
        // all derivation below.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null trace, every read is skipped and the ints stay 0, so each count
                // shows "0" and both flags compare false, which gives the empty icons. With a
                // trace, is_like and is_favorite count as set only when equal to exactly 1, and
                // each int count is turned into text by concatenation with an empty string.
                if (trace != null) {
                    // read trace.is_like
                    traceIsLike_1 = trace.is_like;
                    // read trace.trace_commentcount
                    traceTraceCommentcountJavaLangStringR = trace.trace_commentcount;
                    // read trace.trace_likecount
                    traceTraceLikecountJavaLangStringR = trace.trace_likecount;
                    // read trace.trace_favoritescount
                    traceTraceFavoritescountJavaLangStringR = trace.trace_favoritescount;
                    // read trace.is_favorite
                    traceIsFavorite = trace.is_favorite;
                }


                // read trace.is_like == 1
                traceIsLike = (traceIsLike_1) == (1);
                // read (trace.trace_commentcount) + (\"\")
                traceTraceCommentcount = (traceTraceCommentcountJavaLangStringR) + ("");
                // read (trace.trace_likecount) + (\"\")
                traceTraceLikecountJavaLangStringR1 = (traceTraceLikecountJavaLangStringR) + ("");
                // read (trace.trace_favoritescount) + (\"\")
                traceTraceFavoritescount = (traceTraceFavoritescountJavaLangStringR) + ("");
                // read trace.is_favorite == 1
                traceIsFavorite_1 = (traceIsFavorite) == (1);
            if ((dirtyFlags & 0x5L) != 0) {
                if(traceIsLike) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(traceIsFavorite_1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read trace.is_like == 1 ? @drawable/ic_zaned : @drawable/ic_zan
                traceIsLikeMachineIc = traceIsLike;
                // read trace.is_like == 1 ? @drawable/ic_zaned : @drawable/ic_zan
                androidDrawableIcZanedRTraceIsLikeIcZanO = traceIsLikeMachineIc ? getDrawableFromResource(mboundView7, R.drawable.ic_zaned) : getDrawableFromResource(mboundView7, R.drawable.ic_zan);
                // read trace.is_favorite == 1 ? @drawable/ic_adv_on : @drawable/ic_adv
                traceIsFavoriteMachineIc = traceIsFavorite_1;
                // read trace.is_favorite == 1 ? @drawable/ic_adv_on : @drawable/ic_adv
                androidDrawableIcAdvRTraceIsFavoriteIcAdvO = traceIsFavoriteMachineIc ? getDrawableFromResource(mboundView2, R.drawable.ic_adv_on) : getDrawableFromResource(mboundView2, R.drawable.ic_adv);
        }
        // Example: a listener-only change leaves the flags at 0x2, 0x2 & 0x6 = 0x2, so all three
        // rows get the new listener and the test at the next step (0x2 & 0x5 = 0) leaves the text
        // and images unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.comment.setOnClickListener(onClickListener);
            this.fav.setOnClickListener(onClickListener);
            this.zan.setOnClickListener(onClickListener);
        }
        // This uses the same trace mask as the derivation, so the locals written here always hold
        // values from the current pass and never their null defaults from a skipped derivation.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentcount, traceTraceCommentcount);
            // Example: a trace with is_favorite 1 and trace_favoritescount 7 shows ic_adv_on here
            // and "7" in the text next to it, while is_favorite 0 or 2 shows ic_adv.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, androidDrawableIcAdvRTraceIsFavoriteIcAdvO);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, traceTraceFavoritescount);
            // Example: is_like 1 with trace_likecount 12 shows ic_zaned and "12", and any other
            // is_like value shows ic_zan.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, androidDrawableIcZanedRTraceIsLikeIcZanO);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, traceTraceLikecountJavaLangStringR1);
        }
    }

    public static ActivityCircledetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircledetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCircledetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_circledetail, root, attachToRoot, bindingComponent);
    }
    public static ActivityCircledetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircledetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_circledetail, null, false), bindingComponent);
    }
    public static ActivityCircledetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCircledetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag names this layout, so a view from another layout is rejected before the
        // constructor casts its children by slot.
        if (!"layout/activity_circledetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCircledetailBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): trace
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
	flag mapping end*/
}
