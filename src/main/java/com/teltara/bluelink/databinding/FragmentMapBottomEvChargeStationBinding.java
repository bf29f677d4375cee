/*
 * Keeps direct references to the 23 views of one inflated layout together with one nullable
 * SDMMapChargeDetailViewModel. A concrete subclass locates the views and passes them to the
 * constructor in a fixed order, and each is stored in a final field, so the set of views cannot
 * change after construction. The view model goes in through the abstract setViewModel, which the
 * subclass implements. It comes back out of getViewModel, which simply reads the protected field
 * and so returns null until something has been stored there.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltara.bluelink.kotlin.ui.map.chargedetail.SDMMapChargeDetailViewModel;

/**
 * The EV charging station card at the bottom of the map.
 * Arguments are positional and must match the casts in FragmentMapBottomEvChargeStationBindingImpl.
 */
public abstract class FragmentMapBottomEvChargeStationBinding extends ViewDataBinding {
  @NonNull
  public final View baseColorLayout;

  /**
   * Only the reference is held here; a RecyclerView shows no rows until an adapter and a layout
   * manager are attached to it.
   */
  @NonNull
  public final RecyclerView waypointList;

  @NonNull
  public final View moreDetailDivider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView moreDetailArrow;

  @NonNull
  public final ImageView send2CarButton;

  /**
   * A ConstraintLayout Barrier draws nothing and takes its position from the views it references,
   * so moving it means moving those views.
   */
  @NonNull
  public final Barrier phoneAndTimeBarrier;

  @NonNull
  public final ImageView favorButton;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView waypointBackButton;

  @NonNull
  public final TextView phoneLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView openTimeLayout;

  @NonNull
  public final ImageView tvPhoneIcon;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView portPriceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView moreDetailPanel;

  @NonNull
  public final ImageView tvTimeIcon;

  @NonNull
  public final TextView waypointButton;

  @NonNull
  public final TextView openTimeText;

  @Bindable
  protected SDMMapChargeDetailViewModel mViewModel;

  protected FragmentMapBottomEvChargeStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View baseColorLayout,
      RecyclerView waypointList,
      View moreDetailDivider,
      ConstraintLayout rootLayout,
      ImageView moreDetailArrow,
      ImageView send2CarButton,
      Barrier phoneAndTimeBarrier,
      ImageView favorButton,
      Space space1,
      Space space2,
      TextView waypointBackButton,
      TextView phoneLayout,
      TextView addressText,
      TextView openTimeLayout,
      ImageView tvPhoneIcon,
      TextView phoneText,
      TextView distanceText,
      TextView portPriceText,
      TextView titleText,
      TextView moreDetailPanel,
      ImageView tvTimeIcon,
      TextView waypointButton,
      TextView openTimeText) {
    // The local field count is handed unchanged to ViewDataBinding, which sizes its table of
    // observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseColorLayout = baseColorLayout;
    this.waypointList = waypointList;
    this.moreDetailDivider = moreDetailDivider;
    this.rootLayout = rootLayout;
    this.moreDetailArrow = moreDetailArrow;
    this.send2CarButton = send2CarButton;
    this.phoneAndTimeBarrier = phoneAndTimeBarrier;
    this.favorButton = favorButton;
    this.space1 = space1;
    this.space2 = space2;
    this.waypointBackButton = waypointBackButton;
    this.phoneLayout = phoneLayout;
    this.addressText = addressText;
    this.openTimeLayout = openTimeLayout;
    this.tvPhoneIcon = tvPhoneIcon;
    this.phoneText = phoneText;
    this.distanceText = distanceText;
    this.portPriceText = portPriceText;
    this.titleText = titleText;
    this.moreDetailPanel = moreDetailPanel;
    this.tvTimeIcon = tvTimeIcon;
    this.waypointButton = waypointButton;
    this.openTimeText = openTimeText;
  }

  public abstract void setViewModel(@Nullable SDMMapChargeDetailViewModel viewModel);

  @Nullable
  public SDMMapChargeDetailViewModel getViewModel() {
    return mViewModel;
  }
}
