/*
 * Gives typed access to the 30 views of one inflated layout and carries a nullable
 * SDMEVVehicleViewModel. A concrete subclass supplies the views positionally. The constructor
 * first hands the binding component, root and observed-field count to ViewDataBinding, then stores
 * each view in a final field, so no field can be reassigned later. The view model enters through
 * the abstract setViewModel and leaves through getViewModel, which reads the protected field and
 * yields null until a value is stored. Nothing here attaches listeners or sets content on the
 * views.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEVVehicleViewModel;

/**
 * The home screen's vehicle card for an electric car.
 * Arguments are positional and must match the casts in FragmentVehicleBatteryEvBindingImpl.
 */
public abstract class FragmentVehicleBatteryEvBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRemoteStart;

  @NonNull
  public final Button btnSchedule;

  @NonNull
  public final Button refreshView;

  @NonNull
  public final Button btnVehicleStatus;

  /**
   * Only the CheckBox references are kept; this class neither reads nor sets their checked state.
   */
  @NonNull
  public final CheckBox pluginCheckBox;

  @NonNull
  public final CheckBox chargingCheckBox;

  @NonNull
  public final ConstraintLayout clBattery;

  /**
   * root is an ordinary view field filled from its own constructor argument; the _root parameter
   * is separate and goes only to ViewDataBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRange;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so visibility set
   * on one referenced view alone can be overridden by its group.
   */
  @NonNull
  public final Group groupButton;

  @NonNull
  public final Group groupFuelInfo;

  @NonNull
  public final Group groupRefresh;

  @NonNull
  public final ImageView ivImgWarning;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView vehicleImageView;

  @NonNull
  public final LinearLayout llCheckBoxed;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * progressBarView's progress and visibility are left to whoever holds the reference.
   */
  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final TextView startStopChargeView;

  @NonNull
  public final TextView tvFuelText;

  @NonNull
  public final TextView electricityView;

  @NonNull
  public final TextView tvImgNotMatch;

  @NonNull
  public final TextView rangeUnitView;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView vehicleView;

  @NonNull
  public final TextView tvRangeText;

  @NonNull
  public final TextView warningView;

  @NonNull
  public final TextView rangeView;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLine;

  @Bindable
  protected SDMEVVehicleViewModel mViewModel;

  protected FragmentVehicleBatteryEvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRemoteStart,
      Button btnSchedule,
      Button refreshView,
      Button btnVehicleStatus,
      CheckBox pluginCheckBox,
      CheckBox chargingCheckBox,
      ConstraintLayout clBattery,
      ConstraintLayout root,
      ConstraintLayout clRange,
      Group groupButton,
      Group groupFuelInfo,
      Group groupRefresh,
      ImageView ivImgWarning,
      ImageView ivRefresh,
      ImageView vehicleImageView,
      LinearLayout llCheckBoxed,
      LinearLayout loadingView,
      ProgressBar progressBarView,
      TextView startStopChargeView,
      TextView tvFuelText,
      TextView electricityView,
      TextView tvImgNotMatch,
      TextView rangeUnitView,
      TextView tvPercentage,
      TextView vehicleView,
      TextView tvRangeText,
      TextView warningView,
      TextView rangeView,
      View vBackground,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoteStart = btnRemoteStart;
    this.btnSchedule = btnSchedule;
    this.refreshView = refreshView;
    this.btnVehicleStatus = btnVehicleStatus;
    this.pluginCheckBox = pluginCheckBox;
    this.chargingCheckBox = chargingCheckBox;
    this.clBattery = clBattery;
    this.root = root;
    this.clRange = clRange;
    this.groupButton = groupButton;
    this.groupFuelInfo = groupFuelInfo;
    this.groupRefresh = groupRefresh;
    this.ivImgWarning = ivImgWarning;
    this.ivRefresh = ivRefresh;
    this.vehicleImageView = vehicleImageView;
    this.llCheckBoxed = llCheckBoxed;
    this.loadingView = loadingView;
    this.progressBarView = progressBarView;
    this.startStopChargeView = startStopChargeView;
    this.tvFuelText = tvFuelText;
    this.electricityView = electricityView;
    this.tvImgNotMatch = tvImgNotMatch;
    this.rangeUnitView = rangeUnitView;
    this.tvPercentage = tvPercentage;
    this.vehicleView = vehicleView;
    this.tvRangeText = tvRangeText;
    this.warningView = warningView;
    this.rangeView = rangeView;
    this.vBackground = vBackground;
    this.vLine = vLine;
  }

  public abstract void setViewModel(@Nullable SDMEVVehicleViewModel viewModel);

  @Nullable
  public SDMEVVehicleViewModel getViewModel() {
    return mViewModel;
  }
}
