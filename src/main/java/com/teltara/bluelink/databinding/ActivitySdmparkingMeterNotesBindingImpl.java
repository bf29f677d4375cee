/*
 * Writes the note text of an SDMParkingMeterNoteViewModel into the one bound EditText, one way
 * only: nothing here reads edits back. setViewModel, the editContent observable and invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the lock, follows viewModel to noteItem to editContent, re-registers slot 0 and sets the
 * text.
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * With a single observable slot, only editContent can trigger a rebind by itself; a new noteItem
 * on the same view model is seen only when some bit is set.
 */
public class ActivitySdmparkingMeterNotesBindingImpl extends ActivitySdmparkingMeterNotesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297232, 2);
        sViewsWithIds.put(2131296958, 3);
        sViewsWithIds.put(2131297233, 4);
        sViewsWithIds.put(2131297235, 5);
    }

    public ActivitySdmparkingMeterNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySdmparkingMeterNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 3 goes first and
        // slot 2 fourth.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.sdmpartingMeterEdit.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in the 0x7 mask, so the first pass writes the EditText even with no
                // view model, giving it null text.
                mDirtyFlags = 0x4L;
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
        // 16 is the variable id of viewModel
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterNoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterNoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in the 0x7 mask, so a new view model always re-reads editContent and rewrites
            // the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other localFieldId returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onEditContentChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onEditContentChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelNoteItemEditContent, int fieldId) {
        // fieldId 0 is what set() on the ObservableField reports for a new value.
        if (fieldId == 0) {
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
        // Clearing under the same lock means an edit arriving during the write sets a fresh bit
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> ViewModelNoteItemEditContent = null;
        java.lang.String ViewModelNoteItemEditContentGet = null;
        com.teltara.bluelink.kotlin.model.entity.parking.ParkingNoteUIItem viewModelNoteItem = null;
        com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterNoteViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noteItem
                    viewModelNoteItem = viewModel.getNoteItem();
                }


                if (viewModelNoteItem != null) {
                    // read viewModel.noteItem.editContent
                    ViewModelNoteItemEditContent = viewModelNoteItem.getEditContent();
                }
                // With a null view model, noteItem or field, this unregisters slot 0 and the text
                // becomes null.
                updateRegistration(0, ViewModelNoteItemEditContent);


                if (ViewModelNoteItemEditContent != null) {
                    // read viewModel.noteItem.editContent.get()
                    ViewModelNoteItemEditContentGet = ViewModelNoteItemEditContent.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text equals what the
            // EditText already shows, so a rebind with the same content does not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdmpartingMeterEdit, ViewModelNoteItemEditContentGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noteItem.editContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
