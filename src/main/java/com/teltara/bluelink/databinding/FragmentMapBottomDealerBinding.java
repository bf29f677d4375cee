/*
 * Holds the views of the dealer card as final fields, set once by the constructor, together with
 * the bindable view model that a subclass stores through setViewModel.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.component.RatingBar;
import com.teltara.bluelink.kotlin.ui.map.dealerdetail.SDMMapDealerDetailViewModel;

/**
 * The dealer card at the bottom of the map.
 * Arguments are positional and must match the casts in FragmentMapBottomDealerBindingImpl.
 */
public abstract class FragmentMapBottomDealerBinding extends ViewDataBinding {
  @NonNull
  public final View visitDealerDivider;

  /**
   * Typed only as View, unlike barrierService, so nothing Barrier-specific can be reached through
   * it without a cast.
   */
  @NonNull
  public final View barrier;

  @NonNull
  public final ConstraintLayout dealerContainer;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivMoreDetailArrow;

  /**
   * Typed as a ConstraintLayout Barrier, so its direction and referenced views can be changed
   * through this field.
   */
  @NonNull
  public final Barrier barrierService;

  @NonNull
  public final View rateExpDivider;

  /**
   * This is the RatingBar from the component package, so a value passed to setStar is clamped to 0
   * to 5, and a star whose share is at least half but not full is shown faded.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final View send2TextDivider;

  @NonNull
  public final View moreDetailSeparator;

  @NonNull
  public final View scheduleDivider;

  @NonNull
  public final TextView tvViewOffer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvScheduleSimple;

  @NonNull
  public final TextView tvViewSchedule;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvMoreTime;

  @NonNull
  public final TextView tvVisitDealer;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvSend2Text;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvMoreDetailContent;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvMoreDetailTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRateExp;

  @NonNull
  public final TextView tvVwServices;

  @NonNull
  public final TextView tvSaved;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShowMoreDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final View moreDetailDivider;

  @Bindable
  protected SDMMapDealerDetailViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observed values; the thirty-three view arguments follow in field order, so adding a view to
   * the layout shifts every later position.
   */
  protected FragmentMapBottomDealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View visitDealerDivider,
      View barrier,
      ConstraintLayout dealerContainer,
      ImageView ivSave,
      ImageView ivMoreDetailArrow,
      Barrier barrierService,
      View rateExpDivider,
      RatingBar ratingBar,
      View send2TextDivider,
      View moreDetailSeparator,
      View scheduleDivider,
      TextView tvViewOffer,
      TextView tvAddress,
      TextView tvScheduleSimple,
      TextView tvViewSchedule,
      TextView tvSchedule,
      TextView tvMoreTime,
      TextView tvVisitDealer,
      TextView tvOpenTime,
      TextView tvSend2Text,
      TextView tvReviewNum,
      TextView tvMoreDetailContent,
      TextView tvManager,
      TextView tvMoreDetailTitle,
      TextView tvPhone,
      TextView tvRateExp,
      TextView tvVwServices,
      TextView tvSaved,
      TextView tvSave,
      TextView tvShowMoreDetail,
      TextView tvTitle,
      TextView tvDistance,
      View moreDetailDivider) {
    // Java requires the super constructor to run first, so the view fields are assigned only after
    // the binding's own state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.visitDealerDivider = visitDealerDivider;
    this.barrier = barrier;
    this.dealerContainer = dealerContainer;
    this.ivSave = ivSave;
    this.ivMoreDetailArrow = ivMoreDetailArrow;
    this.barrierService = barrierService;
    this.rateExpDivider = rateExpDivider;
    this.ratingBar = ratingBar;
    this.send2TextDivider = send2TextDivider;
    this.moreDetailSeparator = moreDetailSeparator;
    this.scheduleDivider = scheduleDivider;
    this.tvViewOffer = tvViewOffer;
    this.tvAddress = tvAddress;
    this.tvScheduleSimple = tvScheduleSimple;
    this.tvViewSchedule = tvViewSchedule;
    this.tvSchedule = tvSchedule;
    this.tvMoreTime = tvMoreTime;
    this.tvVisitDealer = tvVisitDealer;
    this.tvOpenTime = tvOpenTime;
    this.tvSend2Text = tvSend2Text;
    this.tvReviewNum = tvReviewNum;
    this.tvMoreDetailContent = tvMoreDetailContent;
    this.tvManager = tvManager;
    this.tvMoreDetailTitle = tvMoreDetailTitle;
    this.tvPhone = tvPhone;
    this.tvRateExp = tvRateExp;
    this.tvVwServices = tvVwServices;
    this.tvSaved = tvSaved;
    this.tvSave = tvSave;
    this.tvShowMoreDetail = tvShowMoreDetail;
    this.tvTitle = tvTitle;
    this.tvDistance = tvDistance;
    this.moreDetailDivider = moreDetailDivider;
  }

  /**
   * Implemented by the subclass; getViewModel returns whatever it has stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable SDMMapDealerDetailViewModel viewModel);

  @Nullable
  public SDMMapDealerDetailViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }
}
