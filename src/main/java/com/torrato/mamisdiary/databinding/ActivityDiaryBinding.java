/*
 * Binds the activity_diary layout: it finds the layout's views, stores them in public fields, and
 * pushes two variables onto them, a click listener and a nullable write-show flag. Each setter
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes those bits and
 * clears them under the object's lock, then gives the listener to each clickable view and/or sets
 * writelayout's visibility. Bit 0x1 marks the listener, 0x2 the flag and 0x4 a full invalidation,
 * so the constructor's invalidateAll call makes the first pass apply both. The bind factories
 * reject a root view whose tag does not name this layout.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.mamisdiary.R;

public class ActivityDiaryBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null and only walks this layout's own views.
        sIncludes = null;
        // Maps a view id to its slot in the 17-entry array that mapBindings fills; for example,
        // R.id.circleview lands in slot 13 and the constructor reads it back as bindings[13].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circleview, 13);
        sViewsWithIds.put(R.id.progress, 14);
        sViewsWithIds.put(R.id.banner, 15);
        sViewsWithIds.put(R.id.animlayout, 16);
    }
    // views
    public final android.widget.LinearLayout animlayout;
    public final foundation.widget.convenientbanner.ConvenientBanner banner;
    public final android.widget.ImageView chuban;
    public final com.torrato.mamisdiary.ui.firstPage.util.CircleView circleview;
    public final android.widget.ImageView close;
    public final android.widget.LinearLayout diary;
    public final android.widget.ImageView diarytop;
    public final android.widget.FrameLayout mainlayout;
    public final android.widget.ImageView photo;
    public final android.widget.TextView progress;
    public final android.widget.TextView type1;
    public final android.widget.TextView type2;
    public final android.widget.TextView type3;
    public final android.widget.ImageView video;
    public final android.widget.ImageView write;
    public final android.widget.LinearLayout writelayout;
    public final android.widget.ImageView zhuyi;
    // variables
    private android.view.View.OnClickListener mOnClickListener;
    /**
     * Nullable; executeBindings treats null as false, so an unset flag hides writelayout.
     */
    private Boolean mWriteShow;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Zero is passed to super because no observable fields are tracked, which is why onFieldChange
     * can always return false.
     */
    public ActivityDiaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.animlayout = (android.widget.LinearLayout) bindings[16];
        this.banner = (foundation.widget.convenientbanner.ConvenientBanner) bindings[15];
        this.chuban = (android.widget.ImageView) bindings[7];
        // Views reached through their binding slot have their tag reset to null; the four views
        // located by id keep their tags.
        this.chuban.setTag(null);
        this.circleview = (com.torrato.mamisdiary.ui.firstPage.util.CircleView) bindings[13];
        this.close = (android.widget.ImageView) bindings[12];
        this.close.setTag(null);
        this.diary = (android.widget.LinearLayout) bindings[5];
        this.diary.setTag(null);
        this.diarytop = (android.widget.ImageView) bindings[1];
        this.diarytop.setTag(null);
        this.mainlayout = (android.widget.FrameLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.photo = (android.widget.ImageView) bindings[10];
        this.photo.setTag(null);
        this.progress = (android.widget.TextView) bindings[14];
        this.type1 = (android.widget.TextView) bindings[2];
        this.type1.setTag(null);
        this.type2 = (android.widget.TextView) bindings[3];
        this.type2.setTag(null);
        this.type3 = (android.widget.TextView) bindings[4];
        this.type3.setTag(null);
        this.video = (android.widget.ImageView) bindings[11];
        this.video.setTag(null);
        this.write = (android.widget.ImageView) bindings[8];
        this.write.setTag(null);
        this.writelayout = (android.widget.LinearLayout) bindings[9];
        this.writelayout.setTag(null);
        this.zhuyi = (android.widget.ImageView) bindings[6];
        this.zhuyi.setTag(null);
        setRootTag(root);
        // Without this call no bits would force the first executeBindings pass to attach the
        // listener and set writelayout's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 falls inside both masks used in executeBindings
                // (0x5 and 0x6), so every view update still runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1L, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 1 or 23, so the caller can tell this binding has no
        // such variable; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
            if (1 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
            }
            else if (23 == variableId) {
                setWriteShow((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Setting the listener marks only bit 0x1, so the next pass reassigns listeners (0x1 & 0x5 !=
     * 0) but skips the visibility update (0x1 & 0x6 == 0).
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Marks bit 0x2, which triggers only the visibility branch, since 0x2 & 0x5 == 0.
     */
    public void setWriteShow(@Nullable Boolean WriteShow) {
        this.mWriteShow = WriteShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public Boolean getWriteShow() {
        return mWriteShow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under one lock means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickListener
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // writeShow
        Boolean writeShow = mWriteShow;
        // writeShow != null ? writeShow : false
        boolean writeShowJavaLangBooleanFalse = false;
        // writeShow ? View.VISIBLE : View.GONE
        int writeShowViewVISIBLEViewGONE = 0;

        // Example: setWriteShow(null) gives flags 0x2; 0x2 & 0x6 != 0, null becomes false, and
        // writelayout becomes View.GONE rather than INVISIBLE, so it takes no layout space.
        if ((dirtyFlags & 0x6L) != 0) {

                // writeShow != null ? writeShow : false
                writeShowJavaLangBooleanFalse = writeShow != null ? writeShow : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if(writeShowJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // writeShow ? View.VISIBLE : View.GONE
                writeShowViewVISIBLEViewGONE = writeShowJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // One shared listener serves all twelve views, so the listener has to tell which view
            // was clicked from the View it is given.
            this.chuban.setOnClickListener(onClickListener);
            this.close.setOnClickListener(onClickListener);
            this.diary.setOnClickListener(onClickListener);
            this.diarytop.setOnClickListener(onClickListener);
            this.photo.setOnClickListener(onClickListener);
            this.type1.setOnClickListener(onClickListener);
            this.type2.setOnClickListener(onClickListener);
            this.type3.setOnClickListener(onClickListener);
            this.video.setOnClickListener(onClickListener);
            this.write.setOnClickListener(onClickListener);
            this.writelayout.setOnClickListener(onClickListener);
            this.zhuyi.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // writelayout keeps its click listener even while hidden; only its visibility depends
            // on the flag.
            this.writelayout.setVisibility(writeShowViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ActivityDiaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; a parent and attachToRoot let the layout take its
        // params from that parent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDiaryBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.torrato.mamisdiary.R.layout.activity_diary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDiaryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is never attached, then goes through bind, which
        // checks the root tag.
        return bind(inflater.inflate(com.torrato.mamisdiary.R.layout.activity_diary, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDiaryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiaryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/activity_diary_0"; any other tag, including
        // null, throws a RuntimeException before any view is looked up.
        if (!"layout/activity_diary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivityDiaryBinding(bindingComponent, view);
    }
}
