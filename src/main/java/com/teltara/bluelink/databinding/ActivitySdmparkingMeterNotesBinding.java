/*
 * Declares the notes layout's binding: it keeps the note EditText and the root ConstraintLayout
 * and holds an SDMParkingMeterNoteViewModel, leaving setViewModel to a subclass.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterNoteViewModel;

public abstract class ActivitySdmparkingMeterNotesBinding extends ViewDataBinding {

    @NonNull
    public final EditText sdmpartingMeterEdit;
    @NonNull
    public final ConstraintLayout mboundView0;

    @Bindable
    protected SDMParkingMeterNoteViewModel mViewModel;

    /**
     * Only sdmpartingMeterEdit and mboundView0 are stored; the four other views are accepted in
     * their fixed positions but not kept.
     */
    protected ActivitySdmparkingMeterNotesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout sdmpartingTiemLayout
        , android.widget.EditText sdmpartingMeterEdit
        , androidx.constraintlayout.widget.ConstraintLayout mboundView0
        , android.widget.LinearLayout sdmpartingCancleLayout
        , android.widget.ImageView imageView21
        , android.widget.TextView sdmpartingCancelName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sdmpartingMeterEdit = sdmpartingMeterEdit;
        this.mboundView0 = mboundView0;
    }
    public abstract void setViewModel(@Nullable SDMParkingMeterNoteViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before it is called.
     */
    @Nullable
    public SDMParkingMeterNoteViewModel getViewModel() {
        return mViewModel;
    }
}
