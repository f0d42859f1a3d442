/*
 * Binds one diary entry, held as a SnsDiaryTraceModel, and one shared click listener onto the
 * views of the item_diary_head layout. Each setter stores its variable, sets that variable's bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. The trace fills the name, title, content, time,
 * avatar and weather image, and its is_focus value chooses the text, colour and background of the
 * rightfocus view. Instances come from the static inflate and bind methods, which all end in the
 * constructor.
 */
package com.torrato.mamisdiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.firstPage.util.TimeUtils;

public class ItemDiaryHeadBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * binding tag. Slots 12 to 15 hold dsum, meeditlayout, imgs and player.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dsum, 12);
        sViewsWithIds.put(R.id.meeditlayout, 13);
        sViewsWithIds.put(R.id.imgs, 14);
        sViewsWithIds.put(R.id.player, 15);
    }
    // views
    public final android.widget.LinearLayout cover;
    /**
     * Public view fields give callers direct access. executeBindings never writes dsum, imgs,
     * meeditlayout or player, so whatever they show must be set by the caller.
     */
    public final android.widget.TextView delete;
    public final android.widget.TextView dsum;
    public final android.widget.TextView edit;
    public final com.torrato.mamisdiary.ui.firstPage.util.RoundImageView headimg;
    public final android.widget.ImageView imgone;
    public final android.widget.LinearLayout imgs;
    /**
     * These views are private and are driven only by the bound trace, so callers change them
     * through setTrace rather than directly.
     */
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView nameText;
    private final android.widget.TextView titleText;
    private final android.widget.ImageView weatherImage;
    private final android.widget.TextView timeText;
    private final android.widget.TextView contentText;
    public final android.widget.FrameLayout meeditlayout;
    public final android.widget.ImageView player;
    public final android.widget.TextView rightfocus;
    // variables
    private com.torrato.mamisdiary.model.SnsDiaryTraceModel mTrace;
    /**
     * mTrace and mOnClickListener are read only inside executeBindings, so a new value reaches the
     * views only after a rebind pass runs.
     */
    private android.view.View.OnClickListener mOnClickListener;

    /**
     * Takes each view from its slot in the array that mapBindings fills, so the slot numbers must
     * match the layout's binding tags and sViewsWithIds. setTag(null) clears the binding tags,
     * which leaves each view's tag free for the caller. invalidateAll at the end schedules the
     * first full pass.
     */
    public ItemDiaryHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 16 is one past the highest slot used, which is 15 (player).
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cover = (android.widget.LinearLayout) bindings[10];
        this.cover.setTag(null);
        this.delete = (android.widget.TextView) bindings[7];
        this.delete.setTag(null);
        this.dsum = (android.widget.TextView) bindings[12];
        this.edit = (android.widget.TextView) bindings[8];
        this.edit.setTag(null);
        this.headimg = (com.torrato.mamisdiary.ui.firstPage.util.RoundImageView) bindings[1];
        this.headimg.setTag(null);
        this.imgone = (android.widget.ImageView) bindings[11];
        this.imgone.setTag(null);
        this.imgs = (android.widget.LinearLayout) bindings[14];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.weatherImage = (android.widget.ImageView) bindings[5];
        this.weatherImage.setTag(null);
        this.timeText = (android.widget.TextView) bindings[6];
        this.timeText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[9];
        this.contentText.setTag(null);
        this.meeditlayout = (android.widget.FrameLayout) bindings[13];
        this.player = (android.widget.ImageView) bindings[15];
        this.rightfocus = (android.widget.TextView) bindings[3];
        this.rightfocus.setTag(null);
        // Records this binding on the root view, which links the view back to its binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x4, which every mask in executeBindings includes: 0x4 & 0x5 and 0x4 & 0x6
        // are both non-zero, so the next pass rebinds both the trace-driven views and the click
        // listeners.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set. This includes the all-ones start value of
        // mDirtyFlags, which lasts until the constructor's invalidateAll replaces it with 0x4.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 20 goes to setTrace and 1 to setOnClickListener. Any other id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 20 :
                setTrace((com.torrato.mamisdiary.model.SnsDiaryTraceModel) variable);
                break;
            case 1 :
                setOnClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x1, so the next pass reruns only the work under mask 0x5 and
     * leaves the listeners untouched. A null trace is accepted and gives null texts and the
     * not-followed style.
     */
    public void setTrace(com.torrato.mamisdiary.model.SnsDiaryTraceModel Trace) {
        this.mTrace = Trace;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public com.torrato.mamisdiary.model.SnsDiaryTraceModel getTrace() {
        return mTrace;
    }
    /**
     * Sets bit 0x2, which is picked up only by mask 0x6, so a pass reruns just the six
     * setOnClickListener calls.
     */
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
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
        // No observable fields are tracked. Changes made inside the trace object after setTrace
        // therefore reach the views only when setTrace or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, and the rest of the pass works from the
        // copy. A setter that runs during the pass sets fresh bits in mDirtyFlags and so triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String traceWeatherImg = null;
        int isFocus = 0;
        java.lang.String traceTraceMembername = null;
        int drawRightFocusColor = 0;
        java.lang.String traceTraceContent = null;
        java.lang.String timeText$getTime3TraceTraceAddtime = null;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.torrato.mamisdiary.model.SnsDiaryTraceModel trace = mTrace;
        java.lang.String traceTraceMemberavatar = null;
        android.graphics.drawable.Drawable drawRightFocusColor8drawable4 = null;
        boolean isFocusEquals1 = false;
        int traceTraceAddtime = 0;
        java.lang.String traceTraceTitle = null;
        java.lang.String isFocusEquals1RightfocusAndroidStringIsfRightfocusAndroidStringNotf = null;

        // Mask 0x5 matches a trace change (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null trace every local keeps its default: the strings stay null and
                // trace_addtime and is_focus stay 0. getTime3 then receives 0, and the item takes
                // the not-followed style because 0 is not 1.
                if (trace != null) {
                    // read trace.weather_img
                    traceWeatherImg = trace.weather_img;
                    // read trace.trace_addtime
                    traceTraceAddtime = trace.trace_addtime;
                    // read trace.is_focus
                    isFocus = trace.is_focus;
                    // read trace.trace_membername
                    traceTraceMembername = trace.trace_membername;
                    // read trace.trace_memberavatar
                    traceTraceMemberavatar = trace.trace_memberavatar;
                    // read trace.trace_content
                    traceTraceContent = trace.trace_content;
                    // read trace.trace_title
                    traceTraceTitle = trace.trace_title;
                }
                // read TimeUtils.getTime3(trace.trace_addtime)
                timeText$getTime3TraceTraceAddtime = TimeUtils.getTime3(traceTraceAddtime);


                // read (trace.is_focus) == (1)
                isFocusEquals1 = (isFocus) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(isFocusEquals1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read (trace.is_focus) == (1) ? "followed" label : "follow" label
                isFocusEquals1RightfocusAndroidStringIsfRightfocusAndroidStringNotf = ((isFocusEquals1) ? ("\u5df2\u5173\u6ce8") : ("\u5173\u6ce8"));
                // read (trace.is_focus) == (1) ? @color/white : @color/colorAccent
                drawRightFocusColor = ((isFocusEquals1) ? (getColorFromResource(rightfocus, R.color.white)) : (getColorFromResource(rightfocus, R.color.colorAccent)));
                // read (trace.is_focus) == (1) ? @drawable/focus_on : @drawable/focus_out
                drawRightFocusColor8drawable4 = ((isFocusEquals1) ? (getDrawableFromResource(rightfocus, R.drawable.focus_on)) : (getDrawableFromResource(rightfocus, R.drawable.focus_out)));
        }
        // Mask 0x6 matches a listener change (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // One listener serves all six clickable views. It receives the clicked View and
                // must tell the views apart by it. A null listener removes the click handlers from
                // all six.
                this.cover.setOnClickListener(onClickListener);
                this.delete.setOnClickListener(onClickListener);
                this.edit.setOnClickListener(onClickListener);
                this.headimg.setOnClickListener(onClickListener);
                this.imgone.setOnClickListener(onClickListener);
                this.rightfocus.setOnClickListener(onClickListener);
        }
        // Applies the values read in the first block. This mask must stay equal to that block's,
        // or views would be set from locals that were never filled.
        if ((dirtyFlags & 0x5L) != 0) {

                // The avatar and weather image strings are passed to ProbjectUtil as read, so they
                // are null when there is no trace.
                ProbjectUtil.loadImageHead(this.headimg, traceTraceMemberavatar);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, traceTraceMembername);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, traceTraceTitle);
                ProbjectUtil.loadImage(this.weatherImage, traceWeatherImg);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeText$getTime3TraceTraceAddtime);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, traceTraceContent);
                // The background, text and colour of rightfocus come from the same is_focus test,
                // so they always switch together. is_focus 1 gives focus_on with white text; any
                // other value, 0 or 2 included, gives focus_out with colorAccent text.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.rightfocus, drawRightFocusColor8drawable4);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.rightfocus, isFocusEquals1RightfocusAndroidStringIsfRightfocusAndroidStringNotf);
            this.rightfocus.setTextColor(drawRightFocusColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): trace
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
        flags 3-8 (0x8L-0x100L): trace.is_focus == 1 branch results
    flag mapping end*/

    public static ItemDiaryHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDiaryHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_diary_head under root and returns its binding. With
        // attachToRoot true, the view is also added to root.
        return android.databinding.DataBindingUtil.<ItemDiaryHeadBinding>inflate(inflater, R.layout.item_diary_head, root, attachToRoot, bindingComponent);
    }
    public static ItemDiaryHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDiaryHeadBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout parameters of the root element are not applied
        // until the caller adds the view somewhere. The new view is then bound.
        return bind(inflater.inflate(R.layout.item_diary_head, null, false), bindingComponent);
    }
    public static ItemDiaryHeadBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDiaryHeadBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must be exactly this layout's tag. A view from another layout, or one
        // whose tag was replaced, throws RuntimeException instead of being bound.
        if (!"layout/item_diary_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiaryHeadBinding(bindingComponent, view);
    }
}
