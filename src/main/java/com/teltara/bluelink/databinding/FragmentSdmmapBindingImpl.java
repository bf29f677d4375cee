/*
 * Binds an SDMMapViewModel's UI item to views of the map fragment layout: the search input's hint
 * and text, the back button image, the container's visibility and the title text. The constructor
 * locates the layout's views into an indexed array, hands them to the superclass and calls
 * invalidateAll so the first pass binds everything. setViewModel and the observable listeners only
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock, re-reads only the observables whose bits are set, re-registers their listeners
 * and writes the new values to the views.
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.BR;
import com.teltara.bluelink.R;

/**
 * onFieldChange routes listener callbacks by local id 0 to 4, the same ids executeBindings passes
 * to updateRegistration, and each id owns one bit of mDirtyFlags.
 */
public class FragmentSdmmapBindingImpl extends FragmentSdmmapBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 through 13 of the 14-slot array that the constructor's mapBindings
     * call fills; slots 0 to 4 are reached without an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_back_btn, 5);
        sViewsWithIds.put(R.id.no_nav_view, 6);
        sViewsWithIds.put(R.id.sdmMapHeaderView, 7);
        sViewsWithIds.put(R.id.multi_scan_tip_layout, 8);
        sViewsWithIds.put(R.id.tip_arrow_img, 9);
        sViewsWithIds.put(R.id.tip_title_text, 10);
        sViewsWithIds.put(R.id.nav_home_location_btn, 11);
        sViewsWithIds.put(R.id.multi_scan_btn, 12);
        sViewsWithIds.put(R.id.container, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and fills a 14-element array, which the private
     * constructor then unpacks.
     */
    public FragmentSdmmapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSdmmapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to the superclass is the number of observable slots, matching local field
        // ids 0 to 4. Each cast assumes the layout's view type at that slot, so a layout change
        // that alters a view's type throws ClassCastException here.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the bound views once they have been located.
        this.searchInput.setTag(null);
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first full bind, since no view model has been set yet.
        invalidateAll();
    }

    /**
     * Sets only bit 0x40, which every group mask in executeBindings includes; for example 0x40 &
     * 0x61 is 0x40, which is nonzero, so all five views refresh. The bits it replaces rather than
     * ORs are covered by that.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is pending, including the all-ones value the field starts with
     * before the constructor calls invalidateAll.
     */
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
        // Id 16 is the view model property, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows it was not
        // handled, and a value of the wrong type throws ClassCastException.
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel ViewModel) {
        // Bit 0x20 is part of every group mask, so replacing the view model re-reads and rewrites
        // all five views; for example 0x20 & 0x64 is 0x20.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a bit was marked, which tells the caller a rebind is needed;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiItemAutoCompleteText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUiItemSubHeaderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUiItemInputEditHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUiItemInputEditVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelUiItemSearchIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiItemAutoCompleteText(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemAutoCompleteText, int fieldId) {
        // Only BR._all, which ObservableField.set sends, marks bit 0x1; notifications for other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, marking bit 0x2 for the sub header text.
     */
    private boolean onChangeViewModelUiItemSubHeaderText(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemSubHeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4 for the input hint.
     */
    private boolean onChangeViewModelUiItemInputEditHint(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemInputEditHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 for the input visibility flag.
     */
    private boolean onChangeViewModelUiItemInputEditVisible(androidx.databinding.ObservableBoolean ViewModelUiItemInputEditVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10 for the search icon id.
     */
    private boolean onChangeViewModelUiItemSearchIcon(androidx.databinding.ObservableInt ViewModelUiItemSearchIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUiItemAutoCompleteTextViewModelUiItemAutoCompleteTextGet = null;
        java.lang.String viewModelUiItemSubHeaderTextViewModelUiItemSubHeaderTextGet = null;
        int viewModelUiItemInputEditVisibleViewModelUiItemInputEditVisibleGetViewVISIBLEViewModelUiItemInputEditVisibleGetViewGONE = 0;
        java.lang.String viewModelUiItemInputEditHintViewModelUiItemInputEditHintGet = null;
        com.teltara.bluelink.kotlin.model.entity.map.MapUIItem viewModelUiItem = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUiItemAutoCompleteText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUiItemSubHeaderText = null;
        androidx.databinding.ObservableBoolean viewModelUiItemInputEditVisible = null;
        boolean viewModelUiItemInputEditVisibleViewModelUiItemInputEditVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelUiItemInputEditHint = null;
        int viewModelUiItemSearchIconViewModelUiItemSearchIconGet = 0;
        androidx.databinding.ObservableInt viewModelUiItemSearchIcon = null;
        com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel viewModel = mViewModel;

        // Mask 0x7f covers bits 0 through 6, every bit that setters and listeners can set.
        if ((dirtyFlags & 0x7fL) != 0) {



                // With no view model every observable stays null, so the views receive null text,
                // icon id 0 and GONE.
                if (viewModel != null) {
                    // read viewModel.uiItem
                    viewModelUiItem = viewModel.getBindableItem();
                }


                // 0x61 is bit 0x1 plus the view model bit 0x20 and the full-invalidate bit 0x40,
                // so the auto-complete text is re-read when it changes, when the view model is
                // replaced or on invalidateAll.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.autoCompleteText
                            viewModelUiItemAutoCompleteText = viewModelUiItem.getAutoCompleteText();
                        }
                        // Points listener slot 0 at the current observable, dropping any earlier
                        // one; a null observable leaves the slot unregistered.
                        updateRegistration(0, viewModelUiItemAutoCompleteText);


                        if (viewModelUiItemAutoCompleteText != null) {
                            // read viewModel.uiItem.autoCompleteText.get()
                            viewModelUiItemAutoCompleteTextViewModelUiItemAutoCompleteTextGet = viewModelUiItemAutoCompleteText.get();
                        }
                }
                // 0x62 covers the sub header bit 0x2 plus 0x20 and 0x40.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.subHeaderText
                            viewModelUiItemSubHeaderText = viewModelUiItem.getSubHeaderText();
                        }
                        updateRegistration(1, viewModelUiItemSubHeaderText);


                        if (viewModelUiItemSubHeaderText != null) {
                            // read viewModel.uiItem.subHeaderText.get()
                            viewModelUiItemSubHeaderTextViewModelUiItemSubHeaderTextGet = viewModelUiItemSubHeaderText.get();
                        }
                }
                // 0x64 covers the hint bit 0x4 plus 0x20 and 0x40.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.inputEditHint
                            viewModelUiItemInputEditHint = viewModelUiItem.getInputEditHint();
                        }
                        updateRegistration(2, viewModelUiItemInputEditHint);


                        if (viewModelUiItemInputEditHint != null) {
                            // read viewModel.uiItem.inputEditHint.get()
                            viewModelUiItemInputEditHintViewModelUiItemInputEditHintGet = viewModelUiItemInputEditHint.get();
                        }
                }
                // 0x68 covers the visibility bit 0x8 plus 0x20 and 0x40; a missing observable
                // reads as false, which becomes GONE.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.inputEditVisible
                            viewModelUiItemInputEditVisible = viewModelUiItem.getInputEditVisible();
                        }
                        updateRegistration(3, viewModelUiItemInputEditVisible);


                        if (viewModelUiItemInputEditVisible != null) {
                            // read viewModel.uiItem.inputEditVisible.get()
                            viewModelUiItemInputEditVisibleViewModelUiItemInputEditVisibleGet = viewModelUiItemInputEditVisible.get();
                        }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelUiItemInputEditVisibleViewModelUiItemInputEditVisibleGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read viewModel.uiItem.inputEditVisible.get() ? View.VISIBLE : View.GONE
                    viewModelUiItemInputEditVisibleViewModelUiItemInputEditVisibleGetViewVISIBLEViewModelUiItemInputEditVisibleGetViewGONE = ((viewModelUiItemInputEditVisibleViewModelUiItemInputEditVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x70 covers the icon bit 0x10 plus 0x20 and 0x40; a missing observable gives
                // icon id 0.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModelUiItem != null) {
                            // read viewModel.uiItem.searchIcon
                            viewModelUiItemSearchIcon = viewModelUiItem.getSearchIcon();
                        }
                        updateRegistration(4, viewModelUiItemSearchIcon);


                        if (viewModelUiItemSearchIcon != null) {
                            // read viewModel.uiItem.searchIcon.get()
                            viewModelUiItemSearchIconViewModelUiItemSearchIconGet = viewModelUiItemSearchIcon.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Each view is written only when its group's bits are set, using the values read
            // above, so an unchanged observable costs no view update.
            this.searchInput.setHint(viewModelUiItemInputEditHintViewModelUiItemInputEditHintGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps the cursor in place while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelUiItemAutoCompleteTextViewModelUiItemAutoCompleteTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Passes the icon id read from the view model, or 0 when there is none.
            com.teltara.commonlib.databinding.BindingAdapters.bindImageId(this.backButton, viewModelUiItemSearchIconViewModelUiItemSearchIconGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // VISIBLE only when inputEditVisible is true; false, a null observable or a null view
            // model all give GONE.
            this.container.setVisibility(viewModelUiItemInputEditVisibleViewModelUiItemInputEditVisibleGetViewVISIBLEViewModelUiItemInputEditVisibleGetViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Writes the sub header text to the title, null when there is no view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelUiItemSubHeaderTextViewModelUiItemSubHeaderTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiItem.autoCompleteText
        flag 1 (0x2L): viewModel.uiItem.subHeaderText
        flag 2 (0x4L): viewModel.uiItem.inputEditHint
        flag 3 (0x8L): viewModel.uiItem.inputEditVisible
        flag 4 (0x10L): viewModel.uiItem.searchIcon
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.uiItem.inputEditVisible.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.uiItem.inputEditVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
