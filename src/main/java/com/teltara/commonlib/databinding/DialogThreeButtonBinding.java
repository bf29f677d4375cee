/*
 * Abstract base for the three-button dialog binding. It holds three buttons, a close image button,
 * title and message views, and the bindable ThreeButtonDialogUIItem, and leaves setItem to a
 * subclass that marks its own bindings dirty.
 */
package com.teltara.commonlib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.commonlib.model.dialog.ThreeButtonDialogUIItem;

public abstract class DialogThreeButtonBinding extends ViewDataBinding {
  @Bindable
  protected ThreeButtonDialogUIItem mItem;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  /**
   * Parameters are assigned by position, not by name: closeButton1 to closeButton3 become
   * firstButton to thirdButton, iconImageView becomes closeButton, and titleTextView and
   * messageTextView become titleView and messageView.
   */
  protected DialogThreeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton1, Button closeButton2, Button closeButton3,
      AppCompatImageButton iconImageView, TextView titleTextView, TextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = closeButton1;
    this.secondButton = closeButton2;
    this.thirdButton = closeButton3;
    this.closeButton = iconImageView;
    this.titleView = titleTextView;
    this.messageView = messageTextView;
  }

  public abstract void setItem(@Nullable ThreeButtonDialogUIItem item);
}
