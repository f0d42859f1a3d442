/*
 * Connects a diary-detail screen's views to one SnsDiaryTraceModel and one shared click listener.
 * Each setter stores its value, raises a dirty bit (0x1 for the trace, 0x2 for the listener;
 * invalidateAll sets 0x4) and requests a rebind. executeBindings later takes and clears those bits
 * under the object's lock, builds count strings and like/favorite icons from the trace, and writes
 * only the view groups whose bits are set. The static inflate and bind factories all end in the
 * constructor, which maps the inflated views into fields and schedules a full first binding.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;

import foundation.widget.refresh.RefreshRecyclerView;

public class ActivityDiarydetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry only a resource id and no binding expression; refresh is found through
     * R.id.refresh and stored in slot 9 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout comment;
    public final TextView commentcount;
    public final LinearLayout fav;
    /**
     * Bit set of pending work: 0x1 trace changed, 0x2 listener changed, 0x4 full rebind. It starts
     * at -1 (every bit set), but the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1;
    private SnsDiaryTraceModel mTrace;
    private View.OnClickListener mOnClickListener;
    private final LinearLayout mboundView0;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final ImageView mboundView7;
    private final TextView mboundView8;
    public final RefreshRecyclerView refresh;
    public final LinearLayout zan;

    static {
        sViewsWithIds.put(R.id.refresh, 9);
    }

    public ActivityDiarydetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, 0 to 9, one per view the layout exposes; index 9 comes from sViewsWithIds and
        // the others come from binding tags, with the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.comment = (LinearLayout) bindings[4];
        // Clears the binding tag left on each tagged view once it has been mapped; refresh has no
        // such tag, so its tag is left as it is.
        this.comment.setTag(null);
        this.commentcount = (TextView) bindings[5];
        this.commentcount.setTag(null);
        this.fav = (LinearLayout) bindings[1];
        this.fav.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.refresh = (RefreshRecyclerView) bindings[9];
        this.zan = (LinearLayout) bindings[6];
        this.zan.setTag(null);
        setRootTag(root);
        // Schedules the first binding, so the views show the initial state in which both the trace
        // and the listener are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Overwrites rather than ORs: 0x4 alone is enough because executeBindings
                    // tests the masks 0x5 and 0x6, and both include 0x4.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter or invalidateAll has raised a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by binding variable id; 20 and 1 are the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        switch (variableId) {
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

    /**
     * Stores the trace, raises bit 0x1 under the lock and asks for a rebind; the views change only
     * when executeBindings runs.
     */
    public void setTrace(SnsDiaryTraceModel Trace) {
        this.mTrace = Trace;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public SnsDiaryTraceModel getTrace() {
        return mTrace;
    }
    /**
     * Raises bit 0x2, so the next pass rebinds the three click targets but leaves texts and icons
     * alone while bit 0x1 is clear.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter that runs at the same time re-raises
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean traceIsLikeInt1 = false;
        String traceTraceCommentcountJavaLangString = null;
        int traceTraceCommentcount = 0;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        int traceTraceLikecount = 0;
        String traceTraceLikecountJavaLangString = null;
        Drawable traceIsFavoriteInt1MboundView2AndroidDrawableIcAdvOnMboundView2AndroidDrawableIcAdv = null;
        String traceTraceFavoritescountJavaLangString = null;
        Drawable traceIsLikeInt1MboundView7AndroidDrawableIcZanedMboundView7AndroidDrawableIcZan = null;
        int traceTraceFavoritescount = 0;
        SnsDiaryTraceModel trace = mTrace;
        boolean traceIsFavoriteInt1 = false;
        int traceIsFavorite = 0;
        int traceIsLike = 0;

        // The trace group runs for bit 0x1 or 0x4. Example: after only setOnClickListener the
        // flags are 0x2, and 0x2 & 0x5 is 0, so this block and the text and icon writes below are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null trace every count stays 0 and both flags stay 0, so the views show
                // "0" and the plain zan and adv icons.
                if (trace != null) {
                    // read trace.trace_commentcount
                    traceTraceCommentcount = trace.trace_commentcount;
                    // read trace.trace_likecount
                    traceTraceLikecount = trace.trace_likecount;
                    // read trace.trace_favoritescount
                    traceTraceFavoritescount = trace.trace_favoritescount;
                    // read trace.is_like
                    traceIsLike = trace.is_like;
                    // read trace.is_favorite
                    traceIsFavorite = trace.is_favorite;
                }


                // read (trace.is_like == 1)
                traceIsLikeInt1 = (traceIsLike) == (1);
                // read (trace.trace_commentcount) + ("")
                traceTraceCommentcountJavaLangString = (traceTraceCommentcount) + ("");
                // read (trace.trace_likecount) + ("")
                traceTraceLikecountJavaLangString = (traceTraceLikecount) + ("");
                // read (trace.trace_favoritescount) + ("")
                traceTraceFavoritescountJavaLangString = (traceTraceFavoritescount) + ("");
                // read (trace.is_favorite == 1)
                traceIsFavoriteInt1 = (traceIsFavorite) == (1);

                if((dirtyFlags & 0x5L) != 0) {
                    if(traceIsLikeInt1) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(traceIsFavoriteInt1) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read (trace.is_like == 1) ? @drawable/ic_zaned : @drawable/ic_zan
                traceIsLikeInt1MboundView7AndroidDrawableIcZanedMboundView7AndroidDrawableIcZan = traceIsLikeInt1 ? getDrawableFromResource(mboundView7, R.drawable.ic_zaned) : getDrawableFromResource(mboundView7, R.drawable.ic_zan);
                // read (trace.is_favorite == 1) ? @drawable/ic_adv_on : @drawable/ic_adv
                traceIsFavoriteInt1MboundView2AndroidDrawableIcAdvOnMboundView2AndroidDrawableIcAdv = traceIsFavoriteInt1 ? getDrawableFromResource(mboundView2, R.drawable.ic_adv_on) : getDrawableFromResource(mboundView2, R.drawable.ic_adv);
        }
        // The listener group runs for bit 0x2 or 0x4; the same listener instance is set on
        // comment, fav and zan.
        if ((dirtyFlags & 0x6L) != 0) {

            this.comment.setOnClickListener(onClickListener);
            this.fav.setOnClickListener(onClickListener);
            this.zan.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Counts become decimal strings by appending "", e.g. trace_commentcount 12 becomes
            // "12". mboundView2 and mboundView3 show the favorite icon and count, and mboundView7
            // and mboundView8 show the like icon and count.
            TextViewBindingAdapter.setText(this.commentcount, traceTraceCommentcountJavaLangString);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, traceIsFavoriteInt1MboundView2AndroidDrawableIcAdvOnMboundView2AndroidDrawableIcAdv);
            TextViewBindingAdapter.setText(this.mboundView3, traceTraceFavoritescountJavaLangString);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, traceIsLikeInt1MboundView7AndroidDrawableIcZanedMboundView7AndroidDrawableIcZan);
            TextViewBindingAdapter.setText(this.mboundView8, traceTraceLikecountJavaLangString);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component, attaching to root only when
     * attachToRoot is true.
     */
    public static ActivityDiarydetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDiarydetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDiarydetailBinding>inflate(inflater, R.layout.activity_diarydetail, root, attachToRoot, bindingComponent);
    }
    public static ActivityDiarydetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDiarydetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and wraps the root through bind.
        return bind(inflater.inflate(R.layout.activity_diarydetail, null, false), bindingComponent);
    }
    public static ActivityDiarydetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDiarydetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's generated tag; any other view, including one with a
        // null tag, is rejected with a RuntimeException.
        if (!"layout/activity_diarydetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDiarydetailBinding(bindingComponent, view);
    }
}
