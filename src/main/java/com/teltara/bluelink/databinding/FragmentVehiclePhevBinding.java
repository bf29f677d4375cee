/*
 * Gives typed access to the 34 views of one inflated layout and a nullable
 * SDMPHEVVehicleViewModel. A concrete subclass passes the views positionally. The constructor
 * hands the binding component, root and observed-field count to ViewDataBinding, then stores each
 * view in a final field. Those fields are never reassigned, so they refer to the same views for as
 * long as the binding exists. The view model field is named viewModel, without the m prefix most
 * of these bindings use. It is never written in this class; it goes in through the abstract
 * setViewModel and comes back from getViewModel, which returns null until a value is stored.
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

import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMPHEVVehicleViewModel;

/**
 * The home screen's vehicle card for a plug-in hybrid.
 * Arguments are positional and must match the casts in FragmentVehiclePhevBindingImpl.
 */
public abstract class FragmentVehiclePhevBinding extends ViewDataBinding {
  /**
   * btnRemoteStart, btnSchedule, refreshTextView and btnVehicleStatus are Buttons, while
   * startStopChargeButton further down is declared as a TextView.
   */
  @NonNull
  public final Button btnRemoteStart;

  @NonNull
  public final Button btnSchedule;

  @NonNull
  public final Button refreshTextView;

  @NonNull
  public final Button btnVehicleStatus;

  /**
   * The CheckBox references get no listeners or checked state from this class.
   */
  @NonNull
  public final CheckBox pluginCheckBox;

  @NonNull
  public final CheckBox chargingCheckBox;

  @NonNull
  public final ConstraintLayout clBatteryLevel;

  @NonNull
  public final ConstraintLayout clElectric;

  @NonNull
  public final ConstraintLayout clElectricAndGas;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * groupButton, groupInfo and groupRefresh are ConstraintLayout Groups; visibility set on a group
   * is applied to each view it references and can override visibility set on those views one by
   * one.
   */
  @NonNull
  public final Group groupButton;

  @NonNull
  public final Group groupInfo;

  @NonNull
  public final Group groupRefresh;

  @NonNull
  public final ImageView ivImgWarning;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final LinearLayout llCheckBoxed;

  /**
   * loadingView is a LinearLayout, so hiding it hides all of its children.
   */
  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView unitLabelView;

  @NonNull
  public final TextView vehicleTextView;

  @NonNull
  public final TextView tvElectricAndGasText;

  @NonNull
  public final TextView warningView;

  @NonNull
  public final TextView tvElectricText;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final TextView startStopChargeButton;

  @NonNull
  public final TextView tvFuelText;

  @NonNull
  public final TextView electricAndGasTextView;

  @NonNull
  public final TextView tvImgNotMatch;

  @NonNull
  public final TextView electricTextView;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView electricityTextView;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLine;

  /**
   * Plays the role mViewModel has in the other bindings, under a different name; a setter
   * parameter called viewModel shadows it.
   */
  @Bindable
  protected SDMPHEVVehicleViewModel viewModel;

  protected FragmentVehiclePhevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRemoteStart,
      Button btnSchedule,
      Button refreshTextView,
      Button btnVehicleStatus,
      CheckBox pluginCheckBox,
      CheckBox chargingCheckBox,
      ConstraintLayout clBatteryLevel,
      ConstraintLayout clElectric,
      ConstraintLayout clElectricAndGas,
      ConstraintLayout rootLayout,
      Group groupButton,
      Group groupInfo,
      Group groupRefresh,
      ImageView ivImgWarning,
      ImageView ivRefresh,
      ImageView vehicleImage,
      LinearLayout llCheckBoxed,
      LinearLayout loadingView,
      ProgressBar progressBar,
      TextView unitLabelView,
      TextView vehicleTextView,
      TextView tvElectricAndGasText,
      TextView warningView,
      TextView tvElectricText,
      TextView unitTextView,
      TextView startStopChargeButton,
      TextView tvFuelText,
      TextView electricAndGasTextView,
      TextView tvImgNotMatch,
      TextView electricTextView,
      TextView tvPercentage,
      TextView electricityTextView,
      View vBackground,
      View vLine) {
    // The base constructor runs first, so the view fields are still null while ViewDataBinding
    // initialises.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoteStart = btnRemoteStart;
    this.btnSchedule = btnSchedule;
    this.refreshTextView = refreshTextView;
    this.btnVehicleStatus = btnVehicleStatus;
    this.pluginCheckBox = pluginCheckBox;
    this.chargingCheckBox = chargingCheckBox;
    this.clBatteryLevel = clBatteryLevel;
    this.clElectric = clElectric;
    this.clElectricAndGas = clElectricAndGas;
    this.rootLayout = rootLayout;
    this.groupButton = groupButton;
    this.groupInfo = groupInfo;
    this.groupRefresh = groupRefresh;
    this.ivImgWarning = ivImgWarning;
    this.ivRefresh = ivRefresh;
    this.vehicleImage = vehicleImage;
    this.llCheckBoxed = llCheckBoxed;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.unitLabelView = unitLabelView;
    this.vehicleTextView = vehicleTextView;
    this.tvElectricAndGasText = tvElectricAndGasText;
    this.warningView = warningView;
    this.tvElectricText = tvElectricText;
    this.unitTextView = unitTextView;
    this.startStopChargeButton = startStopChargeButton;
    this.tvFuelText = tvFuelText;
    this.electricAndGasTextView = electricAndGasTextView;
    this.tvImgNotMatch = tvImgNotMatch;
    this.electricTextView = electricTextView;
    this.tvPercentage = tvPercentage;
    this.electricityTextView = electricityTextView;
    this.vBackground = vBackground;
    this.vLine = vLine;
  }

  /**
   * The implementation decides what a null argument does to the bound views; this class only
   * declares the method.
   */
  public abstract void setViewModel(@Nullable SDMPHEVVehicleViewModel viewModel);

  @Nullable
  public SDMPHEVVehicleViewModel getViewModel() {
    // Returns the stored reference unchanged, or null before any value is set.
    return viewModel;
  }
}
