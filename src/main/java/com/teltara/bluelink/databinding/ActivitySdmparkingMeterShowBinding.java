/*
 * Holds the views of the saved parking meter screen as final fields, set once by the constructor,
 * together with the bindable view model that a subclass stores through setViewModel.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterShowViewModel;

/**
 * The saved parking meter: meter time, alert time and the note.
 * Arguments are positional and must match the casts in ActivitySdmparkingMeterShowBindingImpl.
 */
public abstract class ActivitySdmparkingMeterShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlertTime;

  @NonNull
  public final ImageView ivMeterTime;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  /**
   * Typed as the library's RippleView, so code using the reset and save views through the binding
   * gets that class's methods without a cast.
   */
  @NonNull
  public final RippleView llParkingMeterShowReset;

  @NonNull
  public final RippleView llParkingMeterShowSave;

  /**
   * The only editable view in this binding.
   */
  @NonNull
  public final EditText sdmparkingEditDialog;

  @NonNull
  public final TextView mapMycarDetailDeleteOrSave;

  /**
   * Typed as ConstraintLayout, so constraint changes can be applied to the root container without
   * a cast.
   */
  @NonNull
  public final ConstraintLayout sdmparkingShowLayout;

  @NonNull
  public final RelativeLayout rlAlertTime;

  @NonNull
  public final LinearLayout rlBottomButton;

  @NonNull
  public final RelativeLayout rlMeterTime;

  @NonNull
  public final RelativeLayout rlNotes;

  @NonNull
  public final TextView sdmparkingDisplayTimeText;

  @NonNull
  public final TextView sdmparkingAlertClockText;

  @NonNull
  public final TextView sdmparkingClockText;

  @Bindable
  protected SDMParkingMeterShowViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observed values; the eighteen view arguments follow in field order.
   */
  protected ActivitySdmparkingMeterShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlertTime,
      ImageView ivMeterTime,
      ImageView ivNote,
      TextView line,
      TextView line1,
      TextView line2,
      RippleView llParkingMeterShowReset,
      RippleView llParkingMeterShowSave,
      EditText sdmparkingEditDialog,
      TextView mapMycarDetailDeleteOrSave,
      ConstraintLayout sdmparkingShowLayout,
      RelativeLayout rlAlertTime,
      LinearLayout rlBottomButton,
      RelativeLayout rlMeterTime,
      RelativeLayout rlNotes,
      TextView sdmparkingDisplayTimeText,
      TextView sdmparkingAlertClockText,
      TextView sdmparkingClockText) {
    // Java requires the super constructor to run first, so the view fields are assigned only after
    // the binding's own state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlertTime = ivAlertTime;
    this.ivMeterTime = ivMeterTime;
    this.ivNote = ivNote;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.llParkingMeterShowReset = llParkingMeterShowReset;
    this.llParkingMeterShowSave = llParkingMeterShowSave;
    this.sdmparkingEditDialog = sdmparkingEditDialog;
    this.mapMycarDetailDeleteOrSave = mapMycarDetailDeleteOrSave;
    this.sdmparkingShowLayout = sdmparkingShowLayout;
    this.rlAlertTime = rlAlertTime;
    this.rlBottomButton = rlBottomButton;
    this.rlMeterTime = rlMeterTime;
    this.rlNotes = rlNotes;
    this.sdmparkingDisplayTimeText = sdmparkingDisplayTimeText;
    this.sdmparkingAlertClockText = sdmparkingAlertClockText;
    this.sdmparkingClockText = sdmparkingClockText;
  }

  /**
   * Implemented by the subclass; getViewModel returns whatever it has stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable SDMParkingMeterShowViewModel viewModel);

  @Nullable
  public SDMParkingMeterShowViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }
}
