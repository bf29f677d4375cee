/*
 * Keeps the PHEV vehicle screen's views in step with the observable fields of the view model's
 * vehicle UI item. Each of the twenty observables has a local field id from 0 to 19 and a dirty
 * bit at 1 << id in mDirtyFlags. Bit 20 (0x100000) marks a new view model and bit 21 (0x200000)
 * marks a full invalidation. Change callbacks only set bits, and the base class then schedules a
 * rebind. executeBindings takes and clears the bits under the lock, re-registers listeners on the
 * observables the current item holds, reads their values, and writes to each view whose mask
 * overlaps the taken bits. The constructor ends with invalidateAll, so the first pass binds every
 * view.
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.model.entity.home.PHEVVehicleUIItem;
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMPHEVVehicleViewModel;

/**
 * Data binding implementation for PHEV vehicle details.
 */
public class FragmentVehiclePhevBindingImpl extends FragmentVehiclePhevBinding {

    /**
     * Stays null, so mapBindings resolves no included child layouts for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Filled once per class load and shared by every instance; executeBindings never writes to any
     * of the slots it names.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put pairs a view id with a slot from 16 to 34 in the bindings array. A slot must be
        // unique and below the 35 passed to mapBindings, or a view lands on the wrong field or
        // outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297906, 16);
        sViewsWithIds.put(2131296787, 17);
        sViewsWithIds.put(2131297625, 18);
        sViewsWithIds.put(2131296815, 19);
        sViewsWithIds.put(2131296701, 20);
        sViewsWithIds.put(2131296892, 21);
        sViewsWithIds.put(2131297918, 22);
        sViewsWithIds.put(2131296512, 23);
        sViewsWithIds.put(2131297701, 24);
        sViewsWithIds.put(2131297594, 25);
        sViewsWithIds.put(2131296519, 26);
        sViewsWithIds.put(2131297563, 27);
        sViewsWithIds.put(2131296520, 28);
        sViewsWithIds.put(2131297561, 29);
        sViewsWithIds.put(2131296699, 30);
        sViewsWithIds.put(2131296433, 31);
        sViewsWithIds.put(2131296442, 32);
        sViewsWithIds.put(2131296429, 33);
        sViewsWithIds.put(2131296696, 34);
    }

    /**
     * Kept in this class because bindings[15] is not among the views handed to super;
     * executeBindings drives its selected state through bit 10.
     */
    @NonNull
    private final ImageView scheduleIconView;

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 35-slot array: slots 0 to 15 hold the
     * views set up for binding and slots 16 to 34 come from sViewsWithIds. The array then goes to
     * the private constructor.
     */
    public FragmentVehiclePhevBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        35,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    /**
     * Views reach the superclass by position, so the casts must follow its parameter order
     * exactly. A swapped slot binds data to the wrong view or throws ClassCastException. The 20 is
     * the count of local observable ids (0 to 19) used by updateRegistration and onFieldChange.
     */
    private FragmentVehiclePhevBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                20,

                (android.widget.Button) bindings[33],
                (android.widget.Button) bindings[31],
                (android.widget.Button) bindings[7],
                (android.widget.Button) bindings[32],
                (android.widget.CheckBox) bindings[9],
                (android.widget.CheckBox) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[23],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[26],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[28],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (Group) bindings[34],
                (Group) bindings[30],
                (Group) bindings[20],
                (ImageView) bindings[17],
                (ImageView) bindings[19],
                (ImageView) bindings[1],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[3],
                (ProgressBar) bindings[6],
                (TextView) bindings[11],
                (TextView) bindings[13],
                (TextView) bindings[29],
                (TextView) bindings[14],
                (TextView) bindings[27],
                (TextView) bindings[12],
                (TextView) bindings[10],
                (TextView) bindings[25],
                (TextView) bindings[2],
                (TextView) bindings[18],
                (TextView) bindings[4],
                (TextView) bindings[24],
                (TextView) bindings[5],
                (View) bindings[16],
                (View) bindings[22]
        );

        // Once mapBindings has read the views, their tags are cleared, which frees the tag slot on
        // each of the 16 bound views.
        this.startStopChargeButton.setTag(null);

        this.chargingCheckBox.setTag(null);

        this.pluginCheckBox.setTag(null);

        this.rootLayout.setTag(null);

        this.vehicleImage.setTag(null);

        this.warningView.setTag(null);

        // Slot 15 is read straight from the array, like the slots passed to super, and gets its
        // tag cleared the same way.
        this.scheduleIconView = (ImageView) bindings[15];
        this.scheduleIconView.setTag(null);

        this.progressBar.setTag(null);

        this.electricTextView.setTag(null);

        this.electricAndGasTextView.setTag(null);

        this.unitTextView.setTag(null);

        this.unitLabelView.setTag(null);

        this.electricityTextView.setTag(null);

        this.loadingView.setTag(null);

        this.vehicleTextView.setTag(null);

        this.refreshTextView.setTag(null);

        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Sets bit 21, which every mask in executeBindings includes, so the first pass reads and
        // writes every field.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has work left, whether it came from a field change,
        // setViewModel or invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, because bit 21 alone selects every block in
        // executeBindings, so older bits add nothing.
        synchronized (this) {
            mDirtyFlags = (long) 0x200000L;
        }
        // Asks the base class to schedule executeBindings; reads and view writes happen there, not
        // here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Each local id is the one given to updateRegistration in executeBindings, and each case
        // casts to the type registered under that id. Adding an observable needs a new id here, a
        // new handler bit at 1 << id, an updateRegistration call and a mask in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChargingCheckedChanged(
                        (ObservableBoolean) object,
                        fieldId
                );
            case 1:
                return onVehicleTextChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 2:
                return onProgressTintChanged(
                        (ObservableInt) object,
                        fieldId
                );
            case 3:
                return onElectricChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 4:
                return onElectricityChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 5:
                return onStartStopChargeIconChanged(
                        (ObservableInt) object,
                        fieldId
                );
            case 6:
                return onShowLoadingTextChanged(
                        (ObservableBoolean) object,
                        fieldId
                );
            case 7:
                return onCropVehicleImgChanged(
                        (ObservableBoolean) object,
                        fieldId
                );
            case 8:
                return onUnitChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 9:
                return onErrorImageChanged(
                        (ObservableInt) object,
                        fieldId
                );
            case 10:
                return onSelectedChargingScheduleIconChanged(
                        (ObservableBoolean) object,
                        fieldId
                );
            case 11:
                return onElectricityValueChanged(
                        (ObservableInt) object,
                        fieldId
                );
            case 12:
                return onPluginValueChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 13:
                return onElectricAndGasChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 14:
                return onStartStopChargeTextChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 15:
                return onVehicleImgChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 16:
                return onChargingTextChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 17:
                return onRefreshTextChanged(
                        (ObservableField<String>) object,
                        fieldId
                );
            case 18:
                return onShowWarningChanged(
                        (ObservableBoolean) object,
                        fieldId
                );
            case 19:
                return onPluginCheckedChanged(
                        (ObservableBoolean) object,
                        fieldId
                );
        }
        // An unknown id reports no change, so the base class requests no rebind.
        return false;
    }

    // region onFieldChange

    private boolean onChargingCheckedChanged(
            ObservableBoolean observableBoolean,
            int fieldId
    ) {
        // Observable types send fieldId 0 from notifyChange when their whole value changes.
        // Returning true marks the change as handled and lets the base class schedule a rebind.
        // Any other fieldId leaves the flags alone and returns false.
        if (fieldId == 0) {
            // The lock guards mDirtyFlags against executeBindings taking and clearing it on
            // another thread at the same moment.
            synchronized (this) {
                mDirtyFlags |= (long) 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVehicleTextChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        // Bit 0x2 is 1 << 1, matching local id 1. The same rule maps every handler's id to its
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressTintChanged(
            ObservableInt observableInt,
            int fieldId
    ) {
        // Bit 0x4 (id 2) only affects the progress bar tint, which executeBindings writes under
        // its own mask, separate from the progress value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onElectricChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onElectricityChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onStartStopChargeIconChanged(
            ObservableInt observableInt,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20 (id 5) redraws only the button's start drawable; the button text has
                // its own bit, 0x4000.
                mDirtyFlags |= (long) 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowLoadingTextChanged(
            ObservableBoolean observableBoolean,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40 (id 6) drives both the loading view's visibility and its repeat
                // animation.
                mDirtyFlags |= (long) 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onCropVehicleImgChanged(
            ObservableBoolean observableBoolean,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x80 (id 7) belongs to the shared image mask 0x308280, so a crop change
                // reloads the image with the current URL and error image too.
                mDirtyFlags |= (long) 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onUnitChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x100 (id 8) updates two views at once, unitTextView and unitLabelView, from
                // the same string.
                mDirtyFlags |= (long) 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorImageChanged(
            ObservableInt observableInt,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x200 (id 9) is the second of the three bits in the shared image mask.
                mDirtyFlags |= (long) 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChargingScheduleIconChanged(
            ObservableBoolean observableBoolean,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x400 (id 10) sets the selected state of scheduleIconView, the view held in
                // this class.
                mDirtyFlags |= (long) 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onElectricityValueChanged(
            ObservableInt observableInt,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x800 (id 11) feeds the progress bar's progress value.
                mDirtyFlags |= (long) 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onPluginValueChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1000 (id 12) is the plugin checkbox's text; its checked state uses bit
                // 0x80000.
                mDirtyFlags |= (long) 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onElectricAndGasChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2000 (id 13) only rewrites electricAndGasTextView.
                mDirtyFlags |= (long) 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStartStopChargeTextChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4000 (id 14) is the start/stop charge button's text.
                mDirtyFlags |= (long) 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onVehicleImgChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8000 (id 15) is the third bit of the image mask 0x308280 (0x80 + 0x200 +
                // 0x8000 + 0x300000).
                mDirtyFlags |= (long) 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChargingTextChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10000 (id 16) is the charging checkbox's text; its checked state uses bit
                // 0x1.
                mDirtyFlags |= (long) 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshTextChanged(
            ObservableField<String> observableField,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20000 (id 17) only rewrites refreshTextView.
                mDirtyFlags |= (long) 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowWarningChanged(
            ObservableBoolean observableBoolean,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40000 (id 18) sets warningView's visibility.
                mDirtyFlags |= (long) 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPluginCheckedChanged(
            ObservableBoolean observableBoolean,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x80000 (1 << 19) is the highest observable bit. Bits 20 and 21 belong to
                // setViewModel and invalidateAll, and none of these handlers sets them.
                mDirtyFlags |= (long) 0x80000L;
            }
            return true;
        }
        return false;
    }
    // endregion

    @Override
    protected void executeBindings() {
        // These defaults (null, false, 0) reach the views whenever the view model, its item or an
        // observable is null, because the view writes below run without null checks.
        long localFieldDirtyFlags;
        String stringValue_chargingText = null;
        String stringValue_refreshText = null;
        boolean booleanValue_showWarning = false;
        int intGetVisibility_warningView = 0;
        boolean booleanValue_chargingChecked = false;
        boolean booleanValue_pluginChecked = false;
        String stringValue_vehicleText = null;
        int intValue_progressTint = 0;
        String stringValue_electric = null;
        String stringValue_unit = null;
        String stringValue_electricity = null;
        int intValue_startStopChargeIcon = 0;
        boolean booleanValue_showLoadingText = false;
        int intGetVisibility_loadingView = 0;
        PHEVVehicleUIItem vehicleUiItem = null;
        boolean booleanValue_cropVehicleImg = false;
        int intValue_errorImage = 0;
        String stringValue_vehicleImg = null;
        boolean booleanValue_selectedChargingScheduleIcon = false;
        int intValue_electricityValue = 0;
        String stringValue_pluginValue = null;
        String stringValue_electricAndGas = null;
        String stringValue_startStopChargeText = null;
        // Taking and clearing the flags in one locked step means a change during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            localFieldDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass uses the same model even if
        // setViewModel runs meanwhile.
        final SDMPHEVVehicleViewModel viewModel = this.viewModel;

        // 0x3fffff covers bits 0 to 21. With none of them set, the item is not even fetched.
        if ((localFieldDirtyFlags & 0x3fffffL) != 0) {

            // vehicleUiItem itself has no listener. A new item is only picked up on a pass started
            // by some dirty bit, such as bit 20 from setViewModel.
            if (viewModel != null) {
                // read viewModel?.vehicleUiItem
                vehicleUiItem = viewModel.getVehicleUiItem();
            }

            // The mask 0x300001 is bit 0 plus bits 20 and 21, so chargingChecked is re-read when
            // it changes, when the view model changes or on invalidateAll. Every block below
            // follows this pattern.
            if ((localFieldDirtyFlags & 0x300001L) != 0) {

                ObservableBoolean observableBoolean = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.chargingChecked
                    observableBoolean = vehicleUiItem.getChargingChecked();
                }
                // updateRegistration moves the listener for id 0 onto the current observable and
                // drops the old one, or just drops it when the item gives null. Without this call,
                // changes to a replaced item's observable would keep marking bit 0 while the new
                // one went unheard.
                this.updateRegistration(0, observableBoolean);

                if (observableBoolean != null) {
                    // read viewModel?.vehicleUiItem?.chargingChecked.get()
                    booleanValue_chargingChecked = observableBoolean.get();
                }
            }

            // The vehicle text is read under bit 1 and, like each string here, stays null if the
            // field or its value is null.
            if ((localFieldDirtyFlags & 0x300002L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.vehicleText
                    observableField = vehicleUiItem.getVehicleText();
                }
                this.updateRegistration(1, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.vehicleText.get()
                    stringValue_vehicleText = observableField.get();
                }
            }

            // Tint and progress value are separate observables with separate bits, so either can
            // change alone.
            if ((localFieldDirtyFlags & 0x300004L) != 0) {

                ObservableInt observableInt = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.progressTint
                    observableInt = vehicleUiItem.getProgressTint();
                }
                this.updateRegistration(2, observableInt);

                if (observableInt != null) {
                    // read viewModel?.vehicleUiItem?.progressTint.get()
                    intValue_progressTint = observableInt.get();
                }
            }

            // electric and electricity are distinct observables with separate ids (3 and 4) and
            // separate target views.
            if ((localFieldDirtyFlags & 0x300008L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.electric
                    observableField = vehicleUiItem.getElectric();
                }
                this.updateRegistration(3, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.electric.get()
                    stringValue_electric = observableField.get();
                }
            }

            if ((localFieldDirtyFlags & 0x300010L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.electricity
                    observableField = vehicleUiItem.getElectricity();
                }
                this.updateRegistration(4, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.electricity.get()
                    stringValue_electricity = observableField.get();
                }
            }

            // The int here is passed to bindDrawableStart as is; zero is also what a null
            // observable leaves.
            if ((localFieldDirtyFlags & 0x300020L) != 0) {

                ObservableInt observableInt = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.startStopChargeIcon
                    observableInt = vehicleUiItem.getStartStopChargeIcon();
                }
                this.updateRegistration(5, observableInt);

                if (observableInt != null) {
                    // read viewModel?.vehicleUiItem?.startStopChargeIcon.get()
                    intValue_startStopChargeIcon = observableInt.get();
                }
            }

            // Besides the boolean, this block derives the loading view's visibility: true gives
            // VISIBLE, and false or a null observable gives GONE.
            if ((localFieldDirtyFlags & 0x300040L) != 0) {

                ObservableBoolean observableBoolean = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.showLoadingText
                    observableBoolean = vehicleUiItem.getShowLoadingText();
                }
                this.updateRegistration(6, observableBoolean);

                if (observableBoolean != null) {
                    // read viewModel?.vehicleUiItem?.showLoadingText.get()
                    booleanValue_showLoadingText = observableBoolean.get();
                }

                // read (viewModel?.vehicleUiItem?.showLoadingText.get()) ? (0) : (8)
                intGetVisibility_loadingView = booleanValue_showLoadingText ? View.VISIBLE : View.GONE;
            }

            // 0x308280 joins bits 7, 9 and 15 with 20 and 21 because bindImageUrl needs all three
            // values. For example, a change at id 9 sets 0x200; 0x200 & 0x308280 is nonzero, so
            // crop, error image and URL are all re-read and passed together.
            if ((localFieldDirtyFlags & 0x308280L) != 0) {

                ObservableBoolean observableBoolean = null;
                ObservableInt observableInt = null;
                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.cropVehicleImg
                    observableBoolean = vehicleUiItem.getCropVehicleImg();
                    // read viewModel?.vehicleUiItem?.errorImage
                    observableInt = vehicleUiItem.getErrorImage();
                    // read viewModel?.vehicleUiItem?.vehicleImg
                    observableField = vehicleUiItem.getVehicleImg();
                }
                // All three are re-registered even when only one changed, so each stays observed
                // after the item is replaced.
                this.updateRegistration(7, observableBoolean);
                this.updateRegistration(9, observableInt);
                this.updateRegistration(15, observableField);

                if (observableBoolean != null) {
                    // read viewModel?.vehicleUiItem?.cropVehicleImg.get()
                    booleanValue_cropVehicleImg = observableBoolean.get();
                }

                if (observableInt != null) {
                    // read viewModel?.vehicleUiItem?.errorImage.get()
                    intValue_errorImage = observableInt.get();
                }

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.vehicleImg.get()
                    stringValue_vehicleImg = observableField.get();
                }
            }

            // One string serves two views, so both are written under the same mask below.
            if ((localFieldDirtyFlags & 0x300100L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.unit
                    observableField = vehicleUiItem.getUnit();
                }
                this.updateRegistration(8, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.unit.get()
                    stringValue_unit = observableField.get();
                }
            }

            // The boolean read here only selects or deselects the icon; the view's visibility is
            // untouched.
            if ((localFieldDirtyFlags & 0x300400L) != 0) {

                ObservableBoolean observableBoolean = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.selectedChargingScheduleIcon
                    observableBoolean = vehicleUiItem.getSelectedChargingScheduleIcon();
                }
                this.updateRegistration(10, observableBoolean);

                if (observableBoolean != null) {
                    // read viewModel?.vehicleUiItem?.selectedChargingScheduleIcon.get()
                    booleanValue_selectedChargingScheduleIcon = observableBoolean.get();
                }
            }

            if ((localFieldDirtyFlags & 0x300800L) != 0) {

                ObservableInt observableInt = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.electricityValue
                    observableInt = vehicleUiItem.getElectricityValue();
                }
                this.updateRegistration(11, observableInt);

                if (observableInt != null) {
                    // read viewModel?.vehicleUiItem?.electricityValue.get()
                    intValue_electricityValue = observableInt.get();
                }
            }

            // The plugin text and the plugin checked state have separate ids (12 and 19), so a
            // text change does not reset the check.
            if ((localFieldDirtyFlags & 0x301000L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.pluginValue
                    observableField = vehicleUiItem.getPluginValue();
                }
                this.updateRegistration(12, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.pluginValue.get()
                    stringValue_pluginValue = observableField.get();
                }
            }

            if ((localFieldDirtyFlags & 0x302000L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.electricAndGas
                    observableField = vehicleUiItem.getElectricAndGas();
                }
                this.updateRegistration(13, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.electricAndGas.get()
                    stringValue_electricAndGas = observableField.get();
                }
            }

            // Only the text is read here; the button's icon comes from the separate block for id
            // 5.
            if ((localFieldDirtyFlags & 0x304000L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.startStopChargeText
                    observableField = vehicleUiItem.getStartStopChargeText();
                }
                this.updateRegistration(14, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.startStopChargeText.get()
                    stringValue_startStopChargeText = observableField.get();
                }
            }

            if ((localFieldDirtyFlags & 0x310000L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.chargingText
                    observableField = vehicleUiItem.getChargingText();
                }
                this.updateRegistration(16, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.chargingText.get()
                    stringValue_chargingText = observableField.get();
                }
            }

            if ((localFieldDirtyFlags & 0x320000L) != 0) {

                ObservableField<String> observableField = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.refreshText
                    observableField = vehicleUiItem.getRefreshText();
                }
                this.updateRegistration(17, observableField);

                if (observableField != null) {
                    // read viewModel?.vehicleUiItem?.refreshText.get()
                    stringValue_refreshText = observableField.get();
                }
            }

            // Like the loading view, the warning's visibility is derived here: true gives VISIBLE,
            // and false or null gives GONE.
            if ((localFieldDirtyFlags & 0x340000L) != 0) {

                ObservableBoolean observableBoolean = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.showWarning
                    observableBoolean = vehicleUiItem.getShowWarning();
                }
                this.updateRegistration(18, observableBoolean);

                if (observableBoolean != null) {
                    // read viewModel?.vehicleUiItem?.showWarning.get()
                    booleanValue_showWarning = observableBoolean.get();
                }

                // read (viewModel?.vehicleUiItem?.showWarning.get()) ? (0) : (8)
                intGetVisibility_warningView = booleanValue_showWarning ? View.VISIBLE : View.GONE;
            }

            // The last observable block, id 19, covered by mask 0x380000.
            if ((localFieldDirtyFlags & 0x380000L) != 0) {

                ObservableBoolean observableBoolean = null;
                if (vehicleUiItem != null) {
                    // read viewModel?.vehicleUiItem?.pluginChecked
                    observableBoolean = vehicleUiItem.getPluginChecked();
                }
                this.updateRegistration(19, observableBoolean);

                if (observableBoolean != null) {
                    // read viewModel?.vehicleUiItem?.pluginChecked.get()
                    booleanValue_pluginChecked = observableBoolean.get();
                }
            }
        }

        // View writes run after all reads and reuse the read blocks' masks. A view is written only
        // when one of its inputs or bit 20 or 21 is dirty, so defaults from skipped read blocks
        // never overwrite a view.
        if ((localFieldDirtyFlags & 0x304000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startStopChargeButton,
                    stringValue_startStopChargeText);
        }
        // The button's text and start drawable sit under different masks, so changing one does not
        // redo the other.
        if ((localFieldDirtyFlags & 0x300020L) != 0) {
            com.teltara.commonlib.databinding.BindingAdapters.bindDrawableStart(this.startStopChargeButton,
                    intValue_startStopChargeIcon);
        }
        // Checked state and text of the charging checkbox come from separate observables (ids 0
        // and 16).
        if ((localFieldDirtyFlags & 0x300001L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chargingCheckBox,
                    booleanValue_chargingChecked);
        }
        if ((localFieldDirtyFlags & 0x310000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargingCheckBox,
                    stringValue_chargingText);
        }
        // Plugin checkbox: checked state under bit 19 here, text under bit 12 in the next block.
        if ((localFieldDirtyFlags & 0x380000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pluginCheckBox,
                    booleanValue_pluginChecked);
        }
        if ((localFieldDirtyFlags & 0x301000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pluginCheckBox, stringValue_pluginValue);
        }
        // A single call with URL, error image and crop flag; the shared mask keeps the three in
        // step.
        if ((localFieldDirtyFlags & 0x308280L) != 0) {
            com.teltara.commonlib.databinding.BindingAdapters.bindImageUrl(this.vehicleImage, stringValue_vehicleImg,
                    intValue_errorImage, booleanValue_cropVehicleImg);
        }
        if ((localFieldDirtyFlags & 0x340000L) != 0) {
            this.warningView.setVisibility(intGetVisibility_warningView);
        }
        // Selection of the view held in this class, under bit 10.
        if ((localFieldDirtyFlags & 0x300400L) != 0) {
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindSelected(this.scheduleIconView,
                    booleanValue_selectedChargingScheduleIcon);
        }
        // The int is passed to setProgress as read; with a null observable it is 0.
        if ((localFieldDirtyFlags & 0x300800L) != 0) {
            this.progressBar.setProgress(intValue_electricityValue);
        }
        if ((localFieldDirtyFlags & 0x300004L) != 0) {
            com.teltara.commonlib.databinding.BindingAdapters.bindProgressTint(this.progressBar,
                    intValue_progressTint);
        }
        if ((localFieldDirtyFlags & 0x300008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricTextView, stringValue_electric);
        }
        if ((localFieldDirtyFlags & 0x302000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricAndGasTextView,
                    stringValue_electricAndGas);
        }
        // Both unit views get the same string, so changing one string updates both.
        if ((localFieldDirtyFlags & 0x300100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitTextView, stringValue_unit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitLabelView, stringValue_unit);
        }
        if ((localFieldDirtyFlags & 0x300010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricityTextView, stringValue_electricity);
        }
        // The visibility and the repeat animation share bit 6. A hidden loading view still
        // receives the false flag for its animation.
        if ((localFieldDirtyFlags & 0x300040L) != 0) {
            this.loadingView.setVisibility(intGetVisibility_loadingView);
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindAlphaRepeatAnimation(this.loadingView,
                    booleanValue_showLoadingText);
        }
        if ((localFieldDirtyFlags & 0x300002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleTextView, stringValue_vehicleText);
        }
        // The last write; refreshTextView shows whatever string refreshText holds, including null.
        if ((localFieldDirtyFlags & 0x320000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refreshTextView, stringValue_refreshText);
        }
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object object
    ) {
        // Only variable id 16 is accepted, the same id setViewModel announces. Any other id
        // returns false so the caller knows nothing was set. A non-null value of another type
        // throws ClassCastException at the cast.
        boolean wasVariableSet = true;
        if (16 == variableId) {
            setViewModel((SDMPHEVVehicleViewModel) object);
        } else {
            wasVariableSet = false;
        }
        return wasVariableSet;
    }

    @Override
    public void setViewModel(
            @Nullable SDMPHEVVehicleViewModel viewModel
    ) {
        // Null is allowed. The next pass then sees no item, unregisters every observable and
        // writes defaults to every view, since bit 20 is in every mask.
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 20 on its own selects every read and write block, because every mask includes
            // 0x300000.
            mDirtyFlags |= (long) 0x100000L;
        }
        // Listeners on this binding hear of the new model under id 16 before the rebind is
        // scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

}
