/*
 * Holds the 28 views of one inflated layout plus two independent, nullable view models, an
 * SDMGasVehicleViewModel and an SDMHomeViewModel. The constructor passes the binding component,
 * root and observed-field count to ViewDataBinding, then stores each view argument in a final
 * field in parameter order. Each view model has its own abstract setter and concrete getter, and
 * setting one leaves the other field untouched. Code that needs both must call both setters, and
 * either getter returns null until its own field has been stored.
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

import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel;
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMGasVehicleViewModel;

/**
 * The home screen's vehicle card for a petrol car.
 * Arguments are positional and must match the casts in FragmentVehicleGasBindingImpl.
 */
public abstract class FragmentVehicleGasBinding extends ViewDataBinding {
  /**
   * vwSkeletonFrame, btnImver and remoteView are all Buttons; this class adds no click handling to
   * any view.
   */
  @NonNull
  public final Button vwSkeletonFrame;

  @NonNull
  public final Button btnImver;

  @NonNull
  public final Button remoteView;

  @NonNull
  public final ConstraintLayout ctrlRemote;

  @NonNull
  public final ConstraintLayout ctrlRange;

  @NonNull
  public final ConstraintLayout afterBtn;

  @NonNull
  public final ConstraintLayout ctrlFuellevel;

  /**
   * ctrlYear is a ConstraintLayout Group, so visibility set on it is applied to each view it
   * references.
   */
  @NonNull
  public final Group ctrlYear;

  @NonNull
  public final ImageView centerGuidline;

  @NonNull
  public final ImageView icClock;

  @NonNull
  public final ImageView icHybrid;

  @NonNull
  public final ImageView cvVehicleImg;

  @NonNull
  public final LinearLayout autofillBtn;

  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView icLocation;

  @NonNull
  public final TextView remoteText;

  @NonNull
  public final TextView vwLine;

  @NonNull
  public final TextView tvLicenseText;

  @NonNull
  public final TextView icWarnning;

  @NonNull
  public final TextView tvNickNameValue;

  @NonNull
  public final TextView icGarage;

  @NonNull
  public final TextView cardvViewMap;

  @NonNull
  public final TextView tvLicneseNo;

  /**
   * liIconView, liconText, frameViewHeader and skeletonEdframeview are typed as plain View, so
   * only View methods apply without a cast.
   */
  @NonNull
  public final View liIconView;

  @NonNull
  public final View liconText;

  @NonNull
  public final View frameViewHeader;

  @NonNull
  public final View skeletonEdframeview;

  /**
   * Both bindable fields start null and are never written in this class; each is left to its
   * matching subclass setter.
   */
  @Bindable
  protected SDMGasVehicleViewModel mGasVehicleViewModel;

  @Bindable
  protected SDMHomeViewModel mHomeViewModel;

  protected FragmentVehicleGasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button vwSkeletonFrame,
      Button btnImver,
      Button remoteView,
      ConstraintLayout ctrlRemote,
      ConstraintLayout ctrlRange,
      ConstraintLayout afterBtn,
      ConstraintLayout ctrlFuellevel,
      Group ctrlYear,
      ImageView centerGuidline,
      ImageView icClock,
      ImageView icHybrid,
      ImageView cvVehicleImg,
      LinearLayout autofillBtn,
      ProgressBar progressBarView,
      TextView tvNickName,
      TextView icLocation,
      TextView remoteText,
      TextView vwLine,
      TextView tvLicenseText,
      TextView icWarnning,
      TextView tvNickNameValue,
      TextView icGarage,
      TextView cardvViewMap,
      TextView tvLicneseNo,
      View liIconView,
      View liconText,
      View frameViewHeader,
      View skeletonEdframeview) {
    // The observed-field count given to ViewDataBinding sizes its listener slots and must match
    // what the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.vwSkeletonFrame = vwSkeletonFrame;
    this.btnImver = btnImver;
    this.remoteView = remoteView;
    this.ctrlRemote = ctrlRemote;
    this.ctrlRange = ctrlRange;
    this.afterBtn = afterBtn;
    this.ctrlFuellevel = ctrlFuellevel;
    this.ctrlYear = ctrlYear;
    this.centerGuidline = centerGuidline;
    this.icClock = icClock;
    this.icHybrid = icHybrid;
    this.cvVehicleImg = cvVehicleImg;
    this.autofillBtn = autofillBtn;
    this.progressBarView = progressBarView;
    this.tvNickName = tvNickName;
    this.icLocation = icLocation;
    this.remoteText = remoteText;
    this.vwLine = vwLine;
    this.tvLicenseText = tvLicenseText;
    this.icWarnning = icWarnning;
    this.tvNickNameValue = tvNickNameValue;
    this.icGarage = icGarage;
    this.cardvViewMap = cardvViewMap;
    this.tvLicneseNo = tvLicneseNo;
    this.liIconView = liIconView;
    this.liconText = liconText;
    this.frameViewHeader = frameViewHeader;
    this.skeletonEdframeview = skeletonEdframeview;
  }

  /**
   * Abstract, like setHomeViewModel below; the two setters are implemented separately by the
   * subclass and both accept null.
   */
  public abstract void setGasVehicleViewModel(@Nullable SDMGasVehicleViewModel gasVehicleViewModel);

  @Nullable
  public SDMGasVehicleViewModel getGasVehicleViewModel() {
    return mGasVehicleViewModel;
  }

  public abstract void setHomeViewModel(@Nullable SDMHomeViewModel homeViewModel);

  @Nullable
  public SDMHomeViewModel getHomeViewModel() {
    // Reads the second bindable field, which is null until a value has been stored there.
    return mHomeViewModel;
  }
}
