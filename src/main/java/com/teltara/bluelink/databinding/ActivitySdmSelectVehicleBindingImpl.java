/*
 * Keeps the select-vehicle screen's two text views in step with the view model: the name from
 * selectVehicleUIData goes to subtitleText and the email goes to titleText. Setting the view
 * model, or a change notification from either observable field, sets a bit in mDirtyFlags under
 * the object lock and requests a rebind. executeBindings later copies and clears those bits, moves
 * the listeners to the current fields, and writes only the texts whose bits were set. Slots 3 and
 * 4 of the bindings array hold the pager and the page indicator, which are found by id and have no
 * binding expression.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltara.bluelink.BR;
import com.teltara.bluelink.R;

public class ActivitySdmSelectVehicleBindingImpl extends ActivitySdmSelectVehicleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have no binding expression are found by id. Each value is that view's index
        // in the bindings array handed to the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.page_selected_vehicle, 3);
        sViewsWithIds.put(R.id.page_indicator, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySdmSelectVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: slot 0 holds the root layout, slots 1 and 2 hold the
        // two text views, and slots 3 and 4 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySdmSelectVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable listener slots, which matches the two cases in
        // onFieldChange and the two updateRegistration indexes.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.rd.PageIndicatorView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate the bound views.
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every bit, and replaces them with the 0x8
        // bit alone. That bit falls inside both the 0xd and 0xe masks, so the first pass writes
        // both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone is enough: every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        // 16: id of the viewModel variable
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model, including null, refreshes both texts
            // and moves both listeners to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the name field and 1 for the
        // email field. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNameViewmodelSelectVehicle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEmailViewmodelSelectVehicle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the name bit and returns true. Any other
     * property id is ignored and returns false.
     */
    private boolean onChangeNameViewmodelSelectVehicle(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectVehicleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the name handler, but sets the email bit 0x2.
     */
    private boolean onChangeEmailViewmodelSelectVehicle(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectVehicleEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives while the views
            // are being written sets a fresh bit and leads to another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ViewModel.selectVehicleUIData
        com.teltara.bluelink.kotlin.model.entity.auth.SelectVehicleUIData ViewModelSelectVehicleUIData = null;
        // ViewModel.selectVehicleUIData.name.get()
        java.lang.String ViewModelSelectVehicleNameGet = null;
        // ViewModel.selectVehicleUIData.email.get()
        java.lang.String ViewModelSelectVehicleEmailGet = null;
        // ViewModel
        com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleViewModel ViewModel = mViewModel;
        // ViewModel.selectVehicleUIData.name
        androidx.databinding.ObservableField<java.lang.String> ViewModelSelectVehicleName = null;
        // ViewModel.selectVehicleUIData.email
        androidx.databinding.ObservableField<java.lang.String> ViewModelSelectVehicleEmail = null;

        // 0xf covers all four flag bits, so the view model is read whenever anything is dirty.
        // With a null view model, every value below stays null.
        if ((dirtyFlags & 0xfL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.selectVehicleUIData
                    ViewModelSelectVehicleUIData = ViewModel.getSelectVehicleUIData();
                }

            // 0xd combines name (0x1), viewModel (0x4) and full refresh (0x8). Example: an email
            // change alone gives 0x2, and 0x2 & 0xd is 0, so this block and the subtitle write are
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModelSelectVehicleUIData != null) {
                        // read ViewModel.selectVehicleUIData.name
                        ViewModelSelectVehicleName = ViewModelSelectVehicleUIData.getName();
                    }
                    // Moves the slot-0 listener to the current name field, or drops it when that
                    // field is null, so later set() calls on the field reach onFieldChange.
                    updateRegistration(0, ViewModelSelectVehicleName);


                    if (ViewModelSelectVehicleName != null) {
                        // read ViewModel.selectVehicleUIData.name.get()
                        ViewModelSelectVehicleNameGet = ViewModelSelectVehicleName.get();
                    }
            }
            // 0xe combines email (0x2), viewModel (0x4) and full refresh (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModelSelectVehicleUIData != null) {
                        // read ViewModel.selectVehicleUIData.email
                        ViewModelSelectVehicleEmail = ViewModelSelectVehicleUIData.getEmail();
                    }
                    updateRegistration(1, ViewModelSelectVehicleEmail);


                    if (ViewModelSelectVehicleEmail != null) {
                        // read ViewModel.selectVehicleUIData.email.get()
                        ViewModelSelectVehicleEmailGet = ViewModelSelectVehicleEmail.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when the view model, its UI data or the name field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ViewModelSelectVehicleNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ViewModelSelectVehicleEmailGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.selectVehicleUIData.name
        flag 1 (0x2L): ViewModel.selectVehicleUIData.email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
