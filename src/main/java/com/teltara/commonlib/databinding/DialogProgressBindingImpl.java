/*
 * Shows the progress dialog's title and message from an observable string map, using the keys
 * "title" and "msg". setItem registers the map in observation slot 0, so replacing the map or
 * changing an entry inside it sets bit 0x1 and requests a rebind. invalidateAll sets 0x2 for a
 * full pass. executeBindings takes and clears the flags; on either bit it writes both texts and
 * hides each view whose value is null or empty.
 */
package com.teltara.commonlib.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltara.commonlib.BindingVariableIds;
import com.teltara.commonlib.dialog.progress.CircularRing;
import com.teltara.commonlib.IdRes2;

public class DialogProgressBindingImpl extends DialogProgressBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // The view with id IdRes2.progress goes into bindings[3], which the constructor casts to
      // CircularRing.
      sViewsWithIds.put(IdRes2.progress, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // 0x1: item, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public DialogProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: 0 is the root LinearLayout, 1 the title, 2 the message, 3 the progress widget.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1
          , (CircularRing) bindings[3]
          , (TextView) bindings[2]
          , (TextView) bindings[1]
          );
      this.messageTextView.setTag(null);
      this.titleTextView.setTag(null);
      this.mboundView0 = (LinearLayout) bindings[0];
      this.mboundView0.setTag(null);
      setRootTag(root);
      // Sets bit 0x2 so the first pass writes both views even before any map is set; they then get
      // null text and GONE.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (BindingVariableIds.item == variableId) {
          setItem((ObservableMap<String, String>) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setItem(@Nullable ObservableMap<String, String> Item) {
      updateRegistration(0, Item);
      this.mItem = Item;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BindingVariableIds.item);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              return onValuesChanged((ObservableMap<String, String>) object, fieldId);
      }
      return false;
  }
  /**
   * Only fieldId all marks the map dirty. Any other id returns false, and no rebind follows.
   */
  private boolean onValuesChanged(ObservableMap<String, String> Item, int fieldId) {
      if (fieldId == BindingVariableIds.all) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      int itemMsgVisibility = 0;
      int itemTitleVisibility = 0;
      ObservableMap<String, String> item = mItem;
      String itemGetTitle = null;
      String itemGetMsg = null;

      // Either bit rereads both keys, because one registration covers the whole map. For example,
      // {"title": "Loading", "msg": ""} shows "Loading" and sets messageTextView to GONE.
      if ((dirtyFlags & 0x3L) != 0) {

          if (item != null) {
              // read item.get(title)
              itemGetTitle = item.get("title");
              // read item.get(msg)
              itemGetMsg = item.get("msg");
          }

          // read TextUtils.isEmpty(item.get(title))
          boolean itemTitleIsEmpty = TextUtils.isEmpty(itemGetTitle);
          // read TextUtils.isEmpty(item.get(msg))
          boolean itemMsgIsEmpty = TextUtils.isEmpty(itemGetMsg);
          if((dirtyFlags & 0x3L) != 0) {
              if(itemTitleIsEmpty) {
                  dirtyFlags |= 0x8L;
              }
              else {
                  dirtyFlags |= 0x4L;
              }
          }

          if((dirtyFlags & 0x3L) != 0) {
              if(itemMsgIsEmpty) {
                  dirtyFlags |= 0x20L;
              }
              else {
                  dirtyFlags |= 0x10L;
              }
          }

              // read TextUtils.isEmpty(item.get(title)) ? View.GONE : View.VISIBLE
              itemTitleVisibility = itemTitleIsEmpty ? View.GONE : View.VISIBLE;
              // read TextUtils.isEmpty(item.get(msg)) ? View.GONE : View.VISIBLE
              itemMsgVisibility = itemMsgIsEmpty ? View.GONE : View.VISIBLE;
      }

      // Both views are written together, since no bit tells which key changed.
      if ((dirtyFlags & 0x3L) != 0) {
              TextViewBindingAdapter.setText(this.messageTextView, itemGetMsg);
              this.messageTextView.setVisibility(itemMsgVisibility);
              TextViewBindingAdapter.setText(this.titleTextView, itemGetTitle);
              this.titleTextView.setVisibility(itemTitleVisibility);
      }
  }
}
