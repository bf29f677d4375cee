/*
 * Holds the views of the find-my-car detail layout as final fields, set once by the constructor,
 * together with the bindable view model that a subclass stores through setViewModel.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.map.fmc.SDMMapFindMyCarDetailViewModel;

/**
 * The find-my-car detail screen: the parked car's address, distance and parking time.
 * Arguments are positional and must match the casts in ActivityFmcDetailBindingImpl.
 */
public abstract class ActivityFmcDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView titleTips;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout transparentView;

  @NonNull
  public final LinearLayout updateView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout rangeView;

  @NonNull
  public final TextView parkingTimeView;

  @NonNull
  public final LinearLayout parkingTime;

  @NonNull
  public final TextView address;

  @NonNull
  public final View driveDirectionView;

  @Bindable
  protected SDMMapFindMyCarDetailViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observed values; the view arguments follow in field order.
   */
  protected ActivityFmcDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapView,
      TextView distance,
      TextView titleTips,
      ImageView deleteIcon,
      LinearLayout leftLayout,
      TextView addressTxt,
      LinearLayout rightLayout,
      LinearLayout transparentView,
      LinearLayout updateView,
      TextView rightText,
      LinearLayout rangeView,
      TextView parkingTimeView,
      LinearLayout parkingTime,
      TextView address,
      View driveDirectionView) {
    // Java requires the super constructor to run first, so the view fields are assigned only after
    // the binding's own state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.distance = distance;
    this.titleTips = titleTips;
    this.deleteIcon = deleteIcon;
    this.leftLayout = leftLayout;
    this.addressTxt = addressTxt;
    this.rightLayout = rightLayout;
    this.transparentView = transparentView;
    this.updateView = updateView;
    this.rightText = rightText;
    this.rangeView = rangeView;
    this.parkingTimeView = parkingTimeView;
    this.parkingTime = parkingTime;
    this.address = address;
    this.driveDirectionView = driveDirectionView;
  }

  /**
   * Implemented by the subclass; getViewModel returns whatever it has stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable SDMMapFindMyCarDetailViewModel viewModel);

  @Nullable
  public SDMMapFindMyCarDetailViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }
}
