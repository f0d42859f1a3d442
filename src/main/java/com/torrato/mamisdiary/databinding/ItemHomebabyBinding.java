/*
 * Binds one item view to a BabyModel and four Boolean flags, showing the model's avatar, name,
 * age, birthday and privacy label, and switching the main, placeholder, empty, add and owner-only
 * sections on or off. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a
 * rebind. executeBindings later snapshots those bits, derives visibilities and texts only for the
 * groups whose bits are set, and then writes them to the views. The static inflate and bind
 * helpers create instances, and bind first checks the root view's tag.
 */
package com.torrato.mamisdiary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;

public class ItemHomebabyBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null here and only resolves the views of this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that are found by id rather than by tag to their slots (11 to 13) in
     * the bindings array built by the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button addbaby;
    public final Button addbaby1;
    public final ImageView delete;
    public final TextView edit;
    public final LinearLayout mainlayout;

    private final FrameLayout mboundView0;
    private final LinearLayout mboundView10;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final LinearLayout mboundView6;
    public final LinearLayout nulllayout;
    public final TextView secret;
    private BabyModel mBaby;
    private Boolean mIsadd;
    private Boolean mIsnull;
    private Boolean mIsplaceholder;
    private Boolean mMe;
    /**
     * Bits 0x1 baby, 0x2 isadd, 0x4 me, 0x8 isnull, 0x10 isplaceholder, 0x20 refresh everything;
     * the higher bits are set only inside executeBindings. Starting at -1 sets every bit, so any
     * check made before invalidateAll runs already sees pending work.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.edit, 11);
        sViewsWithIds.put(R.id.delete, 12);
        sViewsWithIds.put(R.id.addbaby1, 13);
    }

    public ItemHomebabyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots, indexes 0 to 13; the casts below must match the view types the layout
        // puts at each index.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.addbaby = (Button) bindings[9];
        // Views located through a binding tag have that tag cleared once stored; the three located
        // by id (slots 11 to 13) keep theirs.
        this.addbaby.setTag(null);
        this.addbaby1 = (Button) bindings[13];
        this.delete = (ImageView) bindings[12];
        this.edit = (TextView) bindings[11];
        this.mainlayout = (LinearLayout) bindings[1];
        this.mainlayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.nulllayout = (LinearLayout) bindings[8];
        this.nulllayout.setTag(null);
        this.secret = (TextView) bindings[7];
        this.secret.setTag(null);
        // Links the root to this binding, then invalidateAll schedules the first full bind so
        // every view gets its initial value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x20, which is part of
            // every mask tested in executeBindings and therefore refreshes all views.
            mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 3, 7, 11, 12 and 13 are accepted; any other id changes nothing and returns
        // false. A value of the wrong type fails its cast with a ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setBaby((BabyModel) variable);
                break;
            case 7:
                setIsadd((Boolean) variable);
                break;
            case 11:
                setIsnull((Boolean) variable);
                break;
            case 12:
                setIsplaceholder((Boolean) variable);
                break;
            case 13:
                setMe((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Setter pattern shared by all five variables: the field is written outside the lock, only the
     * dirty bit is set under it, then listeners are told and a rebind is requested.
     */
    public void setBaby(BabyModel Baby) {
        this.mBaby = Baby;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public BabyModel getBaby() {
        return mBaby;
    }

    public void setIsadd(Boolean Isadd) {
        this.mIsadd = Isadd;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public Boolean getIsadd() {
        return mIsadd;
    }

    public void setMe(Boolean Me) {
        this.mMe = Me;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public Boolean getMe() {
        return mMe;
    }

    public void setIsnull(Boolean Isnull) {
        this.mIsnull = Isnull;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public Boolean getIsnull() {
        return mIsnull;
    }

    public void setIsplaceholder(Boolean Isplaceholder) {
        this.mIsplaceholder = Isplaceholder;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public Boolean getIsplaceholder() {
        return mIsplaceholder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits under one lock means a setter called during this bind
            // marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BabyModel baby = mBaby;
        int isplaceholderViewVISIBLEViewGONE = 0;
        int isaddViewVISIBLEViewGONE = 0;
        Boolean isnull = mIsnull;
        boolean safeUnboxIsnull = false;
        Boolean me = mMe;
        Boolean isadd = mIsadd;
        Boolean isplaceholder = mIsplaceholder;
        int mainlayoutVisibility = 0;
        boolean isaddOrIsnull = false;
        String nametoViewModelgetBabyName = null;
        String ageStr = null;
        String stringName = null;
        int nulllayoutVISIBLEViewGONE = 0;
        boolean safeUnboxIsplaceholder = false;
        boolean safeUnboxIsadd = false;
        int meVISIBLEMeGONE = 0;
        String avatarurl = null;
        int isSecret = 0;
        String viewModelgetbabyBirthday = null;
        // 0x21 is the baby bit or the refresh-all bit. With a null baby every text stays null and
        // isSecret stays 0, so the public label is chosen.
        if ((dirtyFlags & 0x21L) != 0) {
            if (baby != null) {
                ageStr = baby.baby_age;
                viewModelgetbabyBirthday = baby.baby_birthday;
                nametoViewModelgetBabyName = baby.baby_name;
                isSecret = baby.is_secret;
                avatarurl = baby.baby_avatar_img;
            }
            boolean isPublic = (0 == isSecret);
            if ((dirtyFlags & 0x21L) != 0) {
                if (isPublic) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // isSecret 0 picks the first label; any other value, for example 1, picks the second.
            stringName = (isPublic) ? "\u516c\u5f00" : "\u79c1\u5bc6";
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset isadd hides the add button.
            safeUnboxIsadd = DynamicUtil.safeUnbox(isadd);
            if ((dirtyFlags & 0x22L) != 0) {
                if (safeUnboxIsadd) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            isaddViewVISIBLEViewGONE = safeUnboxIsadd ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Same unboxing for me: null or false hides the owner-only row, true shows it.
            boolean safeUnboxMe = DynamicUtil.safeUnbox(me);
            if ((dirtyFlags & 0x24L) != 0) {
                if (safeUnboxMe) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }

            meVISIBLEMeGONE = safeUnboxMe ? View.VISIBLE : View.GONE;
        }
        // 0x3a combines isadd, isnull, isplaceholder and refresh-all, because the main layout's
        // visibility depends on all three flags.
        if ((dirtyFlags & 0x3aL) != 0) {
            safeUnboxIsnull = DynamicUtil.safeUnbox(isnull);
            if ((dirtyFlags & 0x3aL) != 0) {
                if (safeUnboxIsnull) {
                    dirtyFlags |= 0x200L;
                } else {
                    // 0x100 marks isnull as false, and it is the bit that gates the second read of
                    // isadd further down.
                    dirtyFlags |= 0x100L;
                }
            }


            if ((dirtyFlags & 0x28L) != 0) {
                if (safeUnboxIsnull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }

            if ((dirtyFlags & 0x28L) != 0) {
                // The empty-state layout is shown only when isnull is true.
                nulllayoutVISIBLEViewGONE = safeUnboxIsnull ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            safeUnboxIsplaceholder = DynamicUtil.safeUnbox(isplaceholder);
            if ((dirtyFlags & 0x30L) != 0) {
                if (safeUnboxIsplaceholder) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            isplaceholderViewVISIBLEViewGONE = safeUnboxIsplaceholder ? View.VISIBLE : View.GONE;
        }
        // isadd is only needed for the main layout when isnull is false
        if ((dirtyFlags & 0x100L) != 0) {
            safeUnboxIsadd = DynamicUtil.safeUnbox(isadd);
            if ((dirtyFlags & 0x22L) != 0) {
                if (safeUnboxIsadd) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // isnull true wins regardless of isadd; otherwise the result equals isadd.
            isaddOrIsnull = safeUnboxIsnull ? true : safeUnboxIsadd;
            if ((dirtyFlags & 0x3aL) != 0) {
                if (isaddOrIsnull) {
                    dirtyFlags |= 0x80000L;
                } else {
                    // 0x40000 means both isnull and isadd are false, the only case in which
                    // isplaceholder is read again below.
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // isplaceholder is only needed for the main layout when both isnull and isadd are false
        if ((dirtyFlags & 0x40000L) != 0) {
            safeUnboxIsplaceholder = DynamicUtil.safeUnbox(isplaceholder);
            if ((dirtyFlags & 0x30L) != 0) {
                if (safeUnboxIsplaceholder) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // Trace: isnull false, isadd false, isplaceholder true gives true and the main layout
            // GONE; all three false, or all null, gives false and VISIBLE; isnull true gives GONE
            // whatever the others are.
            boolean isIsplaceholder = isaddOrIsnull ? true : safeUnboxIsplaceholder;
            if ((dirtyFlags & 0x3aL) != 0) {
                if (isIsplaceholder) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            mainlayoutVisibility = isIsplaceholder ? View.GONE : View.VISIBLE;
        }
        // Views are written only after every value is computed, and each write uses the same mask
        // as its computation, so views whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x22L) != 0) {
            this.addbaby.setVisibility(isaddViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            this.mainlayout.setVisibility(mainlayoutVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The placeholder section mirrors isplaceholder directly, VISIBLE for true and GONE
            // for false or null.
            this.mboundView10.setVisibility(isplaceholderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // All five baby-derived views update together under one mask, so a new model replaces
            // the avatar and all four texts in one pass.
            ProbjectUtil.loadImage(this.mboundView2, avatarurl);
            TextViewBindingAdapter.setText(this.mboundView3, nametoViewModelgetBabyName);
            TextViewBindingAdapter.setText(this.mboundView4, ageStr);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelgetbabyBirthday);
            TextViewBindingAdapter.setText(this.secret, stringName);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView6.setVisibility(meVISIBLEMeGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.nulllayout.setVisibility(nulllayoutVISIBLEViewGONE);
        }
    }

    public static ItemHomebabyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then inflates the item layout into root, attaching
        // it only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomebabyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomebabyBinding>inflate(inflater, R.layout.item_homebaby, root, attachToRoot, bindingComponent);
    }

    public static ItemHomebabyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomebabyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_homebaby, null, false), bindingComponent);
    }

    public static ItemHomebabyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomebabyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one whose tag is null,
        // raises a RuntimeException that names the tag it found.
        if (!"layout/item_homebaby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomebabyBinding(bindingComponent, view);
    }
}
