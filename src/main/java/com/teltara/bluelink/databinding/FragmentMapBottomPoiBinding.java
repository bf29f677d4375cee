/*
 * Holds the 20 views of one inflated layout and a nullable SDMMapPOIDetailViewModel. The
 * constructor stores every view argument in a final public field in parameter order. The view
 * model is exchanged through the abstract setViewModel and the concrete getViewModel. Unlike most
 * bindings in this package, the view model field here is named viewModel with no m prefix, so a
 * setter parameter of the same name shadows it and must be written as this.viewModel.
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

import com.teltara.bluelink.component.RatingBar;
import com.teltara.bluelink.kotlin.ui.map.poidetail.SDMMapPOIDetailViewModel;

/**
 * The point-of-interest card at the bottom of the map.
 * Arguments are positional and must match the casts in FragmentMapBottomPoiBindingImpl.
 */
public abstract class FragmentMapBottomPoiBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSheet;

  @NonNull
  public final ConstraintLayout poiContainer;

  @NonNull
  public final ImageView aboBackButton;

  @NonNull
  public final ImageView aboMoreDetailArrow;

  /**
   * A Barrier takes its position from the views it references and draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView aboFavourite;

  /**
   * aboRating is the app's own com.teltara.bluelink.component.RatingBar, not
   * android.widget.RatingBar, so its API is that class's.
   */
  @NonNull
  public final RatingBar aboRating;

  @NonNull
  public final Space estimatedArrivalSpace;

  @NonNull
  public final Space arrivalSpace;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView aboPoiMoreDetail;

  @NonNull
  public final TextView poiDistance;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView poiAddress;

  @NonNull
  public final TextView poiPhoneNumber;

  @NonNull
  public final TextView tvPoiPhone;

  @NonNull
  public final ImageView guideSearch;

  @NonNull
  public final TextView tvPoiAddress;

  @NonNull
  public final TextView poiRating;

  @Bindable
  protected SDMMapPOIDetailViewModel viewModel;

  protected FragmentMapBottomPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSheet,
      ConstraintLayout poiContainer,
      ImageView aboBackButton,
      ImageView aboMoreDetailArrow,
      Barrier barrier,
      ImageView aboFavourite,
      RatingBar aboRating,
      Space estimatedArrivalSpace,
      Space arrivalSpace,
      TextView tvTimes,
      TextView aboPoiMoreDetail,
      TextView poiDistance,
      TextView time,
      ImageView backButton,
      TextView poiAddress,
      TextView poiPhoneNumber,
      TextView tvPoiPhone,
      ImageView guideSearch,
      TextView tvPoiAddress,
      TextView poiRating) {
    // The count passed to ViewDataBinding must match the number of observable fields the subclass
    // tracks, since the base class sizes its listener table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.poiContainer = poiContainer;
    this.aboBackButton = aboBackButton;
    this.aboMoreDetailArrow = aboMoreDetailArrow;
    this.barrier = barrier;
    this.aboFavourite = aboFavourite;
    this.aboRating = aboRating;
    this.estimatedArrivalSpace = estimatedArrivalSpace;
    this.arrivalSpace = arrivalSpace;
    this.tvTimes = tvTimes;
    this.aboPoiMoreDetail = aboPoiMoreDetail;
    this.poiDistance = poiDistance;
    this.time = time;
    this.backButton = backButton;
    this.poiAddress = poiAddress;
    this.poiPhoneNumber = poiPhoneNumber;
    this.tvPoiPhone = tvPoiPhone;
    this.guideSearch = guideSearch;
    this.tvPoiAddress = tvPoiAddress;
    this.poiRating = poiRating;
  }

  public abstract void setViewModel(@Nullable SDMMapPOIDetailViewModel viewModel);

  @Nullable
  public SDMMapPOIDetailViewModel getViewModel() {
    // Returns the field as is, so callers must handle null before the first setViewModel call.
    return viewModel;
  }
}
