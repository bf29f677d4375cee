/*
 * Keeps the views bound here in step with the uiItem of an SDMParkingMeterViewModel: six
 * observable fields of that item set the text, picker labels and visibility of four views.
 * setViewModel, the registered observables and invalidateAll only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads just the fields
 * whose masks match, re-registers listeners on them and writes the views. Every read or write of
 * mDirtyFlags happens inside synchronized(this), so a change from another thread is not lost
 * between the snapshot and the clear.
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.parking.PickerLabelBindingKt;

/**
 * Views and mViewModel are inherited from ActivitySdmparkingMeterBinding; this class adds the view
 * lookup, the listener slots and the update logic.
 */
public class ActivitySdmparkingMeterBindingImpl extends ActivitySdmparkingMeterBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Given to mapBindings so that each key is paired with a slot in the bindings array; the slots
     * used here run from 5 to 14, and slots 0 to 4 are not in it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296954, 5);
        sViewsWithIds.put(2131297138, 6);
        sViewsWithIds.put(2131297141, 7);
        sViewsWithIds.put(2131297139, 8);
        sViewsWithIds.put(2131296955, 9);
        sViewsWithIds.put(2131296957, 10);
        sViewsWithIds.put(2131296568, 11);
        sViewsWithIds.put(2131296878, 12);
        sViewsWithIds.put(2131296953, 13);
        sViewsWithIds.put(2131296373, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills a 15-slot array, indices 0 to 14, which the private
     * constructor unpacks.
     */
    public ActivitySdmparkingMeterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes one slot for one parent parameter, so the argument order must match the
     * parent constructor, and a view of another type in a slot throws ClassCastException here. The
     * 6 is the number of observable slots, matching ids 0 to 5 in onFieldChange and
     * updateRegistration.
     */
    private ActivitySdmparkingMeterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[14]
            , (caldenia.pickerview.OptionsPickerView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (caldenia.pickerview.OptionsPickerView) bindings[2]
            , (com.andexert.library.RippleView) bindings[6]
            , (com.andexert.library.RippleView) bindings[8]
            , (com.andexert.library.RippleView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags on the four views written by executeBindings and on the root are reset to null once
        // the views have been found.
        this.sdmpartingEleTxt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sdmpartingStartEleTxt.setTag(null);
        this.sdmpartingEndEleTxt.setTag(null);
        this.sdmpartingStartText.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x80 is in every mask executeBindings tests,
                // so that bit alone forces every branch.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is set until executeBindings takes and clears the bits.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so the caller can tell the variable was not taken; a
        // value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        // 16 is the variable id of viewModel
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterViewModel ViewModel) {
        // A null view model is allowed: executeBindings then finds no uiItem, unregisters all six
        // slots, passes null strings to every text and label update, and sets both
        // visibility-bound views to INVISIBLE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in all five field masks, so a new view model re-reads every field of its
            // uiItem.
            mDirtyFlags |= 0x40L;
        }
        // Listeners on the binding itself hear of variable 16 before the rebind is scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so the numbers
        // here and there must stay in step, and each cast matches the type registered in that
        // slot.
        switch (localFieldId) {
            case 0 :
                return onMeterValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAlertVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onUnitHourChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onAlertValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onMeterVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onUnitMinChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onMeterValueChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemMeterValue, int fieldId) {
        // fieldId 0 is what set() on an ObservableField or ObservableBoolean reports, meaning the
        // value itself changed; any other id returns false and leaves the flags alone. Each
        // handler below follows this pattern with its own bit from the flag mapping.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlertVisibleChanged(androidx.databinding.ObservableBoolean ViewModelUiItemAlertVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnitHourChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemUnitHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlertValueChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemAlertValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMeterVisibleChanged(androidx.databinding.ObservableBoolean ViewModelUiItemMeterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnitMinChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemUnitMin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives while the
        // views are being written sets a fresh bit and asks for another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelUiItemMeterValueGet = null;
        androidx.databinding.ObservableBoolean ViewModelUiItemAlertVisible = null;
        boolean booleanViewModelUiItemAlertVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemUnitHour = null;
        int ViewModelUiItemAlertVisibleViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemAlertValue = null;
        com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterViewModel viewModel = mViewModel;
        java.lang.String ViewModelUiItemUnitMinGet = null;
        int ViewModelUiItemMeterVisibleViewVISIBLEViewINVISIBLE = 0;
        java.lang.String ViewModelUiItemAlertValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemMeterValue = null;
        com.teltara.bluelink.kotlin.model.entity.parking.ParkingSetUIItem uiItem = null;
        java.lang.String ViewModelUiItemUnitHourGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemUnitMin = null;
        androidx.databinding.ObservableBoolean ViewModelUiItemMeterVisible = null;
        boolean booleanViewModelUiItemMeterVisibleGet = false;

        // Example: if only alertValue changed, dirtyFlags is 0x8. Since 0x8 & 0xff is nonzero,
        // uiItem is read, and of the masks below only 0xc8 matches, so only the alert text is
        // re-read and only sdmpartingEndEleTxt gets new text.
        if ((dirtyFlags & 0xffL) != 0) {
                // uiItem is not observed itself, so it is fetched again on each pass that has bits
                // to handle.
                if (viewModel != null) {
                    // read viewModel.uiItem
                    uiItem = viewModel.getUiItem();
                }


                // 0xc1 means meterValue changed, the view model changed or everything was
                // invalidated.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.meterValue
                            ViewModelUiItemMeterValue = uiItem.getMeterValue();
                        }
                        // Registering null drops the listener from the object previously in slot
                        // 0, so an old field stops causing rebinds once the view model or uiItem
                        // no longer provides it.
                        updateRegistration(0, ViewModelUiItemMeterValue);


                        if (ViewModelUiItemMeterValue != null) {
                            // read viewModel.uiItem.meterValue.get()
                            ViewModelUiItemMeterValueGet = ViewModelUiItemMeterValue.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.alertVisible
                            ViewModelUiItemAlertVisible = uiItem.getAlertVisible();
                        }
                        updateRegistration(1, ViewModelUiItemAlertVisible);


                        // If alertVisible is missing, the boolean stays false, so the alert view
                        // becomes INVISIBLE rather than GONE and keeps its space in the layout.
                        if (ViewModelUiItemAlertVisible != null) {
                            // read viewModel.uiItem.alertVisible.get()
                            booleanViewModelUiItemAlertVisibleGet = ViewModelUiItemAlertVisible.get();
                        }
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(booleanViewModelUiItemAlertVisibleGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewModel.uiItem.alertVisible.get() ? View.VISIBLE : View.INVISIBLE
                        ViewModelUiItemAlertVisibleViewVISIBLEViewINVISIBLE = ((booleanViewModelUiItemAlertVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // Mask 0xe4 holds both unit bits, 0x4 and 0x20, so a change to either one re-reads
                // and re-registers both, because setPickerLabels below takes the two strings
                // together.
                if ((dirtyFlags & 0xe4L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.unitHour
                            ViewModelUiItemUnitHour = uiItem.getUnitHour();
                            // read viewModel.uiItem.unitMin
                            ViewModelUiItemUnitMin = uiItem.getUnitMin();
                        }
                        updateRegistration(2, ViewModelUiItemUnitHour);
                        updateRegistration(5, ViewModelUiItemUnitMin);


                        if (ViewModelUiItemUnitHour != null) {
                            // read viewModel.uiItem.unitHour.get()
                            ViewModelUiItemUnitHourGet = ViewModelUiItemUnitHour.get();
                        }


                        if (ViewModelUiItemUnitMin != null) {
                            // read viewModel.uiItem.unitMin.get()
                            ViewModelUiItemUnitMinGet = ViewModelUiItemUnitMin.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.alertValue
                            ViewModelUiItemAlertValue = uiItem.getAlertValue();
                        }
                        updateRegistration(3, ViewModelUiItemAlertValue);


                        if (ViewModelUiItemAlertValue != null) {
                            // read viewModel.uiItem.alertValue.get()
                            ViewModelUiItemAlertValueGet = ViewModelUiItemAlertValue.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.meterVisible
                            ViewModelUiItemMeterVisible = uiItem.getMeterVisible();
                        }
                        updateRegistration(4, ViewModelUiItemMeterVisible);


                        // As with the alert, a missing field leaves the boolean false and the
                        // start text INVISIBLE.
                        if (ViewModelUiItemMeterVisible != null) {
                            // read viewModel.uiItem.meterVisible.get()
                            booleanViewModelUiItemMeterVisibleGet = ViewModelUiItemMeterVisible.get();
                        }
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(booleanViewModelUiItemMeterVisibleGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.uiItem.meterVisible.get() ? View.VISIBLE : View.INVISIBLE
                        ViewModelUiItemMeterVisibleViewVISIBLEViewINVISIBLE = ((booleanViewModelUiItemMeterVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // Both picker label views receive the same hour and minute strings under the same mask.
        if ((dirtyFlags & 0xe4L) != 0) {

            PickerLabelBindingKt.setPickerLabels(this.sdmpartingEleTxt, ViewModelUiItemUnitHourGet, ViewModelUiItemUnitMinGet);
            PickerLabelBindingKt.setPickerLabels(this.sdmpartingStartEleTxt, ViewModelUiItemUnitHourGet, ViewModelUiItemUnitMinGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdmpartingEndEleTxt, ViewModelUiItemAlertValueGet);
        }
        // Alert text and alert visibility use different masks, so a visibility change leaves the
        // text untouched, and the reverse.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.sdmpartingEndEleTxt.setVisibility(ViewModelUiItemAlertVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdmpartingStartText, ViewModelUiItemMeterValueGet);
        }
        // The start text is split the same way: 0xc1 drives its text and 0xd0 its visibility.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.sdmpartingStartText.setVisibility(ViewModelUiItemMeterVisibleViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiItem.meterValue
        flag 1 (0x2L): viewModel.uiItem.alertVisible
        flag 2 (0x4L): viewModel.uiItem.unitHour
        flag 3 (0x8L): viewModel.uiItem.alertValue
        flag 4 (0x10L): viewModel.uiItem.meterVisible
        flag 5 (0x20L): viewModel.uiItem.unitMin
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.uiItem.meterVisible.get() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.uiItem.meterVisible.get() ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): viewModel.uiItem.alertVisible.get() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.uiItem.alertVisible.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
