/*
 * Binds the guest home screen's parking display to CCHomeViewModel: the ui item's parkingTime
 * text, parkingIcon image id and parkingSelected state feed parkingTimeView and iconView.
 * Observable changes arrive through onFieldChange and set 0x1, 0x2 or 0x4 in mDirtyFlags,
 * setViewModel sets 0x8 and invalidateAll 0x10. executeBindings takes and clears the bits under
 * the lock, re-reads the dirty observables and writes only the views whose masks match. The
 * constructor calls invalidateAll, so the first pass writes every view.
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.R;

public class ActivitySdmCcHomeBindingImpl extends ActivitySdmCcHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression are placed in slots 4 to 15 of the
        // bindings array by this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mylocationImageView, 4);
        sViewsWithIds.put(R.id.menuPlusGroupLayout, 5);
        sViewsWithIds.put(R.id.topBarImageView, 6);
        sViewsWithIds.put(R.id.searchLocationEditText, 7);
        sViewsWithIds.put(R.id.plusImageView, 8);
        sViewsWithIds.put(R.id.menuGroupLayout, 9);
        sViewsWithIds.put(R.id.searchImageButton, 10);
        sViewsWithIds.put(R.id.filterImageButton, 11);
        sViewsWithIds.put(R.id.menuImageButton, 12);
        sViewsWithIds.put(R.id.logOutImageButton, 13);
        sViewsWithIds.put(R.id.selectCarImageButton, 14);
        sViewsWithIds.put(R.id.historyImageButton, 15);
    }

    /**
     * mapBindings fills 16 slots: 0 is the DrawerLayout root, 1 to 3 are the bound views and the
     * rest come from sViewsWithIds.
     */
    public ActivitySdmCcHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySdmCcHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching localFieldIds 0 to 2 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[7]
            );
        // Clearing the tags drops the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.iconView.setTag(null);
        this.parkingTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x10, which is part of every mask in executeBindings, so all three
                // views are refreshed.
                mDirtyFlags = 0x10L;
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
        // Only variable id 16 is accepted; any other id returns false.
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.home.guest.CCHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.home.guest.CCHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new or null view model makes all three observables be
            // re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 must match the updateRegistration calls in executeBindings; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeParkingTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeParkingIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeParkingSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParkingTime(androidx.databinding.ObservableField<java.lang.String> ViewModelParkingTime, int fieldId) {
        // Only fieldId 0, the whole-value notice sent on set, marks the flag and asks for a
        // rebind; the two handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingIcon(androidx.databinding.ObservableInt ViewModelParkingIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingSelected(androidx.databinding.ObservableBoolean ViewModelParkingSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps a change that arrives mid-pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelParkingTimeGet = null;
        boolean viewModelParkingSelectedGet = false;
        androidx.databinding.ObservableBoolean viewModelParkingSelected = null;
        int viewModelParkingIconGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelParkingTime = null;
        androidx.databinding.ObservableInt viewModelParkingIcon = null;
        com.teltara.bluelink.kotlin.ui.home.guest.CCHomeViewModel viewModel = mViewModel;
        com.teltara.bluelink.kotlin.model.entity.home.CCHomeUIItem viewModelUiItem = null;

        // 0x1f covers all five flags, so any dirty bit fetches the ui item; a null view model
        // leaves every value at null, 0 or false.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.uiItem
                    viewModelUiItem = viewModel.getUiItem();
                }


                // Each mask is its own flag plus 0x8 and 0x10. Example: onChangeParkingIcon sets
                // 0x2; 0x2 & 0x19 is zero, so this block is skipped, while 0x2 & 0x1a is nonzero,
                // so only the icon is re-read and rebound.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.parkingTime
                            viewModelParkingTime = viewModelUiItem.getParkingTime();
                        }
                        // Passing null when the item or observable is missing drops the listener
                        // left on the earlier observable.
                        updateRegistration(0, viewModelParkingTime);


                        if (viewModelParkingTime != null) {
                            // read viewModel.uiItem.parkingTime.get()
                            viewModelParkingTimeGet = viewModelParkingTime.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.parkingIcon
                            viewModelParkingIcon = viewModelUiItem.getParkingIcon();
                        }
                        updateRegistration(1, viewModelParkingIcon);


                        if (viewModelParkingIcon != null) {
                            // read viewModel.uiItem.parkingIcon.get()
                            viewModelParkingIconGet = viewModelParkingIcon.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.parkingSelected
                            viewModelParkingSelected = viewModelUiItem.getParkingSelected();
                        }
                        updateRegistration(2, viewModelParkingSelected);


                        if (viewModelParkingSelected != null) {
                            // read viewModel.uiItem.parkingSelected.get()
                            viewModelParkingSelectedGet = viewModelParkingSelected.get();
                    }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The icon id is 0 when the observable is missing.
            com.teltara.commonlib.databinding.BindingAdapters.bindImageId(this.iconView, viewModelParkingIconGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingTimeView, viewModelParkingTimeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // parkingTimeView gets both the text above and this selected state, each under its own
            // mask, so either can change alone.
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindSelected(this.parkingTimeView, viewModelParkingSelectedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiItem.parkingTime
        flag 1 (0x2L): viewModel.uiItem.parkingIcon
        flag 2 (0x4L): viewModel.uiItem.parkingSelected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
