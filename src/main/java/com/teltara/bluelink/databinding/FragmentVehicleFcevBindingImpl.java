/*
 * Keeps the views of one vehicle screen in step with observable fields on a UI item that hangs off
 * a view model: texts, an image, a progress bar, and the loading and warning states. setVariable
 * or setViewModel stores the view model and marks it dirty. executeBindings later reads the UI
 * item, registers a listener on each observable under a local id from 0 to 14, and pushes the
 * values into the views. The listener callbacks come back through onFieldChange, which sets one
 * bit per field in mDirtyFlags. The view model owns bit 0x8000 and invalidateAll owns bit 0x10000.
 * executeBindings takes and clears that shared flag word under the object's lock, then refreshes
 * only the views whose masks match.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.model.entity.home.FCEVVehicleUIItem;
import com.teltara.commonlib.databinding.BindingAdapters;

/**
 * Concrete binding that pairs each bound view with one or more dirty bits, so a change to one
 * observable touches only the views that depend on it.
 */
public class FragmentVehicleFcevBindingImpl extends FragmentVehicleFcevBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings fills slots only from this
     * layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Gives views without binding expressions a fixed slot in the bindings array; the 21 entries
     * fill slots 13 through 33.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Built once per class load and shared by every instance, so the slot numbers must stay in
        // step with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.high_fuel_target, 13);
        sViewsWithIds.put(R.id.bg_calendar_icon, 14);
        sViewsWithIds.put(R.id.bg_warning_image, 15);
        sViewsWithIds.put(R.id.loading, 16);
        sViewsWithIds.put(R.id.bg_refresh_image, 17);
        sViewsWithIds.put(R.id.bg_distance_image, 18);
        sViewsWithIds.put(R.id.bg_range_image, 19);
        sViewsWithIds.put(R.id.bg_charge, 20);
        sViewsWithIds.put(R.id.bg_charge_text, 21);
        sViewsWithIds.put(R.id.cl_error, 22);
        sViewsWithIds.put(R.id.bg_consumption, 23);
        sViewsWithIds.put(R.id.bg_chartering, 24);
        sViewsWithIds.put(R.id.low_fuel_target, 25);
        sViewsWithIds.put(R.id.bg_error, 26);
        sViewsWithIds.put(R.id.btn_retry, 27);
        sViewsWithIds.put(R.id.bg_charge_supply_time, 28);
        sViewsWithIds.put(R.id.group_loading_data, 29);
        sViewsWithIds.put(R.id.direct_charge_btn, 30);
        sViewsWithIds.put(R.id.bg_icon, 31);
        sViewsWithIds.put(R.id.charge_rapid_charge_btn, 32);
        sViewsWithIds.put(R.id.bg_recommend, 33);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentVehicleFcevBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one more than the highest slot, 33, in sViewsWithIds, so every mapped view has
        // room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentVehicleFcevBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable registration slots, matching local ids 0 to 14 in
        // updateRegistration and onFieldChange. The casts below must match the layout's view types
        // slot by slot, or a ClassCastException is thrown at construction.
        super(bindingComponent, root, 15
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[25]
            );
        // Clears the tags of the views this binding touches, so no layout tag is left on the views
        // after mapping.
        this.contentLayout.setTag(null);
        this.vehicleImage.setTag(null);
        this.warningGroup.setTag(null);
        this.progressBar.setTag(null);
        this.avgFclText.setTag(null);
        this.distanceText.setTag(null);
        this.fuelLevelText.setTag(null);
        this.loadingText.setTag(null);
        this.vehicleText.setTag(null);
        this.rangeText.setTag(null);
        this.unitText.setTag(null);
        this.refreshText.setTag(null);
        this.avgFclUnitText.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Forces a full first pass even before a view model is set; with no view model, texts get
        // null, progress and tint get 0, and distanceText, loadingText and warningGroup are set to
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Lock on this, shared with every writer and with the snapshot in executeBindings.
        synchronized(this) {
                // Assigns rather than ORs: 0x10000 is part of every refresh mask in
                // executeBindings (each mask contains 0x18000), so this one bit already runs every
                // section and any earlier bits would add nothing.
                mDirtyFlags = 65536L;
        }
        // Schedules a later executeBindings pass instead of binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, whether it comes from a field, the view model
            // (0x8000) or invalidateAll (0x10000).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id this binding answers to; setViewModel reports the same id through
        // notifyPropertyChanged. A value of the wrong type makes the cast throw, and null is
        // accepted and clears the view model.
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.home.vehicle.SDMFCEVVehicleViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not consumed here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.home.vehicle.SDMFCEVVehicleViewModel ViewModel) {
        // The field is written outside the lock; executeBindings copies it once into a local, so
        // each pass sees a single view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8000 sits in every section mask, so a new view model re-reads all fifteen
            // observables and moves each listener from the old UI item's fields to the new ones.
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that the view model variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and slot n maps to dirty bit 1 <<
        // n; for example, slot 4 (distance) sets 0x10. Ids outside 0 to 14 fall through and return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeRange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVehicleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAvgFclUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeProgressTint((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeDistance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeShowLoadingText((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeFuelLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeCropVehicleImg((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeErrorImage((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeFuelLevelValue((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeAvgFcl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVehicleImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeRefreshText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeShowWarning((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField, ObservableInt and ObservableBoolean report a set value as a change with
     * field id 0, and only that id marks the range bit. Returning true makes the base class
     * schedule a rebind; any other id returns false.
     */
    private boolean onChangeRange(androidx.databinding.ObservableField<java.lang.String> ViewModelRange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only vehicleText.
     */
    private boolean onChangeVehicleText(androidx.databinding.ObservableField<java.lang.String> ViewModelVehicleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only avgFclUnitText.
     */
    private boolean onChangeAvgFclUnit(androidx.databinding.ObservableField<java.lang.String> ViewModelAvgFclUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The tint has its own bit, 0x8, separate from the progress value's 0x400, so changing the
     * color does not re-apply the progress and vice versa.
     */
    private boolean onChangeProgressTint(androidx.databinding.ObservableInt ViewModelProgressTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives both the distance text and its visibility.
     */
    private boolean onChangeDistance(androidx.databinding.ObservableField<java.lang.String> ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives both loadingText's visibility and its repeating alpha animation.
     */
    private boolean onChangeShowLoadingText(androidx.databinding.ObservableBoolean ViewModelShowLoadingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only fuelLevelText.
     */
    private boolean onChangeFuelLevel(androidx.databinding.ObservableField<java.lang.String> ViewModelFuelLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * This bit (0x80), errorImage's 0x200 and vehicleImg's 0x1000 share the mask 0x19280, so a
     * change to any one of the three re-reads all three.
     */
    private boolean onChangeCropVehicleImg(androidx.databinding.ObservableBoolean ViewModelCropVehicleImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives only unitText.
     */
    private boolean onChangeUnit(androidx.databinding.ObservableField<java.lang.String> ViewModelUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Part of the image group; see the 0x19280 mask in executeBindings.
     */
    private boolean onChangeErrorImage(androidx.databinding.ObservableInt ViewModelErrorImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds progressBar.setProgress.
     */
    private boolean onChangeFuelLevelValue(androidx.databinding.ObservableInt ViewModelFuelLevelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives only avgFclText.
     */
    private boolean onChangeAvgFcl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvgFcl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Part of the image group; a new URL alone still re-reads the crop flag and the error image.
     */
    private boolean onChangeVehicleImg(androidx.databinding.ObservableField<java.lang.String> ViewModelVehicleImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives only refreshText.
     */
    private boolean onChangeRefreshText(androidx.databinding.ObservableField<java.lang.String> ViewModelRefreshText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives only the visibility of warningGroup.
     */
    private boolean onChangeShowWarning(androidx.databinding.ObservableBoolean ViewModelShowWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy holds the bits for this pass; bits set while the pass runs land in the
        // cleared mDirtyFlags and lead to another pass, so they are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section in this pass works from the same view model.
        com.teltara.bluelink.kotlin.ui.home.vehicle.SDMFCEVVehicleViewModel viewModel = mViewModel;
        // These defaults stand when the view model, its UI item or an observable is null: strings
        // stay null, ints 0 and booleans false.
        FCEVVehicleUIItem viewModelVehicleUIItem = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRange = null;
        java.lang.String viewModelRangeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVehicleText = null;
        java.lang.String viewModelVehicleTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvgFclUnit = null;
        java.lang.String viewModelAvgFclUnitGet = null;
        androidx.databinding.ObservableInt viewModelProgressTint = null;
        int viewModelProgressTintGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDistance = null;
        java.lang.String viewModelDistanceGet = null;
        boolean textUtilsIsEmptyViewModelDistanceGet = false;
        int textUtilsIsEmptyViewModelDistanceGetViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelShowLoadingText = null;
        boolean viewModelShowLoadingTextGet = false;
        int viewModelShowLoadingTextGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelFuelLevel = null;
        java.lang.String viewModelFuelLevelGet = null;
        androidx.databinding.ObservableBoolean viewModelCropVehicleImg = null;
        boolean viewModelCropVehicleImgGet = false;
        androidx.databinding.ObservableInt viewModelErrorImage = null;
        int viewModelErrorImageGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelVehicleImg = null;
        java.lang.String viewModelVehicleImgGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUnit = null;
        java.lang.String viewModelUnitGet = null;
        androidx.databinding.ObservableInt viewModelFuelLevelValue = null;
        int viewModelFuelLevelValueGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvgFcl = null;
        java.lang.String viewModelAvgFclGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRefreshText = null;
        java.lang.String viewModelRefreshTextGet = null;
        androidx.databinding.ObservableBoolean viewModelShowWarning = null;
        boolean viewModelShowWarningGet = false;
        int viewModelShowWarningGetViewVISIBLEViewGONE = 0;

        // 0x1ffff covers bits 0 to 16, which are the fifteen field bits, the view-model bit and
        // the invalidate-all bit; with none of them set, no observable is read or re-registered.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // With no view model the UI item stays null, so each section below registers null in
            // its slot, which drops any listener left from an earlier item.
            if (viewModel != null) {
                // read viewModel.vehicleUIItem
                viewModelVehicleUIItem = viewModel.getUiItem();
            }

            // 0x18001 is invalidate-all (0x10000), the view model (0x8000) and range (0x1). For
            // example, a range set raises only 0x1, so this block runs while the vehicleText block
            // is skipped, because 0x18002 & 0x1 is 0.
            if ((dirtyFlags & 0x18001L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.range
                        viewModelRange = viewModelVehicleUIItem.getRange();
                    }
                    // Registering slot 0 again replaces the listener on any earlier range
                    // observable, so only the current UI item's range reaches onChangeRange.
                    updateRegistration(0, viewModelRange);


                    if (viewModelRange != null) {
                        // read viewModel.vehicleUIItem.range.get()
                        viewModelRangeGet = viewModelRange.get();
                    }
            }
            // Same pattern for vehicleText, slot 1 and bit 0x2.
            if ((dirtyFlags & 0x18002L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.vehicleText
                        viewModelVehicleText = viewModelVehicleUIItem.getVehicleText();
                    }
                    updateRegistration(1, viewModelVehicleText);


                    if (viewModelVehicleText != null) {
                        // read viewModel.vehicleUIItem.vehicleText.get()
                        viewModelVehicleTextGet = viewModelVehicleText.get();
                    }
            }
            // Same pattern for the average unit, slot 2 and bit 0x4.
            if ((dirtyFlags & 0x18004L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.avgFCLUnit
                        viewModelAvgFclUnit = viewModelVehicleUIItem.getAvgFCLUnit();
                    }
                    updateRegistration(2, viewModelAvgFclUnit);


                    if (viewModelAvgFclUnit != null) {
                        // read viewModel.vehicleUIItem.avgFCLUnit.get()
                        viewModelAvgFclUnitGet = viewModelAvgFclUnit.get();
                    }
            }
            // Slot 3; the tint stays 0 when the item or observable is missing.
            if ((dirtyFlags & 0x18008L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.progressTint
                        viewModelProgressTint = viewModelVehicleUIItem.getProgressTint();
                    }
                    updateRegistration(3, viewModelProgressTint);


                    if (viewModelProgressTint != null) {
                        // read viewModel.vehicleUIItem.progressTint.get()
                        viewModelProgressTintGet = viewModelProgressTint.get();
                    }
            }
            // Slot 4; the value read here feeds both the text and the visibility below.
            if ((dirtyFlags & 0x18010L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.distance
                        viewModelDistance = viewModelVehicleUIItem.getDistance();
                    }
                    updateRegistration(4, viewModelDistance);


                    // TextUtils.isEmpty treats null and "" alike. For example, distance null or ""
                    // gives GONE, while "12" gives VISIBLE.
                    if (viewModelDistance != null) {
                        // read viewModel.vehicleUIItem.distance.get()
                        viewModelDistanceGet = viewModelDistance.get();
                    }


                    // read TextUtils.isEmpty(viewModel.vehicleUIItem.distance.get())
                    textUtilsIsEmptyViewModelDistanceGet = android.text.TextUtils.isEmpty(viewModelDistanceGet);
                if((dirtyFlags & 0x18010L) != 0) {
                    if(textUtilsIsEmptyViewModelDistanceGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.vehicleUIItem.distance.get()) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyViewModelDistanceGetViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelDistanceGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Slot 5; the boolean is used raw for the animation and mapped for visibility, so true
            // gives VISIBLE and false or missing gives GONE.
            if ((dirtyFlags & 0x18020L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.showLoadingText
                        viewModelShowLoadingText = viewModelVehicleUIItem.getShowLoadingText();
                    }
                    updateRegistration(5, viewModelShowLoadingText);


                    if (viewModelShowLoadingText != null) {
                        // read viewModel.vehicleUIItem.showLoadingText.get()
                        viewModelShowLoadingTextGet = viewModelShowLoadingText.get();
                    }
                if((dirtyFlags & 0x18020L) != 0) {
                    if(viewModelShowLoadingTextGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.vehicleUIItem.showLoadingText.get() ? View.VISIBLE : View.GONE
                    viewModelShowLoadingTextGetViewVISIBLEViewGONE = ((viewModelShowLoadingTextGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 6 and bit 0x40, feeding fuelLevelText.
            if ((dirtyFlags & 0x18040L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.fuelLevel
                        viewModelFuelLevel = viewModelVehicleUIItem.getFuelLevel();
                    }
                    updateRegistration(6, viewModelFuelLevel);


                    if (viewModelFuelLevel != null) {
                        // read viewModel.vehicleUIItem.fuelLevel.get()
                        viewModelFuelLevelGet = viewModelFuelLevel.get();
                    }
            }
            // The three image observables are read together because bindImageUrl takes all three
            // at once. For example, an errorImage set raises only 0x200, which still matches
            // 0x19280, so slots 7, 9 and 12 are all re-registered and read.
            if ((dirtyFlags & 0x19280L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.cropVehicleImg
                        viewModelCropVehicleImg = viewModelVehicleUIItem.getCropVehicleImg();
                        // read viewModel.vehicleUIItem.errorImage
                        viewModelErrorImage = viewModelVehicleUIItem.getErrorImage();
                        // read viewModel.vehicleUIItem.vehicleImg
                        viewModelVehicleImg = viewModelVehicleUIItem.getVehicleImg();
                    }
                    // Each slot is independent, so these three registrations can come in any
                    // order.
                    updateRegistration(7, viewModelCropVehicleImg);
                    updateRegistration(9, viewModelErrorImage);
                    updateRegistration(12, viewModelVehicleImg);


                    if (viewModelCropVehicleImg != null) {
                        // read viewModel.vehicleUIItem.cropVehicleImg.get()
                        viewModelCropVehicleImgGet = viewModelCropVehicleImg.get();
                    }
                    if (viewModelErrorImage != null) {
                        // read viewModel.vehicleUIItem.errorImage.get()
                        viewModelErrorImageGet = viewModelErrorImage.get();
                    }
                    if (viewModelVehicleImg != null) {
                        // read viewModel.vehicleUIItem.vehicleImg.get()
                        viewModelVehicleImgGet = viewModelVehicleImg.get();
                    }
            }
            // Slot 8 and bit 0x100, feeding unitText.
            if ((dirtyFlags & 0x18100L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.unit
                        viewModelUnit = viewModelVehicleUIItem.getUnit();
                    }
                    updateRegistration(8, viewModelUnit);


                    if (viewModelUnit != null) {
                        // read viewModel.vehicleUIItem.unit.get()
                        viewModelUnitGet = viewModelUnit.get();
                    }
            }
            // Slot 10; a missing value leaves 0, which is then passed to setProgress.
            if ((dirtyFlags & 0x18400L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.fuelLevelValue
                        viewModelFuelLevelValue = viewModelVehicleUIItem.getFuelLevelValue();
                    }
                    updateRegistration(10, viewModelFuelLevelValue);


                    if (viewModelFuelLevelValue != null) {
                        // read viewModel.vehicleUIItem.fuelLevelValue.get()
                        viewModelFuelLevelValueGet = viewModelFuelLevelValue.get();
                    }
            }
            // Slot 11 and bit 0x800, feeding avgFclText.
            if ((dirtyFlags & 0x18800L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.avgFCL
                        viewModelAvgFcl = viewModelVehicleUIItem.getAvgFCL();
                    }
                    updateRegistration(11, viewModelAvgFcl);


                    if (viewModelAvgFcl != null) {
                        // read viewModel.vehicleUIItem.avgFCL.get()
                        viewModelAvgFclGet = viewModelAvgFcl.get();
                    }
            }
            // Slot 13 and bit 0x2000, feeding refreshText.
            if ((dirtyFlags & 0x1a000L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.refreshText
                        viewModelRefreshText = viewModelVehicleUIItem.getRefreshText();
                    }
                    updateRegistration(13, viewModelRefreshText);


                    if (viewModelRefreshText != null) {
                        // read viewModel.vehicleUIItem.refreshText.get()
                        viewModelRefreshTextGet = viewModelRefreshText.get();
                    }
            }
            // Slot 14; a missing or false value hides warningGroup with GONE.
            if ((dirtyFlags & 0x1c000L) != 0) {
                    if (viewModelVehicleUIItem != null) {
                        // read viewModel.vehicleUIItem.showWarning
                        viewModelShowWarning = viewModelVehicleUIItem.getShowWarning();
                    }
                    updateRegistration(14, viewModelShowWarning);


                    if (viewModelShowWarning != null) {
                        // read viewModel.vehicleUIItem.showWarning.get()
                        viewModelShowWarningGet = viewModelShowWarning.get();
                    }
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(viewModelShowWarningGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.vehicleUIItem.showWarning.get() ? View.VISIBLE : View.GONE
                    viewModelShowWarningGetViewVISIBLEViewGONE = ((viewModelShowWarningGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19280L) != 0) {
            // Passes the three image values from this pass together; when only the view model is
            // missing, they are null, 0 and false.
            BindingAdapters.bindImageUrl(this.vehicleImage, viewModelVehicleImgGet, viewModelErrorImageGet, viewModelCropVehicleImgGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            // Only the group's visibility is set here; the group's member views are not touched
            // directly.
            this.warningGroup.setVisibility(viewModelShowWarningGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            // Each write to progressBar has its own mask, so a tint-only change leaves the current
            // progress in place.
            BindingAdapters.bindProgressTint(this.progressBar, viewModelProgressTintGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // Gated by 0x18400, independently of the tint.
            this.progressBar.setProgress(viewModelFuelLevelValueGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            // TextViewBindingAdapter.setText is used for each text, and null shows as empty text.
            TextViewBindingAdapter.setText(this.avgFclText, viewModelAvgFclGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, viewModelDistanceGet);
            // Both writes come from the same snapshot of distance, so the text and its visibility
            // always agree within one pass.
            this.distanceText.setVisibility(textUtilsIsEmptyViewModelDistanceGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            TextViewBindingAdapter.setText(this.fuelLevelText, viewModelFuelLevelGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // Visibility and animation are keyed to the same boolean, so the text is shown and
            // animated, or hidden, together.
            this.loadingText.setVisibility(viewModelShowLoadingTextGetViewVISIBLEViewGONE);
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindAlphaRepeatAnimation(this.loadingText, viewModelShowLoadingTextGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            // Written only when bit 0x2 or a full-refresh bit is set.
            TextViewBindingAdapter.setText(this.vehicleText, viewModelVehicleTextGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // Written only when bit 0x1 or a full-refresh bit is set.
            TextViewBindingAdapter.setText(this.rangeText, viewModelRangeGet);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // Written only when bit 0x100 or a full-refresh bit is set.
            TextViewBindingAdapter.setText(this.unitText, viewModelUnitGet);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // Written only when bit 0x2000 or a full-refresh bit is set.
            TextViewBindingAdapter.setText(this.refreshText, viewModelRefreshTextGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // Last write of the pass, gated by 0x18004 like the read block above.
            TextViewBindingAdapter.setText(this.avgFclUnitText, viewModelAvgFclUnitGet);
        }
    }
}
