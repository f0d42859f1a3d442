/*
 * Binds a SnsDiaryTraceModel and a separate Integer follow state onto the item_favcirclediqu
 * layout. Each input has its own dirty bit: a new follow state restyles only the focus view, and a
 * new trace refills only the avatar, name, time, title and content. Setters mark bits and request
 * a rebind, and executeBindings takes and clears the bits, then runs each block whose mask
 * matches. The follow style comes from mIsfocus rather than from the trace, and only the value 2
 * selects focus_on with white text.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DynamicUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.firstPage.util.TimeUtils;

public class ItemFavcirclediquBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 10 (imgcell, imgone, player, videotime) are found by id rather than by binding
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgcell, 7);
        sViewsWithIds.put(R.id.imgone, 8);
        sViewsWithIds.put(R.id.player, 9);
        sViewsWithIds.put(R.id.videotime, 10);
    }
    // views
    public final android.widget.TextView focus;
    public final com.torrato.mamisdiary.ui.firstPage.util.RoundImageView headimg;
    /**
     * imgcell, imgone, player and videotime are exposed, but executeBindings never sets them, so
     * the caller fills them. No click listener is bound anywhere in this class.
     */
    public final android.widget.LinearLayout imgcell;
    public final android.widget.ImageView imgone;
    public final android.widget.LinearLayout mainlayout;
    /**
     * These private text views change only through setTrace.
     */
    private final android.widget.TextView nameText;
    private final android.widget.TextView timeText;
    private final android.widget.TextView titleText;
    private final android.widget.TextView contentText;
    public final android.widget.ImageView player;
    public final android.widget.TextView videotime;
    // variables
    private Integer mIsfocus;
    /**
     * mIsfocus is boxed and may be null, and executeBindings treats null as 0, which is the
     * not-followed case.
     */
    private com.torrato.mamisdiary.model.SnsDiaryTraceModel mTrace;

    /**
     * Takes each view from an 11-entry array covering slots 0 to 10, then clears the binding tags
     * and schedules the first full pass.
     */
    public ItemFavcirclediquBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.focus = (android.widget.TextView) bindings[4];
        this.focus.setTag(null);
        this.headimg = (com.torrato.mamisdiary.ui.firstPage.util.RoundImageView) bindings[1];
        this.headimg.setTag(null);
        this.imgcell = (android.widget.LinearLayout) bindings[7];
        this.imgone = (android.widget.ImageView) bindings[8];
        this.mainlayout = (android.widget.LinearLayout) bindings[0];
        this.mainlayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[6];
        this.contentText.setTag(null);
        this.player = (android.widget.ImageView) bindings[9];
        this.videotime = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks, 0x5 and 0x6, so a full invalidation reruns the
                // focus block and the trace block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the all-ones start value that exists before
        // invalidateAll runs.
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
        // Id 8 goes to setIsfocus and 20 to setTrace. Other ids return false, and a value of the
        // wrong type throws ClassCastException.
        switch (variableId) {
            case 8 :
                setIsfocus((Integer) variable);
                break;
            case 20 :
                setTrace((com.torrato.mamisdiary.model.SnsDiaryTraceModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which only mask 0x5 picks up, so only the focus view is restyled.
     */
    public void setIsfocus(Integer Isfocus) {
        this.mIsfocus = Isfocus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public Integer getIsfocus() {
        return mIsfocus;
    }
    /**
     * Sets bit 0x2, which only mask 0x6 picks up, so the focus view keeps its style while the
     * trace texts and avatar refresh.
     */
    public void setTrace(com.torrato.mamisdiary.model.SnsDiaryTraceModel Trace) {
        this.mTrace = Trace;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public com.torrato.mamisdiary.model.SnsDiaryTraceModel getTrace() {
        return mTrace;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits made inside the trace object after setTrace show only
        // after another setTrace or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. Bits set during the pass remain for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer isfocus = mIsfocus;
        java.lang.String drawIsfocusTwoFocusOnFocusOut1RightfocusAndroidStringGzIsfocusEquals2Androi = null;
        int drawIsfocusTwoWhiteAndroidColorColorAccent = 0;
        java.lang.String traceTraceContent = null;
        java.lang.String timeText$getTimeTraceTraceAddtime = null;
        android.graphics.drawable.Drawable drawIsfocusTwoFocusOnFocusOutDrawableDrawableDrawable3Drawab = null;
        java.lang.String traceTraceMembername = null;
        com.torrato.mamisdiary.model.SnsDiaryTraceModel trace = mTrace;
        boolean isfocusEquals2 = false;
        int traceTraceAddtime = 0;
        java.lang.String traceTraceMemberavatar = null;
        java.lang.String traceTraceTitle = null;

        // DynamicUtil.safeUnbox turns a null mIsfocus into 0. So null, 0, 1, or any value other
        // than 2 gives focus_out with colorAccent text. Only 2 gives focus_on with white.
        if ((dirtyFlags & 0x5L) != 0) {


                // read isfocus == (2)
                isfocusEquals2 = DynamicUtil.safeUnbox(isfocus) == (2);
            if((dirtyFlags & 0x5L) != 0) {
                if(isfocusEquals2) {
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
                // read (isfocus == (2)) ? "followed" label : "follow" label
                drawIsfocusTwoFocusOnFocusOut1RightfocusAndroidStringGzIsfocusEquals2Androi = ((isfocusEquals2) ? ("\u5df2\u5173\u6ce8") : ("\u5173\u6ce8"));
                // read (isfocus == (2)) ? @drawable/focus_on : @drawable/focus_out
                drawIsfocusTwoFocusOnFocusOutDrawableDrawableDrawable3Drawab = ((isfocusEquals2) ? (getDrawableFromResource(focus, R.drawable.focus_on)) : (getDrawableFromResource(focus, R.drawable.focus_out)));
                // read (isfocus == (2)) ? @color/white : @color/colorAccent
                drawIsfocusTwoWhiteAndroidColorColorAccent = ((isfocusEquals2) ? (getColorFromResource(focus, R.color.white)) : (getColorFromResource(focus, R.color.colorAccent)));
        }
        // With a null trace the strings stay null and TimeUtils.getTime receives an addtime of 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (trace != null) {
                    // read trace.trace_addtime
                    traceTraceAddtime = trace.trace_addtime;
                    // read trace.trace_membername
                    traceTraceMembername = trace.trace_membername;
                    // read trace.trace_memberavatar
                    traceTraceMemberavatar = trace.trace_memberavatar;
                    // read trace.trace_content
                    traceTraceContent = trace.trace_content;
                    // read trace.trace_title
                    traceTraceTitle = trace.trace_title;
                }

                // read TimeUtils.getTime(trace.trace_addtime)
                timeText$getTimeTraceTraceAddtime = TimeUtils.getTime(traceTraceAddtime);
        }
        // The focus view's background, text and colour are set together from one test, so they
        // cannot disagree.
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.focus, drawIsfocusTwoFocusOnFocusOutDrawableDrawableDrawable3Drawab);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.focus, drawIsfocusTwoFocusOnFocusOut1RightfocusAndroidStringGzIsfocusEquals2Androi);
            this.focus.setTextColor(drawIsfocusTwoWhiteAndroidColorColorAccent);
        }
        // Runs under the same mask 0x6 as the block that filled these locals, so the views are
        // never set from unread values.
        if ((dirtyFlags & 0x6L) != 0) {

                ProbjectUtil.loadImageHead(this.headimg, traceTraceMemberavatar);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, traceTraceMembername);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeText$getTimeTraceTraceAddtime);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, traceTraceTitle);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, traceTraceContent);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): isfocus
        flag 1 (0x2L): trace
        flag 2 (0x4L): null
        flags 3-8 (0x8L-0x100L): isfocus == 2 branch results
    flag mapping end*/

    public static ItemFavcirclediquBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavcirclediquBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_favcirclediqu under root, attaching the view only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemFavcirclediquBinding>inflate(inflater, R.layout.item_favcirclediqu, root, attachToRoot, bindingComponent);
    }
    public static ItemFavcirclediquBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavcirclediquBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are ignored until the view is
        // added somewhere.
        return bind(inflater.inflate(R.layout.item_favcirclediqu, null, false), bindingComponent);
    }
    public static ItemFavcirclediquBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavcirclediquBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's exact tag throws RuntimeException rather than being bound.
        if (!"layout/item_favcirclediqu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavcirclediquBinding(bindingComponent, view);
    }
}
