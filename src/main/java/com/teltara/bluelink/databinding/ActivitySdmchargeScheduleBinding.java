/*
 * Declares the exposed views and the bindable view model slot for a charge-schedule layout.
 * ActivitySdmchargeScheduleBindingImpl supplies the views through the constructor and fills
 * mViewModel through setViewModel. Callers reach the views through the public final fields and
 * read the view model back with getViewModel.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.teltara.bluelink.kotlin.ui.evschedule.phev.SDMPHEVChargeScheduleViewModel;

import caldenia.pickerview.OptionsPickerView;

public abstract class ActivitySdmchargeScheduleBinding extends ViewDataBinding {

    /**
     * Each public view field is assigned once in the constructor and then holds the view the
     * implementation updates during binding.
     */
    @NonNull
    public final ConstraintLayout scheduleLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout valueContainer;

    @NonNull
    public final SwitchButton chargeToFullSwitch;

    @NonNull
    public final TextView lastUpdateDayText;

    @NonNull
    public final TextView lastUpdateTimeText;

    @NonNull
    public final TextView pickWeekText;

    @NonNull
    public final TextView startTimeText;

    @Bindable
    protected SDMPHEVChargeScheduleViewModel mViewModel;

    /**
     * The implementation passes every view it located, in this parameter order, but only the views
     * backing the fields above are stored. _localFieldCount is the number of observable slots the
     * implementation registers.
     */
    protected ActivitySdmchargeScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button endChargeTimePlus,Button startChargeTimeMinus,Button endChargeTimeMinus
        , ConstraintLayout scheduleLayout
        , ConstraintLayout btnSaveschedule
        , View divider
        , LinearLayout endChargeTimeContainer
        , ConstraintLayout innerBarLayout
        , LinearLayout valueContainer
        , LinearLayout periodTimeContainer
        , LinearLayout offChargeOnce
        , OptionsPickerView pickerWeek
        , OptionsPickerView optionHour
        , SwitchButton chargeToFullSwitch
        , ImageView hintImage
        , ImageView lastUpdateDayIcon
        , ScrollView preConditionContainer
        , TextView setPeriodTimeOfUse
        , TextView hintText
        , TextView lastUpdateDayText
        , TextView lastUpdateTimeText
        , TextView currentTemp
        , TextView setPreTemp
        , TextView pickWeekText
        , TextView startTimeText
        , TextView hintLastUpdateTime
        , TextView pickEndChargeTime
        , TextView hintLastUpdateDayText
        , TextView endTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleLayout = scheduleLayout;
        this.divider = divider;
        this.valueContainer = valueContainer;
        this.chargeToFullSwitch = chargeToFullSwitch;
        this.lastUpdateDayText = lastUpdateDayText;
        this.lastUpdateTimeText = lastUpdateTimeText;
        this.pickWeekText = pickWeekText;
        this.startTimeText = startTimeText;
    }
    /**
     * The implementation stores the value, flags it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SDMPHEVChargeScheduleViewModel viewModel);

    @Nullable
    public SDMPHEVChargeScheduleViewModel getViewModel() {
        // Returns the last value given to setViewModel, or null if none has been given.
        return mViewModel;
    }
}
