/*
 * Keeps a layout's views in step with an SDMPHEVChargeScheduleViewModel: two visibilities, one
 * switch state and four texts follow seven observables in the view model's schedule data.
 * setViewModel and the change callbacks only set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits and reads the schedule data
 * once. For each observable whose own bit, or the view-model or full-invalidation bit, is set, it
 * re-registers the listener, reads the value and updates the matching view. A new view model
 * therefore moves all seven listener slots to its own observables.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySdmchargeScheduleBindingImpl extends ActivitySdmchargeScheduleBinding {

    /**
     * Stays null because no included layouts are bound.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values their slots in the bindings array. Slots 0 to 8 are absent
        // because those views carry layout tags and are found that way. The highest slot, 30, fits
        // the 31-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296870, 9);
        sViewsWithIds.put(2131297404, 10);
        sViewsWithIds.put(2131296554, 11);
        sViewsWithIds.put(2131297803, 12);
        sViewsWithIds.put(2131297666, 13);
        sViewsWithIds.put(2131297829, 14);
        sViewsWithIds.put(2131297882, 15);
        sViewsWithIds.put(2131297812, 16);
        sViewsWithIds.put(2131297586, 17);
        sViewsWithIds.put(2131297752, 18);
        sViewsWithIds.put(2131296930, 19);
        sViewsWithIds.put(2131297389, 20);
        sViewsWithIds.put(2131297103, 21);
        sViewsWithIds.put(2131296956, 22);
        sViewsWithIds.put(2131297511, 23);
        sViewsWithIds.put(2131296932, 24);
        sViewsWithIds.put(2131297391, 25);
        sViewsWithIds.put(2131297104, 26);
        sViewsWithIds.put(2131296888, 27);
        sViewsWithIds.put(2131296412, 28);
        sViewsWithIds.put(2131296432, 29);
        sViewsWithIds.put(2131296427, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.LinearLayout footerLayout;

    public ActivitySdmchargeScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots, indices 0 to 30, one per view passed to the superclass or kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivitySdmchargeScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots, one per case 0 to 6 in onFieldChange. Views are cast
        // out of the array by index; for example, bindings[8] becomes chargeToFullSwitch and
        // bindings[5] becomes scheduleLayout.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (caldenia.pickerview.OptionsPickerView) bindings[21]
            , (caldenia.pickerview.OptionsPickerView) bindings[26]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the marker tags mapBindings used to find slots 0 to 8, now that each of those
        // nine views is held in a field.
        this.scheduleLayout.setTag(null);
        this.valueContainer.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.chargeToFullSwitch.setTag(null);
        this.lastUpdateDayText.setTag(null);
        this.lastUpdateTimeText.setTag(null);
        this.pickWeekText.setTag(null);
        this.startTimeText.setTag(null);
        // Attaches this binding to the root view, then schedules the first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 alone is enough because every mask in executeBindings contains it, so
                // all seven views are recomputed. Assigning also discards the initial all-ones
                // value.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16, the view model, is handled. Other ids return false without storing
        // anything.
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.evschedule.phev.SDMPHEVChargeScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.evschedule.phev.SDMPHEVChargeScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80, like 0x100, appears in every mask, so the next pass rereads all
            // observables from the new view model.
            mDirtyFlags |= 0x80L;
        }
        // Announces the new view model to property listeners and schedules executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 chargeToFull, 1
        // scheduleValueVisible, 2 lastUpdateDay, 3 startTime, 4 lastUpdateContainerVisible, 5
        // lastUpdateTime, 6 pickWeekTime.
        switch (localFieldId) {
            case 0 :
                return onChangeChargeToFull((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeScheduleValueVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLastUpdateDay((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLastUpdateContainerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLastUpdateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePickWeekTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to field id 0, the whole-object change an ObservableBoolean or
     * ObservableField sends when set. It raises its own bit, from 0x1 doubling per slot up to
     * 0x40, and returns true so a rebind follows. Any other field id returns false. Bit 0x1 drives
     * chargeToFullSwitch.
     */
    private boolean onChangeChargeToFull(androidx.databinding.ObservableBoolean ChargeToFull, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives valueContainer visibility.
     */
    private boolean onChangeScheduleValueVisible(androidx.databinding.ObservableBoolean ScheduleValueVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives lastUpdateDayText.
     */
    private boolean onChangeLastUpdateDay(androidx.databinding.ObservableField<java.lang.String> LastUpdateDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives startTimeText.
     */
    private boolean onChangeStartTime(androidx.databinding.ObservableField<java.lang.String> StartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives scheduleLayout visibility.
     */
    private boolean onChangeLastUpdateContainerVisible(androidx.databinding.ObservableBoolean LastUpdateContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives lastUpdateTimeText.
     */
    private boolean onChangeLastUpdateTime(androidx.databinding.ObservableField<java.lang.String> LastUpdateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives pickWeekText.
     */
    private boolean onChangePickWeekTime(androidx.databinding.ObservableField<java.lang.String> PickWeekTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during the pass set new bits
            // for a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScheduleDataStartTimeGet = null;
        com.teltara.bluelink.kotlin.model.entity.home.PHEVChargeScheduleDataItem viewModelScheduleData = null;
        boolean viewModelScheduleDataLastUpdateContainerVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelScheduleDataPickWeekTime = null;
        int viewModelScheduleDataLastUpdateContainerVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelScheduleDataScheduleValueVisibleGet = false;
        int viewModelScheduleDataScheduleValueVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelScheduleDataScheduleValueVisible = null;
        com.teltara.bluelink.kotlin.ui.evschedule.phev.SDMPHEVChargeScheduleViewModel viewModel = mViewModel;
        boolean viewModelScheduleDataChargeToFullGet = false;
        java.lang.String viewModelScheduleDataPickWeekTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelScheduleDataStartTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelScheduleDataLastUpdateTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelScheduleDataLastUpdateDay = null;
        java.lang.String viewModelScheduleDataLastUpdateTimeGet = null;
        androidx.databinding.ObservableBoolean viewModelScheduleDataChargeToFull = null;
        java.lang.String viewModelScheduleDataLastUpdateDayGet = null;
        androidx.databinding.ObservableBoolean viewModelScheduleDataLastUpdateContainerVisible = null;

        // 0x1ff is the union of the seven observable bits, the view-model bit 0x80 and the
        // invalidation bit 0x100. scheduleData is read once here and reused by every block below.
        if ((dirtyFlags & 0x1ffL) != 0) {


                if (viewModel != null) {
                    // read viewModel.scheduleData
                    viewModelScheduleData = viewModel.getScheduleData();
                }

            // Each block's mask is 0x180 plus its own observable bit, so one observable change
            // touches only its own view. Example: pickWeekTime.set raises 0x40, dirtyFlags is
            // 0x40, only the 0x1c0 checks match, and only pickWeekText is rewritten.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModelScheduleData != null) {
                        // read viewModel.scheduleData.chargeToFull
                        viewModelScheduleDataChargeToFull = viewModelScheduleData.isChargeToFull();
                    }
                // Points slot 0 at the current observable, or clears it when null, so later set
                // calls reach onChangeChargeToFull.
                updateRegistration(0, viewModelScheduleDataChargeToFull);


                    // With no view model, schedule data or observable, the value stays false and
                    // false is passed to the switch.
                    if (viewModelScheduleDataChargeToFull != null) {
                        // read viewModel.scheduleData.chargeToFull.get()
                        viewModelScheduleDataChargeToFullGet = viewModelScheduleDataChargeToFull.get();
                    }
            }
            // The boolean maps true to VISIBLE and false to GONE for valueContainer. A null
            // anywhere in the chain counts as false.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModelScheduleData != null) {
                        // read viewModel.scheduleData.scheduleValueVisible
                        viewModelScheduleDataScheduleValueVisible = viewModelScheduleData.getScheduleValueVisible();
                    }
                updateRegistration(1, viewModelScheduleDataScheduleValueVisible);


                    if (viewModelScheduleDataScheduleValueVisible != null) {
                        // read viewModel.scheduleData.scheduleValueVisible.get()
                        viewModelScheduleDataScheduleValueVisibleGet = viewModelScheduleDataScheduleValueVisible.get();
                    }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelScheduleDataScheduleValueVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.scheduleData.scheduleValueVisible.get() ? View.VISIBLE : View.GONE
                    viewModelScheduleDataScheduleValueVisibleViewVISIBLEViewGONE = ((viewModelScheduleDataScheduleValueVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // When the chain is broken the text stays null, and that null is handed to the text
            // adapter.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModelScheduleData != null) {
                        // read viewModel.scheduleData.lastUpdateDay
                        viewModelScheduleDataLastUpdateDay = viewModelScheduleData.getLastUpdateDay();
                    }
                updateRegistration(2, viewModelScheduleDataLastUpdateDay);


                    if (viewModelScheduleDataLastUpdateDay != null) {
                        // read viewModel.scheduleData.lastUpdateDay.get()
                        viewModelScheduleDataLastUpdateDayGet = viewModelScheduleDataLastUpdateDay.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModelScheduleData != null) {
                        // read viewModel.scheduleData.startTime
                        viewModelScheduleDataStartTime = viewModelScheduleData.getStartTime();
                    }
                updateRegistration(3, viewModelScheduleDataStartTime);


                    if (viewModelScheduleDataStartTime != null) {
                        // read viewModel.scheduleData.startTime.get()
                        viewModelScheduleDataStartTimeGet = viewModelScheduleDataStartTime.get();
                    }
            }
            // This observable's visibility is applied to scheduleLayout in the write phase below.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModelScheduleData != null) {
                        // read viewModel.scheduleData.lastUpdateContainerVisible
                        viewModelScheduleDataLastUpdateContainerVisible = viewModelScheduleData.getLastUpdateContainerVisible();
                    }
                updateRegistration(4, viewModelScheduleDataLastUpdateContainerVisible);


                    if (viewModelScheduleDataLastUpdateContainerVisible != null) {
                        // read viewModel.scheduleData.lastUpdateContainerVisible.get()
                        viewModelScheduleDataLastUpdateContainerVisibleGet = viewModelScheduleDataLastUpdateContainerVisible.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelScheduleDataLastUpdateContainerVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.scheduleData.lastUpdateContainerVisible.get() ? View.VISIBLE : View.GONE
                    viewModelScheduleDataLastUpdateContainerVisibleViewVISIBLEViewGONE = ((viewModelScheduleDataLastUpdateContainerVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModelScheduleData != null) {
                        // read viewModel.scheduleData.lastUpdateTime
                        viewModelScheduleDataLastUpdateTime = viewModelScheduleData.getLastUpdateTime();
                    }
                updateRegistration(5, viewModelScheduleDataLastUpdateTime);


                    if (viewModelScheduleDataLastUpdateTime != null) {
                        // read viewModel.scheduleData.lastUpdateTime.get()
                        viewModelScheduleDataLastUpdateTimeGet = viewModelScheduleDataLastUpdateTime.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModelScheduleData != null) {
                        // read viewModel.scheduleData.pickWeekTime
                        viewModelScheduleDataPickWeekTime = viewModelScheduleData.getPickWeekTime();
                    }
                updateRegistration(6, viewModelScheduleDataPickWeekTime);


                    if (viewModelScheduleDataPickWeekTime != null) {
                        // read viewModel.scheduleData.pickWeekTime.get()
                        viewModelScheduleDataPickWeekTimeGet = viewModelScheduleDataPickWeekTime.get();
                    }
            }
        }
        // Views are written only after all reads, and each only when its own mask matches, so
        // views whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x190L) != 0) {

            this.scheduleLayout.setVisibility(viewModelScheduleDataLastUpdateContainerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.valueContainer.setVisibility(viewModelScheduleDataScheduleValueVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The switch only mirrors chargeToFull. No listener here writes a user toggle back
            // into the observable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chargeToFullSwitch, viewModelScheduleDataChargeToFullGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastUpdateDayText, viewModelScheduleDataLastUpdateDayGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastUpdateTimeText, viewModelScheduleDataLastUpdateTimeGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickWeekText, viewModelScheduleDataPickWeekTimeGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, viewModelScheduleDataStartTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
