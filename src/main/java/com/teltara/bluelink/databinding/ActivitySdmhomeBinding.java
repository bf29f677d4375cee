/*
 * Declares the home screen binding. It keeps references to the drawer, several layouts, the home
 * image, the title and subtitle texts, a divider and an included menu binding. It also holds two
 * bindable view models, one for home state and one for remote state. Subclasses provide the two
 * setters, while the getters return the protected fields as they stand, which are null until
 * something assigns them.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.teltara.bluelink.kotlin.ui.home.SDMHomeRemoteViewModel;
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel;
import com.teltara.commonlib.bottomnavigationview.BottomNavigationLayout;

public abstract class ActivitySdmhomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Group homeGroup;

  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final ImageView homeImage;

  /**
   * Child binding for the included menu layout.
   */
  @NonNull
  public final UiHomeMenuBinding menuBinding;

  @NonNull
  public final LinearLayout remoteStatusLayout;

  @NonNull
  public final LinearLayout valetModeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  @Bindable
  protected SDMHomeViewModel mHomeViewModel;

  @Bindable
  protected SDMHomeRemoteViewModel mHomeRemoteViewModel;

  /**
   * Some fields take their values from parameters with different names: group becomes homeGroup,
   * contentLayout becomes homeLayout, bottomLayout becomes remoteStatusLayout, footerLayout
   * becomes valetModeLayout, textView3 becomes subtitleText and view3 becomes divider.
   */
  protected ActivitySdmhomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationLayout bottomNavigationView, Button connectButton,
      ConstraintLayout constraintLayout, DrawerLayout drawerLayout, Group group,
      ConstraintLayout contentLayout, ImageView homeBackImage, ImageView homeBackShadowImage,
      ImageView homeBottomImage, ImageView homeDetImage, ImageView homeTopImage, ImageView homeImage,
      UiHomeMenuBinding menuBinding, LinearLayout bottomLayout, LinearLayout batteryLayout,
      LinearLayout footerLayout, NestedScrollView scrollView, TextView statusText,
      LinearLayout textLayout, TextView textView3, AutoCompleteTextView titleMenuText,
      TextView titleText, FragmentContainerView view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.homeGroup = group;
    this.homeLayout = contentLayout;
    this.homeImage = homeImage;
    this.menuBinding = menuBinding;
    this.remoteStatusLayout = bottomLayout;
    this.valetModeLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = textView3;
    this.divider = view3;
  }

  /**
   * Both setters accept null, so implementations must allow for the view model being cleared.
   */
  public abstract void setHomeViewModel(@Nullable SDMHomeViewModel vm);

  public abstract void setHomeRemoteViewModel(@Nullable SDMHomeRemoteViewModel vm);

  /**
   * Returns the stored home view model unchanged, which may be null.
   */
  @Nullable
  public SDMHomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  @Nullable
  public SDMHomeRemoteViewModel getHomeRemoteViewModel() {
    return mHomeRemoteViewModel;
  }
}
