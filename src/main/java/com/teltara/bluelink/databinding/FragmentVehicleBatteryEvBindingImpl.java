/*
 * Keeps a vehicle battery screen's views in step with an EV view model's UI item, which exposes
 * observable booleans, ints and strings. Each observable has a bit in a 64-bit dirty mask. A
 * change to that observable, a new view model, or invalidateAll sets bits under the object's lock
 * and asks for a rebind. executeBindings then takes and clears the mask, re-reads only the
 * observables whose bits are set, and re-registers listeners on them. It then pushes the values
 * into text views, check boxes, the image, the progress bar and the visibility of the warning and
 * loading views. Bits 19 and 20 are part of every update mask, so either one refreshes every bound
 * view.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one fragment layout. Nineteen observables (local ids 0 to 18) plus the view model
 * reference drive fourteen tagged views, and the remaining layout views are only looked up, never
 * updated.
 */
public class FragmentVehicleBatteryEvBindingImpl extends FragmentVehicleBatteryEvBinding  {

    /**
     * No included layouts are bound, so this stays null and mapBindings resolves only plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots 14 to 30 hold views that have ids
     * but no bound values, and the constructor passes them to the superclass as-is.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every key is a resource id and every value is an index below 31, the bindings array size
        // used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297906, 14);
        sViewsWithIds.put(2131296787, 15);
        sViewsWithIds.put(2131297625, 16);
        sViewsWithIds.put(2131296815, 17);
        sViewsWithIds.put(2131296701, 18);
        sViewsWithIds.put(2131296892, 19);
        sViewsWithIds.put(2131297918, 20);
        sViewsWithIds.put(2131296511, 21);
        sViewsWithIds.put(2131297701, 22);
        sViewsWithIds.put(2131297594, 23);
        sViewsWithIds.put(2131296541, 24);
        sViewsWithIds.put(2131297726, 25);
        sViewsWithIds.put(2131296697, 26);
        sViewsWithIds.put(2131296433, 27);
        sViewsWithIds.put(2131296442, 28);
        sViewsWithIds.put(2131296429, 29);
        sViewsWithIds.put(2131296696, 30);
    }
    /**
     * Slot 13 is the only bound view held in this class rather than the superclass. Only
     * bindSelected in executeBindings writes to it.
     */
    @NonNull
    private final android.widget.ImageView chargingScheduleIcon;

    /**
     * Inflation entry point. It resolves every tagged and id-mapped view under root into an Object
     * array, then hands it to the private constructor.
     */
    public FragmentVehicleBatteryEvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 31 covers slots 0 to 30: tagged views 0 to 13 and id-mapped views 14 to
        // 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleBatteryEvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the number of local observable ids, matching cases 0 to 18 in onFieldChange.
        // The casts must match the slot each view was mapped to, or the cast fails at
        // construction.
        super(bindingComponent, root, 19
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[28]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            );
        // The binding tags were only needed by mapBindings to locate these views. Clearing them
        // leaves the tag free on each bound view.
        this.startStopChargeView.setTag(null);
        this.chargingCheckBox.setTag(null);
        this.pluginCheckBox.setTag(null);
        this.root.setTag(null);
        this.vehicleImageView.setTag(null);
        this.warningView.setTag(null);
        // Assigned after the super call because a final field of this class cannot be set by the
        // superclass.
        this.chargingScheduleIcon = (android.widget.ImageView) bindings[13];
        this.chargingScheduleIcon.setTag(null);
        this.progressBarView.setTag(null);
        this.electricityView.setTag(null);
        this.loadingView.setTag(null);
        this.vehicleView.setTag(null);
        this.rangeView.setTag(null);
        this.rangeUnitView.setTag(null);
        this.refreshView.setTag(null);
        // Links root to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Forces the first executeBindings to read and apply every value, even before a view model
        // is set.
        invalidateAll();
    }

    /**
     * Marks everything stale. Flag 20 alone is enough, because every update mask in
     * executeBindings includes 0x100000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are already covered by flag
                // 20.
                mDirtyFlags = 0x100000L;
        }
        // Only schedules the rebind, so several invalidations before the next frame collapse into
        // one executeBindings pass.
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a change being recorded and executeBindings
     * clearing the mask.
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
     * Variable id 16 is the only one this binding accepts, and the value must be the EV view model
     * type or the cast throws. Any other id leaves state untouched and returns false so the caller
     * knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEVVehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, then sets flag 19 (0x80000). Because every update mask includes
     * 0x180000, the next pass re-reads every observable from the new model's UI item and moves the
     * listeners to it. Passing null does the same and resets views to default values.
     */
    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEVVehicleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The field write happens before the lock, but the flag is set under it, so
        // executeBindings, which reads both after taking the lock, sees the new model.
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Uses the same id 16 as setVariable, so listeners on this binding learn that the view
        // model property changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Called by the superclass when a registered observable fires. localFieldId is the slot given
     * to updateRegistration, so slot n maps to flag bit n here. For example, slot 5 sets 0x20 and
     * later refreshes only electricityView.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChargingCheckedChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onRangeChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onVehicleTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onRangeUnitChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onProgressTintChange((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onElectricityChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onStartStopChargeIconChange((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onShowLoadingTextChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onCropVehicleImgChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onErrorImageChange((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onSelectedChargingScheduleIconChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onElectricityValueChange((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onPluginValueChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onStartStopChargeTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onVehicleImgChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChargingTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onRefreshTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onShowWarningChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onPluginCheckedChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Slots with no case report no change, so no rebind is requested.
        return false;
    }
    /**
     * ObservableBoolean, ObservableInt and ObservableField report value changes with field id 0,
     * and each handler here reacts only to that id. It sets its own bit and returns true, which
     * lets the superclass request a rebind.
     */
    private boolean onChargingCheckedChange(androidx.databinding.ObservableBoolean mChargingVmChargingChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 later matches the mask 0x180002, which re-reads the range string and sets
     * rangeView's text only.
     */
    private boolean onRangeChange(androidx.databinding.ObservableField<java.lang.String> mViewModelRange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVehicleTextChange(androidx.databinding.ObservableField<java.lang.String> mViewModelVehicleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRangeUnitChange(androidx.databinding.ObservableField<java.lang.String> mViewModelRangeUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects only the bindProgressTint call; the progress value itself has its own bit
     * 0x800.
     */
    private boolean onProgressTintChange(androidx.databinding.ObservableInt mViewModelProgressTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onElectricityChange(androidx.databinding.ObservableField<java.lang.String> mViewModelElectricity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onStartStopChargeIconChange(androidx.databinding.ObservableInt mChargingVmStartStopChargeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives both the visibility and the repeat animation of loadingView, since both use
     * the mask 0x180080.
     */
    private boolean onShowLoadingTextChange(androidx.databinding.ObservableBoolean mViewModelShowLoadingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is one of three bits in the image mask 0x184300, so a crop change also re-reads
     * the image URL and error image.
     */
    private boolean onCropVehicleImgChange(androidx.databinding.ObservableBoolean mViewModelCropVehicleImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorImageChange(androidx.databinding.ObservableInt mViewModelErrorImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChargingScheduleIconChange(androidx.databinding.ObservableBoolean mChargingVmSelectedChargingScheduleIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onElectricityValueChange(androidx.databinding.ObservableInt mViewModelElectricityValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onPluginValueChange(androidx.databinding.ObservableField<java.lang.String> mChargingVmPluginValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onStartStopChargeTextChange(androidx.databinding.ObservableField<java.lang.String> mChargingVmStartStopChargeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onVehicleImgChange(androidx.databinding.ObservableField<java.lang.String> mViewModelVehicleImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChargingTextChange(androidx.databinding.ObservableField<java.lang.String> mChargingVmChargingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshTextChange(androidx.databinding.ObservableField<java.lang.String> mViewModelRefreshText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 feeds the mask 0x1a0000, which drives only warningView's visibility.
     */
    private boolean onShowWarningChange(androidx.databinding.ObservableBoolean mViewModelShowWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 feeds the mask 0x1c0000, which sets pluginCheckBox's checked state; its label
     * has its own bit 0x1000.
     */
    private boolean onPluginCheckedChange(androidx.databinding.ObservableBoolean mChargingVmPluginChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Two phases. It first reads the values for dirty bits and re-registers those observables,
     * then writes to views. Each write checks the same mask as its read, so a view is only touched
     * when its value was actually fetched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared atomically. A change that arrives mid-pass sets a
            // fresh bit and schedules another pass, rather than being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one view model even if setViewModel runs
        // concurrently.
        com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEVVehicleViewModel viewModel = mViewModel;
        // These defaults are what views receive when the view model, its UI item, or a given
        // observable is null: false, null text, 0 and so on.
        boolean uiItemChargingChecked = false;
        java.lang.String uiItemRange = null;
        java.lang.String uiItemVehicleText = null;
        java.lang.String uiItemRangeUnit = null;
        int uiItemProgressTint = 0;
        java.lang.String uiItemElectricity = null;
        int uiItemStartStopChargeIcon = 0;
        boolean uiItemShowLoadingText = false;
        int loadingViewVisibility = 0;
        boolean uiItemCropVehicleImg = false;
        int uiItemErrorImage = 0;
        java.lang.String uiItemVehicleImg = null;
        boolean uiItemSelectedChargingScheduleIcon = false;
        int uiItemElectricityValue = 0;
        java.lang.String uiItemPluginValue = null;
        java.lang.String uiItemStartStopChargeText = null;
        java.lang.String uiItemChargingText = null;
        java.lang.String uiItemRefreshText = null;
        int warningViewVisibility = 0;
        boolean uiItemPluginChecked = false;

        // 0x1fffff covers bits 0 to 20, every bit that handlers and setters can set, so nothing is
        // read when the mask is empty.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            com.teltara.bluelink.kotlin.model.entity.home.EVVehicleUIItem uiItem = null;
            if (viewModel != null) {
                // A null view model leaves uiItem null, and every block below then registers null,
                // which removes the old listener.
                uiItem = viewModel.getUiItem();
            }

            // Each mask is 0x180000 (new view model or invalidate all) plus the observable's own
            // bit. For example, after only onChargingCheckedChange the mask is 0x1, and 0x1 &
            // 0x180001 is non-zero, so only this block runs.
            if ((dirtyFlags & 0x180001L) != 0) {
                androidx.databinding.ObservableBoolean chargingCheckedField = null;
                if (uiItem != null) {
                    chargingCheckedField = uiItem.getChargingChecked();
                }
                // Attaches this binding's listener to the current observable in slot 0, replacing
                // any listener on a previous UI item's observable in that slot.
                updateRegistration(0, chargingCheckedField);
                if (chargingCheckedField != null) {
                    uiItemChargingChecked = chargingCheckedField.get();
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> rangeField = null;
                if (uiItem != null) {
                    rangeField = uiItem.getRange();
                }
                updateRegistration(1, rangeField);
                if (rangeField != null) {
                    uiItemRange = rangeField.get();
                }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vehicleTextField = null;
                if (uiItem != null) {
                    vehicleTextField = uiItem.getVehicleText();
                }
                updateRegistration(2, vehicleTextField);
                if (vehicleTextField != null) {
                    uiItemVehicleText = vehicleTextField.get();
                }
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> rangeUnitField = null;
                if (uiItem != null) {
                    rangeUnitField = uiItem.getRangeUnit();
                }
                updateRegistration(3, rangeUnitField);
                if (rangeUnitField != null) {
                    uiItemRangeUnit = rangeUnitField.get();
                }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                androidx.databinding.ObservableInt progressTintField = null;
                if (uiItem != null) {
                    progressTintField = uiItem.getProgressTint();
                }
                updateRegistration(4, progressTintField);
                if (progressTintField != null) {
                    uiItemProgressTint = progressTintField.get();
                }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> electricityField = null;
                if (uiItem != null) {
                    electricityField = uiItem.getElectricity();
                }
                updateRegistration(5, electricityField);
                if (electricityField != null) {
                    uiItemElectricity = electricityField.get();
                }
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                androidx.databinding.ObservableInt startStopChargeIconField = null;
                if (uiItem != null) {
                    startStopChargeIconField = uiItem.getStartStopChargeIcon();
                }
                updateRegistration(6, startStopChargeIconField);
                if (startStopChargeIconField != null) {
                    uiItemStartStopChargeIcon = startStopChargeIconField.get();
                }
            }
            // Kept in a local because the same test gates both the read and the visibility
            // computation below.
            long showLoadingTextFlags = dirtyFlags & 0x180080L;
            if (showLoadingTextFlags != 0) {
                androidx.databinding.ObservableBoolean showLoadingTextField = null;
                if (uiItem != null) {
                    showLoadingTextField = uiItem.getShowLoadingText();
                }
                updateRegistration(7, showLoadingTextField);
                if (showLoadingTextField != null) {
                    uiItemShowLoadingText = showLoadingTextField.get();
                }
                if (showLoadingTextFlags != 0) {
                    // Sets flag 22 when true or flag 21 when false, per the mapping. It changes
                    // only the local copy, so the stored mask is unaffected.
                    dirtyFlags |= uiItemShowLoadingText ? 0x400000L : 0x200000L;
                }
                // GONE rather than INVISIBLE, so the hidden loading view takes no space in the
                // layout.
                loadingViewVisibility = uiItemShowLoadingText ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x184300 is 0x180000 plus bits 8, 9 and 14. Because bindImageUrl takes all three
            // values together, a change to any one (for example errorImage, bit 0x200) re-reads
            // and re-registers all three.
            if ((dirtyFlags & 0x184300L) != 0) {
                androidx.databinding.ObservableBoolean cropVehicleImgField = null;
                androidx.databinding.ObservableInt errorImageField = null;
                androidx.databinding.ObservableField<java.lang.String> vehicleImgField = null;
                if (uiItem != null) {
                    cropVehicleImgField = uiItem.getCropVehicleImg();
                    errorImageField = uiItem.getErrorImage();
                    vehicleImgField = uiItem.getVehicleImg();
                }
                // Slots 8, 9 and 14 must match the cases in onFieldChange that set bits 0x100,
                // 0x200 and 0x4000.
                updateRegistration(8, cropVehicleImgField);
                updateRegistration(9, errorImageField);
                updateRegistration(14, vehicleImgField);
                if (cropVehicleImgField != null) {
                    uiItemCropVehicleImg = cropVehicleImgField.get();
                }
                if (errorImageField != null) {
                    uiItemErrorImage = errorImageField.get();
                }
                if (vehicleImgField != null) {
                    uiItemVehicleImg = vehicleImgField.get();
                }
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                androidx.databinding.ObservableBoolean selectedChargingScheduleIconField = null;
                if (uiItem != null) {
                    selectedChargingScheduleIconField = uiItem.getSelectedChargingScheduleIcon();
                }
                updateRegistration(10, selectedChargingScheduleIconField);
                if (selectedChargingScheduleIconField != null) {
                    uiItemSelectedChargingScheduleIcon = selectedChargingScheduleIconField.get();
                }
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                androidx.databinding.ObservableInt electricityValueField = null;
                if (uiItem != null) {
                    electricityValueField = uiItem.getElectricityValue();
                }
                updateRegistration(11, electricityValueField);
                if (electricityValueField != null) {
                    uiItemElectricityValue = electricityValueField.get();
                }
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> pluginValueField = null;
                if (uiItem != null) {
                    pluginValueField = uiItem.getPluginValue();
                }
                updateRegistration(12, pluginValueField);
                if (pluginValueField != null) {
                    uiItemPluginValue = pluginValueField.get();
                }
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> startStopChargeTextField = null;
                if (uiItem != null) {
                    startStopChargeTextField = uiItem.getStartStopChargeText();
                }
                updateRegistration(13, startStopChargeTextField);
                if (startStopChargeTextField != null) {
                    uiItemStartStopChargeText = startStopChargeTextField.get();
                }
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> chargingTextField = null;
                if (uiItem != null) {
                    chargingTextField = uiItem.getChargingText();
                }
                updateRegistration(15, chargingTextField);
                if (chargingTextField != null) {
                    uiItemChargingText = chargingTextField.get();
                }
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> refreshTextField = null;
                if (uiItem != null) {
                    refreshTextField = uiItem.getRefreshText();
                }
                updateRegistration(16, refreshTextField);
                if (refreshTextField != null) {
                    uiItemRefreshText = refreshTextField.get();
                }
            }
            // 0x1a0000 is 0x180000 plus bit 17. The value only decides the warning view's
            // visibility, so it stays local to this block.
            long showWarningFlags = dirtyFlags & 0x1a0000L;
            if (showWarningFlags != 0) {
                androidx.databinding.ObservableBoolean showWarningField = null;
                if (uiItem != null) {
                    showWarningField = uiItem.getShowWarning();
                }
                updateRegistration(17, showWarningField);
                boolean uiItemShowWarning = false;
                if (showWarningField != null) {
                    uiItemShowWarning = showWarningField.get();
                }
                if (showWarningFlags != 0) {
                    dirtyFlags |= uiItemShowWarning ? 0x1000000L : 0x800000L;
                }
                warningViewVisibility = uiItemShowWarning ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x1c0000 is 0x180000 plus bit 18. This is the last observable, slot 18, the highest
            // id counted in the 19 passed to the superclass.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                androidx.databinding.ObservableBoolean pluginCheckedField = null;
                if (uiItem != null) {
                    pluginCheckedField = uiItem.getPluginChecked();
                }
                updateRegistration(18, pluginCheckedField);
                if (pluginCheckedField != null) {
                    uiItemPluginChecked = pluginCheckedField.get();
                }
            }
        }
        // Write phase. Each test repeats its read-phase mask, so the value used here was fetched
        // in this pass and is never a stale default.
        if ((dirtyFlags & 0x182000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startStopChargeView, uiItemStartStopChargeText);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            // The icon is passed as an int from the UI item, and bindDrawableStart applies it to
            // the same button whose text is set just above.
            com.teltara.commonlib.databinding.BindingAdapters.bindDrawableStart(this.startStopChargeView, uiItemStartStopChargeIcon);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            // The check box has two independent bindings: checked state on bit 0 and label on bit
            // 15.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chargingCheckBox, uiItemChargingChecked);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargingCheckBox, uiItemChargingText);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pluginCheckBox, uiItemPluginChecked);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pluginCheckBox, uiItemPluginValue);
        }
        if ((dirtyFlags & 0x184300L) != 0) {
            // Receives URL, error image and crop flag together. When the UI item is null these are
            // null, 0 and false.
            com.teltara.commonlib.databinding.BindingAdapters.bindImageUrl(this.vehicleImageView, uiItemVehicleImg, uiItemErrorImage, uiItemCropVehicleImg);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            // Uses the value computed in the showWarning block. That block always runs under the
            // same mask, so the default 0 is never applied.
            this.warningView.setVisibility(warningViewVisibility);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            // Drives the selected state of the icon held only in this class.
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindSelected(this.chargingScheduleIcon, uiItemSelectedChargingScheduleIcon);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            // Passes the int straight through. With no UI item it is 0, so the bar empties.
            this.progressBarView.setProgress(uiItemElectricityValue);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            // Tint and progress are gated separately, so changing one does not reapply the other.
            com.teltara.commonlib.databinding.BindingAdapters.bindProgressTint(this.progressBarView, uiItemProgressTint);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricityView, uiItemElectricity);
        }
        // Visibility and bindAlphaRepeatAnimation both follow showLoadingText. A false value hides
        // the view and passes false to the animation adapter in the same pass.
        if ((dirtyFlags & 0x180080L) != 0) {
            this.loadingView.setVisibility(loadingViewVisibility);
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindAlphaRepeatAnimation(this.loadingView, uiItemShowLoadingText);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleView, uiItemVehicleText);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rangeView, uiItemRange);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rangeUnitView, uiItemRangeUnit);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            // Refresh text is the last bound view. Bit 16 or a full refresh (0x180000) resets it,
            // and it becomes null text when no UI item is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refreshView, uiItemRefreshText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.vehicleUIItem.chargingChecked
        flag 1 (0x2L): viewModel.vehicleUIItem.range
        flag 2 (0x4L): viewModel.vehicleUIItem.vehicleText
        flag 3 (0x8L): viewModel.vehicleUIItem.rangeUnit
        flag 4 (0x10L): viewModel.vehicleUIItem.progressTint
        flag 5 (0x20L): viewModel.vehicleUIItem.electricity
        flag 6 (0x40L): viewModel.vehicleUIItem.startStopChargeIcon
        flag 7 (0x80L): viewModel.vehicleUIItem.showLoadingText
        flag 8 (0x100L): viewModel.vehicleUIItem.cropVehicleImg
        flag 9 (0x200L): viewModel.vehicleUIItem.errorImage
        flag 10 (0x400L): viewModel.vehicleUIItem.selectedChargingScheduleIcon
        flag 11 (0x800L): viewModel.vehicleUIItem.electricityValue
        flag 12 (0x1000L): viewModel.vehicleUIItem.pluginValue
        flag 13 (0x2000L): viewModel.vehicleUIItem.startStopChargeText
        flag 14 (0x4000L): viewModel.vehicleUIItem.vehicleImg
        flag 15 (0x8000L): viewModel.vehicleUIItem.chargingText
        flag 16 (0x10000L): viewModel.vehicleUIItem.refreshText
        flag 17 (0x20000L): viewModel.vehicleUIItem.showWarning
        flag 18 (0x40000L): viewModel.vehicleUIItem.pluginChecked
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): invalidateAll
        flag 21 (0x200000L): showLoadingText is false
        flag 22 (0x400000L): showLoadingText is true
        flag 23 (0x800000L): showWarning is false
        flag 24 (0x1000000L): showWarning is true
    flag mapping end*/
}
