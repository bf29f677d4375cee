/*
 * Fills the alert dialog's title, message, two buttons and icon from an AlertDialogUIItem, and
 * runs the item's actions when a button is clicked. Setting the item, or a change in one of its
 * five observed fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes the flags and clears them under the lock. It re-reads and re-registers only the fields
 * whose bits are set, then writes text and visibility to the views. Both buttons use
 * PositionClickListener, and its source id (1 or 2) tells onItemClick which item action to run.
 */
package com.teltara.commonlib.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltara.commonlib.BindingVariableIds;
import com.teltara.commonlib.IdRes2;
import com.teltara.commonlib.model.dialog.AlertDialogUIItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class DialogAlertBindingImpl extends DialogAlertBinding implements com.teltara.commonlib.listener.PositionClickListener.OnItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // mapBindings puts the view with id IdRes2.constraintLayout into bindings[6], which the
      // constructor casts and passes on as imageView.
      sViewsWithIds.put(IdRes2.constraintLayout, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final AppCompatImageButton mboundView1;
  /**
   * Installed on closeBtn; reports source id 2 to onItemClick, which runs the item's bt2 action.
   */
  @Nullable
  private final View.OnClickListener mCallback6;
  /**
   * Installed on btConfirm; reports source id 1 to onItemClick, which runs the item's bt1 action.
   */
  @Nullable
  private final View.OnClickListener mCallback7;
  // one bit per observable field of the item (0x1-0x10), the item itself (0x20) and a full rebind (0x80)
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root's view tree and gathers the seven views this layout needs into an
   * array, indexed by binding tag or by the sViewsWithIds slots.
   */
  public DialogAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The array slots fix which view becomes which field: slot 4 is btConfirm, 5 closeBtn, 6
      // imageView, 3 textView, 2 titleTextView, 0 the root and 1 the icon button. The tags that
      // mapBindings used to find these views are cleared afterwards.
      super(bindingComponent, root, 5
          , (Button) bindings[4]
          , (Button) bindings[5]
          , (AppCompatImageButton) bindings[6]
          , (TextView) bindings[3]
          , (TextView) bindings[2]
          );
      this.btConfirm.setTag(null);
      this.closeBtn.setTag(null);
      this.textView.setTag(null);
      this.titleTextView.setTag(null);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (AppCompatImageButton) bindings[1];
      this.mboundView1.setTag(null);
      setRootTag(root);
      // listeners
      mCallback6 = new com.teltara.commonlib.listener.PositionClickListener(this, 2);
      mCallback7 = new com.teltara.commonlib.listener.PositionClickListener(this, 1);
      // Sets bit 0x80, which appears in every mask that executeBindings tests, so the first pass
      // reads all five fields and attaches the listeners.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x80L;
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
          setItem((AlertDialogUIItem) variable);
      }
      else if (BindingVariableIds.listener == variableId) {
          setOnClick((Function1<Integer, Unit>) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setItem(@Nullable AlertDialogUIItem Item) {
      this.mItem = Item;
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(BindingVariableIds.item);
      super.requestRebind();
  }
  /**
   * Stores the callback only: no dirty bit is set and no rebind is requested.
   */
  public void setOnClick(@Nullable Function1<Integer, Unit> OnClick) {
      this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              return onTitleChanged((ObservableField<String>) object, fieldId);
          case 1 :
              return onMessageChanged((ObservableField<String>) object, fieldId);
          case 2 :
              return onCancelTextChanged((ObservableField<String>) object, fieldId);
          case 3 :
              return onIconChanged((ObservableInt) object, fieldId);
          case 4 :
              return onConfirmTextChanged((ObservableField<String>) object, fieldId);
      }
      return false;
  }
  /**
   * Reacts only to fieldId all, meaning a change of the whole field. Any other fieldId returns
   * false and leaves the flags untouched.
   */
  private boolean onTitleChanged(ObservableField<String> Item, int fieldId) {
      if (fieldId == BindingVariableIds.all) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onMessageChanged(ObservableField<String> Item, int fieldId) {
      if (fieldId == BindingVariableIds.all) {
          synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  private boolean onCancelTextChanged(ObservableField<String> Item, int fieldId) {
      if (fieldId == BindingVariableIds.all) {
          synchronized(this) {
              mDirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }
  /**
   * Slot 3 holds an ObservableInt rather than a string field; its bit 0x8 reruns only the icon
   * block.
   */
  private boolean onIconChanged(ObservableInt Item, int fieldId) {
      if (fieldId == BindingVariableIds.all) {
          synchronized(this) {
              mDirtyFlags |= 0x8L;
          }
          return true;
      }
      return false;
  }
  private boolean onConfirmTextChanged(ObservableField<String> Item, int fieldId) {
      if (fieldId == BindingVariableIds.all) {
          synchronized(this) {
              mDirtyFlags |= 0x10L;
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
      AlertDialogUIItem item = mItem;
      String itemMessageGet = null;
      int itemMessageVisibility = 0;
      String itemTitleGet = null;
      int itemTitleVisibility = 0;
      String itemBt2StrGet = null;
      int itemBt2StrVisibility = 0;
      int itemImgIdGet = 0;
      String itemBt1StrGet = null;
      int itemBt1StrVisibility = 0;

      // 0xbf is the union of every input bit (0x1 to 0x20 and 0x80), so a pass with only unrelated
      // bits set skips all reads.
      if ((dirtyFlags & 0xbfL) != 0) {

          // 0xa1 is 0x80 | 0x20 | 0x1: the message is read again on a full rebind, on a new item,
          // or when registration slot 0 changes.
          if ((dirtyFlags & 0xa1L) != 0) {
              ObservableField<String> itemMessage = null;
              if (item != null) {
                  // read item.message
                  itemMessage = item.getDescription();
              }
              // Called even when itemMessage is null, so slot 0 always follows the current item's
              // field. A field from a previous item stops triggering rebinds once it is replaced.
              updateRegistration(0, itemMessage);
              if (itemMessage != null) {
                  // read item.message.get()
                  itemMessageGet = itemMessage.get();
              }
              // TextUtils.isEmpty is true for null and "", so a missing item, a null field or an
              // empty description hides textView. For example, "Saved" gives VISIBLE and "" gives
              // GONE.
              boolean itemMessageIsEmpty = TextUtils.isEmpty(itemMessageGet);
              if((dirtyFlags & 0xa1L) != 0) {
                  if(itemMessageIsEmpty) {
                      dirtyFlags |= 0x2000L;
                  }
                  else {
                      dirtyFlags |= 0x1000L;
                  }
              }
              // read TextUtils.isEmpty(item.message.get()) ? View.GONE : View.VISIBLE
              itemMessageVisibility = itemMessageIsEmpty ? View.GONE : View.VISIBLE;
          }

          // 0xa2 is 0x80 | 0x20 | 0x2: title block, with registration slot 1.
          if ((dirtyFlags & 0xa2L) != 0) {
              ObservableField<String> itemTitle = null;
              if (item != null) {
                  // read item.title
                  itemTitle = item.getTitle();
              }
              updateRegistration(1, itemTitle);
              if (itemTitle != null) {
                  // read item.title.get()
                  itemTitleGet = itemTitle.get();
              }
              boolean itemTitleIsEmpty = TextUtils.isEmpty(itemTitleGet);
              if((dirtyFlags & 0xa2L) != 0) {
                  if(itemTitleIsEmpty) {
                      dirtyFlags |= 0x8000L;
                  }
                  else {
                      dirtyFlags |= 0x4000L;
                  }
              }
              // read TextUtils.isEmpty(item.title.get()) ? View.GONE : View.VISIBLE
              itemTitleVisibility = itemTitleIsEmpty ? View.GONE : View.VISIBLE;
          }

          // 0xa4 is 0x80 | 0x20 | 0x4: bt2Str block, which feeds closeBtn, with registration slot
          // 2.
          if ((dirtyFlags & 0xa4L) != 0) {
              ObservableField<String> itemBt2Str = null;
              if (item != null) {
                  // read item.bt2Str
                  itemBt2Str = item.getBt2Str();
              }
              updateRegistration(2, itemBt2Str);
              if (itemBt2Str != null) {
                  // read item.bt2Str.get()
                  itemBt2StrGet = itemBt2Str.get();
              }
              boolean itemBt2StrGetIsEmpty = TextUtils.isEmpty(itemBt2StrGet);
              if((dirtyFlags & 0xa4L) != 0) {
                  if(itemBt2StrGetIsEmpty) {
                      dirtyFlags |= 0x800L;
                  }
                  else {
                      dirtyFlags |= 0x400L;
                  }
              }
              // read TextUtils.isEmpty(item.bt2Str.get()) ? View.GONE : View.VISIBLE
              itemBt2StrVisibility = itemBt2StrGetIsEmpty ? View.GONE : View.VISIBLE;
          }

          // 0xa8 is 0x80 | 0x20 | 0x8: icon block. No visibility is derived here, and itemImgIdGet
          // stays 0 when the item or its imgId is null.
          if ((dirtyFlags & 0xa8L) != 0) {
              ObservableInt itemImgId = null;
              if (item != null) {
                  // read item.imgId
                  itemImgId = item.getImgId();
              }
              updateRegistration(3, itemImgId);
              if (itemImgId != null) {
                  // read item.imgId.get()
                  itemImgIdGet = itemImgId.get();
              }
          }

          // 0xb0 is 0x80 | 0x20 | 0x10: bt1Str block, which feeds btConfirm, with registration
          // slot 4.
          if ((dirtyFlags & 0xb0L) != 0) {
              ObservableField<String> itemBt1Str = null;
              if (item != null) {
                  // read item.bt1Str
                  itemBt1Str = item.getBt1Str();
              }
              updateRegistration(4, itemBt1Str);
              if (itemBt1Str != null) {
                  // read item.bt1Str.get()
                  itemBt1StrGet = itemBt1Str.get();
              }
              boolean itemBt1StrGetIsEmpty = TextUtils.isEmpty(itemBt1StrGet);
              if((dirtyFlags & 0xb0L) != 0) {
                  if(itemBt1StrGetIsEmpty) {
                      dirtyFlags |= 0x200L;
                  }
                  else {
                      dirtyFlags |= 0x100L;
                  }
              }
              // read TextUtils.isEmpty(item.bt1Str.get()) ? View.GONE : View.VISIBLE
              itemBt1StrVisibility = itemBt1StrGetIsEmpty ? View.GONE : View.VISIBLE;
          }
      }

      // The listeners never change, so they are attached only on a full rebind. A new item needs
      // no reattachment because onItemClick reads mItem at click time.
      if ((dirtyFlags & 0x80L) != 0) {
              this.btConfirm.setOnClickListener(mCallback7);
              this.closeBtn.setOnClickListener(mCallback6);
      }
      // Each write uses the same mask as its read block. A view is therefore touched only when its
      // value was just computed; otherwise the null and 0 defaults above would blank it.
      if ((dirtyFlags & 0xb0L) != 0) {
              TextViewBindingAdapter.setText(this.btConfirm, itemBt1StrGet);
              this.btConfirm.setVisibility(itemBt1StrVisibility);
      }
      if ((dirtyFlags & 0xa4L) != 0) {
              TextViewBindingAdapter.setText(this.closeBtn, itemBt2StrGet);
              this.closeBtn.setVisibility(itemBt2StrVisibility);
      }
      if ((dirtyFlags & 0xa1L) != 0) {
              TextViewBindingAdapter.setText(this.textView, itemMessageGet);
              this.textView.setVisibility(itemMessageVisibility);
      }
      if ((dirtyFlags & 0xa2L) != 0) {
              TextViewBindingAdapter.setText(this.titleTextView, itemTitleGet);
              this.titleTextView.setVisibility(itemTitleVisibility);
      }
      if ((dirtyFlags & 0xa8L) != 0) {
              // Receives 0 when the item or its imgId field is null.
              BindingAdapters.bindImageId(this.mboundView1, itemImgIdGet);
      }
  }

  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
      // localize variables for thread safety
      AlertDialogUIItem item = mItem;

      switch(sourceId) {
          case 1: {
              if (item != null) {
                  ObservableField<Function0<Unit>> itemBtn1Func = item.getBt1Action();
                  if (itemBtn1Func != null) {
                      Function0<Unit> itemBtn1FuncGet = itemBtn1Func.get();
                      if (itemBtn1FuncGet != null) {
                          itemBtn1FuncGet.invoke();
                      }
                  }
              }
              break;
          }
          case 2: {
              if (item != null) {
                  ObservableField<Function0<Unit>> itemBtn2Func = item.getBt2Action();
                  if (itemBtn2Func != null) {
                      Function0<Unit> itemBtn2FuncGet = itemBtn2Func.get();
                      if (itemBtn2FuncGet != null) {
                          itemBtn2FuncGet.invoke();
                      }
                  }
              }
              break;
          }
      }
  }
}
