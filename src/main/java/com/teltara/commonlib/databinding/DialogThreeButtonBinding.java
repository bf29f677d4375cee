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

/**
 * Base class for the three-button dialog: three close buttons, an icon, a title and a message, all
 * fixed at construction.
 */
public abstract class DialogThreeButtonBinding extends ViewDataBinding {
  @Bindable
  protected ThreeButtonDialogUIItem mItem;

  @NonNull
  public final Button closeButton1;

  @NonNull
  public final Button closeButton2;

  @NonNull
  public final Button closeButton3;

  @NonNull
  public final AppCompatImageButton iconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Parameters are assigned by position. Swapping two of the same type still compiles but binds
   * the wrong view.
   */
  protected DialogThreeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton1, Button closeButton2, Button closeButton3,
      AppCompatImageButton iconImageView, TextView titleTextView, TextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton1 = closeButton1;
    this.closeButton2 = closeButton2;
    this.closeButton3 = closeButton3;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
  }

  public abstract void setItem(@Nullable ThreeButtonDialogUIItem item);
}
