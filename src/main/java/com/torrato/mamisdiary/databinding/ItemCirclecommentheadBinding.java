/*
 * Binds the header row of a comment in the item_circlecommenthead layout from three variables: a
 * click listener, a Boolean isme and a SnsCommentModel. Each setter records its own bit (0x1, 0x2,
 * 0x4) under the object's lock and requests a rebind, and invalidateAll sets 0x8 for everything.
 * executeBindings snapshots and clears these bits, then applies the listener to five clickable
 * views, isme to the delete and report visibility, and the comment to avatar, name, time, like
 * icon, like count and comment-count text. The static inflate and bind methods create instances.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.SnsCommentModel;

public class ItemCirclecommentheadBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 13 are views looked up by id only; itemcontent is one of them here and receives
     * no bound text.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mainlayout, 11);
        sViewsWithIds.put(R.id.itemcontent, 12);
        sViewsWithIds.put(R.id.sum, 13);
    }

    // views
    public final android.widget.ImageView delete;
    public final com.torrato.mamisdiary.ui.firstPage.util.RoundImageView headimg;
    /**
     * In this layout itemcomment is an ImageView and only receives the shared click listener.
     */
    public final android.widget.ImageView itemcomment;
    public final android.widget.TextView itemcontent;
    public final android.widget.LinearLayout mainlayout;
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView10 receives the comment-count sentence, 2 the member name, 3 the time, 6 the like
     * icon and 7 the like count.
     */
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView6;
    private final android.widget.TextView mboundView7;
    public final android.widget.TextView report;
    public final android.widget.LinearLayout sum;
    public final android.widget.LinearLayout zan;
    // variables
    private View.OnClickListener mOnClickListener;
    private Boolean mIsme;
    private SnsCommentModel mComment;

    public ItemCirclecommentheadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.delete = (android.widget.ImageView) bindings[9];
        this.delete.setTag(null);
        this.headimg = (com.torrato.mamisdiary.ui.firstPage.util.RoundImageView) bindings[1];
        this.headimg.setTag(null);
        this.itemcomment = (android.widget.ImageView) bindings[4];
        this.itemcomment.setTag(null);
        this.itemcontent = (android.widget.TextView) bindings[12];
        this.mainlayout = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.report = (android.widget.TextView) bindings[8];
        this.report.setTag(null);
        this.sum = (android.widget.LinearLayout) bindings[13];
        // zan is a bound slot here, not an id-only one, because it receives the click listener.
        this.zan = (android.widget.LinearLayout) bindings[5];
        this.zan.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the views get defaults before any setter runs: no
        // listener, report shown, delete hidden and zero counts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x8 overlaps masks 0x9, 0xa and 0xc, so one pass rebinds listeners,
                // visibility and comment views together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids: 1 is the listener, 5 the comment, 10 isme; unknown ids return false, and a value of the
     * wrong type throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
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

    /**
     * Bit 0x1; the next pass assigns this listener to all five clickable views, and passing null
     * clears their listener.
     */
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Bit 0x2; null is treated as false when bound.
     */
    public void setIsme(Boolean Isme) {
        this.mIsme = Isme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public Boolean getIsme() {
        return mIsme;
    }
    /**
     * Bit 0x4; edits inside the same model object are not seen until this setter or invalidateAll
     * runs again, since onFieldChange ignores field changes.
     */
    public void setComment(SnsCommentModel Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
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
        // Snapshot and clear the mask under the lock, so a setter called during this pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.Boolean isme = mIsme;
        android.graphics.drawable.Drawable likeDrawable = null;
        java.lang.String commentCommentLikeCountsString = null;
        java.lang.String commentCountText = null;
        java.lang.String commentCommentAddtimeString = null;
        com.torrato.mamisdiary.model.SnsCommentModel comment = mComment;
        int commentIsLike = 0;
        int commentCommentAddtime = 0;
        boolean commentIsLikeInt1 = false;
        java.lang.String commentCommentMembername = null;
        int reportVisibility = 0;
        int commentCommentCount = 0;
        java.lang.String commentCommentMemberavatar = null;
        int deleteVisibility = 0;
        int commentCommentLikeCounts = 0;

        // Mask 0xa is isme (0x2) or everything (0x8). Example: isme true gives report GONE and
        // delete VISIBLE; false or null gives the reverse.
        if ((dirtyFlags & 0xaL) != 0) {
                    // read isme, null counts as false
                    boolean isMe = DynamicUtil.safeUnbox(isme);
            if ((dirtyFlags & 0xaL) != 0) {
                if (isMe) {
                        dirtyFlags |= 0x20L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x100L;
                }
            }
                    // read isme ? View.GONE : View.VISIBLE
                    reportVisibility = ((isMe) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read isme ? View.VISIBLE : View.GONE
                    deleteVisibility = ((isMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc is comment (0x4) or everything (0x8). Here comment_count only feeds the
        // sentence, e.g. 12 gives "共12条评论", and comment_content is not read.
        if ((dirtyFlags & 0xcL) != 0) {


            if (comment != null) {
                // read comment.is_like
                commentIsLike = comment.is_like;
                // read comment.comment_addtime
                commentCommentAddtime = comment.comment_addtime;
                // read comment.comment_count
                commentCommentCount = comment.comment_count;
                // read comment.comment_membername
                commentCommentMembername = comment.comment_membername;
                // read comment.comment_like_counts
                commentCommentLikeCounts = comment.comment_like_counts;
                // read comment.comment_memberavatar
                commentCommentMemberavatar = comment.comment_memberavatar;
            }


                // read (comment.is_like == 1)
                commentIsLikeInt1 = (commentIsLike == 1);
            // read TimeUtils.getTime(comment.comment_addtime)
            commentCommentAddtimeString = com.torrato.mamisdiary.ui.firstPage.util.TimeUtils.getTime(commentCommentAddtime);
            // read (comment.comment_like_counts)+("")
            commentCommentLikeCountsString = (commentCommentLikeCounts)+("");
            // read ((("共")+(comment.comment_count))+("条评论"))
            commentCountText = ((("共")+(commentCommentCount))+("条评论"));
        // is_like equal to 1 picks ic_zaned and any other value picks ic_zan, loaded through
        // mboundView6's resources.
        if((dirtyFlags & 0xcL) != 0) {
            if(commentIsLikeInt1) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


                // read (comment.is_like == 1) ? @drawable/ic_zaned : @drawable/ic_zan
                likeDrawable = ((commentIsLikeInt1) ? (getDrawableFromResource(mboundView6, R.drawable.ic_zaned)) : (getDrawableFromResource(mboundView6, R.drawable.ic_zan)));
        }

        // Listeners are reassigned only when the listener or everything changed, so setting the
        // comment alone leaves them as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            this.delete.setOnClickListener(onClickListener);
            this.headimg.setOnClickListener(onClickListener);
            this.itemcomment.setOnClickListener(onClickListener);
            this.report.setOnClickListener(onClickListener);
            this.zan.setOnClickListener(onClickListener);
        }
        // Visibility is written only when isme or everything changed.
        if ((dirtyFlags & 0xaL) != 0) {
            this.delete.setVisibility(deleteVisibility);
            this.report.setVisibility(reportVisibility);
        }
        // A null comment binds a null avatar and name, like count "0", "共0条评论" and
        // TimeUtils.getTime(0).
        if ((dirtyFlags & 0xcL) != 0) {
            com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil.loadImageHead(this.headimg, commentCommentMemberavatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, commentCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, commentCommentMembername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commentCommentAddtimeString);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, likeDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, commentCommentLikeCountsString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ItemCirclecommentheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommentheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and creates the binding in one
        // step.
        return (ItemCirclecommentheadBinding)DataBindingUtil.<ItemCirclecommentheadBinding>inflate(inflater, R.layout.item_circlecommenthead, root, attachToRoot, bindingComponent);
    }
    public static ItemCirclecommentheadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommentheadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row is never attached here and the caller adds the root
        // view where it is needed.
        return bind(inflater.inflate(R.layout.item_circlecommenthead, null, false), bindingComponent);
    }
    public static ItemCirclecommentheadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommentheadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; anything else raises a
        // RuntimeException showing the tag found.
        if (!"layout/item_circlecommenthead_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCirclecommentheadBinding(bindingComponent, view);
    }
}
