/*
 * Binds a station detail panel to an SDMMapH2DetailViewModel by reading the observable fields of
 * the model's uiItem and writing them into 19 tagged views as text, visibility, selected state,
 * enabled state and rotation. The only way in is the dirty-flag field. setViewModel, invalidateAll
 * and the onFieldChange handlers set bits in it and ask for a rebind. executeBindings then takes
 * and clears those bits and re-reads only the flagged fields, re-attaching listeners through
 * updateRegistration, before it writes only the views those bits cover. Every read and write of
 * the flag field happens under synchronized(this). The constructor ends with invalidateAll, so the
 * first pass refreshes every view.
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.model.entity.map.H2DetailUIItem;
import com.teltara.bluelink.kotlin.ui.binding.RatingBindingAdapter;
import com.teltara.bluelink.kotlin.ui.home.BindingAdapters;
import com.teltara.bluelink.kotlin.ui.map.h2detail.SDMMapH2DetailViewModel;

public class FragmentMapBottomFuelStationBindingImpl extends FragmentMapBottomFuelStationBinding {

    /**
     * No included layouts, so mapBindings is given null and looks for no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can still place them
     * in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These six views take slots 19 to 24, after the 19 bound views in slots 0 to 18, which is
        // why mapBindings is asked for 25 slots.
        sViewsWithIds.put(R.id.divider3, 19);
        sViewsWithIds.put(R.id.h36_space, 20);
        sViewsWithIds.put(R.id.h70_space, 21);
        sViewsWithIds.put(R.id.indicator, 22);
        sViewsWithIds.put(R.id.more_detail_view, 23);
        sViewsWithIds.put(R.id.top_barrier, 24);
    }

    /**
     * Walks the inflated root once through mapBindings, which fills a 25-element array that the
     * private constructor then picks apart by index.
     */
    public FragmentMapBottomFuelStationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 passed to the base class is the number of observable slots, one for each case in
     * onFieldChange (0 to 15). Each array index is cast to the view type the base constructor
     * expects at that argument position, so the index order and the argument order must stay in
     * step with the layout.
     */
    private FragmentMapBottomFuelStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (View) bindings[19]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[17]
            , (View) bindings[11]
            , (ImageView) bindings[18]
            , (Barrier) bindings[24]
            , (ImageView) bindings[1]
            , (Space) bindings[20]
            , (Space) bindings[21]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (ImageView) bindings[22]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (ImageView) bindings[23]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find each bound view, so the tag is free again
        // once the views are in fields.
        this.stationLayout.setTag(null);
        this.favorButton.setTag(null);
        this.moreDetailDivider.setTag(null);
        this.moreDetailArrow.setTag(null);
        this.waypointBackButton.setTag(null);
        this.distanceText.setTag(null);
        this.addressText.setTag(null);
        this.moreDetailFirstLabel.setTag(null);
        this.moreDetailSecondLabel.setTag(null);
        this.h36Text.setTag(null);
        this.h70Text.setTag(null);
        this.phoneText.setTag(null);
        this.send2CarButton.setTag(null);
        this.moreDetailThirdLabel.setTag(null);
        this.moreDetailFourthLabel.setTag(null);
        this.priceText.setTag(null);
        this.h2TimeText.setTag(null);
        this.titleText.setTag(null);
        this.waypointButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Puts the invalidate-all bit in place, so the first executeBindings refreshes every view
        // even though no view model has been set yet.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because bit 0x20000 is part of every mask in executeBindings and so
     * forces every read and every view write anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock matters because observable callbacks and setters may touch the flag
                // field while a pass is taking it.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, which includes the time between construction
     * and the first pass.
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
     * Accepts only variable id 16, the same id that setViewModel announces through
     * notifyPropertyChanged, and returns false for any other id so the caller can tell the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            // An object of another type under id 16 fails here with a ClassCastException.
            setViewModel((SDMMapH2DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: executeBindings then reads no uiItem and every view falls back to its
     * default (hidden buttons, null text).
     */
    @Override
    public void setViewModel(@Nullable SDMMapH2DetailViewModel ViewModel) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10000 is part of every per-field mask, so changing the model re-reads all 16
            // observables and rewrites every view.
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding itself that its view-model property changed, then
        // schedules the pass.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * The localFieldId is the slot number that executeBindings gave to updateRegistration, and
     * each slot n maps to dirty bit 1 << n. For example, a change in slot 14 (title) lands in
     * onTitleChanged and sets 0x4000. Returning true tells the base class that a rebind is needed,
     * and false lets it skip one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowFavorBtnChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onShowSend2CarBtnChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onH36EnableChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onMoreDetailArrowRotationChanged((ObservableInt) object, fieldId);
            case 4 :
                return onDistanceChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onPriceChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onMoreDetailVisibleChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onH70EnableChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onPhoneChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onH2TimeChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onShowWaypointBtnChanged((ObservableBoolean) object, fieldId);
            case 11 :
                return onAddressChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onFavorChanged((ObservableBoolean) object, fieldId);
            case 13 :
                return onHideWaypointBackBtnChanged((ObservableBoolean) object, fieldId);
            case 14 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 15 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        // Slots outside 0 to 15 are never registered, so they are reported as no change.
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that an ObservableBoolean, ObservableInt or
     * ObservableField reports when its value is set. Any other field id is ignored and returns
     * false. This handler and the fifteen that follow differ only in the bit they set.
     */
    private boolean onShowFavorBtnChanged(ObservableBoolean ShowFavorBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowSend2CarBtnChanged(ObservableBoolean ShowSend2CarBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onH36EnableChanged(ObservableBoolean H36Enable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The rotation is an ObservableInt, so its bit (0x8) leads to a setRotation call rather than a
     * visibility change.
     */
    private boolean onMoreDetailArrowRotationChanged(ObservableInt MoreDetailArrowRotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDistanceChanged(ObservableField<String> Distance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceChanged(ObservableField<String> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onMoreDetailVisibleChanged(ObservableBoolean MoreDetailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onH70EnableChanged(ObservableBoolean H70Enable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneChanged(ObservableField<String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onH2TimeChanged(ObservableField<String> H2Time, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowWaypointBtnChanged(ObservableBoolean ShowWaypointBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddressChanged(ObservableField<String> Address, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives only the selected state of the favourite button. Whether that button is
     * shown at all is slot 0 (0x1), which is separate.
     */
    private boolean onFavorChanged(ObservableBoolean Favor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is read with inverted sense in executeBindings: true hides the waypoint back
     * button.
     */
    private boolean onHideWaypointBackBtnChanged(ObservableBoolean HideWaypointBackBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 controls the visibility of the whole station layout, not of any one child.
     */
    private boolean onVisibleChanged(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads every observable whose bit (or the view-model or
     * invalidate-all bit) is set, registering a listener on each. Then it writes only the views
     * tied to those bits. Unflagged fields keep their default local values, and since their views
     * are also skipped those defaults never reach the screen.
     */
    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the field in one locked step. A change that arrives during
        // the pass sets a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel cannot switch models partway
        // through a pass.
        SDMMapH2DetailViewModel viewModel = mViewModel;
        // These defaults are what a view gets when the model, its uiItem or the observable is
        // null: false gives GONE for the show flags, 0 gives no rotation, and null gives null
        // text.
        H2DetailUIItem viewModelUiItem = null;
        ObservableBoolean uiItemShowFavorBtn = null;
        boolean uiItemShowFavorBtnGet = false;
        int uiItemShowFavorBtnVisibility = 0;
        ObservableBoolean uiItemShowSend2CarBtn = null;
        boolean uiItemShowSend2CarBtnGet = false;
        int uiItemShowSend2CarBtnVisibility = 0;
        ObservableBoolean uiItemH36Enable = null;
        boolean uiItemH36EnableGet = false;
        ObservableInt uiItemMoreDetailArrowRotation = null;
        int uiItemMoreDetailArrowRotationGet = 0;
        ObservableField<String> uiItemDistance = null;
        String uiItemDistanceGet = null;
        ObservableField<String> uiItemPrice = null;
        String uiItemPriceGet = null;
        ObservableBoolean uiItemMoreDetailVisible = null;
        boolean uiItemMoreDetailVisibleGet = false;
        int uiItemMoreDetailVisibility = 0;
        ObservableBoolean uiItemH70Enable = null;
        boolean uiItemH70EnableGet = false;
        ObservableField<String> uiItemPhone = null;
        String uiItemPhoneGet = null;
        ObservableField<String> uiItemH2Time = null;
        String uiItemH2TimeGet = null;
        ObservableBoolean uiItemShowWaypointBtn = null;
        boolean uiItemShowWaypointBtnGet = false;
        int uiItemShowWaypointBtnVisibility = 0;
        ObservableField<String> uiItemAddress = null;
        String uiItemAddressGet = null;
        ObservableBoolean uiItemFavor = null;
        boolean uiItemFavorGet = false;
        ObservableBoolean uiItemHideWaypointBackBtn = null;
        boolean uiItemHideWaypointBackBtnGet = false;
        int uiItemWaypointBackBtnVisibility = 0;
        ObservableField<String> uiItemTitle = null;
        String uiItemTitleGet = null;
        ObservableBoolean uiItemVisible = null;
        boolean uiItemVisibleGet = false;
        int uiItemVisibility = 0;

        // 0x3ffff covers bits 0 to 17, every bit that can be stored in the flag field. Bits 18 to
        // 29 are only ever set on the local copy below.
        if ((dirtyFlags & 0x3ffffL) != 0) {

                // The uiItem is read on every pass but never registered as an observable.
                // Replacing it on the model is only picked up when some other bit triggers a pass.
                if (viewModel != null) {
                    // read viewModel.uiItem
                    viewModelUiItem = viewModel.getUiItem();
                }

            // Each mask combines the field's own bit with 0x10000 (view model) and 0x20000
            // (invalidate all). For example, a favourite-button toggle leaves only 0x1 set: 0x1 &
            // 0x30001 is nonzero, but 0x1 & 0x30002 is 0, so only this block runs.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.showFavorBtn
                        uiItemShowFavorBtn = viewModelUiItem.getShowFavorBtn();
                    }
                    // Runs even when the observable is null, so a listener left on a previous
                    // uiItem's observable is dropped. The new one, if present, is observed from
                    // here on.
                    updateRegistration(0, uiItemShowFavorBtn);

                    if (uiItemShowFavorBtn != null) {
                        // read viewModel.uiItem.showFavorBtn.get()
                        uiItemShowFavorBtnGet = uiItemShowFavorBtn.get();
                    }
                // Records which branch of the conditional was taken as bit 23 or 22 in the local
                // dirtyFlags. These branch bits are never written back to the flag field.
                if((dirtyFlags & 0x30001L) != 0) {
                    if(uiItemShowFavorBtnGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read viewModel.uiItem.showFavorBtn.get() ? View.VISIBLE : View.GONE
                    uiItemShowFavorBtnVisibility = ((uiItemShowFavorBtnGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Same pattern for the send-to-car button: slot 1, bit 0x2, with branch bits 29 and 28
            // noted locally.
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.showSend2CarBtn
                        uiItemShowSend2CarBtn = viewModelUiItem.getShowSend2CarBtn();
                    }
                    updateRegistration(1, uiItemShowSend2CarBtn);

                    if (uiItemShowSend2CarBtn != null) {
                        // read viewModel.uiItem.showSend2CarBtn.get()
                        uiItemShowSend2CarBtnGet = uiItemShowSend2CarBtn.get();
                    }
                if((dirtyFlags & 0x30002L) != 0) {
                    if(uiItemShowSend2CarBtnGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                    // read viewModel.uiItem.showSend2CarBtn.get() ? View.VISIBLE : View.GONE
                    uiItemShowSend2CarBtnVisibility = ((uiItemShowSend2CarBtnGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Unlike the show flags, the H36 value stays a boolean and is later handed to
            // RatingBindingAdapter.setEnable instead of being turned into a visibility.
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.h36Enable
                        uiItemH36Enable = viewModelUiItem.getH36Enable();
                    }
                    updateRegistration(2, uiItemH36Enable);

                    if (uiItemH36Enable != null) {
                        // read viewModel.uiItem.h36Enable.get()
                        uiItemH36EnableGet = uiItemH36Enable.get();
                    }
            }
            // The rotation value is only read here. The API-level check comes in the write phase.
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.moreDetailArrowRotation
                        uiItemMoreDetailArrowRotation = viewModelUiItem.getMoreDetailArrowRotation();
                    }
                    updateRegistration(3, uiItemMoreDetailArrowRotation);

                    if (uiItemMoreDetailArrowRotation != null) {
                        // read viewModel.uiItem.moreDetailArrowRotation.get()
                        uiItemMoreDetailArrowRotationGet = uiItemMoreDetailArrowRotation.get();
                    }
            }
            // Distance, price, phone, H2 time, address and title all follow this shape: they
            // register the ObservableField<String> and read its string, which may be null.
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.distance
                        uiItemDistance = viewModelUiItem.getDistance();
                    }
                    updateRegistration(4, uiItemDistance);

                    if (uiItemDistance != null) {
                        // read viewModel.uiItem.distance.get()
                        uiItemDistanceGet = uiItemDistance.get();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.price
                        uiItemPrice = viewModelUiItem.getPrice();
                    }
                    updateRegistration(5, uiItemPrice);

                    if (uiItemPrice != null) {
                        // read viewModel.uiItem.price.get()
                        uiItemPriceGet = uiItemPrice.get();
                    }
            }
            // One value computed here drives eight views in the write phase (the divider, four
            // labels, the H36 and H70 texts, and the price text).
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.moreDetailVisible
                        uiItemMoreDetailVisible = viewModelUiItem.getMoreDetailVisible();
                    }
                    updateRegistration(6, uiItemMoreDetailVisible);

                    if (uiItemMoreDetailVisible != null) {
                        // read viewModel.uiItem.moreDetailVisible.get()
                        uiItemMoreDetailVisibleGet = uiItemMoreDetailVisible.get();
                    }
                // Records the branch as bit 27 or 26 in the local copy only.
                if((dirtyFlags & 0x30040L) != 0) {
                    if(uiItemMoreDetailVisibleGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // read viewModel.uiItem.moreDetailVisible.get() ? View.VISIBLE : View.GONE
                    uiItemMoreDetailVisibility = ((uiItemMoreDetailVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Same as the H36 block, using slot 7 and bit 0x80.
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.h70Enable
                        uiItemH70Enable = viewModelUiItem.getH70Enable();
                    }
                    updateRegistration(7, uiItemH70Enable);

                    if (uiItemH70Enable != null) {
                        // read viewModel.uiItem.h70Enable.get()
                        uiItemH70EnableGet = uiItemH70Enable.get();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.phone
                        uiItemPhone = viewModelUiItem.getPhone();
                    }
                    updateRegistration(8, uiItemPhone);

                    if (uiItemPhone != null) {
                        // read viewModel.uiItem.phone.get()
                        uiItemPhoneGet = uiItemPhone.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.h2Time
                        uiItemH2Time = viewModelUiItem.getH2Time();
                    }
                    updateRegistration(9, uiItemH2Time);

                    if (uiItemH2Time != null) {
                        // read viewModel.uiItem.h2Time.get()
                        uiItemH2TimeGet = uiItemH2Time.get();
                    }
            }
            // The waypoint button's show flag uses slot 10 and bit 0x400. Its branch bits (19 and
            // 18) are the lowest of the local-only set.
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.showWaypointBtn
                        uiItemShowWaypointBtn = viewModelUiItem.getShowWaypointBtn();
                    }
                    updateRegistration(10, uiItemShowWaypointBtn);

                    if (uiItemShowWaypointBtn != null) {
                        // read viewModel.uiItem.showWaypointBtn.get()
                        uiItemShowWaypointBtnGet = uiItemShowWaypointBtn.get();
                    }
                if((dirtyFlags & 0x30400L) != 0) {
                    if(uiItemShowWaypointBtnGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read viewModel.uiItem.showWaypointBtn.get() ? View.VISIBLE : View.GONE
                    uiItemShowWaypointBtnVisibility = ((uiItemShowWaypointBtnGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.address
                        uiItemAddress = viewModelUiItem.getAddress();
                    }
                    updateRegistration(11, uiItemAddress);

                    if (uiItemAddress != null) {
                        // read viewModel.uiItem.address.get()
                        uiItemAddressGet = uiItemAddress.get();
                    }
            }
            // The getter here is isFavor rather than a get-prefixed name. The value feeds the
            // selected state, not visibility.
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.favor
                        uiItemFavor = viewModelUiItem.isFavor();
                    }
                    updateRegistration(12, uiItemFavor);

                    if (uiItemFavor != null) {
                        // read viewModel.uiItem.favor.get()
                        uiItemFavorGet = uiItemFavor.get();
                    }
            }
            // The sense is inverted: true gives GONE. A null model or uiItem leaves the boolean
            // false, so the back button shows by default while the other buttons stay hidden.
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.hideWaypointBackBtn
                        uiItemHideWaypointBackBtn = viewModelUiItem.getHideWaypointBackBtn();
                    }
                    updateRegistration(13, uiItemHideWaypointBackBtn);

                    if (uiItemHideWaypointBackBtn != null) {
                        // read viewModel.uiItem.hideWaypointBackBtn.get()
                        uiItemHideWaypointBackBtnGet = uiItemHideWaypointBackBtn.get();
                    }
                if((dirtyFlags & 0x32000L) != 0) {
                    if(uiItemHideWaypointBackBtnGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // read viewModel.uiItem.hideWaypointBackBtn.get() ? View.GONE : View.VISIBLE
                    uiItemWaypointBackBtnVisibility = ((uiItemHideWaypointBackBtnGet) ? (View.GONE) : (View.VISIBLE));
            }
            // The title uses slot 14 and bit 0x4000, which matches the example traced in
            // onFieldChange.
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.title
                        uiItemTitle = viewModelUiItem.getTitle();
                    }
                    updateRegistration(14, uiItemTitle);

                    if (uiItemTitle != null) {
                        // read viewModel.uiItem.title.get()
                        uiItemTitleGet = uiItemTitle.get();
                    }
            }
            // Controls the outer layout. When the value is false, the layout and everything inside
            // it become GONE, whatever the children's own flags say.
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.visible
                        uiItemVisible = viewModelUiItem.getVisible();
                    }
                    updateRegistration(15, uiItemVisible);

                    if (uiItemVisible != null) {
                        // read viewModel.uiItem.visible.get()
                        uiItemVisibleGet = uiItemVisible.get();
                    }
                if((dirtyFlags & 0x38000L) != 0) {
                    if(uiItemVisibleGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                    // read viewModel.uiItem.visible.get() ? View.VISIBLE : View.GONE
                    uiItemVisibility = ((uiItemVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The write phase starts here. Each check uses the same mask as its read block, so a view
        // is touched only when the value it depends on was re-read in this pass.
        if ((dirtyFlags & 0x38000L) != 0) {
            this.stationLayout.setVisibility(uiItemVisibility);
        }
        // The selected state is set through BindingAdapters.bindSelected, in a separate check from
        // the same button's visibility just below.
        if ((dirtyFlags & 0x31000L) != 0) {
            BindingAdapters.bindSelected(this.favorButton, uiItemFavorGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.favorButton.setVisibility(uiItemShowFavorBtnVisibility);
        }
        // These eight views share one visibility. priceText also receives its text further down
        // under its own bit.
        if ((dirtyFlags & 0x30040L) != 0) {
            this.moreDetailDivider.setVisibility(uiItemMoreDetailVisibility);
            this.moreDetailFirstLabel.setVisibility(uiItemMoreDetailVisibility);
            this.moreDetailSecondLabel.setVisibility(uiItemMoreDetailVisibility);
            this.h36Text.setVisibility(uiItemMoreDetailVisibility);
            this.h70Text.setVisibility(uiItemMoreDetailVisibility);
            this.moreDetailThirdLabel.setVisibility(uiItemMoreDetailVisibility);
            this.moreDetailFourthLabel.setVisibility(uiItemMoreDetailVisibility);
            this.priceText.setVisibility(uiItemMoreDetailVisibility);
        }
        // The ObservableInt value is widened to float degrees for setRotation. Below API 11 the
        // rotation is left unchanged.
        if ((dirtyFlags & 0x30008L) != 0) {
            // rotation needs API 11
            if (getBuildSdkInt() >= 11) {
                this.moreDetailArrow.setRotation(uiItemMoreDetailArrowRotationGet);
            }
        }
        // Uses the inverted visibility computed from hideWaypointBackBtn.
        if ((dirtyFlags & 0x32000L) != 0) {
            this.waypointBackButton.setVisibility(uiItemWaypointBackBtnVisibility);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
        // current text, so re-binding an unchanged string does not reset it.
        if ((dirtyFlags & 0x30010L) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, uiItemDistanceGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, uiItemAddressGet);
        }
        // The enabled state goes through RatingBindingAdapter.setEnable for both the H36 and H70
        // texts, each under its own bit (0x4 and 0x80).
        if ((dirtyFlags & 0x30004L) != 0) {
            RatingBindingAdapter.setEnable(this.h36Text, uiItemH36EnableGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            RatingBindingAdapter.setEnable(this.h70Text, uiItemH70EnableGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, uiItemPhoneGet);
        }
        // Shown only when showSend2CarBtn is true. A missing model hides it.
        if ((dirtyFlags & 0x30002L) != 0) {
            this.send2CarButton.setVisibility(uiItemShowSend2CarBtnVisibility);
        }
        // Writes the price text even while the more-detail group hides priceText, so the text is
        // already current when the group is shown again.
        if ((dirtyFlags & 0x30020L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, uiItemPriceGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            TextViewBindingAdapter.setText(this.h2TimeText, uiItemH2TimeGet);
        }
        // Bit 0x4000 alone reaches this write, as in the example traced in onFieldChange.
        if ((dirtyFlags & 0x34000L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, uiItemTitleGet);
        }
        // The last write of the pass. After it, the flag field holds only bits set by changes that
        // arrived during this pass.
        if ((dirtyFlags & 0x30400L) != 0) {
            this.waypointButton.setVisibility(uiItemShowWaypointBtnVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiItem.showFavorBtn
        flag 1 (0x2L): viewModel.uiItem.showSend2CarBtn
        flag 2 (0x4L): viewModel.uiItem.h36Enable
        flag 3 (0x8L): viewModel.uiItem.moreDetailArrowRotation
        flag 4 (0x10L): viewModel.uiItem.distance
        flag 5 (0x20L): viewModel.uiItem.price
        flag 6 (0x40L): viewModel.uiItem.moreDetailVisible
        flag 7 (0x80L): viewModel.uiItem.h70Enable
        flag 8 (0x100L): viewModel.uiItem.phone
        flag 9 (0x200L): viewModel.uiItem.h2Time
        flag 10 (0x400L): viewModel.uiItem.showWaypointBtn
        flag 11 (0x800L): viewModel.uiItem.address
        flag 12 (0x1000L): viewModel.uiItem.favor
        flag 13 (0x2000L): viewModel.uiItem.hideWaypointBackBtn
        flag 14 (0x4000L): viewModel.uiItem.title
        flag 15 (0x8000L): viewModel.uiItem.visible
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): invalidate all
        flag 18 (0x40000L): viewModel.uiItem.showWaypointBtn.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.uiItem.showWaypointBtn.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.uiItem.hideWaypointBackBtn.get() ? View.GONE : View.VISIBLE
        flag 21 (0x200000L): viewModel.uiItem.hideWaypointBackBtn.get() ? View.GONE : View.VISIBLE
        flag 22 (0x400000L): viewModel.uiItem.showFavorBtn.get() ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.uiItem.showFavorBtn.get() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.uiItem.visible.get() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewModel.uiItem.visible.get() ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewModel.uiItem.moreDetailVisible.get() ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.uiItem.moreDetailVisible.get() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.uiItem.showSend2CarBtn.get() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.uiItem.showSend2CarBtn.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
