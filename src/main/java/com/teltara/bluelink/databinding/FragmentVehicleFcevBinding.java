/*
 * Gives typed access to the 34 views of one inflated layout and a nullable
 * SDMFCEVVehicleViewModel. A concrete subclass resolves the views and passes them positionally.
 * The constructor hands the binding component, root and observed-field count to ViewDataBinding,
 * then stores each view in a final field in the same order as the parameters. Because every field
 * is final and set only here, a layout change means editing the field, the parameter and the
 * assignment together. The view model is set through the abstract setViewModel and read back by
 * getViewModel, which returns the protected field and so null before any value is stored.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.Button;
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

import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMFCEVVehicleViewModel;

/**
 * The home screen's vehicle card for a fuel cell car.
 * Arguments are positional and must match the casts in FragmentVehicleFcevBindingImpl.
 */
public abstract class FragmentVehicleFcevBinding extends ViewDataBinding {
  /**
   * groupLoadingData is a ConstraintLayout, not a ConstraintLayout Group, so hiding it hides its
   * own children rather than views referenced by id.
   */
  @NonNull
  public final ConstraintLayout groupLoadingData;

  /**
   * chargeRapidChargeBtn and bgIcon are Buttons, while directChargeBtn and btnRetry further down
   * are TextViews; click handling is attached to none of them here.
   */
  @NonNull
  public final Button chargeRapidChargeBtn;

  @NonNull
  public final Button bgIcon;

  @NonNull
  public final ConstraintLayout bgCharge;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bgConsumption;

  @NonNull
  public final ConstraintLayout bgError;

  /**
   * bgRecommend, bgChargeSupplyTime and bgDistanceImage are ConstraintLayout Groups: setting one's
   * visibility applies it to every view it references.
   */
  @NonNull
  public final Group bgRecommend;

  @NonNull
  public final Group bgChargeSupplyTime;

  @NonNull
  public final Group bgDistanceImage;

  @NonNull
  public final ImageView bgCalendarIcon;

  @NonNull
  public final ImageView bgRangeImage;

  @NonNull
  public final ImageView bgWarningImage;

  @NonNull
  public final ImageView bgRefreshImage;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final LinearLayout warningGroup;

  /**
   * The progress value and range of progressBar are never set by this class.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView bgChartering;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView fuelLevelText;

  @NonNull
  public final TextView clError;

  @NonNull
  public final TextView avgFclText;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView avgFclUnitText;

  @NonNull
  public final TextView directChargeBtn;

  @NonNull
  public final TextView bgChargeText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView vehicleText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView refreshText;

  /**
   * highFuelTarget and lowFuelTarget are plain Views with no content set here.
   */
  @NonNull
  public final View highFuelTarget;

  @NonNull
  public final View lowFuelTarget;

  @Bindable
  protected SDMFCEVVehicleViewModel mViewModel;

  protected FragmentVehicleFcevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout groupLoadingData,
      Button chargeRapidChargeBtn,
      Button bgIcon,
      ConstraintLayout bgCharge,
      ConstraintLayout contentLayout,
      ConstraintLayout bgConsumption,
      ConstraintLayout bgError,
      Group bgRecommend,
      Group bgChargeSupplyTime,
      Group bgDistanceImage,
      ImageView bgCalendarIcon,
      ImageView bgRangeImage,
      ImageView bgWarningImage,
      ImageView bgRefreshImage,
      ImageView vehicleImage,
      LinearLayout warningGroup,
      ProgressBar progressBar,
      TextView rangeText,
      TextView bgChartering,
      TextView loadingText,
      TextView fuelLevelText,
      TextView clError,
      TextView avgFclText,
      TextView loading,
      TextView avgFclUnitText,
      TextView directChargeBtn,
      TextView bgChargeText,
      TextView unitText,
      TextView btnRetry,
      TextView vehicleText,
      TextView distanceText,
      TextView refreshText,
      View highFuelTarget,
      View lowFuelTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLoadingData = groupLoadingData;
    this.chargeRapidChargeBtn = chargeRapidChargeBtn;
    this.bgIcon = bgIcon;
    this.bgCharge = bgCharge;
    this.contentLayout = contentLayout;
    this.bgConsumption = bgConsumption;
    this.bgError = bgError;
    this.bgRecommend = bgRecommend;
    this.bgChargeSupplyTime = bgChargeSupplyTime;
    this.bgDistanceImage = bgDistanceImage;
    this.bgCalendarIcon = bgCalendarIcon;
    this.bgRangeImage = bgRangeImage;
    this.bgWarningImage = bgWarningImage;
    this.bgRefreshImage = bgRefreshImage;
    this.vehicleImage = vehicleImage;
    this.warningGroup = warningGroup;
    this.progressBar = progressBar;
    this.rangeText = rangeText;
    this.bgChartering = bgChartering;
    this.loadingText = loadingText;
    this.fuelLevelText = fuelLevelText;
    this.clError = clError;
    this.avgFclText = avgFclText;
    this.loading = loading;
    this.avgFclUnitText = avgFclUnitText;
    this.directChargeBtn = directChargeBtn;
    this.bgChargeText = bgChargeText;
    this.unitText = unitText;
    this.btnRetry = btnRetry;
    this.vehicleText = vehicleText;
    this.distanceText = distanceText;
    this.refreshText = refreshText;
    this.highFuelTarget = highFuelTarget;
    this.lowFuelTarget = lowFuelTarget;
  }

  /**
   * Abstract so the subclass decides how the bound views update; null is an accepted argument.
   */
  public abstract void setViewModel(@Nullable SDMFCEVVehicleViewModel viewModel);

  @Nullable
  public SDMFCEVVehicleViewModel getViewModel() {
    // A plain field read with no copy or recomputation.
    return mViewModel;
  }
}
