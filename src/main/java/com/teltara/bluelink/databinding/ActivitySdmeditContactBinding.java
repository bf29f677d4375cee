/*
 * Base binding for the edit-contact screen; it exposes the email picker and the save button and
 * holds the bindable view model that setViewModel supplies.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltara.bluelink.kotlin.ui.menu.profile.editcontact.SDMEditContactViewModel;
import com.teltara.commonlib.text.CommonPickerTextView;

public abstract class ActivitySdmeditContactBinding extends ViewDataBinding {
  @NonNull
  public final CommonPickerTextView emailInput;

  @NonNull
  public final TextView saveButton;

  /**
   * Read by the binding logic when it rebinds; it is protected so that the implementing class can
   * assign it.
   */
  @Bindable
  protected SDMEditContactViewModel mviewModel;

  protected ActivitySdmeditContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, CommonPickerTextView emailInput, RecyclerView menuRecycleView,
      TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable SDMEditContactViewModel viewModel);
}
