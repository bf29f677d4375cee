/*
 * Binds a ThreeButtonDialogUIItem's observable fields to a dialog layout with three buttons, an
 * image button and two text views. Three things mark work to do: setting the item, invalidating,
 * or a change in one of the item's seven observables. Each sets a bit in dirtyFlags under the
 * object lock and asks for a rebind. executeBindings then takes and clears those bits, re-reads
 * only the observables whose masks match, re-registers them for change callbacks, and writes text,
 * visibility, gravity and image to the views. Every mask includes 0x80 (new item) and 0x100
 * (invalidate all), so either one refreshes every view.
 */
package com.teltara.commonlib.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltara.commonlib.BindingVariableIds;
import com.teltara.commonlib.model.dialog.ThreeButtonDialogUIItem;

public class DialogThreeButtonBindingImpl extends DialogThreeButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Pending-change bits, guarded by synchronized(this); their meanings are listed in the mapping
     * at the end. It starts with every bit set and is reset to 0x100 by the constructor's call to
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    public DialogThreeButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: index 0 is the root layout and indices 1 to 6 are
        // the views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogThreeButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings read to locate each view.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is in every mask used by executeBindings, so any
                // other pending bits add nothing.
                dirtyFlags = 0x100L;
        }
        // Only schedules executeBindings; no view is touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x100 left by invalidateAll, means executeBindings still
            // has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the item id is accepted; any other id returns false so the caller knows the
        // variable does not belong to this binding. A non-null value of another type fails the
        // cast.
        boolean variableSet = true;
        if (BindingVariableIds.item == variableId) {
            setItem((ThreeButtonDialogUIItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThreeButtonDialogUIItem item) {
        // The 0x80 bit is what makes the next pass re-read every observable of the new item,
        // including registering the new observables and dropping the old ones.
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        // Tells listeners of this binding that item changed, then schedules the rebind.
        notifyPropertyChanged(BindingVariableIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 title, 1
        // titleGravity, 2 icon, 3 content, and 4, 5, 6 the three button texts. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleGravity((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeButtonOneText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeButtonTwoText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeButtonThreeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets its observable's bit only when fieldId is BindingVariableIds.all,
     * meaning the whole observable changed. It then returns true so a rebind follows; any other
     * fieldId is ignored and returns false. Button one uses 0x10, two 0x20, three 0x40.
     */
    private boolean onChangeButtonOneText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonTwoText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonThreeText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Icon changes set 0x4, matched by the 0x184 mask that drives the image button.
     */
    private boolean onChangeIcon(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleGravity(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change arriving while views are
        // being written therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when item or an observable is null: text stays null,
        // TextUtils.isEmpty(null) is true so the view becomes GONE, and icon and gravity stay 0.
        java.lang.String itemTitleTextGet = null;
        java.lang.String itemContentTextGet = null;
        java.lang.String itemBtn3TextGet = null;
        java.lang.String itemBtn1TextGet = null;
        int itemBtn2Visibility = 0;
        int itemBtn3Visibility = 0;
        int itemTitleVisibility = 0;
        int itemIconVisibility = 0;
        int itemTitleGravityGet = 0;
        int itemContentVisibility = 0;
        java.lang.String itemBtn2TextGet = null;
        androidx.databinding.ObservableInt itemTitleGravity = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        boolean itemTitleEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> itemContent = null;
        androidx.databinding.ObservableField<java.lang.String> itemBtn1 = null;
        androidx.databinding.ObservableField<java.lang.String> itemBtn2 = null;
        androidx.databinding.ObservableField<java.lang.String> itemBtn3 = null;
        androidx.databinding.ObservableInt itemIcon = null;
        int itemIconGet = 0;
        boolean itemIconUnset = false;
        int itemBtn1Visibility = 0;
        boolean itemContentEmpty = false;
        boolean itemBtn1Empty = false;
        boolean itemBtn2Empty = false;
        boolean itemBtn3Empty = false;
        com.teltara.commonlib.model.dialog.ThreeButtonDialogUIItem item = this.mItem;

        // 0x1ff covers bits 0 to 8, the seven observables, the item and invalidate-all; with none
        // of them set nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is one observable's bit plus 0x80 and 0x100. Example: after only the title
            // changes, dirtyFlags is 0x1. Then 0x1 & 0x181 is nonzero but 0x1 & 0x182 is zero, so
            // only the title is re-read and only its view is written below. After setItem, 0x80
            // matches all seven masks.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                    // Registers itemTitle under local id 0 so its changes reach onFieldChange.
                    // Passing null drops the previous registration, which matters when the item is
                    // replaced or set to null.
                    updateRegistration(0, itemTitle);


                    if (itemTitle != null) {
                        // read item.title.get()
                        itemTitleTextGet = itemTitle.get();
                    }


                    // read TextUtils.isEmpty(item.title.get())
                    itemTitleEmpty = TextUtils.isEmpty(itemTitleTextGet);

                // Records which outcome of the empty test applied, bit 14 when empty and bit 13
                // otherwise, in the local copy only.
                if((dirtyFlags & 0x181L) != 0) {
                    if(itemTitleEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read TextUtils.isEmpty(item.title.get()) ? View.GONE : View.VISIBLE
                    itemTitleVisibility = ((itemTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (item != null) {
                        // read item.titleGravity
                        itemTitleGravity = item.getTitleGravity();
                    }
                    // Registered as local id 1; a null item or observable leaves gravity at 0.
                    updateRegistration(1, itemTitleGravity);


                    if (itemTitleGravity != null) {
                        // read item.titleGravity.get()
                        itemTitleGravityGet = itemTitleGravity.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (item != null) {
                        // read item.icon
                        itemIcon = item.getIcon();
                    }
                    updateRegistration(2, itemIcon);


                    if (itemIcon != null) {
                        // read item.icon.get()
                        itemIconGet = itemIcon.get();
                    }


                    // read (item.icon.get()) == (0)
                    itemIconUnset = (itemIconGet) == (0);
                // An icon value of 0 counts as no icon. Bit 18 records that case and yields GONE;
                // any other value records bit 17 and yields VISIBLE.
                if((dirtyFlags & 0x184L) != 0) {
                    if(itemIconUnset) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read (item.icon.get()) == (0) ? View.GONE : View.VISIBLE
                    itemIconVisibility = ((itemIconUnset) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (item != null) {
                        // read item.content
                        itemContent = item.getContent();
                    }
                    // Content, local id 3, follows the same read, register and empty-test steps as
                    // the title.
                    updateRegistration(3, itemContent);


                    if (itemContent != null) {
                        // read item.content.get()
                        itemContentTextGet = itemContent.get();
                    }


                    // read TextUtils.isEmpty(item.content.get())
                    itemContentEmpty = TextUtils.isEmpty(itemContentTextGet);
                if((dirtyFlags & 0x188L) != 0) {
                    if(itemContentEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read TextUtils.isEmpty(item.content.get()) ? View.GONE : View.VISIBLE
                    itemContentVisibility = ((itemContentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (item != null) {
                        // read item.btn1
                        itemBtn1 = item.getBtn1();
                    }
                    // The three button blocks repeat this pattern with local ids 4, 5 and 6 and
                    // bits 0x10, 0x20 and 0x40.
                    updateRegistration(4, itemBtn1);


                    if (itemBtn1 != null) {
                        // read item.btn1.get()
                        itemBtn1TextGet = itemBtn1.get();
                    }


                    // read TextUtils.isEmpty(item.btn1.get())
                    itemBtn1Empty = TextUtils.isEmpty(itemBtn1TextGet);
                if((dirtyFlags & 0x190L) != 0) {
                    if(itemBtn1Empty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read TextUtils.isEmpty(item.btn1.get()) ? View.GONE : View.VISIBLE
                    itemBtn1Visibility = ((itemBtn1Empty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (item != null) {
                        // read item.btn2
                        itemBtn2 = item.getBtn2();
                    }
                    updateRegistration(5, itemBtn2);


                    if (itemBtn2 != null) {
                        // read item.btn2.get()
                        itemBtn2TextGet = itemBtn2.get();
                    }


                    // read TextUtils.isEmpty(item.btn2.get())
                    itemBtn2Empty = TextUtils.isEmpty(itemBtn2TextGet);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(itemBtn2Empty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read TextUtils.isEmpty(item.btn2.get()) ? View.GONE : View.VISIBLE
                    itemBtn2Visibility = ((itemBtn2Empty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (item != null) {
                        // read item.btn3
                        itemBtn3 = item.getBtn3();
                    }
                    updateRegistration(6, itemBtn3);


                    if (itemBtn3 != null) {
                        // read item.btn3.get()
                        itemBtn3TextGet = itemBtn3.get();
                    }


                    // read TextUtils.isEmpty(item.btn3.get())
                    itemBtn3Empty = TextUtils.isEmpty(itemBtn3TextGet);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(itemBtn3Empty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read TextUtils.isEmpty(item.btn3.get()) ? View.GONE : View.VISIBLE
                    itemBtn3Visibility = ((itemBtn3Empty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Each view write reuses the mask that guarded its read above, so every value written here
        // was computed in this same pass.
        if ((dirtyFlags & 0x190L) != 0) {

            // A button with empty text is hidden. For example, btn1 text "" gives GONE, while the
            // button's text is still set to "".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstButton, itemBtn1TextGet);
            this.firstButton.setVisibility(itemBtn1Visibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, itemBtn2TextGet);
            this.secondButton.setVisibility(itemBtn2Visibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdButton, itemBtn3TextGet);
            this.thirdButton.setVisibility(itemBtn3Visibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The image button shows the icon resource and is hidden when icon is 0; bindImageId
            // still receives that 0.
            this.closeButton.setVisibility(itemIconVisibility);
            com.teltara.commonlib.databinding.BindingAdapters.bindImageId(this.closeButton, itemIconGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // titleView receives the content text and its visibility, while messageView below
            // receives the title's text, visibility and gravity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemContentTextGet);
            this.titleView.setVisibility(itemContentVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Gravity is written under its own mask 0x182, independent of the title text mask.
            this.messageView.setGravity(itemTitleGravityGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, itemTitleTextGet);
            this.messageView.setVisibility(itemTitleVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.title
        flag 1 (0x2L): item.titleGravity
        flag 2 (0x4L): item.icon
        flag 3 (0x8L): item.content
        flag 4 (0x10L): item.btn1
        flag 5 (0x20L): item.btn2
        flag 6 (0x40L): item.btn3
        flag 7 (0x80L): item
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): TextUtils.isEmpty(item.btn3.get()) is false
        flag 10 (0x400L): TextUtils.isEmpty(item.btn3.get()) is true
        flag 11 (0x800L): TextUtils.isEmpty(item.btn2.get()) is false
        flag 12 (0x1000L): TextUtils.isEmpty(item.btn2.get()) is true
        flag 13 (0x2000L): TextUtils.isEmpty(item.title.get()) is false
        flag 14 (0x4000L): TextUtils.isEmpty(item.title.get()) is true
        flag 15 (0x8000L): TextUtils.isEmpty(item.btn1.get()) is false
        flag 16 (0x10000L): TextUtils.isEmpty(item.btn1.get()) is true
        flag 17 (0x20000L): (item.icon.get()) == (0) is false
        flag 18 (0x40000L): (item.icon.get()) == (0) is true
        flag 19 (0x80000L): TextUtils.isEmpty(item.content.get()) is false
        flag 20 (0x100000L): TextUtils.isEmpty(item.content.get()) is true
    flag mapping end*/
}
