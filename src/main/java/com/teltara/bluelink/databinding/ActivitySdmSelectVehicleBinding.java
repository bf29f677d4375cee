/*
 * Declares the vehicle-selection screen's binding, holding the title and subtitle text views and
 * the bindable SDMSelectVehicleViewModel; a subclass supplies setViewModel and the observable-slot
 * count.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleViewModel;

public abstract class ActivitySdmSelectVehicleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected SDMSelectVehicleViewModel mViewModel;

  protected ActivitySdmSelectVehicleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView subtitleText,
      PageIndicatorView indicatorView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable SDMSelectVehicleViewModel viewModel);

  /**
   * Returns the model last stored in mViewModel, or null if none has been stored.
   */
  @Nullable
  public SDMSelectVehicleViewModel getViewModel() {
    return mViewModel;
  }
}
