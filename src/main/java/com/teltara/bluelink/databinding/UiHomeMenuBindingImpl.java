/*
 * Binds eleven nullable variables of the home menu row to its views. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * those bits and pushes only the affected values into the views. Booleans are unboxed with null as
 * false and turned into VISIBLE or GONE for pairs of views; the two image views go through the
 * shared BindingAdapters; three strings go to text views. Bit 0x800 means a full rebind and is
 * part of every mask, so invalidateAll refreshes every view. Access to mDirtyFlags is guarded by
 * synchronizing on this.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltara.bluelink.R;

public class UiHomeMenuBindingImpl extends UiHomeMenuBinding {

    /**
     * No included layouts, so mapBindings resolves only the views of this layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 12 to 32 of the bindings array. Slots 0 to 11 are taken by views the
     * layout tags for binding, which is why the array has 33 entries and why the constructor reads
     * the root from slot 0 and the three plain Views from slots 7, 9 and 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name_layout, 12);
        sViewsWithIds.put(R.id.value_layout, 13);
        sViewsWithIds.put(R.id.separator_view, 14);
        sViewsWithIds.put(R.id.badge_layout, 15);
        sViewsWithIds.put(R.id.badge_scroll_view, 16);
        sViewsWithIds.put(R.id.year_new_text, 17);
        sViewsWithIds.put(R.id.year_event_layout, 18);
        sViewsWithIds.put(R.id.olympic_new_text, 19);
        sViewsWithIds.put(R.id.olympic_event_text, 20);
        sViewsWithIds.put(R.id.value_text, 21);
        sViewsWithIds.put(R.id.popular_layout, 22);
        sViewsWithIds.put(R.id.discount_layout, 23);
        sViewsWithIds.put(R.id.discount_text, 24);
        sViewsWithIds.put(R.id.event_new_text, 25);
        sViewsWithIds.put(R.id.event_text, 26);
        sViewsWithIds.put(R.id.event_layout, 27);
        sViewsWithIds.put(R.id.event_badge_layout, 28);
        sViewsWithIds.put(R.id.event_badge_text, 29);
        sViewsWithIds.put(R.id.others_layout, 30);
        sViewsWithIds.put(R.id.others_new_text, 31);
        // arrowView gets the highest slot, 32, which the constructor casts to Button and passes
        // first to the superclass.
        sViewsWithIds.put(R.id.arrowView, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Untyped views at slots 11, 7 and 9 that only receive visibility changes: 11 follows
     * showBadge, 7 follows showArrow and 9 follows expanded.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView9;

    /**
     * mapBindings walks the inflated tree under root and fills a 33-slot array, which the private
     * constructor then unpacks.
     */
    public UiHomeMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private UiHomeMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order and casts of these arguments must match the parameter list of the
        // UiHomeMenuBinding constructor; a slot holding a different view type at runtime fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            );
        // The bound views carry layout tags that mapBindings used to find them; once the views are
        // captured, each tag is reset to null.
        this.eventImage.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.menuNewSubTitle.setTag(null);
        this.menuSubTitle.setTag(null);
        this.menuTitle.setTag(null);
        this.notafication.setTag(null);
        this.stamp.setTag(null);
        this.text.setTag(null);
        // setRootTag attaches this binding to root, and invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns, rather than ORs, 0x800 to the flags. Because every mask in executeBindings includes
     * 0x800, the next pass rewrites all bound views, whichever setters ran.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any setter or invalidateAll has set a bit that executeBindings has not yet
     * consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter: ids 1, 3 to 7, 9 and 12 to 15 are handled, and
     * any other id returns false and changes nothing. The value is cast unchecked, so a String for
     * id 9 throws ClassCastException, while null passes the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setShowArrow((Boolean) variable);
        }
        else if (1 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (3 == variableId) {
            setHint((String) variable);
        }
        else if (15 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            setShowBadge((Boolean) variable);
        }
        else if (14 == variableId) {
            setDetail((String) variable);
        }
        else if (5 == variableId) {
            setSubtitle((String) variable);
        }
        else if (12 == variableId) {
            setBadgeCount((Integer) variable);
        }
        else if (7 == variableId) {
            setIconRes((Integer) variable);
        }
        else if (13 == variableId) {
            setBadgeText((String) variable);
        }
        else if (4 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same three steps: store the field, OR in its own bit under the
     * lock, then notify observers of its variable id and request a rebind. showArrow owns bit 0x1
     * and id 9.
     */
    @Override
    public void setShowArrow(@Nullable Boolean ShowArrow) {
        this.mShowArrow = ShowArrow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setShowBadge(@Nullable Boolean ShowBadge) {
        this.mShowBadge = ShowBadge;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable String Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(@Nullable Integer BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * iconRes bit 0x100 shares the eventImage mask 0x904 with hint, so changing either re-runs
     * bindImagePath with both values.
     */
    @Override
    public void setIconRes(@Nullable Integer IconRes) {
        this.mIconRes = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * badgeText bit 0x200, badgeCount 0x80 and checked 0x2, plus 0x800, form mask 0xa82, so
     * changing any of the three re-runs bindImageUrl on iconImage.
     */
    @Override
    public void setBadgeText(@Nullable String BadgeText) {
        this.mBadgeText = BadgeText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so there is nothing to track and every field change is
     * reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setter called during this pass marks a
     * fresh rebind instead of being lost. Each field is read into a local once, so each view gets
     * one consistent value per pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showArrow = mShowArrow;
        java.lang.Boolean checked = mChecked;
        java.lang.String hint = mHint;
        java.lang.String title = mTitle;
        java.lang.Boolean showBadge = mShowBadge;
        java.lang.String detail = mDetail;
        java.lang.String subtitle = mSubtitle;
        java.lang.Integer badgeCount = mBadgeCount;
        java.lang.Integer iconRes = mIconRes;
        java.lang.String badgeText = mBadgeText;
        java.lang.Boolean expanded = mExpanded;

        // Defaults used when a group's mask does not match; they are only passed to views inside
        // blocks guarded by the same mask, so they are never written out.
        boolean androidxDatabindingViewDataBindingSafeUnboxShowArrow = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowArrowBooleanViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxChecked = false;
        int androidxDatabindingViewDataBindingSafeUnboxIconRes = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowBadge = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowBadgeBooleanViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxExpanded = false;
        int androidxDatabindingViewDataBindingSafeUnboxExpandedBooleanViewVISIBLEViewGONE = 0;

        // Mask 0x801 is showArrow's bit plus the full-rebind bit. safeUnbox turns a null Boolean
        // into false, so a showArrow that was never set yields GONE.
        if ((dirtyFlags & 0x801L) != 0) {
                        // read BindingUtil.safeUnbox(showArrow)
                androidxDatabindingViewDataBindingSafeUnboxShowArrow = androidx.databinding.ViewDataBinding.safeUnbox(showArrow);
            if((dirtyFlags & 0x801L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowArrow) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // Example: showArrow true gives VISIBLE for slot 7 and menuNewSubTitle; false or
                // null gives GONE.
                if(androidxDatabindingViewDataBindingSafeUnboxShowArrow) {
                    androidxDatabindingViewDataBindingSafeUnboxShowArrowBooleanViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxShowArrowBooleanViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        // checked is only used by the iconImage adapter, so it is unboxed under the same 0xa82
        // mask that triggers that call.
        if ((dirtyFlags & 0xa82L) != 0) {
                        // read BindingUtil.safeUnbox(checked)
                androidxDatabindingViewDataBindingSafeUnboxChecked = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        }
        // A null iconRes unboxes to 0 before it reaches bindImagePath.
        if ((dirtyFlags & 0x904L) != 0) {
                        // read BindingUtil.safeUnbox(iconRes)
                androidxDatabindingViewDataBindingSafeUnboxIconRes = androidx.databinding.ViewDataBinding.safeUnbox(iconRes);
        }
        // 0x810 is showBadge's bit plus the full-rebind bit.
        if ((dirtyFlags & 0x810L) != 0) {
                        // read BindingUtil.safeUnbox(showBadge)
                androidxDatabindingViewDataBindingSafeUnboxShowBadge = androidx.databinding.ViewDataBinding.safeUnbox(showBadge);
            if((dirtyFlags & 0x810L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowBadge) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // The mapping is inverted: showBadge true hides slot 11 and menuSubTitle, while
                // false or null shows them.
                if(androidxDatabindingViewDataBindingSafeUnboxShowBadge) {
                    androidxDatabindingViewDataBindingSafeUnboxShowBadgeBooleanViewGONEViewVISIBLE = android.view.View.GONE;
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxShowBadgeBooleanViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
        }
        // 0xc00 is expanded (0x400) plus 0x800. Expanded true shows slot 9 and notafication, while
        // false or null hides them.
        if ((dirtyFlags & 0xc00L) != 0) {
                        // read BindingUtil.safeUnbox(expanded)
                androidxDatabindingViewDataBindingSafeUnboxExpanded = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
            if((dirtyFlags & 0xc00L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxExpanded) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                if(androidxDatabindingViewDataBindingSafeUnboxExpanded) {
                    androidxDatabindingViewDataBindingSafeUnboxExpandedBooleanViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxExpandedBooleanViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        // Example: after only setHint, the flags are 0x4, and 0x4 & 0x904 is non-zero, so
        // eventImage is rebound while every other block is skipped.
        if ((dirtyFlags & 0x904L) != 0) {

            com.teltara.commonlib.databinding.BindingAdapters.bindImagePath(this.eventImage, hint, androidxDatabindingViewDataBindingSafeUnboxIconRes);
        }
        // iconImage receives badgeText and badgeCount as the setters stored them, plus checked
        // unboxed.
        if ((dirtyFlags & 0xa82L) != 0) {

            com.teltara.commonlib.databinding.BindingAdapters.bindImageUrl(this.iconImage, badgeText, badgeCount, androidxDatabindingViewDataBindingSafeUnboxChecked);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            this.mboundView11.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowBadgeBooleanViewGONEViewVISIBLE);
            this.menuSubTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowBadgeBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowArrowBooleanViewVISIBLEViewGONE);
            this.menuNewSubTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowArrowBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            this.mboundView9.setVisibility(androidxDatabindingViewDataBindingSafeUnboxExpandedBooleanViewVISIBLEViewGONE);
            this.notafication.setVisibility(androidxDatabindingViewDataBindingSafeUnboxExpandedBooleanViewVISIBLEViewGONE);
        }
        // subtitle goes to menuTitle, detail to stamp and title to text, each under its own bit
        // plus 0x800.
        if ((dirtyFlags & 0x840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuTitle, subtitle);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stamp, detail);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showArrow
        flag 1 (0x2L): checked
        flag 2 (0x4L): hint
        flag 3 (0x8L): title
        flag 4 (0x10L): showBadge
        flag 5 (0x20L): detail
        flag 6 (0x40L): subtitle
        flag 7 (0x80L): badgeCount
        flag 8 (0x100L): iconRes
        flag 9 (0x200L): badgeText
        flag 10 (0x400L): expanded
        flag 11 (0x800L): null
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(expanded) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(expanded) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(showArrow) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(showArrow) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(showBadge) ? android.view.View.GONE : android.view.View.VISIBLE
        flag 17 (0x20000L): androidx.databinding.ViewDataBinding.safeUnbox(showBadge) ? android.view.View.GONE : android.view.View.VISIBLE
    flag mapping end*/
}
