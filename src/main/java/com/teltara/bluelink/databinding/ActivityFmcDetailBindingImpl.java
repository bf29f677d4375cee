/*
 * Binds the find-my-car detail screen to its view model: each observable on the view model's
 * detail item drives one view's text, icon, visibility or clickability. Observables report changes
 * through onFieldChange, which sets one bit per value in mDirtyFlags, while setViewModel and
 * invalidateAll set bits that every view depends on. requestRebind leads to executeBindings, which
 * takes and clears the bits under the lock, re-reads only the dirty observables and re-registers
 * them so later changes are heard, then writes only the matching views. Each read and write of
 * mDirtyFlags here happens inside synchronized(this), so a change that arrives during a pass is
 * kept for the next one.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFmcDetailBindingImpl extends ActivityFmcDetailBinding {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 11 to 15 of the bindings
     * array, so mapBindings can still place them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teltara.bluelink.R.id.mapView, 11);
        sViewsWithIds.put(com.teltara.bluelink.R.id.transparentView, 12);
        sViewsWithIds.put(com.teltara.bluelink.R.id.leftLayout, 13);
        sViewsWithIds.put(com.teltara.bluelink.R.id.updateView, 14);
        sViewsWithIds.put(com.teltara.bluelink.R.id.rightLayout, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and fills a 16-slot array; slots 0 to 10 are the
     * root and the expression-bound views, and 11 to 15 come from sViewsWithIds.
     */
    public ActivityFmcDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFmcDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots, matching the localFieldIds 0 to 9 used by
        // updateRegistration and onFieldChange; the views are cast from their slots in the order
        // the parent constructor expects.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clearing each bound view's tag drops the marker mapBindings used to find it, leaving the
        // tag free for other uses.
        this.address.setTag(null);
        this.addressTxt.setTag(null);
        this.deleteIcon.setTag(null);
        this.distance.setTag(null);
        this.rightText.setTag(null);
        this.rangeView.setTag(null);
        this.parkingTimeView.setTag(null);
        this.parkingTime.setTag(null);
        this.titleTips.setTag(null);
        this.driveDirectionView.setTag(null);
        // Slot 0 is always the layout root, kept here because only this class writes it.
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll must run last, once every view field is assigned, so that the first
        // binding pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 11 (0x800) is part of every mask in
                // executeBindings, so this one bit refreshes every view and any finer bits would
                // add nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, whether from an observable, a new view model or invalidateAll,
            // means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16, the view model, is accepted; any other id returns false so the
        // caller can tell nothing was set, and a wrong object type for id 16 fails at the cast.
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.map.fmc.SDMMapFindMyCarDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.map.fmc.SDMMapFindMyCarDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 10 (0x400) is in every mask in executeBindings, so a new or null view model
            // makes every observable be re-read and re-registered.
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners of this binding that its view model property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered in by updateRegistration, so the
        // slot numbers here and there must stay aligned; an unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSaveOrDeleteIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVehicleRange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeParkingTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeShowParkingTime((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeShowRange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeMapClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeDistance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeSaveOrDeleteTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveOrDeleteIcon(androidx.databinding.ObservableInt ViewModelSaveOrDeleteIcon, int fieldId) {
        // Only fieldId 0, the whole-value notice that ObservableInt sends on set, marks flag 0x1
        // and returns true so a rebind is requested; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        // Flag 0x2 makes the next pass re-read the address text for the address view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleRange(androidx.databinding.ObservableField<java.lang.String> ViewModelVehicleRange, int fieldId) {
        // Flag 0x4 makes the next pass re-read the range text shown in rightText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingTime(androidx.databinding.ObservableField<java.lang.String> ViewModelParkingTime, int fieldId) {
        // Flag 0x8 makes the next pass re-read the text shown in parkingTimeView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowParkingTime(androidx.databinding.ObservableBoolean ViewModelShowParkingTime, int fieldId) {
        // Flag 0x10 makes the next pass recompute parkingTime's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowRange(androidx.databinding.ObservableBoolean ViewModelShowRange, int fieldId) {
        // Flag 0x20 makes the next pass recompute rangeView's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapClickable(androidx.databinding.ObservableBoolean ViewModelMapClickable, int fieldId) {
        // Flag 0x40 makes the next pass recompute whether driveDirectionView is clickable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistance(androidx.databinding.ObservableField<java.lang.String> ViewModelDistance, int fieldId) {
        // Flag 0x80 makes the next pass re-read the distance text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Flag 0x100 makes the next pass re-read the title shown in titleTips.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSaveOrDeleteTxt(androidx.databinding.ObservableField<java.lang.String> ViewModelSaveOrDeleteTxt, int fieldId) {
        // Flag 0x200 makes the next pass re-read the text shown in addressTxt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, false or 0 and is overwritten only when the view model, the
        // item and the observable all exist, so with a missing view model the texts are set to
        // null, the icon gets 0, both optional views are GONE and the map view is not clickable.
        boolean androidxDatabindingViewDataBindingSafeUnboxShowParkingTime = false;
        java.lang.String viewModelSaveOrDeleteTxtGet = null;
        androidx.databinding.ObservableBoolean viewModelMapClickable = null;
        java.lang.String viewModelDistanceGet = null;
        java.lang.String viewModelParkingTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDistance = null;
        // The view model is read once into a local so the whole pass uses the same instance even
        // if setViewModel runs meanwhile.
        com.teltara.bluelink.kotlin.ui.map.fmc.SDMMapFindMyCarDetailViewModel viewModel = mViewModel;
        com.teltara.bluelink.kotlin.model.entity.map.FMCDetailUIItem viewModelUiItem = null;
        int androidxDatabindingViewDataBindingSafeUnboxShowParkingTimeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelParkingTime = null;
        androidx.databinding.ObservableInt viewModelSaveOrDeleteIcon = null;
        androidx.databinding.ObservableBoolean viewModelShowRange = null;
        java.lang.String viewModelVehicleRangeGet = null;
        int viewModelSaveOrDeleteIconInt = 0;
        androidx.databinding.ObservableBoolean viewModelShowParkingTime = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMapClickable = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowRange = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowRangeViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVehicleRange = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSaveOrDeleteTxt = null;

        // 0xfff covers flags 0 to 11, so any observable, view model or invalidate bit starts the
        // read phase.
        if ((dirtyFlags & 0xfffL) != 0) {


                // The detail item is fetched on every pass with any dirty bit, because each
                // observable below is reached through it.
                if (viewModel != null) {
                    // read viewModel.uiItem
                    viewModelUiItem = viewModel.getDetailItem();
                }


                // Each mask is the block's own flag plus 0x400 and 0x800. Example: onChangeAddress
                // sets 0x2; 0x2 & 0xc02 is nonzero, so the address is re-read, while 0x2 & 0xc01
                // is zero, so this icon block is skipped.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.saveOrDeleteIcon
                            viewModelSaveOrDeleteIcon = viewModelUiItem.getSaveOrDeleteIcon();
                        }
                        // Registering slot 0 with the freshly read observable moves the listener
                        // onto it; passing null when the item or observable is missing drops the
                        // old listener, so a replaced item no longer triggers this binding.
                        updateRegistration(0, viewModelSaveOrDeleteIcon);


                        if (viewModelSaveOrDeleteIcon != null) {
                            // read viewModel.uiItem.saveOrDeleteIcon.get()
                            viewModelSaveOrDeleteIconInt = viewModelSaveOrDeleteIcon.get();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.address
                            viewModelAddress = viewModelUiItem.getAddress();
                        }
                        updateRegistration(1, viewModelAddress);


                        if (viewModelAddress != null) {
                            // read viewModel.uiItem.address.get()
                            viewModelAddressGet = viewModelAddress.get();
                        }
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.vehicleRange
                            viewModelVehicleRange = viewModelUiItem.getVehicleRange();
                        }
                        updateRegistration(2, viewModelVehicleRange);


                        if (viewModelVehicleRange != null) {
                            // read viewModel.uiItem.vehicleRange.get()
                            viewModelVehicleRangeGet = viewModelVehicleRange.get();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.parkingTime
                            viewModelParkingTime = viewModelUiItem.getParkingTime();
                        }
                        updateRegistration(3, viewModelParkingTime);


                        if (viewModelParkingTime != null) {
                            // read viewModel.uiItem.parkingTime.get()
                            viewModelParkingTimeGet = viewModelParkingTime.get();
                        }
                }
                // A true value gives VISIBLE; false or a missing observable gives GONE, which also
                // removes the view from layout.
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.showParkingTime
                            viewModelShowParkingTime = viewModelUiItem.getShowParkingTime();
                        }
                        updateRegistration(4, viewModelShowParkingTime);


                        if (viewModelShowParkingTime != null) {
                            // read viewModel.uiItem.showParkingTime.get()
                            androidxDatabindingViewDataBindingSafeUnboxShowParkingTime = viewModelShowParkingTime.get();
                        }
                    if((dirtyFlags & 0xc10L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxShowParkingTime) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read viewModel.uiItem.showParkingTime.get() ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxShowParkingTimeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowParkingTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // A true value gives VISIBLE; false or a missing observable gives GONE.
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.showRange
                            viewModelShowRange = viewModelUiItem.getShowRange();
                        }
                        updateRegistration(5, viewModelShowRange);


                        if (viewModelShowRange != null) {
                            // read viewModel.uiItem.showRange.get()
                            androidxDatabindingViewDataBindingSafeUnboxShowRange = viewModelShowRange.get();
                        }
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxShowRange) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModel.uiItem.showRange.get() ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxShowRangeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowRange) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // A missing observable leaves the value false, so the map view is not clickable.
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.mapClickable
                            viewModelMapClickable = viewModelUiItem.getMapClickable();
                        }
                        updateRegistration(6, viewModelMapClickable);


                        if (viewModelMapClickable != null) {
                            // read viewModel.uiItem.mapClickable.get()
                            androidxDatabindingViewDataBindingSafeUnboxMapClickable = viewModelMapClickable.get();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.distance
                            viewModelDistance = viewModelUiItem.getDistance();
                        }
                        updateRegistration(7, viewModelDistance);


                        if (viewModelDistance != null) {
                            // read viewModel.uiItem.distance.get()
                            viewModelDistanceGet = viewModelDistance.get();
                        }
                }
                // 0xd00 is the title flag 0x100 plus 0x400 and 0x800.
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.title
                            viewModelTitle = viewModelUiItem.getTitle();
                        }
                        updateRegistration(8, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.uiItem.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                // 0xe00 is the flag 0x200 plus 0x400 and 0x800.
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.saveOrDeleteTxt
                            viewModelSaveOrDeleteTxt = viewModelUiItem.getSaveOrDeleteTxt();
                        }
                        updateRegistration(9, viewModelSaveOrDeleteTxt);


                        if (viewModelSaveOrDeleteTxt != null) {
                            // read viewModel.uiItem.saveOrDeleteTxt.get()
                            viewModelSaveOrDeleteTxtGet = viewModelSaveOrDeleteTxt.get();
                    }
                }
        }
        // The write phase uses the same mask as each read block, so a view is written only when
        // its value was re-read in this pass and never with an unread default.
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelAddressGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // addressTxt shows the save-or-delete text, not the address.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTxt, viewModelSaveOrDeleteTxtGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The image id comes from the save-or-delete icon observable and is 0 when it is
            // missing.
            com.teltara.commonlib.databinding.BindingAdapters.bindImageId(this.deleteIcon, viewModelSaveOrDeleteIconInt);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, viewModelDistanceGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Clickability is set directly on the view with no adapter.
            this.driveDirectionView.setClickable(androidxDatabindingViewDataBindingSafeUnboxMapClickable);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // The visibility computed from showParkingTime goes to the parkingTime view, while the
            // parking text goes to parkingTimeView below.
            this.parkingTime.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowParkingTimeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingTimeView, viewModelParkingTimeGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.rangeView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowRangeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // rightText shows the vehicle range text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, viewModelVehicleRangeGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // titleTips shows the item's title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTips, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiItem.saveOrDeleteIcon
        flag 1 (0x2L): viewModel.uiItem.address
        flag 2 (0x4L): viewModel.uiItem.vehicleRange
        flag 3 (0x8L): viewModel.uiItem.parkingTime
        flag 4 (0x10L): viewModel.uiItem.showParkingTime
        flag 5 (0x20L): viewModel.uiItem.showRange
        flag 6 (0x40L): viewModel.uiItem.mapClickable
        flag 7 (0x80L): viewModel.uiItem.distance
        flag 8 (0x100L): viewModel.uiItem.title
        flag 9 (0x200L): viewModel.uiItem.saveOrDeleteTxt
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): viewModel.uiItem.showParkingTime.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.uiItem.showParkingTime.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.uiItem.showRange.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.uiItem.showRange.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
