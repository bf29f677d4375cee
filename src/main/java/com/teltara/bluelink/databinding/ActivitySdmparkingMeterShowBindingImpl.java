/*
 * Fills four views bound here from the uiItem of an SDMParkingMeterShowViewModel: meterTime,
 * displayTime, alertTime and note. setViewModel, the four registered observables and invalidateAll
 * only OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the lock, re-reads each field whose mask matches, re-registers its listener and sets the
 * text. Each field has its own slot and its own mask, so one change touches one view.
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.R;

/**
 * Views and mViewModel are inherited from ActivitySdmparkingMeterShowBinding; this class supplies
 * the lookup table, four listener slots and the update logic.
 */
public class ActivitySdmparkingMeterShowBindingImpl extends ActivitySdmparkingMeterShowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys lead to slots 5 to 17 of the 18-slot array, one of them R.id.line1; slots 0 to 4 are
     * not in it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297232, 5);
        sViewsWithIds.put(2131296959, 6);
        sViewsWithIds.put(2131296995, 7);
        sViewsWithIds.put(2131296960, 8);
        sViewsWithIds.put(2131297234, 9);
        sViewsWithIds.put(2131296861, 10);
        sViewsWithIds.put(2131296878, 11);
        sViewsWithIds.put(R.id.line1, 12);
        sViewsWithIds.put(2131297231, 13);
        sViewsWithIds.put(2131296859, 14);
        sViewsWithIds.put(2131296880, 15);
        sViewsWithIds.put(2131297235, 16);
        sViewsWithIds.put(2131296862, 17);
    }

    public ActivitySdmparkingMeterShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 18 slots, indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySdmparkingMeterShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the parent parameter order and the view type in each slot; the 4 is the
        // count of observable slots, ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.andexert.library.RippleView) bindings[6]
            , (com.andexert.library.RippleView) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the views written below are reset to null once they have been found.
        this.sdmparkingEditDialog.setTag(null);
        this.sdmparkingShowLayout.setTag(null);
        this.sdmparkingAlertClockText.setTag(null);
        this.sdmparkingClockText.setTag(null);
        this.sdmparkingDisplayTimeText.setTag(null);
        // setRootTag stores this binding on root, and invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask executeBindings tests, so this bit alone makes the next
                // pass re-read and rewrite all four texts.
                mDirtyFlags = 0x20L;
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
        // Any id other than 16 returns false; a value of the wrong type throws ClassCastException
        // from the cast.
        boolean variableSet = true;
        // 16 is the variable id of viewModel
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterShowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterShowViewModel ViewModel) {
        // A null view model leaves uiItem null, so all four slots are unregistered and all four
        // views get null text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four masks 0x31, 0x32, 0x34 and 0x38, so a new view model rewrites
            // every text.
            mDirtyFlags |= 0x10L;
        }
        // Listeners on the binding hear of variable 16 before the rebind is requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used by updateRegistration below (0 meterTime, 1
        // displayTime, 2 alertTime, 3 note); the two must stay in step.
        switch (localFieldId) {
            case 0 :
                return onMeterTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onDisplayTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onAlertTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onNoteChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onMeterTimeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemMeterTime, int fieldId) {
        // fieldId 0 is what set() on an ObservableField reports; other ids return false and set no
        // bit. The other three handlers differ only in their bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisplayTimeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemDisplayTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlertTimeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemAlertTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoteChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change during the writes sets a
        // fresh bit and causes a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterShowViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemMeterTime = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemDisplayTime = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemAlertTime = null;
        java.lang.String ViewModelUiItemMeterTimeGet = null;
        java.lang.String ViewModelUiItemAlertTimeGet = null;
        com.teltara.bluelink.kotlin.model.entity.parking.ParkingShowUIItem uiItem = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemNote = null;
        java.lang.String ViewModelUiItemNoteGet = null;
        java.lang.String ViewModelUiItemDisplayTimeGet = null;

        // Example: a new note sets 0x8. Since 0x8 & 0x3f is nonzero, uiItem is read, and of 0x31,
        // 0x32, 0x34 and 0x38 only 0x38 matches, so only the note is re-read and only
        // sdmparkingEditDialog gets new text.
        if ((dirtyFlags & 0x3fL) != 0) {
                // uiItem is not observed itself, so it is fetched again on every pass with bits to
                // handle.
                if (viewModel != null) {
                    // read viewModel.uiItem
                    uiItem = viewModel.getUiItem();
                }


                if ((dirtyFlags & 0x31L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.meterTime
                            ViewModelUiItemMeterTime = uiItem.getMeterTime();
                        }
                        // Registering null removes the listener from whatever sat in slot 0
                        // before, so an old field stops causing rebinds.
                        updateRegistration(0, ViewModelUiItemMeterTime);


                        if (ViewModelUiItemMeterTime != null) {
                            // read viewModel.uiItem.meterTime.get()
                            ViewModelUiItemMeterTimeGet = ViewModelUiItemMeterTime.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.displayTime
                            ViewModelUiItemDisplayTime = uiItem.getDisplayTime();
                        }
                        updateRegistration(1, ViewModelUiItemDisplayTime);


                        if (ViewModelUiItemDisplayTime != null) {
                            // read viewModel.uiItem.displayTime.get()
                            ViewModelUiItemDisplayTimeGet = ViewModelUiItemDisplayTime.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.alertTime
                            ViewModelUiItemAlertTime = uiItem.getAlertTime();
                        }
                        updateRegistration(2, ViewModelUiItemAlertTime);


                        if (ViewModelUiItemAlertTime != null) {
                            // read viewModel.uiItem.alertTime.get()
                            ViewModelUiItemAlertTimeGet = ViewModelUiItemAlertTime.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (uiItem != null) {
                            // read viewModel.uiItem.note
                            ViewModelUiItemNote = uiItem.getNote();
                        }
                        updateRegistration(3, ViewModelUiItemNote);


                        if (ViewModelUiItemNote != null) {
                            // read viewModel.uiItem.note.get()
                            ViewModelUiItemNoteGet = ViewModelUiItemNote.get();
                        }
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The note reaches the EditText one way; nothing here copies user edits back into
            // uiItem.note, and the adapter skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdmparkingEditDialog, ViewModelUiItemNoteGet);
        }
        // Each write targets a different view under its own mask, so their order has no effect.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdmparkingAlertClockText, ViewModelUiItemAlertTimeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdmparkingClockText, ViewModelUiItemMeterTimeGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdmparkingDisplayTimeText, ViewModelUiItemDisplayTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiItem.meterTime
        flag 1 (0x2L): viewModel.uiItem.displayTime
        flag 2 (0x4L): viewModel.uiItem.alertTime
        flag 3 (0x8L): viewModel.uiItem.note
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
