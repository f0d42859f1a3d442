/*
 * Binds one comment item's views to a SnsCommentModel and an is-me Boolean. The setters store a
 * value, OR a bit into a shared dirty mask and ask for a rebind. executeBindings later snapshots
 * and clears that mask under the object lock and refreshes only the views whose bit group is set.
 * Bit 0x1 stands for isme, 0x2 for comment and 0x4 for a full invalidate, so the masks 0x5 and 0x6
 * select the visibility work and the comment-content work. The static inflate and bind methods
 * build an instance from the item_circlecommenttwo layout, and the constructor invalidates
 * everything so the first pass fills every bound view.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.SnsCommentModel;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.firstPage.util.TimeUtils;

public class ItemCirclecommenttwoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to fixed slots 10 to 16 of the bindings array, so those views are found by ID;
     * slots 0 to 9 hold the bound views, whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainlayout, 10);
        sViewsWithIds.put(R.id.itemcomment, 11);
        sViewsWithIds.put(R.id.zan, 12);
        sViewsWithIds.put(R.id.itemcontent, 13);
        sViewsWithIds.put(R.id.replylayout, 14);
        sViewsWithIds.put(R.id.replyitemlayout, 15);
        sViewsWithIds.put(R.id.sum, 16);
    }
    // views
    public final android.widget.ImageView delete;
    public final com.torrato.mamisdiary.ui.firstPage.util.RoundImageView headimg;
    public final android.widget.LinearLayout itemcomment;
    public final android.widget.TextView itemcontent;
    public final android.widget.LinearLayout mainlayout;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView9;
    public final android.widget.LinearLayout replyitemlayout;
    public final android.widget.LinearLayout replylayout;
    public final android.widget.TextView report;
    public final android.widget.LinearLayout sum;
    public final android.widget.LinearLayout zan;
    // variables
    private Boolean mIsme;
    private SnsCommentModel mComment;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemCirclecommenttwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Resolves 17 slots, indices 0 to 16; each cast below assumes the layout puts that view
        // type at that slot, and a mismatch fails with ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.delete = (android.widget.ImageView) bindings[8];
        this.delete.setTag(null);
        this.headimg = (com.torrato.mamisdiary.ui.firstPage.util.RoundImageView) bindings[1];
        this.headimg.setTag(null);
        this.itemcomment = (android.widget.LinearLayout) bindings[11];
        this.itemcontent = (android.widget.TextView) bindings[13];
        this.mainlayout = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.replyitemlayout = (android.widget.LinearLayout) bindings[15];
        this.replylayout = (android.widget.LinearLayout) bindings[14];
        this.report = (android.widget.TextView) bindings[7];
        this.report.setTag(null);
        this.sum = (android.widget.LinearLayout) bindings[16];
        this.zan = (android.widget.LinearLayout) bindings[12];
        setRootTag(root);
        // Replaces the initial all-ones mask with 0x4, which matches both 0x5 and 0x6, and
        // schedules the first pass that fills every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already satisfies every mask
                // executeBindings tests, so any earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by numeric ID: 10 goes to setIsme, 5 goes to setComment, and any other ID
     * returns false. The value is cast without a check, so a wrong type for a known ID throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setIsme((Boolean) variable);
        }
        else if (5 == variableId) {
            setComment((SnsCommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only bit 0x1, so the next pass updates just the delete and report visibility. For
     * example, 0x1 & 0x5 is nonzero but 0x1 & 0x6 is zero, so the comment views are left as they
     * are.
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
     * Marks bit 0x2, which matches only the 0x6 mask, so the text, avatar and like icon refresh
     * while the delete/report visibility keeps its last state.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the same lock the setters use. A setter that runs
        // after this block sets fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable commentIsLike1MboundView5AndroidDrawableIcZanedMboundView5AndroidDrawableIcZan = null;
        int commentIsLike = 0;
        com.torrato.mamisdiary.model.SnsCommentModel comment = mComment;
        java.lang.String commentCommentCountJavaLangString = null;
        java.lang.String timeUtilsGetTimeCommentCommentAddtime = null;
        int commentCommentLikeCounts = 0;
        java.lang.String commentCommentMemberavatar = null;
        java.lang.String commentCommentLikeCountsJavaLangString = null;
        boolean commentIsLike1 = false;
        java.lang.String javaLangStringCommentCommentCountJavaLangString = null;
        int commentCommentCount = 0;
        java.lang.Boolean isme = mIsme;
        java.lang.String commentCommentMembername = null;
        int commentCommentAddtime = 0;
        int isme_AndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean isme_ = false;
        int ismeViewVISIBLEViewGONE = 0;

        // A null isme leaves isme_ false, so delete ends up GONE and report ends up VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                if (isme != null) {
                    // read isme_
                    isme_ = isme;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isme_) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read isme_ ? android.view.View.GONE : android.view.View.VISIBLE
                isme_AndroidViewViewGONEAndroidViewViewVISIBLE = ((isme_) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isme_ ? android.view.View.VISIBLE : android.view.View.GONE
                ismeViewVISIBLEViewGONE = ((isme_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Derives every comment-dependent value. The comment count feeds two views: once as a bare
        // number, and once wrapped in a fixed prefix and suffix. For example, 3 becomes the
        // prefix, then "3", then the suffix.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null comment, every number stays 0 and the avatar and name stay null. The
                // count text then becomes "0", and TimeUtils.getTime receives 0.
                if (comment != null) {
                    // read comment.commentCount
                    commentCommentCount = comment.comment_count;
                    // read comment.commentIsLike
                    commentIsLike = comment.is_like;
                    // read comment.commentMemberavatar
                    commentCommentMemberavatar = comment.comment_memberavatar;
                    // read comment.commentLikeCounts
                    commentCommentLikeCounts = comment.comment_like_counts;
                    // read comment.commentMembername
                    commentCommentMembername = comment.comment_membername;
                    // read comment.commentAddtime
                    commentCommentAddtime = comment.comment_addtime;
                }


                // read comment.commentCount + ""
                commentCommentCountJavaLangString = (commentCommentCount) + ("");
                // read (comment.commentIsLike) == (1)
                commentIsLike1 = (commentIsLike) == (1);
                if((dirtyFlags & 0x6L) != 0) {
                    if(commentIsLike1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read "共" + (comment.commentCount)
                javaLangStringCommentCommentCountJavaLangString = "共" + (commentCommentCount);
                // read comment.commentLikeCounts + ""
                commentCommentLikeCountsJavaLangString = (commentCommentLikeCounts) + ("");
                // read TimeUtils.getTime(comment.commentAddtime)
                timeUtilsGetTimeCommentCommentAddtime = TimeUtils.getTime(commentCommentAddtime);


                // read javaLangStringCommentCommentCountJavaLangString + "条评论"
                javaLangStringCommentCommentCountJavaLangString = javaLangStringCommentCommentCountJavaLangString + "条评论";

            // Picks ic_zaned when is_like is exactly 1 and ic_zan otherwise; for example, is_like
            // 2 still gives ic_zan. Both branches evaluate the same expression, so the drawable
            // depends only on commentIsLike1.
            if((dirtyFlags & 0x6L) != 0) {
                if(commentIsLike1) {

                        // read commentIsLike1 ? @drawable/ic_zaned : @drawable/ic_zan
                        commentIsLike1MboundView5AndroidDrawableIcZanedMboundView5AndroidDrawableIcZan = commentIsLike1 ? getDrawableFromResource(mboundView5, R.drawable.ic_zaned) : getDrawableFromResource(mboundView5, R.drawable.ic_zan);
                }
                else {

                        // read commentIsLike1 ? @drawable/ic_zaned : @drawable/ic_zan
                        commentIsLike1MboundView5AndroidDrawableIcZanedMboundView5AndroidDrawableIcZan = commentIsLike1 ? getDrawableFromResource(mboundView5, R.drawable.ic_zaned) : getDrawableFromResource(mboundView5, R.drawable.ic_zan);
                }
            }
        }
        // A true isme shows delete and hides report, while false or null does the reverse, so
        // exactly one of the two is visible after each pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.delete.setVisibility(ismeViewVISIBLEViewGONE);
            this.report.setVisibility(isme_AndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        // Runs on every comment change or full rebind. The avatar load goes through
        // ProbjectUtil.loadImageHead each time, with no check for an unchanged avatar string.
        if ((dirtyFlags & 0x6L) != 0) {

            ProbjectUtil.loadImageHead(this.headimg, commentCommentMemberavatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, commentCommentMembername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, timeUtilsGetTimeCommentCommentAddtime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, commentCommentCountJavaLangString);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, commentIsLike1MboundView5AndroidDrawableIcZanedMboundView5AndroidDrawableIcZan);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, commentCommentLikeCountsJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, javaLangStringCommentCommentCountJavaLangString);
        }
    }
    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the inflated item is
     * added to root.
     */
    public static ItemCirclecommenttwoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommenttwoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCirclecommenttwoBinding>inflate(inflater, R.layout.item_circlecommenttwo, root, attachToRoot, bindingComponent);
    }
    public static ItemCirclecommenttwoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommenttwoBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so no parent's layout params are applied, then
        // binds the resulting view.
        return bind(inflater.inflate(R.layout.item_circlecommenttwo, null, false), bindingComponent);
    }
    public static ItemCirclecommenttwoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCirclecommenttwoBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a null tag, by
        // throwing a RuntimeException that names the tag it found.
        if (!"layout/item_circlecommenttwo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCirclecommenttwoBinding(bindingComponent, view);
    }
}
