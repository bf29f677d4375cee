/*
 * Binds the edit-contact screen: the email picker shows the view model's uiItem email string, and
 * the save button's alpha and clickability follow uiItem's saveEnable flag. Two observables are
 * watched, saveEnable in local slot 0 and email in slot 1. Their notifications, setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and updates only the affected views.
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.model.entity.profile.contact.ContactUIItem;
import com.teltara.bluelink.kotlin.ui.menu.profile.editcontact.SDMEditContactViewModel;
import com.teltara.commonlib.databinding.BindingAdapters;
import com.teltara.commonlib.text.CommonPickerTextView;

public class ActivitySdmeditContactBindingImpl extends ActivitySdmeditContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // menuRecycleView and contentLayout carry ids but no binding expressions; they land in
        // slots 3 and 4 of the five-slot bindings array.
        sViewsWithIds.put(R.id.menuRecycleView, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivitySdmeditContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySdmeditContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one per observable. Slot 1 of the array is the email picker and
        // slot 2 the save button, both handed to the parent constructor.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[4]
            , (CommonPickerTextView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailInput.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 3 (0x8) alone is enough, because both masks used in executeBindings, 0xd and 0xe,
        // include it.
        synchronized(this) {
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
        if (16 == variableId) {
            setViewModel((SDMEditContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SDMEditContactViewModel viewModel) {
        this.mviewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiItemSaveEnable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUiItemEmail((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiItemSaveEnable(ObservableBoolean ViewModelUiItemSaveEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiItemEmail(ObservableField<String> ViewModelUiItemEmail, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float saveButtonAlpha = 0.0F;
        boolean viewModelUiItemSaveEnableGet = false;
        ObservableBoolean viewModelUiItemSaveEnable = null;
        SDMEditContactViewModel viewModel = mviewModel;
        String viewModelUiItemEmailGet = null;
        ObservableField<String> viewModelUiItemEmail = null;
        ContactUIItem viewModelUiItem = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.uiItem
                viewModelUiItem = viewModel.getUiItem();
            }


            // 0xd = 0x8 | 0x4 | 0x1: the save state is read again after invalidateAll, a new view
            // model or a saveEnable change, but not when only the email changed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.saveEnable
                        viewModelUiItemSaveEnable = viewModelUiItem.isSaveEnable();
                    }
                    // The registration runs even with a null observable, so the flag of a replaced
                    // item stops being watched; a null flag reads as false.
                    updateRegistration(0, viewModelUiItemSaveEnable);


                    if (viewModelUiItemSaveEnable != null) {
                        // read viewModel.uiItem.saveEnable.get()
                        viewModelUiItemSaveEnableGet = viewModelUiItemSaveEnable.get();
                    }
                // Records in the local copy which branch of the alpha expression applies: flag 5
                // for enabled, flag 4 for disabled.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelUiItemSaveEnableGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // dimmed save button while saving is not allowed
                    saveButtonAlpha = viewModelUiItemSaveEnableGet ? 1.0F : 0.5F;
            }

            // 0xe = 0x8 | 0x4 | 0x2, so a saveEnable change alone leaves the email untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelUiItem != null) {
                        // read viewModel.uiItem.email
                        viewModelUiItemEmail = viewModelUiItem.getEmail();
                    }
                    updateRegistration(1, viewModelUiItemEmail);


                    if (viewModelUiItemEmail != null) {
                        // read viewModel.uiItem.email.get()
                        viewModelUiItemEmailGet = viewModelUiItemEmail.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes the email string, which may be null, to the shared picker-text adapter.
            BindingAdapters.bindPickerText(this.emailInput, viewModelUiItemEmailGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setAlpha is called only on API level 11 or later, while clickability is set on every
            // version. Example: saveEnable false gives alpha 0.5 and a button that cannot be
            // clicked; true gives alpha 1.0 and a clickable button.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.saveButton.setAlpha(saveButtonAlpha);
            }
            this.saveButton.setClickable(viewModelUiItemSaveEnableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiItem.saveEnable
        flag 1 (0x2L): viewModel.uiItem.email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.uiItem.saveEnable.get() ? 1.0F : 0.5F
        flag 5 (0x20L): viewModel.uiItem.saveEnable.get() ? 1.0F : 0.5F
    flag mapping end*/
}
