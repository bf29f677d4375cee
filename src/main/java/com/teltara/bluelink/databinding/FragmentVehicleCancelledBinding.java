/*
 * Holds the 14 views of one inflated layout plus a nullable SDMCancelledVehicleViewModel. The
 * constructor stores each argument in the final field of the same name, in parameter order. The
 * view model moves through the abstract setViewModel and the concrete getViewModel, which returns
 * null until a value has been stored.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMCancelledVehicleViewModel;

/**
 * The home screen's vehicle card for a cancelled subscription.
 * Arguments are positional and must match the casts in FragmentVehicleCancelledBindingImpl.
 */
public abstract class FragmentVehicleCancelledBinding extends ViewDataBinding {
  @NonNull
  public final Button updateButton;

  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView menuBackButton;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final LinearLayout menuTopLayer;

  @NonNull
  public final ConstraintLayout followBottom;

  /**
   * progressBar2 is declared as a TextView, so it offers TextView methods rather than ProgressBar
   * ones.
   */
  @NonNull
  public final TextView progressBar2;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView toolbar;

  @NonNull
  public final View contentView1;

  /**
   * contentView1, nextButton and cards are typed as plain View, so only View methods are reachable
   * on them without a cast.
   */
  @NonNull
  public final View nextButton;

  @NonNull
  public final View cards;

  @Bindable
  protected SDMCancelledVehicleViewModel mViewModel;

  protected FragmentVehicleCancelledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button updateButton,
      ConstraintLayout popupLayout,
      ConstraintLayout contentView,
      ImageView menuBackButton,
      ImageView exitButton,
      LinearLayout menuTopLayer,
      ConstraintLayout followBottom,
      TextView progressBar2,
      TextView menuTitle,
      TextView statusTextView,
      TextView toolbar,
      View contentView1,
      View nextButton,
      View cards) {
    // The base class comes first: the view fields are still null while ViewDataBinding's
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.updateButton = updateButton;
    this.popupLayout = popupLayout;
    this.contentView = contentView;
    this.menuBackButton = menuBackButton;
    this.exitButton = exitButton;
    this.menuTopLayer = menuTopLayer;
    this.followBottom = followBottom;
    this.progressBar2 = progressBar2;
    this.menuTitle = menuTitle;
    this.statusTextView = statusTextView;
    this.toolbar = toolbar;
    this.contentView1 = contentView1;
    this.nextButton = nextButton;
    this.cards = cards;
  }

  public abstract void setViewModel(@Nullable SDMCancelledVehicleViewModel viewModel);

  @Nullable
  public SDMCancelledVehicleViewModel getViewModel() {
    return mViewModel;
  }
}
