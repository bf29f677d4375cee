/*
 * Binds a cancelled-vehicle screen layout to a view model, so that a status text, a loading
 * indicator, a warning layer and an image view follow six observable fields of the view model's UI
 * item. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind. Later,
 * executeBindings takes those bits under the lock, re-reads only the groups of values whose masks
 * they hit, re-registers the observables it read, and then writes the results to the views. Bit 6
 * marks a new view model and bit 7 a full invalidation; every group mask includes both, so either
 * one refreshes every view.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltara.bluelink.R;
import com.teltara.commonlib.databinding.BindingAdapters;

/**
 * Holds one view model reference and one dirty-bit field, and every read or write of those bits
 * synchronizes on this instance.
 */
public class FragmentVehicleCancelledBindingImpl extends FragmentVehicleCancelledBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 5 to 13 of the bindings array; slots 0 to 4 are left for the
     * five tagged views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cards, 5);
        sViewsWithIds.put(R.id.contentView, 6);
        sViewsWithIds.put(R.id.follow_bottom, 7);
        sViewsWithIds.put(R.id.menuBackButton, 8);
        sViewsWithIds.put(R.id.menu_title, 9);
        sViewsWithIds.put(R.id.nextButton, 10);
        sViewsWithIds.put(R.id.popupLayout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.updateButton, 13);
    }

    /**
     * mapBindings walks the root's view tree and fills a 14-element array, one slot for each index
     * 0 to 13, before the private constructor casts the slots.
     */
    public FragmentVehicleCancelledBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleCancelledBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching ids 0 to 5 used by
        // updateRegistration and onFieldChange; each array slot is cast to the view type the base
        // class expects in that position.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            );
        // Clears the tags mapBindings used to locate the expression views, so they carry no
        // binding marker once bound.
        this.contentView.setTag(null);
        this.exitButton.setTag(null);
        this.menuTopLayer.setTag(null);
        this.progressBar2.setTag(null);
        this.statusTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with bit 7 alone and schedules the first pass,
        // which still refreshes every view because every group mask contains bit 7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 7 already falls in every group mask, so any other
                // pending bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full invalidation not yet consumed, counts as pending;
            // executeBindings zeroes the field when it takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id of the viewModel variable
        if (16 == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and later
            // leaves every view at its default.
            setViewModel((com.teltara.bluelink.kotlin.ui.home.vehicle.SDMCancelledVehicleViewModel) variable);
        }
        else {
            // Unknown ids leave this binding unchanged and return false, so the caller can tell
            // the variable was not taken here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.home.vehicle.SDMCancelledVehicleViewModel ViewModel) {
        // The field is written outside the lock; the dirty bit set just after is what makes
        // executeBindings read it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is in every group mask, so a new view model re-reads all six observables and
            // re-registers them, replacing listeners on the previous item's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each case
        // casts to the observable type registered in that slot and sets its dirty bit, e.g. slot 4
        // sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVehicleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemShowLoadingText((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemVehicleImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemCropVehicleImg((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemShowWarning((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItemErrorImage((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVehicleText(androidx.databinding.ObservableField<java.lang.String> ItemVehicleText, int fieldId) {
        // fieldId 0 stands for a change of the whole value; other property ids return false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 feeds only the 0xc1 group, so only statusTextView's text is reset.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemShowLoadingText(androidx.databinding.ObservableBoolean ItemShowLoadingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 feeds only the 0xc2 group: progressBar2's visibility and animation.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVehicleImg(androidx.databinding.ObservableField<java.lang.String> ItemVehicleImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 2, 3 and 5 all feed the 0xec group, since one image adapter call takes
                    // all three values.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCropVehicleImg(androidx.databinding.ObservableBoolean ItemCropVehicleImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemShowWarning(androidx.databinding.ObservableBoolean ItemShowWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemErrorImage(androidx.databinding.ObservableInt ItemErrorImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving while the views are being
        // updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model, its UI item or an observable is null: null text,
        // false flags and 0 for the error image, with false giving GONE visibility.
        java.lang.String itemVehicleTextGet = null;
        com.teltara.bluelink.kotlin.ui.home.vehicle.SDMCancelledVehicleViewModel viewModel = mViewModel;
        boolean boolean0Get = false;
        androidx.databinding.ObservableBoolean itemShowWarning = null;
        androidx.databinding.ObservableField<java.lang.String> itemVehicleImg = null;
        androidx.databinding.ObservableBoolean itemShowLoadingText = null;
        boolean itemShowLoadingTextGet = false;
        androidx.databinding.ObservableBoolean itemCropVehicleImg = null;
        androidx.databinding.ObservableField<java.lang.String> itemVehicleText = null;
        java.lang.String itemVehicleImgGet = null;
        int itemErrorImageGet = 0;
        int viewModelItemShowLoadingTextBooleanViewVISIBLEViewGONE = 0;
        boolean itemCropVehicleImgGet = false;
        com.teltara.bluelink.kotlin.model.entity.home.CancelledVehicleUIItem uiItem = null;
        androidx.databinding.ObservableInt itemErrorImage = null;
        int viewModelItemShowWarningBooleanViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xffL) != 0) {


                // uiItem is read from the current view model on each pass; with no view model it
                // stays null and every group below falls back to its defaults.
                if (viewModel != null) {
                    // read viewModel.uiItem
                    uiItem = viewModel.getUiItem();
                }


                if ((dirtyFlags & 0xc1L) != 0) {
                        if (uiItem != null) {
                            // read viewModel.uiItem.vehicleText
                            itemVehicleText = uiItem.getVehicleText();
                        }
                        // Registers slot 0 on the current observable so its changes reach
                        // onChangeItemVehicleText; passing null drops the previous listener.
                        updateRegistration(0, itemVehicleText);


                        if (itemVehicleText != null) {
                            // read viewModel.uiItem.vehicleText.get()
                            itemVehicleTextGet = itemVehicleText.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (uiItem != null) {
                            // read viewModel.uiItem.showLoadingText
                            itemShowLoadingText = uiItem.getShowLoadingText();
                        }
                        updateRegistration(1, itemShowLoadingText);


                        if (itemShowLoadingText != null) {
                            // read viewModel.uiItem.showLoadingText.get()
                            itemShowLoadingTextGet = itemShowLoadingText.get();
                        }


                        // Repeats the outer mask test and records the chosen branch in bit 9 or
                        // bit 8 of the local copy only; mDirtyFlags is not touched.
                        if((dirtyFlags & 0xc2L) != 0) {
                            if(itemShowLoadingTextGet) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                    // read viewModel.uiItem.showLoadingText.get() ? View.VISIBLE : View.GONE
                    viewModelItemShowLoadingTextBooleanViewVISIBLEViewGONE = ((itemShowLoadingTextGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0xec joins vehicleImg (0x4), cropVehicleImg (0x8) and errorImage (0x20)
                // because they feed one adapter call, so a change to any one of them re-reads all
                // three.
                if ((dirtyFlags & 0xecL) != 0) {
                        if (uiItem != null) {
                            // read viewModel.uiItem.vehicleImg
                            itemVehicleImg = uiItem.getVehicleImg();
                            // read viewModel.uiItem.cropVehicleImg
                            itemCropVehicleImg = uiItem.getCropVehicleImg();
                            // read viewModel.uiItem.errorImage
                            itemErrorImage = uiItem.getErrorImage();
                        }
                        // Slots 2, 3 and 5 are registered together, while slot 4 belongs to the
                        // warning group, so a warning change does not rebind the image.
                        updateRegistration(2, itemVehicleImg);
                        updateRegistration(3, itemCropVehicleImg);
                        updateRegistration(5, itemErrorImage);


                        if (itemVehicleImg != null) {
                            // read viewModel.uiItem.vehicleImg.get()
                            itemVehicleImgGet = itemVehicleImg.get();
                        }
                        if (itemCropVehicleImg != null) {
                            // read viewModel.uiItem.cropVehicleImg.get()
                            itemCropVehicleImgGet = itemCropVehicleImg.get();
                        }
                        if (itemErrorImage != null) {
                            // read viewModel.uiItem.errorImage.get()
                            itemErrorImageGet = itemErrorImage.get();
                        }
                }
                // Example: only showWarning changes, so onChangeItemShowWarning sets 0x10; 0x10 &
                // 0xd0 is nonzero while its AND with 0xc1, 0xc2 and 0xec is 0, so only
                // menuTopLayer's visibility is refreshed.
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (uiItem != null) {
                            // read viewModel.uiItem.showWarning
                            itemShowWarning = uiItem.getShowWarning();
                        }
                        updateRegistration(4, itemShowWarning);


                        if (itemShowWarning != null) {
                            // read viewModel.uiItem.showWarning.get()
                            boolean0Get = itemShowWarning.get();
                        }


                        if((dirtyFlags & 0xd0L) != 0) {
                            if(boolean0Get) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                    // read viewModel.uiItem.showWarning.get() ? View.VISIBLE : View.GONE
                    viewModelItemShowWarningBooleanViewVISIBLEViewGONE = ((boolean0Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Views are written only after all values are read, and each write uses the same mask as
        // the group that computed its inputs, so a view whose inputs did not change keeps its
        // state.
        if ((dirtyFlags & 0xecL) != 0) {

            // The image URL, the error image value and the crop flag go to the shared adapter
            // together; with no UI item they arrive as null, 0 and false.
            BindingAdapters.bindImageUrl(this.exitButton, itemVehicleImgGet, itemErrorImageGet, itemCropVehicleImgGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.menuTopLayer.setVisibility(viewModelItemShowWarningBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.progressBar2.setVisibility(viewModelItemShowLoadingTextBooleanViewVISIBLEViewGONE);
            // The animation adapter gets the raw flag rather than the visibility, so it sees the
            // same value that chose VISIBLE or GONE.
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindAlphaRepeatAnimation(this.progressBar2, itemShowLoadingTextGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null text from a missing item or field is passed straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextView, itemVehicleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiItem.vehicleText
        flag 1 (0x2L): viewModel.uiItem.showLoadingText
        flag 2 (0x4L): viewModel.uiItem.vehicleImg
        flag 3 (0x8L): viewModel.uiItem.cropVehicleImg
        flag 4 (0x10L): viewModel.uiItem.showWarning
        flag 5 (0x20L): viewModel.uiItem.errorImage
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.uiItem.showLoadingText.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.uiItem.showLoadingText.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.uiItem.showWarning.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.uiItem.showWarning.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
