/*
 * Holds the schedule screen's header, main and footer containers and five divider views as public
 * fields. It also holds the bindable view model, whose setter a subclass must supply.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.kyleduo.switchbutton.SwitchButton;
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEScheduleViewModel;

public abstract class ActivitySdmaeScheduleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Set by the subclass's setViewModel. getViewModel returns it as is, so it is null until a view
   * model is assigned.
   */
  @Bindable
  protected SDMAEScheduleViewModel mViewModel;

  /**
   * Fields are filled from parameters with different names: mainContainer from sdmMainContainer,
   * footerContainer from constraintLayout, divider1 from divider2, divider2 from departureDivider,
   * divider3 from chargeDivider, divider4 from historyDivider and divider5 from
   * chargeSettingTimerDivider2. Callers must pass the views in this exact parameter order, because
   * a swap of two same-typed arguments would still compile.
   */
  protected ActivitySdmaeScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout headerLayout, ConstraintLayout layout2,
      ConstraintLayout sdmMainContainer, ConstraintLayout constraintLayout,
      ImageView cancelButton, ImageView sdmHeaderChevron, ImageView saveButton, View divider2,
      View departureDivider, View chargeDivider, TextView rightSideText1, TextView sdmHeaderTitle,
      TextView rightsideText3, RippleView rippleView, SwitchButton switchButton1,
      SwitchButton departureSwitch, SwitchButton chargeSettingSwitch, LinearLayout drivingLayout,
      LinearLayout departureLayout, TextView rightSideText13, TextView departureClickableListen1,
      TextView departureToggleText1, TextView chargeListen2, TextView historyTextView1,
      TextView departureHeaderIcon11, TextView texTextView2, TextView onText3,
      TextView departureToggleText3, TextView departureClickableText, TextView doneText,
      TextView cancelText, TextView labelText, View historyDivider,
      View chargeSettingTimerDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.mainContainer = sdmMainContainer;
    this.footerContainer = constraintLayout;
    this.divider1 = divider2;
    this.divider2 = departureDivider;
    this.divider3 = chargeDivider;
    this.divider4 = historyDivider;
    this.divider5 = chargeSettingTimerDivider2;
  }

  public abstract void setViewModel(@Nullable SDMAEScheduleViewModel viewModel);

  @Nullable
  public SDMAEScheduleViewModel getViewModel() {
    return mViewModel;
  }
}
