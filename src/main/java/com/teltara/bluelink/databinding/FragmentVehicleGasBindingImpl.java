/*
 * Binds a vehicle card layout to two view models: a set of observables on the gas vehicle model's
 * item, and one display flag on the home model's data. A model set through setVariable or its own
 * setter ORs a bit into mDirtyFlags and asks for a rebind. So does any watched observable that
 * fires. executeBindings later takes a snapshot of those bits and clears them. It then re-reads
 * only the values whose bits are set, moves the listeners onto the current observables, and pushes
 * text, visibility, progress, tint and image updates to the views. Every read and write of
 * mDirtyFlags inside the methods happens under synchronized(this).
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltara.bluelink.BR;
import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.model.entity.home.GasVehicleUIItem;
import com.teltara.bluelink.kotlin.model.entity.home.HomeDataUIItem;
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel;
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMGasVehicleViewModel;
import com.teltara.commonlib.databinding.BindingAdapters;

/**
 * The view fields and the mGasVehicleViewModel and mHomeViewModel fields are inherited from the
 * superclass. This class only fills them, tracks which inputs changed, and writes the current
 * values into the views.
 */
public class FragmentVehicleGasBindingImpl extends FragmentVehicleGasBinding  {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings has no include slots to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to slots 14 to 27 of the
        // bindings array, so mapBindings can place them by id. Slots 0 to 13 hold the views that
        // do have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skeleton_edframeview, 14);
        sViewsWithIds.put(R.id.liIconView, 15);
        sViewsWithIds.put(R.id.ctrlRange, 16);
        sViewsWithIds.put(R.id.ic_clock, 17);
        sViewsWithIds.put(R.id.vwLine, 18);
        sViewsWithIds.put(R.id.ic_hybrid, 19);
        sViewsWithIds.put(R.id.center_guidline, 20);
        sViewsWithIds.put(R.id.liconText, 21);
        sViewsWithIds.put(R.id.ctrlRemote, 22);
        sViewsWithIds.put(R.id.ic_warnning, 23);
        sViewsWithIds.put(R.id.ic_location, 24);
        sViewsWithIds.put(R.id.ctrlFuellevel, 25);
        sViewsWithIds.put(R.id.ic_garage, 26);
        sViewsWithIds.put(R.id.btnImver, 27);
    }

    public FragmentVehicleGasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array: 14 views with expressions plus the 14 id-only
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleGasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of local observable ids, 0 to 13, that updateRegistration and
        // onFieldChange share. Each array slot is cast to the view class the superclass
        // constructor expects, so a layout change that alters a view's class or index must be
        // matched here.
        super(bindingComponent, root, 14
            , (Button) bindings[13]
            , (Button) bindings[27]
            , (Button) bindings[12]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[25]
            , (Group) bindings[10]
            , (ImageView) bindings[20]
            , (ImageView) bindings[17]
            , (ImageView) bindings[19]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[24]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[23]
            , (TextView) bindings[8]
            , (TextView) bindings[26]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (View) bindings[15]
            , (View) bindings[21]
            , (View) bindings[11]
            , (View) bindings[14]
            );
        // Clears the binding markers that mapBindings used to find these views, leaving each
        // view's tag free for other use.
        this.afterBtn.setTag(null);
        this.autofillBtn.setTag(null);
        this.cardvViewMap.setTag(null);
        this.ctrlYear.setTag(null);
        this.cvVehicleImg.setTag(null);
        this.frameViewHeader.setTag(null);
        this.progressBarView.setTag(null);
        this.remoteText.setTag(null);
        this.remoteView.setTag(null);
        this.tvLicenseText.setTag(null);
        this.tvLicneseNo.setTag(null);
        this.tvNickName.setTag(null);
        this.tvNickNameValue.setTag(null);
        this.vwSkeletonFrame.setTag(null);
        // Links the root view back to this binding so the binding can later be found from the
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every bound view before
        // any model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because bit 16 (0x10000) is part of every mask
                // tested in executeBindings. It also replaces the all-ones initial value of the
                // field with a single meaningful bit.
                mDirtyFlags = 0x10000L;
        }
        // Schedules a binding pass instead of updating the views right away, so several changes in
        // a row collapse into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, whether from invalidateAll, a model swap or a
            // single observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 16 and 2 are the variable ids for the gas and home models. They are the same ids the
     * setters pass to notifyPropertyChanged. An object of the wrong type for a known id throws
     * ClassCastException from the cast. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setGasVehicleViewModel((SDMGasVehicleViewModel) variable);
        }
        else if (2 == variableId) {
            setHomeViewModel((SDMHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGasVehicleViewModel(@Nullable SDMGasVehicleViewModel GasVehicleViewModel) {
        // The field is written before the dirty bit is raised. executeBindings reads the field
        // only after it has taken the bits, so the pass that handles this bit sees the new model.
        this.mGasVehicleViewModel = GasVehicleViewModel;
        synchronized(this) {
            // Bit 14 (0x4000) is part of every gas-side mask in executeBindings. A new model
            // therefore re-reads all thirteen gasItem observables, ids 0 to 12, and moves their
            // listeners to the new ones.
            mDirtyFlags |= 0x4000L;
        }
        // Tells listeners of this observable binding that variable 16 changed, separately from the
        // view refresh that follows.
        notifyPropertyChanged(16);
        // The refresh is only scheduled here. The views change when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(@Nullable SDMHomeViewModel HomeViewModel) {
        // As in the gas setter, the field is assigned before the dirty bit, so the next pass reads
        // the new home model.
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // Bit 15 (0x8000) appears only in mask 0x1a000, so swapping the home model refreshes
            // just afterBtn and autofillBtn and leaves the gas-side views alone.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId fires. The matching handler sets bit
     * 1 << localFieldId and returns true, which makes the base class request a rebind. An unknown
     * id, or a fieldId other than BR._all, returns false and is ignored. The ids must match the
     * updateRegistration calls in executeBindings: id 9 is registered for isDN8() and lands in the
     * DN8 handler, which sets 0x200.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // These casts are unchecked. They rely on updateRegistration having stored an
            // observable of this exact type under this id.
            case 0 :
                return onChangeGasVehicleViewModelGasItemRange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeGasVehicleViewModelGasItemVehicleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeGasVehicleViewModelGasItemRangeUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeGasVehicleViewModelGasItemProgressTint((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeGasVehicleViewModelGasItemShowLoadingText((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeGasVehicleViewModelGasItemFuelLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeGasVehicleViewModelGasItemCropVehicleImg((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeGasVehicleViewModelGasItemErrorImage((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeGasVehicleViewModelGasItemFuelLevelValue((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeGasVehicleViewModelGasItemDN8((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeGasVehicleViewModelGasItemVehicleImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeGasVehicleViewModelGasItemRefreshText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeGasVehicleViewModelGasItemShowWarning((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                // Id 13 is the only home-side observable. Its bit 0x2000 is tested only by mask
                // 0x1a000.
                return onChangeHomeViewModelHomeDataVehicleStatusDisplay((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same rule. Only a whole-value change marks the input dirty,
     * reported with BR._all, which these observable wrappers send when set() is called. For
     * example, range under id 0 sets 0x1.
     */
    private boolean onChangeGasVehicleViewModelGasItemRange(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemVehicleText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemRangeUnit(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The ObservableInt and ObservableBoolean handlers work the same way as the String ones. Only
     * the bit differs, here 0x8 for id 3.
     */
    private boolean onChangeGasVehicleViewModelGasItemProgressTint(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemShowLoadingText(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemFuelLevel(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemCropVehicleImg(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemErrorImage(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 gives bit 0x100, which controls only the progress value and not the fuelLevel text,
     * whose id 5 gives 0x20.
     */
    private boolean onChangeGasVehicleViewModelGasItemFuelLevelValue(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemDN8(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemVehicleImg(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemRefreshText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGasVehicleViewModelGasItemShowWarning(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 gives 0x2000. That bit is outside every gas-side mask, so a flag change never re-reads
     * the gas item.
     */
    private boolean onChangeHomeViewModelHomeDataVehicleStatusDisplay(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy so that branch bits can be added during the pass without touching
        // the shared field.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits inside one lock means a change that arrives while the
            // views are being updated sets a fresh bit and leads to another pass, instead of being
            // wiped out by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once, so the whole pass works from a single reference even if a
        // setter runs at the same time.
        SDMGasVehicleViewModel gasVehicleViewModel = mGasVehicleViewModel;
        SDMHomeViewModel homeViewModel = mHomeViewModel;
        // These defaults are what the views receive when a model, item or observable is null: null
        // strings, 0 for progress, tint and error image, and false for every flag, which produces
        // the hidden visibilities.
        GasVehicleUIItem gasVehicleViewModelGasItem = null;
        HomeDataUIItem homeViewModelHomeData = null;
        ObservableField<String> gasVehicleViewModelGasItemRange = null;
        ObservableField<String> gasVehicleViewModelGasItemVehicleText = null;
        ObservableField<String> gasVehicleViewModelGasItemRangeUnit = null;
        ObservableInt gasVehicleViewModelGasItemProgressTint = null;
        ObservableBoolean gasVehicleViewModelGasItemShowLoadingText = null;
        ObservableField<String> gasVehicleViewModelGasItemFuelLevel = null;
        ObservableBoolean gasVehicleViewModelGasItemCropVehicleImg = null;
        ObservableInt gasVehicleViewModelGasItemErrorImage = null;
        ObservableField<String> gasVehicleViewModelGasItemVehicleImg = null;
        ObservableInt gasVehicleViewModelGasItemFuelLevelValue = null;
        ObservableBoolean gasVehicleViewModelGasItemDN8 = null;
        ObservableField<String> gasVehicleViewModelGasItemRefreshText = null;
        ObservableBoolean gasVehicleViewModelGasItemShowWarning = null;
        ObservableBoolean homeViewModelHomeDataVehicleStatusDisplay = null;
        String gasVehicleViewModelGasItemRangeGet = null;
        String gasVehicleViewModelGasItemVehicleTextGet = null;
        String gasVehicleViewModelGasItemRangeUnitGet = null;
        int gasVehicleViewModelGasItemProgressTintGet = 0;
        boolean gasVehicleViewModelGasItemShowLoadingTextGet = false;
        int gasVehicleViewModelGasItemShowLoadingTextViewVISIBLEViewGONE = 0;
        String gasVehicleViewModelGasItemFuelLevelGet = null;
        boolean gasVehicleViewModelGasItemCropVehicleImgGet = false;
        int gasVehicleViewModelGasItemErrorImageGet = 0;
        String gasVehicleViewModelGasItemVehicleImgGet = null;
        int gasVehicleViewModelGasItemFuelLevelValueGet = 0;
        boolean gasVehicleViewModelGasItemDN8Get = false;
        int gasVehicleViewModelGasItemDN8ViewVISIBLEViewGONE = 0;
        int gasVehicleViewModelGasItemDN8ViewGONEViewVISIBLE = 0;
        String gasVehicleViewModelGasItemRefreshTextGet = null;
        boolean gasVehicleViewModelGasItemShowWarningGet = false;
        int gasVehicleViewModelGasItemShowWarningViewVISIBLEViewGONE = 0;
        boolean homeViewModelHomeDataVehicleStatusDisplayGet = false;
        int homeViewModelHomeDataVehicleStatusDisplayViewVISIBLEViewINVISIBLE = 0;
        int homeViewModelHomeDataVehicleStatusDisplayViewVISIBLEViewGONE = 0;

        // 0x15fff covers bits 0 to 12, 14 and 16. The home-side bits 13 and 15 are left out, so a
        // home-only change skips the gas item entirely.
        if ((dirtyFlags & 0x15fffL) != 0) {


                // A null model leaves gasItem null. Then every observable below stays null, and
                // each registration below removes its listener.
                if (gasVehicleViewModel != null) {
                    // read gasVehicleViewModel.gasItem
                    gasVehicleViewModelGasItem = gasVehicleViewModel.getGasItem();
                }

                // 0x14001 is bit 0 (range), 14 (model) and 16 (all). Example: only range fires, so
                // dirtyFlags is 0x1. This block and the tvLicneseNo update run, while 0x1 &
                // 0x14002 is 0, so the vehicleText block is skipped.
                if ((dirtyFlags & 0x14001L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.range
                            gasVehicleViewModelGasItemRange = gasVehicleViewModelGasItem.getRange();
                        }
                        // Moves listener id 0 to the current range observable, or removes it when
                        // that is null. This runs even when the observable is null, so that a
                        // replaced observable stops routing changes into onFieldChange.
                        updateRegistration(0, gasVehicleViewModelGasItemRange);

                        // A null observable leaves the string null, and null is what setText then
                        // receives.
                        if (gasVehicleViewModelGasItemRange != null) {
                            // read gasVehicleViewModel.gasItem.range.get()
                            gasVehicleViewModelGasItemRangeGet = gasVehicleViewModelGasItemRange.get();
                        }
                }
                // 0x14002 is bit 1 (vehicleText) plus the model and invalidate-all bits. It feeds
                // tvLicenseText only.
                if ((dirtyFlags & 0x14002L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.vehicleText
                            gasVehicleViewModelGasItemVehicleText = gasVehicleViewModelGasItem.getVehicleText();
                        }
                        updateRegistration(1, gasVehicleViewModelGasItemVehicleText);

                        if (gasVehicleViewModelGasItemVehicleText != null) {
                            // read gasVehicleViewModel.gasItem.vehicleText.get()
                            gasVehicleViewModelGasItemVehicleTextGet = gasVehicleViewModelGasItemVehicleText.get();
                        }
                }
                // 0x14004 is bit 2 (rangeUnit) plus bits 14 and 16. It feeds tvNickName.
                if ((dirtyFlags & 0x14004L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.rangeUnit
                            gasVehicleViewModelGasItemRangeUnit = gasVehicleViewModelGasItem.getRangeUnit();
                        }
                        updateRegistration(2, gasVehicleViewModelGasItemRangeUnit);

                        if (gasVehicleViewModelGasItemRangeUnit != null) {
                            // read gasVehicleViewModel.gasItem.rangeUnit.get()
                            gasVehicleViewModelGasItemRangeUnitGet = gasVehicleViewModelGasItemRangeUnit.get();
                        }
                }
                // 0x14008 is bit 3 (progressTint) plus bits 14 and 16. The tint stays 0 when the
                // observable is missing.
                if ((dirtyFlags & 0x14008L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.progressTint
                            gasVehicleViewModelGasItemProgressTint = gasVehicleViewModelGasItem.getProgressTint();
                        }
                        updateRegistration(3, gasVehicleViewModelGasItemProgressTint);

                        if (gasVehicleViewModelGasItemProgressTint != null) {
                            // read gasVehicleViewModel.gasItem.progressTint.get()
                            gasVehicleViewModelGasItemProgressTintGet = gasVehicleViewModelGasItemProgressTint.get();
                        }
                }
                // 0x14010 is bit 4 (showLoadingText). Both the visibility and the animation of
                // remoteView come from this one boolean.
                if ((dirtyFlags & 0x14010L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.showLoadingText
                            gasVehicleViewModelGasItemShowLoadingText = gasVehicleViewModelGasItem.getShowLoadingText();
                        }
                        updateRegistration(4, gasVehicleViewModelGasItemShowLoadingText);

                        if (gasVehicleViewModelGasItemShowLoadingText != null) {
                            // read gasVehicleViewModel.gasItem.showLoadingText.get()
                            gasVehicleViewModelGasItemShowLoadingTextGet = gasVehicleViewModelGasItemShowLoadingText.get();
                        }

                        // Records which branch of the visibility choice was taken in the local
                        // bits: 0x4000000 for true, 0x2000000 for false.
                        if((dirtyFlags & 0x14010L) != 0) {
                            if(gasVehicleViewModelGasItemShowLoadingTextGet) {
                                    dirtyFlags |= 0x4000000L;
                                }
                            else {
                                    dirtyFlags |= 0x2000000L;
                                }
                        }

                        // read gasVehicleViewModel.gasItem.showLoadingText.get() ? View.VISIBLE : View.GONE
                        gasVehicleViewModelGasItemShowLoadingTextViewVISIBLEViewGONE = ((gasVehicleViewModelGasItemShowLoadingTextGet) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x14020 is bit 5 (fuelLevel). This string goes to remoteText and is separate
                // from the integer used for the progress bar.
                if ((dirtyFlags & 0x14020L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.fuelLevel
                            gasVehicleViewModelGasItemFuelLevel = gasVehicleViewModelGasItem.getFuelLevel();
                        }
                        updateRegistration(5, gasVehicleViewModelGasItemFuelLevel);

                        if (gasVehicleViewModelGasItemFuelLevel != null) {
                            // read gasVehicleViewModel.gasItem.fuelLevel.get()
                            gasVehicleViewModelGasItemFuelLevelGet = gasVehicleViewModelGasItemFuelLevel.get();
                        }
                }
                // 0x144c0 is bits 6, 7 and 10 plus bits 14 and 16. The three image inputs feed one
                // bindImageUrl call, so a change to any of them re-reads and re-registers all
                // three. Example: errorImage fires, and 0x80 & 0x144c0 = 0x80.
                if ((dirtyFlags & 0x144c0L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.cropVehicleImg
                            gasVehicleViewModelGasItemCropVehicleImg = gasVehicleViewModelGasItem.getCropVehicleImg();
                            // read gasVehicleViewModel.gasItem.errorImage
                            gasVehicleViewModelGasItemErrorImage = gasVehicleViewModelGasItem.getErrorImage();
                            // read gasVehicleViewModel.gasItem.vehicleImg
                            gasVehicleViewModelGasItemVehicleImg = gasVehicleViewModelGasItem.getVehicleImg();
                        }
                        // Ids 6, 7 and 10 must stay paired with onFieldChange cases 6, 7 and 10.
                        // The ids follow the flag table, not the order of these reads.
                        updateRegistration(6, gasVehicleViewModelGasItemCropVehicleImg);
                        updateRegistration(7, gasVehicleViewModelGasItemErrorImage);
                        updateRegistration(10, gasVehicleViewModelGasItemVehicleImg);

                        if (gasVehicleViewModelGasItemCropVehicleImg != null) {
                            // read gasVehicleViewModel.gasItem.cropVehicleImg.get()
                            gasVehicleViewModelGasItemCropVehicleImgGet = gasVehicleViewModelGasItemCropVehicleImg.get();
                        }
                        if (gasVehicleViewModelGasItemErrorImage != null) {
                            // read gasVehicleViewModel.gasItem.errorImage.get()
                            gasVehicleViewModelGasItemErrorImageGet = gasVehicleViewModelGasItemErrorImage.get();
                        }
                        if (gasVehicleViewModelGasItemVehicleImg != null) {
                            // read gasVehicleViewModel.gasItem.vehicleImg.get()
                            gasVehicleViewModelGasItemVehicleImgGet = gasVehicleViewModelGasItemVehicleImg.get();
                        }
                }
                // 0x14100 is bit 8 (fuelLevelValue) plus bits 14 and 16. It drives only
                // setProgress.
                if ((dirtyFlags & 0x14100L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.fuelLevelValue
                            gasVehicleViewModelGasItemFuelLevelValue = gasVehicleViewModelGasItem.getFuelLevelValue();
                        }
                        updateRegistration(8, gasVehicleViewModelGasItemFuelLevelValue);

                        if (gasVehicleViewModelGasItemFuelLevelValue != null) {
                            // read gasVehicleViewModel.gasItem.fuelLevelValue.get()
                            gasVehicleViewModelGasItemFuelLevelValueGet = gasVehicleViewModelGasItemFuelLevelValue.get();
                        }
                }
                // 0x14200 is bit 9 (DN8) plus bits 14 and 16. One boolean yields two opposite
                // visibilities.
                if ((dirtyFlags & 0x14200L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.DN8
                            gasVehicleViewModelGasItemDN8 = gasVehicleViewModelGasItem.isDN8();
                        }
                        updateRegistration(9, gasVehicleViewModelGasItemDN8);

                        if (gasVehicleViewModelGasItemDN8 != null) {
                            // read gasVehicleViewModel.gasItem.DN8.get()
                            gasVehicleViewModelGasItemDN8Get = gasVehicleViewModelGasItemDN8.get();
                        }

                        // True sets 0x100000 and 0x400000, false sets 0x80000 and 0x200000: one
                        // branch bit for each of the two visibility choices below.
                        if((dirtyFlags & 0x14200L) != 0) {
                            if(gasVehicleViewModelGasItemDN8Get) {
                                    dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x400000L;
                                }
                            else {
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x200000L;
                                }
                        }

                        // read gasVehicleViewModel.gasItem.DN8.get() ? View.GONE : View.VISIBLE
                        gasVehicleViewModelGasItemDN8ViewGONEViewVISIBLE = ((gasVehicleViewModelGasItemDN8Get) ? (View.GONE) : (View.VISIBLE));
                        // read gasVehicleViewModel.gasItem.DN8.get() ? View.VISIBLE : View.GONE
                        gasVehicleViewModelGasItemDN8ViewVISIBLEViewGONE = ((gasVehicleViewModelGasItemDN8Get) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x14800 is bit 11 (refreshText) plus bits 14 and 16. It feeds tvNickNameValue.
                if ((dirtyFlags & 0x14800L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.refreshText
                            gasVehicleViewModelGasItemRefreshText = gasVehicleViewModelGasItem.getRefreshText();
                        }
                        updateRegistration(11, gasVehicleViewModelGasItemRefreshText);

                        if (gasVehicleViewModelGasItemRefreshText != null) {
                            // read gasVehicleViewModel.gasItem.refreshText.get()
                            gasVehicleViewModelGasItemRefreshTextGet = gasVehicleViewModelGasItemRefreshText.get();
                        }
                }
                // 0x15000 is bit 12 (showWarning) plus bits 14 and 16. It drives frameViewHeader
                // only.
                if ((dirtyFlags & 0x15000L) != 0) {

                        if (gasVehicleViewModelGasItem != null) {
                            // read gasVehicleViewModel.gasItem.showWarning
                            gasVehicleViewModelGasItemShowWarning = gasVehicleViewModelGasItem.getShowWarning();
                        }
                        updateRegistration(12, gasVehicleViewModelGasItemShowWarning);

                        if (gasVehicleViewModelGasItemShowWarning != null) {
                            // read gasVehicleViewModel.gasItem.showWarning.get()
                            gasVehicleViewModelGasItemShowWarningGet = gasVehicleViewModelGasItemShowWarning.get();
                        }

                        // True adds branch bit 0x10000000, false adds 0x8000000.
                        if((dirtyFlags & 0x15000L) != 0) {
                            if(gasVehicleViewModelGasItemShowWarningGet) {
                                    dirtyFlags |= 0x10000000L;
                                }
                            else {
                                    dirtyFlags |= 0x8000000L;
                                }
                        }

                        // read gasVehicleViewModel.gasItem.showWarning.get() ? View.VISIBLE : View.GONE
                        gasVehicleViewModelGasItemShowWarningViewVISIBLEViewGONE = ((gasVehicleViewModelGasItemShowWarningGet) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // 0x1a000 is bit 13 (the flag), 15 (home model) and 16 (all). Gas-side changes do not
        // reach this block.
        if ((dirtyFlags & 0x1a000L) != 0) {


                // A null home model leaves homeData null. The flag then stays false, as if the
                // home data were missing.
                if (homeViewModel != null) {
                    // read homeViewModel.homeData
                    homeViewModelHomeData = homeViewModel.getHomeData();
                }


                // A null homeData leaves the flag false, which hides afterBtn and autofillBtn.
                if (homeViewModelHomeData != null) {
                    // read homeViewModel.homeData.vehicleStatusDisplay
                    homeViewModelHomeDataVehicleStatusDisplay = homeViewModelHomeData.getVehicleStatusDisplay();
                }
                // Id 13 is re-registered on every pass through this block. Even a null value
                // removes the listener from the flag of replaced home data.
                updateRegistration(13, homeViewModelHomeDataVehicleStatusDisplay);

                if (homeViewModelHomeDataVehicleStatusDisplay != null) {
                    // read homeViewModel.homeData.vehicleStatusDisplay.get()
                    homeViewModelHomeDataVehicleStatusDisplayGet = homeViewModelHomeDataVehicleStatusDisplay.get();
                }


                // True adds branch bits 0x40000 and 0x1000000, false adds 0x20000 and 0x800000.
                if((dirtyFlags & 0x1a000L) != 0) {
                    if(homeViewModelHomeDataVehicleStatusDisplayGet) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                        }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                        }
                }


                // read homeViewModel.homeData.vehicleStatusDisplay.get() ? View.VISIBLE : View.INVISIBLE
                homeViewModelHomeDataVehicleStatusDisplayViewVISIBLEViewINVISIBLE = ((homeViewModelHomeDataVehicleStatusDisplayGet) ? (View.VISIBLE) : (View.INVISIBLE));
                // read homeViewModel.homeData.vehicleStatusDisplay.get() ? View.VISIBLE : View.GONE
                homeViewModelHomeDataVehicleStatusDisplayViewVISIBLEViewGONE = ((homeViewModelHomeDataVehicleStatusDisplayGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Same mask as above, so the two buttons are written only when the flag, the home model or
        // invalidate-all could have changed them.
        if ((dirtyFlags & 0x1a000L) != 0) {

            // afterBtn is the card's root: it shows while the vehicle status is displayed (not for
            // a cancelled vehicle) and is GONE otherwise; autofillBtn turns INVISIBLE instead.
            this.afterBtn.setVisibility(homeViewModelHomeDataVehicleStatusDisplayViewVISIBLEViewGONE);
            // INVISIBLE keeps the button's space in the layout, while GONE releases it. So when
            // the flag is false, the two buttons affect the surrounding layout differently.
            this.autofillBtn.setVisibility(homeViewModelHomeDataVehicleStatusDisplayViewVISIBLEViewINVISIBLE);
        }
        // DN8 true shows ctrlYear and hides vwSkeletonFrame, and false does the reverse. Exactly
        // one of the two is visible after this block.
        if ((dirtyFlags & 0x14200L) != 0) {

            this.ctrlYear.setVisibility(gasVehicleViewModelGasItemDN8ViewVISIBLEViewGONE);
            this.vwSkeletonFrame.setVisibility(gasVehicleViewModelGasItemDN8ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x144c0L) != 0) {

            // Passes the image URL, the error image int and the crop flag together. With no model
            // these are null, 0 and false.
            BindingAdapters.bindImageUrl(this.cvVehicleImg, gasVehicleViewModelGasItemVehicleImgGet, gasVehicleViewModelGasItemErrorImageGet, gasVehicleViewModelGasItemCropVehicleImgGet);
        }
        if ((dirtyFlags & 0x15000L) != 0) {

            // frameViewHeader is visible only while showWarning is true, and GONE otherwise.
            this.frameViewHeader.setVisibility(gasVehicleViewModelGasItemShowWarningViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14008L) != 0) {

            // Applies the tint before the progress value when both blocks run in the same pass.
            // The tint is 0 when its observable is null.
            BindingAdapters.bindProgressTint(this.progressBarView, gasVehicleViewModelGasItemProgressTintGet);
        }
        if ((dirtyFlags & 0x14100L) != 0) {

            // The progress comes from fuelLevelValue and is 0 when that observable is null or the
            // model is missing.
            this.progressBarView.setProgress(gasVehicleViewModelGasItemFuelLevelValueGet);
        }
        if ((dirtyFlags & 0x14020L) != 0) {

            // remoteText shows the fuelLevel string, not the integer used for the bar.
            TextViewBindingAdapter.setText(this.remoteText, gasVehicleViewModelGasItemFuelLevelGet);
        }
        if ((dirtyFlags & 0x14010L) != 0) {

            // The visibility and the alpha animation use the same boolean, so the loading view is
            // shown and animated together. The second BindingAdapters is written out in full
            // because another class with that name is imported.
            this.remoteView.setVisibility(gasVehicleViewModelGasItemShowLoadingTextViewVISIBLEViewGONE);
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindAlphaRepeatAnimation(this.remoteView, gasVehicleViewModelGasItemShowLoadingTextGet);
        }
        if ((dirtyFlags & 0x14002L) != 0) {

            // tvLicenseText receives vehicleText and is refreshed only for bit 1, 14 or 16.
            TextViewBindingAdapter.setText(this.tvLicenseText, gasVehicleViewModelGasItemVehicleTextGet);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            // tvLicneseNo receives the range string. Its mask 0x14001 matches the range block
            // above.
            TextViewBindingAdapter.setText(this.tvLicneseNo, gasVehicleViewModelGasItemRangeGet);
        }
        if ((dirtyFlags & 0x14004L) != 0) {

            // tvNickName receives rangeUnit, so the range value and its unit appear in separate
            // views.
            TextViewBindingAdapter.setText(this.tvNickName, gasVehicleViewModelGasItemRangeUnitGet);
        }
        if ((dirtyFlags & 0x14800L) != 0) {

            // tvNickNameValue receives refreshText. It is the last view written in a pass whose
            // mask includes bit 16.
            TextViewBindingAdapter.setText(this.tvNickNameValue, gasVehicleViewModelGasItemRefreshTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gasVehicleViewModel.gasItem.range
        flag 1 (0x2L): gasVehicleViewModel.gasItem.vehicleText
        flag 2 (0x4L): gasVehicleViewModel.gasItem.rangeUnit
        flag 3 (0x8L): gasVehicleViewModel.gasItem.progressTint
        flag 4 (0x10L): gasVehicleViewModel.gasItem.showLoadingText
        flag 5 (0x20L): gasVehicleViewModel.gasItem.fuelLevel
        flag 6 (0x40L): gasVehicleViewModel.gasItem.cropVehicleImg
        flag 7 (0x80L): gasVehicleViewModel.gasItem.errorImage
        flag 8 (0x100L): gasVehicleViewModel.gasItem.fuelLevelValue
        flag 9 (0x200L): gasVehicleViewModel.gasItem.DN8
        flag 10 (0x400L): gasVehicleViewModel.gasItem.vehicleImg
        flag 11 (0x800L): gasVehicleViewModel.gasItem.refreshText
        flag 12 (0x1000L): gasVehicleViewModel.gasItem.showWarning
        flag 13 (0x2000L): homeViewModel.homeData.vehicleStatusDisplay
        flag 14 (0x4000L): gasVehicleViewModel
        flag 15 (0x8000L): homeViewModel
        flag 16 (0x10000L): invalidate all
    flag mapping end*/
}
