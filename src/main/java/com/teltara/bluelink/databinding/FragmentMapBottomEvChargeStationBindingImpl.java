/*
 * Keeps a detail panel's views in step with a ChargeDetailUIItem taken from the view model: six
 * text fields become TextView text, several ObservableBooleans become View visibility or a
 * selected state, and an ObservableInt becomes an arrow rotation. Each observable has a local
 * field id from 0 to 13 and its own dirty bit; bit 0x4000 marks a new view model and bit 0x8000 a
 * full invalidation. Changes flow from a listener callback into onFieldChange, which sets a bit in
 * mDirtyFlags, and then into executeBindings, which snapshots and clears the bits and rewrites
 * only the views whose bits are set. Every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltara.bluelink.kotlin.model.entity.map.ChargeDetailUIItem;
import com.teltara.bluelink.kotlin.ui.home.BindingAdapters;
import com.teltara.bluelink.kotlin.ui.map.chargedetail.SDMMapChargeDetailViewModel;

public class FragmentMapBottomEvChargeStationBindingImpl extends FragmentMapBottomEvChargeStationBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to a slot in the bindings array; these views have no expression
     * and are only handed to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // views that have an id but no binding expression
    static {
        // Slots 17 to 22 registered here are the same indices the private constructor casts for
        // the views it never updates.
        sViewsWithIds.put(2131296385, 17);
        sViewsWithIds.put(2131297377, 18);
        sViewsWithIds.put(2131297378, 19);
        sViewsWithIds.put(2131297705, 20);
        sViewsWithIds.put(2131297814, 21);
        sViewsWithIds.put(2131297152, 22);
    }

    /**
     * Public entry point; the bindings array must come from mapBindings before any field can be
     * assigned, so the work is passed to the private constructor.
     */
    public FragmentMapBottomEvChargeStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, one slot for every view index from 0 to 22 used in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the views found by mapBindings, passes them to the superclass and prepares the ones
     * this class writes to.
     */
    private FragmentMapBottomEvChargeStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the count of observable fields that can be registered, which matches local field
        // ids 0 to 13 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 14
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Space) bindings[18]
            , (android.widget.Space) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Layout tags on views with expressions are cleared once mapping is done, so the tag is no
        // longer present on these views after this point.
        this.waypointList.setTag(null);
        this.moreDetailDivider.setTag(null);
        this.rootLayout.setTag(null);
        this.favorButton.setTag(null);
        this.moreDetailArrow.setTag(null);
        this.waypointBackButton.setTag(null);
        this.distanceText.setTag(null);
        this.addressText.setTag(null);
        this.moreDetailPanel.setTag(null);
        this.phoneText.setTag(null);
        this.send2CarButton.setTag(null);
        this.openTimeLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.portPriceText.setTag(null);
        this.openTimeText.setTag(null);
        this.titleText.setTag(null);
        this.waypointButton.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer; invalidateAll replaces that with
        // the single full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Forces the next executeBindings to rewrite every view, because every mask tested there
     * includes bit 0x8000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x8000 already covers every bit tested in
                // executeBindings, so earlier pending bits add nothing.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings on the library's rebind path rather than running it here.
        requestRebind();
    }

    /**
     * Reports whether any change has been recorded but not yet applied; the lock matches the
     * writers so the read sees their latest bits.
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
     * Generic setter used by the data binding library; only the variable id 16 is accepted here,
     * and that is the id setViewModel announces.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false so the caller knows the
        // variable does not belong to this layout.
        if (16 == variableId) {
            setViewModel((SDMMapChargeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new view model changes where uiItem comes from, so bit 0x4000 is set and, since every mask
     * in executeBindings contains it, all views are refreshed.
     */
    @Override
    public void setViewModel(@Nullable SDMMapChargeDetailViewModel ViewModel) {
        // Stored before the bit is set, so the rebind that follows reads the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that variable 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Called when one of the registered observables reports a change; localFieldId is the index
     * given to updateRegistration in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch routes to a handler per index; each one casts object to the type registered
        // under that index, so indices and types must stay in the same order as the
        // updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onOpenTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onShowFavorBtnChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onShowSend2CarBtnChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onPortPriceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onMoreDetailArrowRotationChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onDistanceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onMoreDetailVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onPhoneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onShowWaypointBtnChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onAddressChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onFavorChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onHideWaypointBackBtnChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown index records nothing and returns false, so no rebind is needed.
        return false;
    }
    /**
     * Handles index 0, the open-time text field.
     */
    private boolean onOpenTimeChanged(androidx.databinding.ObservableField<java.lang.String> OpenTime, int fieldId) {
        // fieldId 0 is the id an ObservableField, ObservableBoolean or ObservableInt sends when
        // its whole value changes; any other id is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that the binding became dirty and needs to be
            // rebound.
            return true;
        }
        return false;
    }
    private boolean onShowFavorBtnChanged(androidx.databinding.ObservableBoolean ShowFavorBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowSend2CarBtnChanged(androidx.databinding.ObservableBoolean ShowSend2CarBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPortPriceChanged(androidx.databinding.ObservableField<java.lang.String> PortPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * For example, a new arrow rotation arrives as index 4, sets bit 0x10, and the next pass only
     * enters the 0xc010 blocks that read it and call setRotation.
     */
    private boolean onMoreDetailArrowRotationChanged(androidx.databinding.ObservableInt MoreDetailArrowRotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDistanceChanged(androidx.databinding.ObservableField<java.lang.String> Distance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onMoreDetailVisibleChanged(androidx.databinding.ObservableBoolean MoreDetailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneChanged(androidx.databinding.ObservableField<java.lang.String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowWaypointBtnChanged(androidx.databinding.ObservableBoolean ShowWaypointBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddressChanged(androidx.databinding.ObservableField<java.lang.String> Address, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onFavorChanged(androidx.databinding.ObservableBoolean Favor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onHideWaypointBackBtnChanged(androidx.databinding.ObservableBoolean HideWaypointBackBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles index 13, which controls the visibility of the whole root layout.
     */
    private boolean onVisibleChanged(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views in two phases: first it computes new values for each
     * dirty group, then it writes them to the views, so reading and writing stay separate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once so the whole pass uses one object even if setViewModel runs
        // concurrently.
        SDMMapChargeDetailViewModel viewModel = mViewModel;
        int moreDetailVisibilityViewGONEVISIBLE = 0;
        int showSend2CarBtnVisibilityViewGONEVISIBLE = 0;
        java.lang.String openTimeGet = null;
        int moreDetailArrowGetRotation = 0;
        int showFavorBtnVisibilityViewGONEVISIBLE = 0;
        java.lang.String distanceTextGet = null;
        java.lang.String phoneTextGet = null;
        boolean favorGet = false;
        int showWaypointBtnVisibilityViewGONEVISIBLE = 0;
        ChargeDetailUIItem uiItem = null;
        int waypointBackButtonVisibilityViewGONEVISIBLE = 0;
        java.lang.String portPriceGet = null;
        java.lang.String addressTextGet = null;
        java.lang.String titleTextGet = null;
        int rootLayoutVisibilityViewVISIBLEGONE = 0;

        // 0xffff covers the 14 field bits plus the view-model and full-refresh bits; when none is
        // set, no value is computed here.
        if ((dirtyFlags & 0xffffL) != 0) {
            // uiItem is read from the view model but not registered, so replacing it inside the
            // view model updates the views only after setViewModel or invalidateAll.
            if (viewModel != null) {
                // read viewModel.uiItem
                uiItem = viewModel.getUiItem();
            }

            // Each group mask is its own field bit plus 0xc000, so a group runs when its field
            // changed, the view model changed, or everything was invalidated.
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableField<String> openTime = null;
                if (uiItem != null) {
                    openTime = uiItem.getOpenTime();
                }
                // Registering under index 0 moves the listener to the current observable; with
                // null it unregisters the old one, so a dropped uiItem stops sending changes.
                updateRegistration(0, openTime);
                // With no uiItem or no field, openTimeGet stays null and the TextView is given
                // null text.
                if (openTime != null) {
                    openTimeGet = openTime.get();
                }
            }
            // Visibility from a boolean: true gives View.VISIBLE, false or missing gives
            // View.GONE.
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableBoolean showFavorBtn = null;
                boolean showFavorBtnGet = false;
                if (uiItem != null) {
                    showFavorBtn = uiItem.getShowFavorBtn();
                }
                updateRegistration(1, showFavorBtn);
                if (showFavorBtn != null) {
                    showFavorBtnGet = showFavorBtn.get();
                }
                if ((dirtyFlags & 0xc002L) != 0) {
                    if (showFavorBtnGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // read uiItem.getShowFavorBtn().get() ? View.VISIBLE : View.GONE
                showFavorBtnVisibilityViewGONEVISIBLE = ((showFavorBtnGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Same true-to-VISIBLE rule for the send-to-car button under index 2 and bit 0x4.
            if ((dirtyFlags & 0xc004L) != 0) {
                ObservableBoolean showSend2CarBtn = null;
                boolean showSend2CarBtnGet = false;
                if (uiItem != null) {
                    showSend2CarBtn = uiItem.getShowSend2CarBtn();
                }
                updateRegistration(2, showSend2CarBtn);
                if (showSend2CarBtn != null) {
                    showSend2CarBtnGet = showSend2CarBtn.get();
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    if (showSend2CarBtnGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // read uiItem.getShowSend2CarBtn().get() ? View.VISIBLE : View.GONE
                showSend2CarBtnVisibilityViewGONEVISIBLE = ((showSend2CarBtnGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The port price string is read here; its visibility comes from the more-detail flag,
            // not from this group.
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableField<String> portPrice = null;
                if (uiItem != null) {
                    portPrice = uiItem.getPortPrice();
                }
                updateRegistration(3, portPrice);
                if (portPrice != null) {
                    portPriceGet = portPrice.get();
                }
            }
            // The int read here stays 0 when uiItem or the field is null, so the arrow falls back
            // to no rotation.
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableInt moreDetailArrowRotation = null;
                if (uiItem != null) {
                    moreDetailArrowRotation = uiItem.getMoreDetailArrowRotation();
                }
                updateRegistration(4, moreDetailArrowRotation);
                if (moreDetailArrowRotation != null) {
                    moreDetailArrowGetRotation = moreDetailArrowRotation.get();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                ObservableField<String> distance = null;
                if (uiItem != null) {
                    distance = uiItem.getDistance();
                }
                updateRegistration(5, distance);
                if (distance != null) {
                    distanceTextGet = distance.get();
                }
            }
            // One boolean decides visibility for six views at once, so it is computed a single
            // time and reused in the write phase.
            if ((dirtyFlags & 0xc040L) != 0) {
                ObservableBoolean moreDetailVisible = null;
                boolean moreDetailVisibleGet = false;
                if (uiItem != null) {
                    moreDetailVisible = uiItem.getMoreDetailVisible();
                }
                updateRegistration(6, moreDetailVisible);
                if (moreDetailVisible != null) {
                    moreDetailVisibleGet = moreDetailVisible.get();
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    if (moreDetailVisibleGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // read uiItem.getMoreDetailVisible().get() ? View.VISIBLE : View.GONE
                moreDetailVisibilityViewGONEVISIBLE = ((moreDetailVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                ObservableField<String> phone = null;
                if (uiItem != null) {
                    phone = uiItem.getPhone();
                }
                updateRegistration(7, phone);
                if (phone != null) {
                    phoneTextGet = phone.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableBoolean showWaypointBtn = null;
                boolean showWaypointBtnGet = false;
                if (uiItem != null) {
                    showWaypointBtn = uiItem.getShowWaypointBtn();
                }
                updateRegistration(8, showWaypointBtn);
                if (showWaypointBtn != null) {
                    showWaypointBtnGet = showWaypointBtn.get();
                }
                if ((dirtyFlags & 0xc100L) != 0) {
                    if (showWaypointBtnGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read uiItem.getShowWaypointBtn().get() ? View.VISIBLE : View.GONE
                showWaypointBtnVisibilityViewGONEVISIBLE = ((showWaypointBtnGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableField<String> address = null;
                if (uiItem != null) {
                    address = uiItem.getAddress();
                }
                updateRegistration(9, address);
                if (address != null) {
                    addressTextGet = address.get();
                }
            }
            // The favor value is kept as a boolean and later sets the button's selected state; its
            // visibility is a separate flag under bit 0x2.
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableBoolean favor = null;
                if (uiItem != null) {
                    favor = uiItem.isFavor();
                }
                updateRegistration(10, favor);
                if (favor != null) {
                    favorGet = favor.get();
                }
            }
            // Inverted rule: true hides the back button with View.GONE, while false or a missing
            // field gives View.VISIBLE.
            if ((dirtyFlags & 0xc800L) != 0) {
                ObservableBoolean hideWaypointBackBtn = null;
                boolean hideWaypointBackBtnGet = false;
                if (uiItem != null) {
                    hideWaypointBackBtn = uiItem.getHideWaypointBackBtn();
                }
                updateRegistration(11, hideWaypointBackBtn);
                if (hideWaypointBackBtn != null) {
                    hideWaypointBackBtnGet = hideWaypointBackBtn.get();
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                    if (hideWaypointBackBtnGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // read uiItem.getHideWaypointBackBtn().get() ? View.GONE : View.VISIBLE
                waypointBackButtonVisibilityViewGONEVISIBLE = ((hideWaypointBackBtnGet) ? (View.GONE) : (View.VISIBLE));
            }
            // 0xd000 is bit 0x1000 plus 0xc000, following the same mask pattern as the groups
            // above it.
            if ((dirtyFlags & 0xd000L) != 0) {
                ObservableField<String> title = null;
                if (uiItem != null) {
                    title = uiItem.getTitle();
                }
                updateRegistration(12, title);
                if (title != null) {
                    titleTextGet = title.get();
                }
            }
            // 0xe000 is bit 0x2000 plus 0xc000; missing data gives View.GONE here, so a view model
            // without uiItem hides the whole panel.
            if ((dirtyFlags & 0xe000L) != 0) {
                ObservableBoolean visible = null;
                boolean visibleGet = false;
                if (uiItem != null) {
                    visible = uiItem.getVisible();
                }
                updateRegistration(13, visible);
                if (visible != null) {
                    visibleGet = visible.get();
                }
                if ((dirtyFlags & 0xe000L) != 0) {
                    if (visibleGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // read uiItem.getVisible().get() ? View.VISIBLE : View.GONE
                rootLayoutVisibilityViewVISIBLEGONE = ((visibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Write phase: each block tests the same mask as its read block, so a view is touched only
        // when its value was recomputed in this pass.
        if ((dirtyFlags & 0xc040L) != 0) {
            this.waypointList.setVisibility(moreDetailVisibilityViewGONEVISIBLE);
            this.moreDetailDivider.setVisibility(moreDetailVisibilityViewGONEVISIBLE);
            this.moreDetailPanel.setVisibility(moreDetailVisibilityViewGONEVISIBLE);
            this.openTimeLayout.setVisibility(moreDetailVisibilityViewGONEVISIBLE);
            this.phoneLayout.setVisibility(moreDetailVisibilityViewGONEVISIBLE);
            this.portPriceText.setVisibility(moreDetailVisibilityViewGONEVISIBLE);
        }
        // Example: if only index 13 fires, dirtyFlags is 0x2000, only this block and the matching
        // read block run, and every other view keeps its state.
        if ((dirtyFlags & 0xe000L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibilityViewVISIBLEGONE);
        }
        // The favor button is bound twice, for selected state under bit 0x400 and for visibility
        // under bit 0x2, and the two change independently.
        if ((dirtyFlags & 0xc400L) != 0) {
            BindingAdapters.bindSelected(this.favorButton, favorGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.favorButton.setVisibility(showFavorBtnVisibilityViewGONEVISIBLE);
        }
        // setRotation exists from API 11 on, so on older builds the arrow is left as it is; the
        // int value is widened to float.
        if ((dirtyFlags & 0xc010L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.moreDetailArrow.setRotation(moreDetailArrowGetRotation);
        }
        // Carries the inverted value from the read phase, so true in the source hides the button.
        if ((dirtyFlags & 0xc800L) != 0) {
            this.waypointBackButton.setVisibility(waypointBackButtonVisibilityViewGONEVISIBLE);
        }
        // Text goes through TextViewBindingAdapter.setText rather than setText on the view
        // directly.
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, distanceTextGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, addressTextGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, phoneTextGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.send2CarButton.setVisibility(showSend2CarBtnVisibilityViewGONEVISIBLE);
        }
        // Only the text is written here; this view's visibility was set in the more-detail block
        // under bit 0x40.
        if ((dirtyFlags & 0xc008L) != 0) {
            TextViewBindingAdapter.setText(this.portPriceText, portPriceGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.openTimeText, openTimeGet);
        }
        // Title text is written under 0xd000, the same mask used when it was read.
        if ((dirtyFlags & 0xd000L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextGet);
        }
        // Last write: the waypoint button's visibility, computed from index 8 under bit 0x100.
        if ((dirtyFlags & 0xc100L) != 0) {
            this.waypointButton.setVisibility(showWaypointBtnVisibilityViewGONEVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
