/*
 * Declares the binding for the guest home screen layout, exposing its icon, root, drawer and
 * parking-time views and the bindable CCHomeViewModel, and leaves setting the view model to a
 * subclass.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.teltara.bluelink.kotlin.ui.home.guest.CCHomeViewModel;

public abstract class ActivitySdmCcHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView parkingTimeView;

  @Bindable
  protected CCHomeViewModel mViewModel;

  /**
   * super receives the root and the observable-slot count; a subclass passes the views in the
   * order of this parameter list, so that order must match the casts it makes from its bindings
   * array.
   */
  protected ActivitySdmCcHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mylocationImageView, ImageButton selectCarImageButton, ImageButton logOutImageButton,
      ConstraintLayout rootLayout, ImageButton menuImageButton, ImageButton filterImageButton,
      ImageButton searchImageButton, ImageButton historyImageButton, LinearLayout menuGroupLayout,
      DrawerLayout drawerLayout, ImageView iconView, TextView parkingTimeView,
      ImageView topBarImageView, ImageView plusImageView, LinearLayout menuPlusGroupLayout,
      AutoCompleteTextView searchLocationEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.drawerLayout = drawerLayout;
    this.parkingTimeView = parkingTimeView;
  }

  /**
   * A subclass stores the model in mViewModel and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable CCHomeViewModel viewModel);
}
