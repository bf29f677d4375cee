/*
 * Abstract base for the progress dialog binding. It keeps the title and message text views and a
 * bindable string map as the item. The constructor receives the CircularRing but does not store
 * it, so only the two text views are reachable through the binding.
 */
package com.teltara.commonlib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

import com.teltara.commonlib.dialog.progress.CircularRing;

public abstract class DialogProgressBinding extends ViewDataBinding {
  @Bindable
  protected ObservableMap<String, String> mItem;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * DialogProgressBindingImpl passes 1 as _localFieldCount, the single slot it uses to observe the
   * map.
   */
  protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularRing widget, TextView messageTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setItem(@Nullable ObservableMap<String, String> item);
}
