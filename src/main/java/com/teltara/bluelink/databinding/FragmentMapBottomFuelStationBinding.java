/*
 * Bundles the 25 views of one inflated layout with a nullable SDMMapH2DetailViewModel. The
 * constructor is the only writer of the view fields: it stores each positional argument in a final
 * field of the matching type. Adding or reordering a view therefore means changing the field, the
 * parameter and the assignment at the same position. The view model is set through the abstract
 * setViewModel and read by getViewModel, which returns the protected field directly and therefore
 * null before any value is stored.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.map.h2detail.SDMMapH2DetailViewModel;

/**
 * The hydrogen fuel station card at the bottom of the map.
 * Arguments are positional and must match the casts in FragmentMapBottomFuelStationBindingImpl.
 */
public abstract class FragmentMapBottomFuelStationBinding extends ViewDataBinding {
  @NonNull
  public final View divider3;

  @NonNull
  public final ConstraintLayout stationLayout;

  @NonNull
  public final ImageView moreDetailArrow;

  @NonNull
  public final View moreDetailDivider;

  @NonNull
  public final ImageView send2CarButton;

  /**
   * topBarrier has no drawing of its own; its edge is computed from the views it references.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ImageView favorButton;

  /**
   * h36Space and h70Space are Space views: they occupy room in the layout but draw nothing.
   */
  @NonNull
  public final Space h36Space;

  @NonNull
  public final Space h70Space;

  @NonNull
  public final TextView waypointButton;

  @NonNull
  public final TextView moreDetailThirdLabel;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView moreDetailFirstLabel;

  @NonNull
  public final TextView moreDetailFourthLabel;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView h36Text;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView h70Text;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView moreDetailSecondLabel;

  @NonNull
  public final ImageView moreDetailView;

  @NonNull
  public final TextView waypointBackButton;

  @NonNull
  public final TextView h2TimeText;

  /**
   * Starts as null and is never written in this class; it is protected so the subclass setter can
   * assign it.
   */
  @Bindable
  protected SDMMapH2DetailViewModel mViewModel;

  protected FragmentMapBottomFuelStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider3,
      ConstraintLayout stationLayout,
      ImageView moreDetailArrow,
      View moreDetailDivider,
      ImageView send2CarButton,
      Barrier topBarrier,
      ImageView favorButton,
      Space h36Space,
      Space h70Space,
      TextView waypointButton,
      TextView moreDetailThirdLabel,
      TextView addressText,
      TextView priceText,
      TextView titleText,
      TextView moreDetailFirstLabel,
      TextView moreDetailFourthLabel,
      ImageView indicator,
      TextView h36Text,
      TextView distanceText,
      TextView h70Text,
      TextView phoneText,
      TextView moreDetailSecondLabel,
      ImageView moreDetailView,
      TextView waypointBackButton,
      TextView h2TimeText) {
    // The super call must come first in Java, so every view field is still null while the
    // ViewDataBinding constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider3 = divider3;
    this.stationLayout = stationLayout;
    this.moreDetailArrow = moreDetailArrow;
    this.moreDetailDivider = moreDetailDivider;
    this.send2CarButton = send2CarButton;
    this.topBarrier = topBarrier;
    this.favorButton = favorButton;
    this.h36Space = h36Space;
    this.h70Space = h70Space;
    this.waypointButton = waypointButton;
    this.moreDetailThirdLabel = moreDetailThirdLabel;
    this.addressText = addressText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.moreDetailFirstLabel = moreDetailFirstLabel;
    this.moreDetailFourthLabel = moreDetailFourthLabel;
    this.indicator = indicator;
    this.h36Text = h36Text;
    this.distanceText = distanceText;
    this.h70Text = h70Text;
    this.phoneText = phoneText;
    this.moreDetailSecondLabel = moreDetailSecondLabel;
    this.moreDetailView = moreDetailView;
    this.waypointBackButton = waypointBackButton;
    this.h2TimeText = h2TimeText;
  }

  /**
   * Accepts null, as the annotation shows; what a null does to the bound views is decided by the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable SDMMapH2DetailViewModel viewModel);

  @Nullable
  public SDMMapH2DetailViewModel getViewModel() {
    return mViewModel;
  }
}
