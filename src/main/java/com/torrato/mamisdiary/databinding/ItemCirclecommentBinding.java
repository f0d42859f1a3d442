/*
 * Binds one comment row: it holds the views of the item_circlecomment layout, two variables (a
 * SnsCommentModel and a Boolean isme), and a bit mask that records which of them changed. Each
 * setter stores its value, sets its bit under the object's lock, notifies observers and asks for a
 * rebind. executeBindings later takes and clears the mask and pushes only the affected values into
 * the views. The comment fills the avatar, name, time, counts, content and like icon, while isme
 * decides which of delete and report is shown. The static inflate and bind methods are the ways to
 * create an instance from the layout or from an already inflated view.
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

public class ItemCirclecommentBinding extends ViewDataBinding {

    /**
     * No other layouts are included, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 17 of the bindings array; these views are only looked up by id
     * and executeBindings never writes to them, unlike slots 0 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mainlayout, 11);
        sViewsWithIds.put(R.id.itemcomment, 12);
        sViewsWithIds.put(R.id.zan, 13);
        sViewsWithIds.put(R.id.replylayout, 14);
        sViewsWithIds.put(R.id.replyitemlayout, 15);
        sViewsWithIds.put(R.id.moremore, 16);
        sViewsWithIds.put(R.id.sum, 17);
    }

    // views
    public final android.widget.ImageView delete;
    /**
     * Avatar view, filled through ProbjectUtil.loadImageHead from the comment's member avatar
     * string.
     */
    public final com.torrato.mamisdiary.ui.firstPage.util.RoundImageView headimg;
    public final android.widget.LinearLayout itemcomment;
    public final android.widget.TextView itemcontent;
    public final android.widget.LinearLayout mainlayout;
    /**
     * Slot 0 is the root; slots 2, 3, 4, 5, 6 and 10 receive name, time, comment count, like icon,
     * like count and the count sentence in executeBindings.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.TextView mboundView6;
    public final android.widget.TextView moremore;
    public final android.widget.LinearLayout replyitemlayout;
    public final android.widget.LinearLayout replylayout;
    public final android.widget.TextView report;
    public final android.widget.LinearLayout sum;
    public final android.widget.LinearLayout zan;
    // variables
    private SnsCommentModel mComment;
    /**
     * Null is treated as false when bound.
     */
    private Boolean mIsme;

    /**
     * Resolves the 18 view slots from root, clears the binding tag on each bound view, tags the
     * root with this binding and schedules a first full bind.
     */
    public ItemCirclecommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.delete = (android.widget.ImageView) bindings[9];
        this.delete.setTag(null);
        this.headimg = (com.torrato.mamisdiary.ui.firstPage.util.RoundImageView) bindings[1];
        this.headimg.setTag(null);
        this.itemcomment = (android.widget.LinearLayout) bindings[12];
        this.itemcontent = (android.widget.TextView) bindings[7];
        this.itemcontent.setTag(null);
        this.mainlayout = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.moremore = (android.widget.TextView) bindings[16];
        this.replyitemlayout = (android.widget.LinearLayout) bindings[15];
        this.replylayout = (android.widget.LinearLayout) bindings[14];
        this.report = (android.widget.TextView) bindings[8];
        this.report.setTag(null);
        this.sum = (android.widget.LinearLayout) bindings[17];
        this.zan = (android.widget.LinearLayout) bindings[13];
        setRootTag(root);
        // Without this call no rebind would be requested until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 means everything changed; it matches both masks 0x5 and 0x6 in
                // executeBindings, so the next pass rewrites visibility and all comment views.
                // Assigning instead of OR-ing is enough because 0x4 already covers bits 0x1 and
                // 0x2.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by numeric id: 5 is the comment and 10 is isme; any other id returns false so
     * the caller knows this layout has no such variable. A value of the wrong type fails the cast
     * with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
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
     * Bit 0x1 marks isme changed; it is set under the lock so it cannot be lost while
     * executeBindings swaps the mask out, and the rebind request then applies it.
     */
    public void setIsme(Boolean Isme) {
        this.mIsme = Isme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public Boolean getIsme() {
        return mIsme;
    }
    /**
     * Bit 0x2 marks the comment changed. Edits to fields inside the same model object are not
     * observed, so refreshing after such an edit needs this setter again or invalidateAll.
     */
    public void setComment(SnsCommentModel Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public SnsCommentModel getComment() {
        return mComment;
    }

    /**
     * The constructor registers no observable fields (it passes 0), so there is never a field
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the mask under the lock; a setter that runs during the rest of this
        // method sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isme = mIsme;
        android.graphics.drawable.Drawable likeDrawable = null;
        java.lang.String commentCommentLikeCountsString = null;
        java.lang.String commentCommentCountString = null;
        java.lang.String commentCommentAddtimeString = null;
        com.torrato.mamisdiary.model.SnsCommentModel comment = mComment;
        int commentIsLike = 0;
        int commentCommentAddtime = 0;
        boolean commentIsLikeInt1 = false;
        java.lang.String commentCommentMembername = null;
        java.lang.String commentCommentContent = null;
        int reportVisibility = 0;
        int commentCommentCount = 0;
        java.lang.String commentCommentMemberavatar = null;
        java.lang.String commentCountText = null;
        int deleteVisibility = 0;
        int commentCommentLikeCounts = 0;

        // Mask 0x5 is isme (0x1) or everything (0x4). Example: isme true gives report GONE and
        // delete VISIBLE; isme false or null gives report VISIBLE and delete GONE.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read isme, null counts as false
                    boolean isMe = DynamicUtil.safeUnbox(isme);
            if ((dirtyFlags & 0x5L) != 0) {
                if (isMe) {
                        dirtyFlags |= 0x10L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x80L;
                }
            }
                    // read isme ? View.GONE : View.VISIBLE
                    reportVisibility = ((isMe) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read isme ? View.VISIBLE : View.GONE
                    deleteVisibility = ((isMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x6 is comment (0x2) or everything (0x4). Example: comment_count 3 and
        // comment_like_counts 7 give the texts "3", "7" and "共3条评论"; a null comment gives "0", "0"
        // and "共0条评论" plus TimeUtils.getTime(0).
        if ((dirtyFlags & 0x6L) != 0) {


            if (comment != null) {
                // read comment.is_like
                commentIsLike = comment.is_like;
                // read comment.comment_addtime
                commentCommentAddtime = comment.comment_addtime;
                // read comment.comment_count
                commentCommentCount = comment.comment_count;
                // read comment.comment_membername
                commentCommentMembername = comment.comment_membername;
                // read comment.comment_content
                commentCommentContent = comment.comment_content;
                // read comment.comment_like_counts
                commentCommentLikeCounts = comment.comment_like_counts;
                // read comment.comment_memberavatar
                commentCommentMemberavatar = comment.comment_memberavatar;
            }


                // read (comment.is_like == 1)
                commentIsLikeInt1 = (commentIsLike == 1);
            // read TimeUtils.getTime(comment.comment_addtime)
            commentCommentAddtimeString = com.torrato.mamisdiary.ui.firstPage.util.TimeUtils.getTime(commentCommentAddtime);
            // read (comment.comment_count)+("")
            commentCommentCountString = (commentCommentCount)+("");
            // read (comment.comment_like_counts)+("")
            commentCommentLikeCountsString = (commentCommentLikeCounts)+("");
            // read ((("共")+(comment.comment_count))+("条评论"))
            commentCountText = ((("共")+(commentCommentCount))+("条评论"));
        // Only is_like exactly 1 selects ic_zaned; 0 or any other value selects ic_zan, loaded
        // through mboundView5's resources.
        if((dirtyFlags & 0x6L) != 0) {
            if(commentIsLikeInt1) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


                // read (comment.is_like == 1) ? @drawable/ic_zaned : @drawable/ic_zan
                likeDrawable = ((commentIsLikeInt1) ? (getDrawableFromResource(mboundView5, R.drawable.ic_zaned)) : (getDrawableFromResource(mboundView5, R.drawable.ic_zan)));
        }

        // Comment-derived values are written only when the comment or everything changed, so
        // setting isme alone does not reload the avatar or reset texts.
        if ((dirtyFlags & 0x6L) != 0) {
            com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil.loadImageHead(this.headimg, commentCommentMemberavatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemcontent, commentCommentContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, commentCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, commentCommentMembername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commentCommentAddtimeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, commentCommentCountString);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, likeDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, commentCommentLikeCountsString);
        }
        // Visibility is written only when isme or everything changed, so setting the comment alone
        // keeps the last bound delete and report visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            this.delete.setVisibility(deleteVisibility);
            this.report.setVisibility(reportVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Same as the four-argument overload, using the default DataBindingComponent.
     */
    public static ItemCirclecommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding; with attachToRoot true the
        // row is also added to root.
        return (ItemCirclecommentBinding)DataBindingUtil.<ItemCirclecommentBinding>inflate(inflater, R.layout.item_circlecomment, root, attachToRoot, bindingComponent);
    }
    public static ItemCirclecommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row is not attached and its root layout params are not
        // resolved against a parent, then binds the result.
        return bind(inflater.inflate(R.layout.item_circlecomment, null, false), bindingComponent);
    }
    public static ItemCirclecommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's tag; a view from another layout, or one whose
        // tag was changed, raises a RuntimeException that shows the tag found.
        if (!"layout/item_circlecomment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCirclecommentBinding(bindingComponent, view);
    }
}
