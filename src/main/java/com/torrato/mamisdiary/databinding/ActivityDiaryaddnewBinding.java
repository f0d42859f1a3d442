/*
 * Binds the activity_diaryaddnew layout: it stores its views in fields and drives them from two
 * variables, a nullable weather-show flag and a click listener. The bit layout differs from the
 * diary binding: 0x1 marks the flag, 0x2 the listener and 0x4 a full invalidation. Setters set
 * their bit and request a rebind. executeBindings then takes the bits and clears them under the
 * lock, and uses the masks 0x5 and 0x6 to decide whether to update the close view's visibility,
 * the listeners on seven views, or both. The root view is kept private as mboundView0 and is
 * cleared of its tag like the other bound views.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.mamisdiary.R;

public class ActivityDiaryaddnewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot that mapBindings fills in its 17-entry array; for example,
        // R.id.recyclerview goes to slot 15, read back as bindings[15].
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.qt, 9);
        sViewsWithIds.put(R.id.tianqi, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.yinsiinfo, 12);
        sViewsWithIds.put(R.id.info, 13);
        sViewsWithIds.put(R.id.tuinfo, 14);
        sViewsWithIds.put(R.id.recyclerview, 15);
        sViewsWithIds.put(R.id.weatherrecycler, 16);
    }
    // views
    public final android.widget.LinearLayout close;
    public final android.widget.TextView content;
    public final android.widget.TextView info;
    /**
     * Private because only the constructor needs the root, to clear its tag; callers reach the
     * root through the binding's root view.
     */
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ImageView qt;
    public final android.support.v7.widget.RecyclerView recyclerview;
    public final android.widget.LinearLayout relation;
    public final android.widget.TextView tianqi;
    public final android.widget.LinearLayout tianqipicker;
    public final android.widget.TextView time;
    public final android.widget.LinearLayout timepicker;
    public final android.widget.EditText title;
    public final android.widget.ImageView tuinfo;
    public final android.widget.LinearLayout tuselectlayout;
    public final android.support.v7.widget.RecyclerView weatherrecycler;
    public final android.widget.TextView yinsiinfo;
    public final android.widget.LinearLayout yinsilayout;
    // variables
    private Boolean mWeatherShow;
    private android.view.View.OnClickListener mOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityDiaryaddnewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero tracked observable fields, matching onFieldChange's constant false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.close = (android.widget.LinearLayout) bindings[7];
        this.close.setTag(null);
        this.content = (android.widget.TextView) bindings[3];
        this.content.setTag(null);
        this.info = (android.widget.TextView) bindings[13];
        // Slot 0 is the root FrameLayout; like the six other views that get listeners, it has its
        // tag reset, while the views found by id keep theirs.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qt = (android.widget.ImageView) bindings[9];
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[15];
        this.relation = (android.widget.LinearLayout) bindings[5];
        this.relation.setTag(null);
        this.tianqi = (android.widget.TextView) bindings[10];
        this.tianqipicker = (android.widget.LinearLayout) bindings[2];
        this.tianqipicker.setTag(null);
        this.time = (android.widget.TextView) bindings[8];
        this.timepicker = (android.widget.LinearLayout) bindings[1];
        this.timepicker.setTag(null);
        this.title = (android.widget.EditText) bindings[11];
        this.tuinfo = (android.widget.ImageView) bindings[14];
        this.tuselectlayout = (android.widget.LinearLayout) bindings[6];
        this.tuselectlayout.setTag(null);
        this.weatherrecycler = (android.support.v7.widget.RecyclerView) bindings[16];
        this.yinsiinfo = (android.widget.TextView) bindings[12];
        this.yinsilayout = (android.widget.LinearLayout) bindings[4];
        this.yinsilayout.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply both the listener and the visibility even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, yet 0x4 lies in both masks 0x5 and 0x6, so a full invalidation
                // redoes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 22 and 1 are the only ones accepted; anything else returns false and changes
        // nothing, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
            if (22 == variableId) {
                setWeatherShow((Boolean) variable);
            }
            else if (1 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Marks 0x1, which is in mask 0x5 only, so the next pass updates close's visibility and leaves
     * the listeners alone.
     */
    public void setWeatherShow(@Nullable Boolean WeatherShow) {
        this.mWeatherShow = WeatherShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public Boolean getWeatherShow() {
        return mWeatherShow;
    }
    /**
     * Marks 0x2, which is in mask 0x6 only, so just the seven setOnClickListener calls run on the
     * next pass.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under one lock means a set that lands during binding
        // leaves a bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // weatherShow != null ? weatherShow : false
        boolean weatherShowJavaLangBooleanFalse = false;
        // weatherShow
        Boolean weatherShow = mWeatherShow;
        // onClickListener
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // weatherShow ? View.VISIBLE : View.GONE
        int weatherShowViewVISIBLEViewGONE = 0;

        // Example: setWeatherShow(Boolean.TRUE) gives flags 0x1; 0x1 & 0x5 != 0, so the value
        // becomes View.VISIBLE and close becomes visible.
        if ((dirtyFlags & 0x5L) != 0) {

                // weatherShow != null ? weatherShow : false
                weatherShowJavaLangBooleanFalse = weatherShow != null ? weatherShow : false;
            if ((dirtyFlags & 0x5L) != 0) {
                if(weatherShowJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // weatherShow ? View.VISIBLE : View.GONE
                weatherShowViewVISIBLEViewGONE = weatherShowJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The same listener goes to all seven views, so the listener has to tell them apart by
            // the View it receives.
            this.close.setOnClickListener(onClickListener);
            this.content.setOnClickListener(onClickListener);
            this.relation.setOnClickListener(onClickListener);
            this.tianqipicker.setOnClickListener(onClickListener);
            this.timepicker.setOnClickListener(onClickListener);
            this.tuselectlayout.setOnClickListener(onClickListener);
            this.yinsilayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The weather flag drives close's visibility; close is a listener target too, so a
            // hidden close stops taking clicks only because it is GONE.
            this.close.setVisibility(weatherShowViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ActivityDiaryaddnewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the parent supplies layout params, and
        // attachToRoot decides whether the root joins it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiaryaddnewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDiaryaddnewBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.torrato.mamisdiary.R.layout.activity_diaryaddnew, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDiaryaddnewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiaryaddnewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, then passes the root to bind, which checks its
        // tag.
        return bind(inflater.inflate(com.torrato.mamisdiary.R.layout.activity_diaryaddnew, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDiaryaddnewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiaryaddnewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_diaryaddnew_0" is accepted; a missing or different
        // tag throws a RuntimeException that includes the tag it found.
        if (!"layout/activity_diaryaddnew_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivityDiaryaddnewBinding(bindingComponent, view);
    }
}
