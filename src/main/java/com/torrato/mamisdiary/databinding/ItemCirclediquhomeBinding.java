/*
 * Binds one list-item layout to a diary trace record and to a Boolean that switches between a main
 * content area and an empty-state area. Callers get an instance through the inflate or bind
 * factories, then push data with setTrace and setIsnull, or through setVariable. The setters only
 * store the value, set a bit in mDirtyFlags and request a rebind; executeBindings later reads and
 * clears those bits under the object lock and updates only the view groups whose bits were set.
 * Trace data fills the texts, counts, icons and avatar, while the Boolean only sets the visibility
 * of the two layouts.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * Holds direct references to the views of item_circlediquhome. Public fields are views a caller
 * may reach by id; the private fields are views written only by executeBindings.
 */
public class ItemCirclediquhomeBinding extends ViewDataBinding {
    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 16 to 26 of the array that mapBindings returns, so views without
     * binding expressions can still be found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout comment;
    @NonNull
    public final LinearLayout fav;
    @NonNull
    public final TextView focus;
    @NonNull
    public final RoundImageView headimg;
    @NonNull
    public final LinearLayout imgcell;
    @NonNull
    public final ImageView imgone;
    @NonNull
    public final LinearLayout mainlayout;
    @NonNull
    public final TextView mimi;
    @NonNull
    public final LinearLayout muban;
    @NonNull
    public final TextView mubanname;
    @NonNull
    public final LinearLayout nulllayout;
    @NonNull
    public final ImageView player;
    @NonNull
    public final FrameLayout right;
    @NonNull
    public final LinearLayout share;
    @NonNull
    public final TextView videotime;
    @NonNull
    public final LinearLayout zan;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final TextView favoritesCountView;
    @NonNull
    private final TextView copyCountView;
    @NonNull
    private final ImageView likeIconView;
    @NonNull
    private final TextView likeCountView;
    @NonNull
    private final TextView commentCountView;
    @NonNull
    private final TextView memberNameView;
    @NonNull
    private final TextView addTimeView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView contentView;
    @NonNull
    private final ImageView favoriteIconView;
    /**
     * Bit 0x1 means the trace changed, 0x2 means isnull changed and 0x4 means everything must be
     * redrawn; executeBindings tests 0x5 for trace-driven views and 0x6 for the visibility pair.
     * Read and written only inside synchronized blocks.
     */
    private long mDirtyFlags;
    /**
     * A null value behaves like false: the main layout shows and the empty layout is hidden.
     */
    @Nullable
    private Boolean mIsnull;
    /**
     * May be null; executeBindings then draws every field from zero or null defaults.
     */
    @Nullable
    private SnsDiaryTraceModel mTrace;

    /**
     * Fills every view field from the mapped array, then calls invalidateAll so the first
     * executeBindings pass writes all views.
     */
    public ItemCirclediquhomeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 27 is the size of the slot array. Slots 0 to 15 hold views whose tags are cleared right
        // after mapping; slots 16 to 26 come from sViewsWithIds and keep their tags.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 27, ItemCirclediquhomeBinding.sIncludes, ItemCirclediquhomeBinding.sViewsWithIds);
        this.comment = (LinearLayout) mapBindings[26];
        this.fav = (LinearLayout) mapBindings[23];
        this.focus = (TextView) mapBindings[5];
        this.focus.setTag((Object) null);
        this.headimg = (RoundImageView) mapBindings[2];
        this.headimg.setTag((Object) null);
        this.imgcell = (LinearLayout) mapBindings[17];
        this.imgone = (ImageView) mapBindings[18];
        this.mainlayout = (LinearLayout) mapBindings[1];
        this.mainlayout.setTag((Object) null);
        this.rootFrame = (FrameLayout) mapBindings[0];
        this.rootFrame.setTag((Object) null);
        this.favoritesCountView = (TextView) mapBindings[10];
        this.favoritesCountView.setTag((Object) null);
        this.copyCountView = (TextView) mapBindings[11];
        this.copyCountView.setTag((Object) null);
        this.likeIconView = (ImageView) mapBindings[12];
        this.likeIconView.setTag((Object) null);
        this.likeCountView = (TextView) mapBindings[13];
        this.likeCountView.setTag((Object) null);
        this.commentCountView = (TextView) mapBindings[14];
        this.commentCountView.setTag((Object) null);
        this.memberNameView = (TextView) mapBindings[3];
        this.memberNameView.setTag((Object) null);
        this.addTimeView = (TextView) mapBindings[4];
        this.addTimeView.setTag((Object) null);
        this.titleView = (TextView) mapBindings[7];
        this.titleView.setTag((Object) null);
        this.contentView = (TextView) mapBindings[8];
        this.contentView.setTag((Object) null);
        this.favoriteIconView = (ImageView) mapBindings[9];
        this.favoriteIconView.setTag((Object) null);
        this.mimi = (TextView) mapBindings[6];
        this.mimi.setTag((Object) null);
        this.muban = (LinearLayout) mapBindings[21];
        this.mubanname = (TextView) mapBindings[22];
        this.nulllayout = (LinearLayout) mapBindings[15];
        this.nulllayout.setTag((Object) null);
        this.player = (ImageView) mapBindings[19];
        this.right = (FrameLayout) mapBindings[16];
        this.share = (LinearLayout) mapBindings[24];
        this.videotime = (TextView) mapBindings[20];
        this.zan = (LinearLayout) mapBindings[25];
        // Stores this binding on the root view, so the framework can find it again from that view.
        this.setRootTag(root);
        // Overrides the -1 set above with 0x4, so both the trace block and the visibility block
        // run on the first pass.
        this.invalidateAll();
    }

    /**
     * Uses the process-wide default DataBindingComponent; the other overload lets the caller
     * supply one.
     */
    @NonNull
    public static ItemCirclediquhomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Leaves inflation to DataBindingUtil, which attaches to root only if attachToRoot is true.
     */
    @NonNull
    public static ItemCirclediquhomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ItemCirclediquhomeBinding) DataBindingUtil.inflate(inflater, R.layout.item_circlediquhome, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the layout params from the item's XML root are not applied until
     * the view is added somewhere.
     */
    @NonNull
    public static ItemCirclediquhomeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, then goes through bind, so the root tag check applies here too.
     */
    @NonNull
    public static ItemCirclediquhomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_circlediquhome, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemCirclediquhomeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose root carries the tag of this layout. A view from any other layout,
     * or one with no tag, throws a RuntimeException instead of giving a binding with wrong casts.
     */
    @NonNull
    public static ItemCirclediquhomeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if ("layout/item_circlediquhome_0".equals(view.getTag())) {
            return new ItemCirclediquhomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Setting 0x4, not OR-ing it in, is enough, because 0x4 alone satisfies both masks used in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * True while any dirty bit is set, which means a setter or invalidateAll has run since the
     * last executeBindings pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Generic setter for code that knows only variable ids. It returns true when the id matched
     * one of the two variables and false for any other id. A value of the wrong type for a matched
     * id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean b = true;
        switch (variableId) {
            case 20: {
                this.setTrace((SnsDiaryTraceModel) variable);
                break;
            }
            case 11: {
                this.setIsnull((Boolean) variable);
                break;
            }
            default: {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * Assigns the field before raising the dirty bit, so the next executeBindings pass sees the
     * new record. For example, if setTrace and setIsnull both run before a rebind, the flags
     * become 0x3 and both blocks in executeBindings run.
     */
    public void setTrace(@Nullable final SnsDiaryTraceModel Trace) {
        this.mTrace = Trace;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable uses for this variable,
        // before the rebind is requested.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public SnsDiaryTraceModel getTrace() {
        return this.mTrace;
    }

    /**
     * Only bit 0x2 is raised, so a later pass updates just the two layout visibilities and leaves
     * the trace texts and icons as they were.
     */
    public void setIsnull(@Nullable final Boolean isnull) {
        this.mIsnull = isnull;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsnull() {
        return this.mIsnull;
    }

    /**
     * Neither variable is observable, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock, so a setter that runs during
     * this pass sets its bit again and causes another pass, and no change is lost. All values are
     * computed first and the views are written at the end, grouped by mask.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int tracePrivacy = 0;
        int focusTextColor = 0;
        int traceIsLike = 0;
        Drawable focusBackground = null;
        int traceCommentCount = 0;
        SnsDiaryTraceModel trace = this.mTrace;
        Drawable favoriteIcon = null;
        int traceAddTime = 0;
        String traceMemberName = null;
        String traceAddTimeString = null;
        Boolean mIsnull = this.mIsnull;
        String memberAvatar = null;
        String privacyString = null;
        String traceCopyCountString = null;
        int traceCopyCount = 0;
        int traceLikeCount = 0;
        int traceIsFocus = 0;
        String traceContent = null;
        int nulllayoutVisibility = 0;
        String traceLikeCountString = null;
        String traceFavoritesCountString = null;
        int mainlayoutVisibility = 0;
        Drawable likeIcon = null;
        String traceCommentCountString = null;
        String traceTitle = null;
        int traceFavoritesCount = 0;
        String focusString = null;
        int traceIsFavorite = 0;
        // Runs when the trace changed or after invalidateAll. Every trace-driven value, including
        // those for a null trace, is resolved before any view is written.
        if ((0x5L & mDirtyFlags) != 0x0L) {
            // When trace is null the locals keep their defaults. The counts then show "0", every
            // flag compares unequal to 1, and the add time is formatted from 0.
            if (trace != null) {
                tracePrivacy = trace.trace_privacy;
                traceIsLike = trace.is_like;
                traceCommentCount = trace.trace_commentcount;
                traceAddTime = trace.trace_addtime;
                traceMemberName = trace.trace_membername;
                memberAvatar = trace.trace_memberavatar;
                traceCopyCount = trace.trace_copycount;
                traceLikeCount = trace.trace_likecount;
                traceIsFocus = trace.is_focus;
                traceContent = trace.trace_content;
                traceTitle = trace.trace_title;
                traceFavoritesCount = trace.trace_favoritescount;
                traceIsFavorite = trace.is_favorite;
            }
            // Only the exact value 1 counts as true. A privacy value of 0, 2 or any other number
            // takes the non-private branch.
            final boolean isPrivate = tracePrivacy == 1;
            final boolean isLiked = traceIsLike == 1;
            // Joining with "" turns each int count into its decimal text, for example 12 becomes
            // "12", so the TextViews get a String and not a resource id.
            traceCommentCountString = traceCommentCount + "";
            // The raw add time, an int, is turned into display text by TimeUtils.getTime,
            // including the 0 used when the trace is null.
            traceAddTimeString = TimeUtils.getTime(traceAddTime);
            traceCopyCountString = traceCopyCount + "";
            traceLikeCountString = traceLikeCount + "";
            final boolean isFocused = traceIsFocus == 1;
            traceFavoritesCountString = traceFavoritesCount + "";
            final boolean isFavorited = traceIsFavorite == 1;
            if ((0x5L & mDirtyFlags) != 0x0L) {
                if (isPrivate) {
                    mDirtyFlags |= 0x400L;
                } else {
                    mDirtyFlags |= 0x200L;
                }
            }
            if ((0x5L & mDirtyFlags) != 0x0L) {
                if (isLiked) {
                    mDirtyFlags |= 0x10000L;
                } else {
                    mDirtyFlags |= 0x8000L;
                }
            }
            if ((0x5L & mDirtyFlags) != 0x0L) {
                if (isFocused) {
                    mDirtyFlags |= 0x10L;
                    mDirtyFlags |= 0x40L;
                    mDirtyFlags |= 0x40000L;
                } else {
                    mDirtyFlags |= 0x8L;
                    mDirtyFlags |= 0x20L;
                    mDirtyFlags |= 0x20000L;
                }
            }
            if ((0x5L & mDirtyFlags) != 0x0L) {
                if (isFavorited) {
                    mDirtyFlags |= 0x100L;
                } else {
                    mDirtyFlags |= 0x80L;
                }
            }
            // Picks one of two fixed labels for the privacy text, written later into the mimi
            // view.
            if (isPrivate) {
                privacyString = "私密";
            } else {
                privacyString = "公开";
            }
            // The like icon and the favourite icon below are loaded through their own ImageViews,
            // so each drawable resolves against that view's context.
            if (isLiked) {
                likeIcon = this.getDrawableFromResource(this.likeIconView, R.drawable.ic_zaned);
            } else {
                likeIcon = this.getDrawableFromResource(this.likeIconView, R.drawable.ic_zan);
            }
            // The follow state sets three properties of the focus view together, its text colour,
            // its background and its label, so they always show the same state.
            if (isFocused) {
                focusTextColor = this.getColorFromResource(this.focus, R.color.white);
            } else {
                focusTextColor = this.getColorFromResource(this.focus, R.color.colorAccent);
            }
            if (isFocused) {
                focusBackground = this.getDrawableFromResource(this.focus, R.drawable.focus_on);
            } else {
                focusBackground = this.getDrawableFromResource(this.focus, R.drawable.focus_out);
            }
            if (isFocused) {
                focusString = "已关注";
            } else {
                focusString = "关注";
            }
            if (isFavorited) {
                favoriteIcon = this.getDrawableFromResource(this.favoriteIconView, R.drawable.ic_adv_on);
            } else {
                favoriteIcon = this.getDrawableFromResource(this.favoriteIconView, R.drawable.ic_adv);
            }
        }
        // Runs when isnull changed or after invalidateAll, independently of the trace block.
        if ((0x6L & mDirtyFlags) != 0x0L) {
            // safeUnbox turns a null Boolean into false, so an unset value never throws here.
            final boolean isnullOk = DynamicUtil.safeUnbox(mIsnull);
            if ((0x6L & mDirtyFlags) != 0x0L) {
                if (isnullOk) {
                    mDirtyFlags |= 0x1000L;
                    mDirtyFlags |= 0x4000L;
                } else {
                    mDirtyFlags |= 0x800L;
                    mDirtyFlags |= 0x2000L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. So true shows nulllayout and removes
            // mainlayout from the layout, and false does the reverse.
            nulllayoutVisibility = (isnullOk ? 0 : 8);
            mainlayoutVisibility = (isnullOk ? 8 : 0);
        }
        // All trace-driven writes happen only under the 0x5 mask, so a pass caused only by
        // setIsnull does not reload the avatar or reset any text.
        if ((0x5L & mDirtyFlags) != 0x0L) {
            ViewBindingAdapter.setBackground((TextView) this.focus, (Drawable) focusBackground);
            TextViewBindingAdapter.setText((TextView) this.focus, focusString);
            this.focus.setTextColor(focusTextColor);
            // The avatar URL or path is passed on unchanged, and may be null when the trace is
            // null; loading is left to ProbjectUtil.loadImageHead.
            ProbjectUtil.loadImageHead(this.headimg, memberAvatar);
            TextViewBindingAdapter.setText((TextView) this.favoritesCountView, traceFavoritesCountString);
            TextViewBindingAdapter.setText((TextView) this.copyCountView, traceCopyCountString);
            ImageViewBindingAdapter.setImageDrawable((ImageView) this.likeIconView, (Drawable) likeIcon);
            TextViewBindingAdapter.setText((TextView) this.likeCountView, traceLikeCountString);
            TextViewBindingAdapter.setText((TextView) this.commentCountView, traceCommentCountString);
            TextViewBindingAdapter.setText((TextView) this.memberNameView, traceMemberName);
            TextViewBindingAdapter.setText((TextView) this.addTimeView, traceAddTimeString);
            TextViewBindingAdapter.setText((TextView) this.titleView, traceTitle);
            TextViewBindingAdapter.setText((TextView) this.contentView, traceContent);
            ImageViewBindingAdapter.setImageDrawable((ImageView) this.favoriteIconView, (Drawable) favoriteIcon);
            TextViewBindingAdapter.setText((TextView) this.mimi, privacyString);
        }
        // Both visibilities are written together, so the two layouts always switch as a pair and
        // never show at the same time.
        if ((0x6L & mDirtyFlags) != 0x0L) {
            this.mainlayout.setVisibility(mainlayoutVisibility);
            this.nulllayout.setVisibility(nulllayoutVisibility);
        }
    }

    static {
        // Slots 16 to 26 below follow the order of the ids in the list and match the indexes read
        // from mapBindings in the constructor.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.right, 16);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.imgcell, 17);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.imgone, 18);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.player, 19);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.videotime, 20);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.muban, 21);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.mubanname, 22);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.fav, 23);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.share, 24);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.zan, 25);
        ItemCirclediquhomeBinding.sViewsWithIds.put(R.id.comment, 26);
    }
}
