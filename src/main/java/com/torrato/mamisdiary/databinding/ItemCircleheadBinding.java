/*
 * Holds the views of one item_circlehead row and fills them from a SnsDiaryTraceModel and a shared
 * click listener. Callers get an instance through bind or inflate, then set the trace and the
 * listener directly or through setVariable. Each setter records a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under the instance lock and updates only the
 * views whose inputs changed: bit 1 is the trace, bit 2 the listener and bit 4 a full refresh. The
 * texts, the avatar and the follow-button styling come from the trace, and five views share the
 * one listener.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public class ItemCircleheadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView delete;
    public final TextView edit;
    public final RoundImageView headimg;
    public final ImageView imgone;
    public final LinearLayout imgs;
    private long mDirtyFlags;
    private View.OnClickListener mOnClickListener;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView8;
    public final FrameLayout meeditlayout;
    public final LinearLayout muban;
    public final TextView mubanname;
    public final ImageView player;
    public final TextView rightfocus;
    private SnsDiaryTraceModel mTrace;

    static {
        sIncludes = null;
        // Views that have an ID but no binding expression are found by resource ID and placed in
        // slots 10 to 14 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meeditlayout, 10);
        sViewsWithIds.put(R.id.imgs, 11);
        sViewsWithIds.put(R.id.player, 12);
        sViewsWithIds.put(R.id.muban, 13);
        sViewsWithIds.put(R.id.mubanname, 14);
    }

    public ItemCircleheadBinding(DataBindingComponent databindingcomponent, View view) {
        super(databindingcomponent, view, 0);
        // Starting at -1 sets every bit; invalidateAll below narrows this to the full-refresh bit
        // 4 before the first bind.
        mDirtyFlags = -1L;
        // There are 15 slots: indices 0 to 9 come from views tagged for binding in the layout, and
        // 10 to 14 come from sViewsWithIds.
        Object[] bindings = mapBindings(databindingcomponent, view, 15, sIncludes, sViewsWithIds);
        delete = (TextView) bindings[6];
        // Clearing the tag removes the marker that mapBindings used to find this view; views
        // located by ID, such as imgs, keep their tags.
        delete.setTag(null);
        edit = (TextView) bindings[7];
        edit.setTag(null);
        headimg = (RoundImageView) bindings[1];
        headimg.setTag(null);
        imgone = (ImageView) bindings[9];
        imgone.setTag(null);
        imgs = (LinearLayout) bindings[11];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        meeditlayout = (FrameLayout) bindings[10];
        muban = (LinearLayout) bindings[13];
        mubanname = (TextView) bindings[14];
        player = (ImageView) bindings[12];
        rightfocus = (TextView) bindings[3];
        rightfocus.setTag(null);
        // Tags the root view with this binding, then invalidateAll schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    public static ItemCircleheadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCircleheadBinding bind(View view, DataBindingComponent databindingcomponent) {
        // Only a view whose tag exactly matches the layout marker is accepted; a wrong or null tag
        // throws a RuntimeException that names the tag it found.
        if (!"layout/item_circlehead_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new ItemCircleheadBinding(databindingcomponent, view);
    }

    public static ItemCircleheadBinding inflate(LayoutInflater layoutinflater) {
        return inflate(layoutinflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCircleheadBinding inflate(LayoutInflater layoutinflater, DataBindingComponent databindingcomponent) {
        // Inflates without a parent, so the root gets no layout params from a container, then
        // validates the result through bind.
        return bind(layoutinflater.inflate(R.layout.item_circlehead, null, false), databindingcomponent);
    }

    public static ItemCircleheadBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToRoot) {
        return inflate(layoutinflater, viewgroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCircleheadBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToRoot, DataBindingComponent databindingcomponent) {
        // DataBindingUtil inflates the layout and builds the binding itself; the cast relies on
        // that layout mapping to this class.
        return (ItemCircleheadBinding) DataBindingUtil.inflate(layoutinflater, R.layout.item_circlehead, viewgroup, attachToRoot, databindingcomponent);
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public SnsDiaryTraceModel getTrace() {
        return mTrace;
    }

    public void invalidateAll() {
        // Assigning instead of OR-ing drops the trace and listener bits, but bit 4 alone passes
        // both the 5 and the 6 masks, so every view is refreshed.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            // Any bit still set means a rebind is due.
            if (mDirtyFlags != 0L)
                pending = true;
            else
                pending = false;
            return pending;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so there is no
        // field change to act on.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so a setter that runs during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SnsDiaryTraceModel trace = mTrace;
        View.OnClickListener onclicklistener = mOnClickListener;
        int addTime = 0;
        int isFocus = 0;
        String memberName = null;
        String memberAvatar = null;
        String content = null;
        String title = null;
        String addTimeText = null;
        int focusTextColor = 0;
        Drawable focusBackground = null;
        String focusText = null;
        // Mask 5 means the trace changed (bit 1) or a full refresh was requested (bit 4).
        if ((5L & dirtyFlags) != 0L) {
            // With a null trace the locals keep their defaults: time 0, not focused and null
            // texts, so the row shows empty texts and the unfocused button.
            if (trace != null) {
                addTime = trace.trace_addtime;
                memberName = trace.trace_membername;
                memberAvatar = trace.trace_memberavatar;
                isFocus = trace.is_focus;
                content = trace.trace_content;
                title = trace.trace_title;
            }
            // TimeUtils.getTime runs even when the trace is null, and then it receives 0.
            addTimeText = TimeUtils.getTime(addTime);
            boolean focused;
            // Only is_focus equal to 1 counts as focused; 0 or 2, for example, both give the
            // colorAccent text, the focus_out background and the unfocused label.
            if (isFocus == 1)
                focused = true;
            else
                focused = false;
            if ((5L & dirtyFlags) != 0L)
                if (focused) {
                    dirtyFlags |= 0x110L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            if (focused) {
                focusTextColor = getColorFromResource(rightfocus, R.color.white);
            } else {
                focusTextColor = getColorFromResource(rightfocus, R.color.colorAccent);
            }
            if (focused) {
                focusBackground = getDrawableFromResource(rightfocus, R.drawable.focus_on);
            } else {
                focusBackground = getDrawableFromResource(rightfocus, R.drawable.focus_out);
            }
            if (focused) {
                // The color, the background and the label are all chosen from the same focused
                // flag, so the button styling always matches its text.
                focusText = "\u5DF2\u5173\u6CE8";
            } else {
                focusText = "\u5173\u6CE8";
            }
        }
        // Mask 6 means the listener changed (bit 2) or a full refresh was requested (bit 4). All
        // five clickable views get the same listener, which may be null, so the handler must tell
        // them apart by view.
        if ((6L & dirtyFlags) != 0L) {
            delete.setOnClickListener(onclicklistener);
            edit.setOnClickListener(onclicklistener);
            headimg.setOnClickListener(onclicklistener);
            imgone.setOnClickListener(onclicklistener);
            rightfocus.setOnClickListener(onclicklistener);
        }
        // Applies the values computed in the first block; both tests use mask 5, so the locals are
        // filled whenever they are read here.
        if ((dirtyFlags & 5L) != 0L) {
            // Avatar loading is handed to ProbjectUtil.loadImageHead with the avatar value, which
            // is null when there is no trace.
            ProbjectUtil.loadImageHead(headimg, memberAvatar);
            TextViewBindingAdapter.setText(mboundView2, memberName);
            TextViewBindingAdapter.setText(mboundView4, title);
            TextViewBindingAdapter.setText(mboundView5, addTimeText);
            TextViewBindingAdapter.setText(mboundView8, content);
            ViewBindingAdapter.setBackground(rightfocus, focusBackground);
            TextViewBindingAdapter.setText(rightfocus, focusText);
            rightfocus.setTextColor(focusTextColor);
        }
    }

    /**
     * Routes by binding variable id: 1 goes to setOnClickListener and 20 to setTrace, and any
     * other id returns false. A value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            default:
                handled = false;
                break;

            case 1:
                setOnClickListener((View.OnClickListener) variable);
                break;

            case 20:
                setTrace((SnsDiaryTraceModel) variable);
                break;
        }
        return handled;
    }

    public void setOnClickListener(View.OnClickListener onclicklistener) {
        mOnClickListener = onclicklistener;
        synchronized (this) {
            // Bit 2 makes the next executeBindings reattach the listener without recomputing the
            // trace texts.
            mDirtyFlags = mDirtyFlags | 2L;
        }
        // Observers are told that variable 1 changed, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setTrace(SnsDiaryTraceModel snsdiarytracemodel) {
        mTrace = snsdiarytracemodel;
        synchronized (this) {
            // Bit 1 recomputes every view that depends on the trace but leaves the listeners
            // untouched.
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
}
