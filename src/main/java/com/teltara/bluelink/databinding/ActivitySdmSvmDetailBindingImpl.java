/*
 * Drives the detail screen from SDMSVMDetailViewModel.uiItem. Two observable strings set the
 * time-list title and the request button's text, an observable File feeds the image view, and five
 * observable booleans control the button's enabled state and the visibility of four text views.
 * Each observable has its own listener slot (0–7) and dirty bit (0x1–0x80); the view model's bit
 * is 0x100 and the full-refresh bit is 0x200. Setters and change callbacks set bits under the lock
 * and request a rebind. executeBindings then reads only the values whose masks meet the snapshot
 * and writes only those views.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltara.bluelink.BR;
import com.teltara.commonlib.databinding.BindingAdapters;

public class ActivitySdmSvmDetailBindingImpl extends ActivitySdmSvmDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Six numeric view ids are mapped to binding slots 8–13. Those views are passed to the
        // base constructor but have no binding expression.
        sViewsWithIds.put(2131297407, 8);
        sViewsWithIds.put(2131296762, 9);
        sViewsWithIds.put(2131296832, 10);
        sViewsWithIds.put(2131296391, 11);
        sViewsWithIds.put(2131297417, 12);
        sViewsWithIds.put(2131297810, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivitySdmSvmDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots are used. Slots 0–7 hold the views that carry expressions: container at
        // 0, closeAllText at 1, three text views at 2–4, imageView at 5, timeListTitle at 6 and
        // the button at 7. Slots 8–13 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySdmSvmDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable listener slots, one for each case in onFieldChange.
        // Each cast picks the slot of the view in the base constructor's parameter position.
        super(bindingComponent, root, 8
            , (com.teltara.commonlib.bottomnavigationview.BottomNavigationLayout) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[8]
            , (caldenia.pickerview.lib.ScrollWheelView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        this.requestImageButton.setTag(null);
        this.imageView.setTag(null);
        this.container.setTag(null);
        // These three text views have no public field; they are kept here only for their
        // visibility bindings.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.closeAllText.setTag(null);
        this.timeListTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x200, which lies inside every mask used by
        // executeBindings, so the first pass reads and writes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit, including the view model bit or the full-refresh bit, is
            // still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: id of the viewModel variable
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.home.svm.SDMSVMDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.home.svm.SDMSVMDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 appears in every per-field mask from 0x301 to 0x380. Swapping the view model,
            // even to null, therefore re-reads all eight observables and re-registers every
            // listener.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateRegistration in executeBindings, and each
        // case sets dirty bit 1 << localFieldId. For example, slot 4 (the button text) sets 0x10.
        // An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiItemTimeListTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUiItemRequestImageButtonStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUiItemIsTrunkOpen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeUiItemIsDoorOpen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeUiItemRequestImageButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeUiItemIsAllOpen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeUiItemIsAllClose((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeUiItemCurrentImage((androidx.databinding.ObservableField<java.io.File>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiItemTimeListTitleText(androidx.databinding.ObservableField<java.lang.String> UiItemTimeListTitleText, int fieldId) {
        // Only a whole-object notification (BR._all) marks a bit and returns true. Every handler
        // below follows the same rule with its own bit, and any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiItemRequestImageButtonStatus(androidx.databinding.ObservableBoolean UiItemRequestImageButtonStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiItemIsTrunkOpen(androidx.databinding.ObservableBoolean UiItemIsTrunkOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiItemIsDoorOpen(androidx.databinding.ObservableBoolean UiItemIsDoorOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiItemRequestImageButtonText(androidx.databinding.ObservableField<java.lang.String> UiItemRequestImageButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiItemIsAllOpen(androidx.databinding.ObservableBoolean UiItemIsAllOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiItemIsAllClose(androidx.databinding.ObservableBoolean UiItemIsAllClose, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiItemCurrentImage(androidx.databinding.ObservableField<java.io.File> UiItemCurrentImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets a new bit for a later pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ViewModel.uiItem.requestImageButtonStatus
        androidx.databinding.ObservableBoolean ViewModelUiItemRequestImageButtonStatus = null;
        // ViewModel.uiItem.timeListTitleText.get()
        java.lang.String ViewModelUiItemTimeListTitleTextGet = null;
        // ViewModel.uiItem.allOpen.get()
        boolean ViewModelUiItemAllOpenJavaLangObjectNull = false;
        // ViewModel.uiItem.isTrunkOpen
        androidx.databinding.ObservableBoolean ViewModelUiItemIsTrunkOpen = null;
        // ViewModel.uiItem.doorOpen
        androidx.databinding.ObservableBoolean ViewModelUiItemDoorOpen = null;
        // ViewModel.uiItem.allClose.get()
        boolean ViewModelUiItemAllCloseJavaLangObjectNull = false;
        // ViewModel.uiItem
        com.teltara.bluelink.kotlin.model.entity.home.SVMUIItem ViewModelUiItem = null;
        // ViewModel.uiItem.allOpen
        androidx.databinding.ObservableBoolean ViewModelUiItemAllOpen = null;
        // ViewModel.uiItem.allClose
        androidx.databinding.ObservableBoolean ViewModelUiItemAllClose = null;
        // ViewModel.uiItem.timeListTitleText
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemTimeListTitleText = null;
        // ViewModel.uiItem.requestImageButtonText
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemRequestImageButtonText = null;
        // ViewModel.uiItem.requestImageButtonText.get()
        java.lang.String ViewModelUiItemRequestImageButtonTextGet = null;
        // ViewModel.uiItem.currentImage
        androidx.databinding.ObservableField<java.io.File> ViewModelUiItemCurrentImage = null;
        // ViewModel.uiItem.trunkOpen.get() ? View.VISIBLE : View.GONE
        int ViewModelUiItemTrunkOpenViewVISIBLEViewGONE = 0;
        // ViewModel.uiItem.doorOpen.get()
        boolean ViewModelUiItemDoorOpenGet = false;
        // ViewModel.uiItem.allOpen.get() ? View.VISIBLE : View.GONE
        int ViewModelUiItemAllOpenViewVISIBLEViewGONE = 0;
        // ViewModel.uiItem.isTrunkOpen.get()
        boolean ViewModelUiItemIsTrunkOpenGet = false;
        // ViewModel.uiItem.requestImageButtonStatus.get()
        boolean ViewModelUiItemRequestImageButtonStatusGet = false;
        // ViewModel.uiItem.currentImage.get()
        java.io.File ViewModelUiItemCurrentImageGet = null;
        // ViewModel.uiItem.allClose.get() ? View.VISIBLE : View.GONE
        int ViewModelUiItemAllCloseViewVISIBLEViewGONE = 0;
        // ViewModel.uiItem.doorOpen.get() ? View.VISIBLE : View.GONE
        int viewModelUiItemDoorOpenViewVISIBLEViewGONE = 0;
        // ViewModel
        com.teltara.bluelink.kotlin.ui.home.svm.SDMSVMDetailViewModel ViewModel = viewModel;

        // 0x3ff spans bits 0–9, which covers every field bit plus the view model and full-refresh
        // bits; bits 10–19 are set only later, in the local copy. With a null view model or
        // uiItem, every value keeps its default: null strings and file, false booleans, and GONE
        // for the visibilities.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.uiItem
                    ViewModelUiItem = ViewModel.getUiItem();
                }

            // Each per-field mask is that field's bit plus 0x300, the view model and full-refresh
            // bits. Example: a title change alone gives 0x1. Only 0x1 & 0x301 is non-zero, so only
            // the time-list title is read here and written below.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.timeListTitleText
                        ViewModelUiItemTimeListTitleText = ViewModelUiItem.getTimeListTitleText();
                    }
                    // Moves the slot-0 listener to the current field, or removes it when the field
                    // is null, so set() calls on the new field reach onFieldChange.
                    updateRegistration(0, ViewModelUiItemTimeListTitleText);


                    if (ViewModelUiItemTimeListTitleText != null) {
                        // read ViewModel.uiItem.timeListTitleText.get()
                        ViewModelUiItemTimeListTitleTextGet = ViewModelUiItemTimeListTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.requestImageButtonStatus
                        ViewModelUiItemRequestImageButtonStatus = ViewModelUiItem.getRequestImageButtonStatus();
                    }
                    updateRegistration(1, ViewModelUiItemRequestImageButtonStatus);


                    if (ViewModelUiItemRequestImageButtonStatus != null) {
                        // read ViewModel.uiItem.requestImageButtonStatus.get()
                        ViewModelUiItemRequestImageButtonStatusGet = ViewModelUiItemRequestImageButtonStatus.get();
                    }

                // Records the boolean outcome in the local snapshot: 0x800 for true and 0x400 for
                // false. mDirtyFlags itself is not touched.
                if((dirtyFlags & 0x302L) != 0) {
                    if(ViewModelUiItemRequestImageButtonStatusGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.isTrunkOpen
                        ViewModelUiItemIsTrunkOpen = ViewModelUiItem.isTrunkOpen();
                    }
                    updateRegistration(2, ViewModelUiItemIsTrunkOpen);


                    if (ViewModelUiItemIsTrunkOpen != null) {
                        // read ViewModel.uiItem.isTrunkOpen.get()
                        ViewModelUiItemIsTrunkOpenGet = ViewModelUiItemIsTrunkOpen.get();
                    }

                // Records the trunk outcome the same way, with 0x20000 for true and 0x10000 for
                // false.
                if((dirtyFlags & 0x304L) != 0) {
                    if(ViewModelUiItemIsTrunkOpenGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read ViewModel.uiItem.isTrunkOpen.get() ? View.VISIBLE : View.GONE
                    ViewModelUiItemTrunkOpenViewVISIBLEViewGONE = ViewModelUiItemIsTrunkOpenGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // doorOpen is read through isDoorOpen() and drives the visibility of the text view in
            // slot 4.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.doorOpen
                        ViewModelUiItemDoorOpen = ViewModelUiItem.isDoorOpen();
                    }
                    updateRegistration(3, ViewModelUiItemDoorOpen);


                    if (ViewModelUiItemDoorOpen != null) {
                        // read ViewModel.uiItem.doorOpen.get()
                        ViewModelUiItemDoorOpenGet = ViewModelUiItemDoorOpen.get();
                    }

                if((dirtyFlags & 0x308L) != 0) {
                    if(ViewModelUiItemDoorOpenGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read ViewModel.uiItem.doorOpen.get() ? View.VISIBLE : View.GONE
                    viewModelUiItemDoorOpenViewVISIBLEViewGONE = ViewModelUiItemDoorOpenGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.requestImageButtonText
                        ViewModelUiItemRequestImageButtonText = ViewModelUiItem.getRequestImageButtonText();
                    }
                    updateRegistration(4, ViewModelUiItemRequestImageButtonText);


                    if (ViewModelUiItemRequestImageButtonText != null) {
                        // read ViewModel.uiItem.requestImageButtonText.get()
                        ViewModelUiItemRequestImageButtonTextGet = ViewModelUiItemRequestImageButtonText.get();
                    }
            }
            // A false or missing allOpen value hides the text view in slot 2. The allClose block
            // below does the same for closeAllText.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.allOpen
                        ViewModelUiItemAllOpen = ViewModelUiItem.isAllOpen();
                    }
                    updateRegistration(5, ViewModelUiItemAllOpen);


                    if (ViewModelUiItemAllOpen != null) {
                        // read ViewModel.uiItem.allOpen.get()
                        ViewModelUiItemAllOpenJavaLangObjectNull = ViewModelUiItemAllOpen.get();
                    }

                if((dirtyFlags & 0x320L) != 0) {
                    if(ViewModelUiItemAllOpenJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read ViewModel.uiItem.allOpen.get() ? View.VISIBLE : View.GONE
                    ViewModelUiItemAllOpenViewVISIBLEViewGONE = ViewModelUiItemAllOpenJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.allClose
                        ViewModelUiItemAllClose = ViewModelUiItem.isAllClose();
                    }
                    updateRegistration(6, ViewModelUiItemAllClose);


                    if (ViewModelUiItemAllClose != null) {
                        // read ViewModel.uiItem.allClose.get()
                        ViewModelUiItemAllCloseJavaLangObjectNull = ViewModelUiItemAllClose.get();
                    }

                if((dirtyFlags & 0x340L) != 0) {
                    if(ViewModelUiItemAllCloseJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewModel.uiItem.allClose.get() ? View.VISIBLE : View.GONE
                    ViewModelUiItemAllCloseViewVISIBLEViewGONE = ViewModelUiItemAllCloseJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The File goes to BindingAdapters.bindImageFile as read. It is null when the view
            // model, uiItem or field is null.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.currentImage
                        ViewModelUiItemCurrentImage = ViewModelUiItem.getCurrentImage();
                    }
                    updateRegistration(7, ViewModelUiItemCurrentImage);


                    if (ViewModelUiItemCurrentImage != null) {
                        // read ViewModel.uiItem.currentImage.get()
                        ViewModelUiItemCurrentImageGet = ViewModelUiItemCurrentImage.get();
                    }
            }
        }
        // Each write uses the same mask as its read block above, so a view is only touched when
        // its value was re-read in this pass.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestImageButton, ViewModelUiItemRequestImageButtonTextGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            BindingAdapters.bindImageFile(this.imageView, ViewModelUiItemCurrentImageGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.mboundView2.setVisibility(ViewModelUiItemAllOpenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView3.setVisibility(ViewModelUiItemTrunkOpenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The enabled state and the alpha follow the same boolean. When true, the button is
            // enabled at full opacity. When false, or when the field is null, it is disabled at
            // half opacity (0.5).
            this.requestImageButton.setEnabled(ViewModelUiItemRequestImageButtonStatusGet);
            // View.setAlpha exists only from API 11, so on older builds only the enabled state
            // changes.
            if(getBuildSdkInt() >= 11) {
                this.requestImageButton.setAlpha(((ViewModelUiItemRequestImageButtonStatusGet) ? (1.0f) : (0.5f)));
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.mboundView4.setVisibility(viewModelUiItemDoorOpenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.closeAllText.setVisibility(ViewModelUiItemAllCloseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeListTitle, ViewModelUiItemTimeListTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.uiItem.timeListTitleText
        flag 1 (0x2L): ViewModel.uiItem.requestImageButtonStatus
        flag 2 (0x4L): ViewModel.uiItem.isTrunkOpen
        flag 3 (0x8L): ViewModel.uiItem.doorOpen
        flag 4 (0x10L): ViewModel.uiItem.requestImageButtonText
        flag 5 (0x20L): ViewModel.uiItem.allOpen
        flag 6 (0x40L): ViewModel.uiItem.allClose
        flag 7 (0x80L): ViewModel.uiItem.currentImage
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): ViewModel.uiItem.requestImageButtonStatus.get() false
        flag 11 (0x800L): ViewModel.uiItem.requestImageButtonStatus.get() true
        flag 12 (0x1000L): ViewModel.uiItem.allClose.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): ViewModel.uiItem.allClose.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewModel.uiItem.allOpen.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): ViewModel.uiItem.allOpen.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): ViewModel.uiItem.isTrunkOpen.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): ViewModel.uiItem.isTrunkOpen.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): ViewModel.uiItem.doorOpen.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): ViewModel.uiItem.doorOpen.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
