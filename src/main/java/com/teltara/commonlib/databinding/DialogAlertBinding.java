/*
 * Abstract base for the alert dialog binding. It exposes the five views the layout provides and
 * the bindable item and click-callback fields. setItem is left to the subclass, which knows how to
 * mark its bindings dirty.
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

import com.teltara.commonlib.model.dialog.AlertDialogUIItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class DialogAlertBinding extends ViewDataBinding {
  @Bindable
  protected AlertDialogUIItem mItem;

  @Bindable
  protected Function1<Integer, Unit> mOnClick;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final AppCompatImageButton imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount sizes the parent's table of observed objects; DialogAlertBindingImpl passes
   * 5, one slot for each observable field it reads from the item.
   */
  protected DialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConfirm, Button closeBtn, AppCompatImageButton imageView, TextView textView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.closeBtn = closeBtn;
    this.imageView = imageView;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  public abstract void setItem(@Nullable AlertDialogUIItem item);
}
