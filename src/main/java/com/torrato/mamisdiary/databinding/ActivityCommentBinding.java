/*
 * Binds the comment screen, keeping references to its input field, navigation bar, refresh list
 * and action views, and applying one click listener to the back, right and send views. Of its
 * three variables, only the listener reaches any view. Its setter sets dirty bit 0x1 and requests
 * a rebind, while the comment and isme setters just store their values for the matching getters.
 * invalidateAll sets bit 0x8, and executeBindings clears the flags under the lock and sets the
 * listener when either of these bits is present. The static inflate and bind methods create
 * instances after checking the root view's tag.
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
import com.torrato.mamisdiary.model.SnsCommentModel;

import foundation.widget.refresh.RefreshRecyclerView;

public class ActivityCommentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar_bg, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        // The ids listed here fill slots 4 to 6; slots 0 to 3 are the root and the three clickable
        // views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.content, 6);
    }
    // views
    public final android.widget.EditText content;
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ImageView navBarBack;
    public final android.widget.RelativeLayout navBarBg;
    public final RefreshRecyclerView refresh;
    public final android.widget.TextView right;
    public final android.widget.TextView send;
    // variables
    private SnsCommentModel mComment;
    private Boolean mIsme;
    private View.OnClickListener mOnClickListener;
    /**
     * Every bit starts set, so the binding reports pending work until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 7 slots cover indexes 0 to 6, the highest index used by sViewsWithIds and the
        // constructor.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.content = (android.widget.EditText) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navBarBack = (android.widget.ImageView) bindings[1];
        this.navBarBack.setTag(null);
        this.navBarBg = (android.widget.RelativeLayout) bindings[4];
        this.refresh = (RefreshRecyclerView) bindings[5];
        this.right = (android.widget.TextView) bindings[2];
        this.right.setTag(null);
        this.send = (android.widget.TextView) bindings[3];
        this.send.setTag(null);
        setRootTag(root);
        // Guarantees the first bind pass sets the three listeners, even if none has been supplied
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, and the mask 0x9 in executeBindings includes it, so a full
                // refresh still reaches the listener step.
                mDirtyFlags = 0x8L;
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
            // Ids 1, 5 and 10 select the listener, comment and isme; any other id returns false
            // without changing anything.
            case 1 :
                setOnClickListener((View.OnClickListener) variable);
                break;
            case 5 :
                setComment((SnsCommentModel) variable);
                break;
            case 10 :
                setIsme((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear, so a change made
            // during a pass stays pending for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    public void setIsme(Boolean Isme) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mIsme = Isme;
    }
    public Boolean getIsme() {
        return mIsme;
    }
    public void setComment(SnsCommentModel Comment) {
        // Only stores the value for getComment; nothing in this binding reads it to update a view.
        this.mComment = Comment;
    }
    public SnsCommentModel getComment() {
        return mComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them together means any bit set later triggers its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Mask 0x9 is the listener bit 0x1 plus the full-refresh bit 0x8. Example: after
        // construction the flags are 0x8 and 0x8 & 0x9 is non-zero, so a null listener is applied
        // to all three views.
        if ((dirtyFlags & 0x9L) != 0) {
            this.navBarBack.setOnClickListener(onClickListener);
            this.right.setOnClickListener(onClickListener);
            this.send.setOnClickListener(onClickListener);
        }
    }

    public static ActivityCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCommentBinding)DataBindingUtil.inflate(inflater, R.layout.activity_comment, root, attachToRoot, bindingComponent);
    }
    public static ActivityCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(R.layout.activity_comment, null, false), bindingComponent);
    }
    public static ActivityCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's, before the constructor casts views by
        // slot.
        if (!"layout/activity_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentBinding(bindingComponent, view);
    }
}
