/*
 * Declares the views and the bindable view model field that the SVM detail layout exposes, and
 * leaves setViewModel to the subclass that writes the views. getViewModel returns whatever that
 * subclass last stored.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.home.svm.SDMSVMDetailViewModel;
import com.teltara.commonlib.bottomnavigationview.BottomNavigationLayout;

import caldenia.pickerview.lib.ScrollWheelView;

public abstract class ActivitySdmSvmDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button requestImageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView closeAllText;

  @NonNull
  public final TextView timeListTitle;

  /**
   * Written by the subclass's setViewModel, which also raises the change for bindable id 16. It
   * stays null until a view model is assigned.
   */
  @Bindable
  protected SDMSVMDetailViewModel viewModel;

  /**
   * The argument order is fixed: the subclass casts each entry of its bindings array into this
   * order. _localFieldCount sizes the observable listener slots.
   */
  protected ActivitySdmSvmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationLayout bottomNavigationMain, Button requestImageButton, ImageView imageView,
      ImageView imageView3, ImageView imageView4, LinearLayout container,
      ScrollView mainScrollViewContainer, ScrollWheelView timePickerView, TextView closeAllText,
      TextView sdmMainHeaderTitle, TextView timeListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestImageButton = requestImageButton;
    this.imageView = imageView;
    this.container = container;
    this.closeAllText = closeAllText;
    this.timeListTitle = timeListTitle;
  }

  public abstract void setViewModel(@Nullable SDMSVMDetailViewModel viewModel);

  @Nullable
  public SDMSVMDetailViewModel getViewModel() {
    return viewModel;
  }
}
