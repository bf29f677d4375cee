/*
 * Declares the view references and the view-model slot that a parking-meter screen binding
 * exposes. A concrete subclass supplies setViewModel and the work of binding.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import caldenia.pickerview.OptionsPickerView;

public abstract class ActivitySdmparkingMeterBinding extends ViewDataBinding {
    @NonNull
    public final OptionsPickerView sdmpartingEleTxt;
    @NonNull
    public final TextView sdmpartingEndEleTxt;
    @NonNull
    public final OptionsPickerView sdmpartingStartEleTxt;
    @NonNull
    public final TextView sdmpartingStartText;
    @NonNull
    public final View separator;
    @Bindable
    protected com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterViewModel mViewModel;

    /**
     * Receives fourteen views but keeps only five of them, under different field names: endPicker,
     * endText, startPicker, startText and line. The other views are not stored by this class.
     */
    protected ActivitySdmparkingMeterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , OptionsPickerView endPicker
        , android.widget.ImageView help
        , android.view.View line
        , android.widget.LinearLayout parkingList
        , android.widget.LinearLayout parkingMeter
        , android.widget.ImageView refresh
        , android.widget.LinearLayout startEnd
        , OptionsPickerView startPicker
        , com.andexert.library.RippleView startParking
        , com.andexert.library.RippleView stopParkingMeter
        , com.andexert.library.RippleView updateAddress
        , TextView endText
        , TextView startText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sdmpartingEleTxt = endPicker;
        this.sdmpartingEndEleTxt = endText;
        this.sdmpartingStartEleTxt = startPicker;
        this.sdmpartingStartText = startText;
        this.separator = line;
    }
    /**
     * Subclasses implement this to store the model in mViewModel; the parameter may be null.
     */
    public abstract void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterViewModel ViewModel);

    @Nullable
    public com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterViewModel getViewModel() {
        return mViewModel;
    }
}
