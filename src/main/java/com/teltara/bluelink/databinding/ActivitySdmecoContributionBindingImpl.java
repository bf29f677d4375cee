/*
 * Binds the eco-contribution screen's ten text views to ten observable strings on the view model's
 * eco-contribution item, and keeps them current as those strings change. Three things set bits in
 * mDirtyFlags and request a rebind: setting the view model, calling invalidateAll, or a change
 * notification from one of the observed strings. executeBindings later takes and clears those bits
 * and rewrites only the views whose own bit, the view-model bit or the full-refresh bit is set.
 * Each string is watched through its own local field slot, 0 to 9, so onFieldChange can turn a
 * notification into the matching bit. After construction, every read and write of mDirtyFlags
 * happens inside synchronized(this).
 */
package com.teltara.bluelink.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.model.entity.home.EcoContributionUIItem;
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEcoContributionViewModel;

public class ActivitySdmecoContributionBindingImpl extends ActivitySdmecoContributionBinding  {

    /**
     * There are no included layouts, so mapBindings has no child bindings to create for this
     * screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id of a view that has no binding expression to its slot in the bindings array;
        // R.id.titleText lands in slot 12, the last of the 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 12);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView airPurificationText;
    @NonNull
    private final TextView airPurificationUnitText;
    @NonNull
    private final TextView purAirPerDayText;
    @NonNull
    private final TextView purAirPerDayUnitText;
    @NonNull
    private final TextView co2PreventionText;
    @NonNull
    private final TextView co2PreventionUnitText;

    /**
     * Walks the inflated view tree once through mapBindings, collecting 13 views into an array
     * indexed by slot, then hands that array to the private constructor.
     */
    public ActivitySdmecoContributionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySdmecoContributionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 as the local field count, one slot for each ObservableField watched (slots 0
        // to 9 in onFieldChange). It also passes the views at slots 12, 10, 11, 3 and 2 to the
        // parent constructor.
        super(bindingComponent, root, 10
            , (ImageView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Slots 0 and 1 are the scroll container and its content layout; slots 4 to 9 are the
        // value and unit text views that this class writes itself.
        this.scrollView = (NestedScrollView) bindings[0];
        // Each mapped view has its tag cleared once it has been captured in a field.
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.airPurificationText = (TextView) bindings[4];
        this.airPurificationText.setTag(null);
        this.airPurificationUnitText = (TextView) bindings[5];
        this.airPurificationUnitText.setTag(null);
        this.purAirPerDayText = (TextView) bindings[6];
        this.purAirPerDayText.setTag(null);
        this.purAirPerDayUnitText = (TextView) bindings[7];
        this.purAirPerDayUnitText.setTag(null);
        this.co2PreventionText = (TextView) bindings[8];
        this.co2PreventionText.setTag(null);
        this.co2PreventionUnitText = (TextView) bindings[9];
        this.co2PreventionUnitText.setTag(null);
        // The four text views held through the parent are cleared the same way; executeBindings
        // writes them through those inherited fields.
        this.tvCo2RedTripsDis.setTag(null);
        this.tvCo2RedTripsDisUnit.setTag(null);
        this.tvRefreshDate.setTag(null);
        this.tvRefreshTime.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty and requests the first rebind, so the texts are filled even if no
        // view model is ever set; with no view model every text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
            setViewModel((SDMEcoContributionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SDMEcoContributionViewModel viewModel) {
        this.mviewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAirPurification((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCo2Prevention((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAirPurificationUnit((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelRefreshDate((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPurAirPerDay((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelRefreshTime((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelCo2RedTripsDis((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPurAirPerDayUnit((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelCo2PreventionUnit((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelCo2RedTripsDisUnit((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 handler, and the pattern for the nine that follow: only a notification with field id
     * 0 sets this field's bit (here 0x1), and any other field id returns false and causes no
     * rebind.
     */
    private boolean onChangeViewModelAirPurification(ObservableField<String> ViewModelAirPurification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCo2Prevention(ObservableField<String> ViewModelCo2Prevention, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAirPurificationUnit(ObservableField<String> ViewModelAirPurificationUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshDate(ObservableField<String> ViewModelRefreshDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurAirPerDay(ObservableField<String> ViewModelPurAirPerDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshTime(ObservableField<String> ViewModelRefreshTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCo2RedTripsDis(ObservableField<String> ViewModelCo2RedTripsDis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurAirPerDayUnit(ObservableField<String> ViewModelPurAirPerDayUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCo2PreventionUnit(ObservableField<String> ViewModelCo2PreventionUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets the highest per-field bit, 0x200; bits 0x400 and 0x800 are set only by
     * setViewModel and invalidateAll.
     */
    private boolean onChangeViewModelCo2RedTripsDisUnit(ObservableField<String> ViewModelCo2RedTripsDisUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
        String viewModelPurAirPerDayGet = null;
        String viewModelCo2RedTripsDisUnitGet = null;
        String viewModelAirPurificationUnitGet = null;
        String viewModelCo2PreventionGet = null;
        SDMEcoContributionViewModel viewModel = mviewModel;
        String viewModelRefreshTimeGet = null;
        String viewModelAirPurificationGet = null;
        String viewModelCo2PreventionUnitGet = null;
        String viewModelRefreshDateGet = null;
        String viewModelPurAirPerDayUnitGet = null;
        ObservableField<String> viewModelAirPurification = null;
        ObservableField<String> viewModelCo2Prevention = null;
        ObservableField<String> viewModelRefreshDate = null;
        EcoContributionUIItem viewModelEcoContributionItem = null;
        ObservableField<String> viewModelAirPurificationUnit = null;
        ObservableField<String> viewModelPurAirPerDayUnit = null;
        ObservableField<String> viewModelCo2PreventionUnit = null;
        String viewModelCo2RedTripsDisGet = null;
        ObservableField<String> viewModelCo2RedTripsDis = null;
        ObservableField<String> viewModelPurAirPerDay = null;
        ObservableField<String> viewModelRefreshTime = null;
        ObservableField<String> viewModelCo2RedTripsDisUnit = null;

        // 0xfff covers all twelve flags, and every later mask is a subset of it, so with no bit
        // set no field is read and no view is touched.
        if ((dirtyFlags & 0xfffL) != 0) {


            // With no view model the item stays null, so every ObservableField local stays null
            // and every text below is set to null.
            if (viewModel != null) {
                // read viewModel.ecoContributionItem
                viewModelEcoContributionItem = viewModel.getEcoContributionItem();
            }


            // Each mask combines a field's own bit with 0x400 (view model replaced) and 0x800
            // (full invalidate). For example, 0xc01 = 0x800 | 0x400 | 0x1, so airPurification is
            // fetched again when it changed itself, when the view model changed, or after
            // invalidateAll. The checks below follow the same form.
            if (((dirtyFlags & 0xc01L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.airPurification
                viewModelAirPurification = viewModelEcoContributionItem.getAirPurification();
            }
            if (((dirtyFlags & 0xc02L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.co2Prevention
                viewModelCo2Prevention = viewModelEcoContributionItem.getCo2Prevention();
            }
            if (((dirtyFlags & 0xc04L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.airPurificationUnit
                viewModelAirPurificationUnit = viewModelEcoContributionItem.getAirPurificationUnit();
            }
            if (((dirtyFlags & 0xc08L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.refreshDate
                viewModelRefreshDate = viewModelEcoContributionItem.getRefreshDate();
            }
            if (((dirtyFlags & 0xc10L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.purAirPerDay
                viewModelPurAirPerDay = viewModelEcoContributionItem.getPurAirPerDay();
            }
            if (((dirtyFlags & 0xc20L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.refreshTime
                viewModelRefreshTime = viewModelEcoContributionItem.getRefreshTime();
            }
            if (((dirtyFlags & 0xc40L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.co2RedTripsDis
                viewModelCo2RedTripsDis = viewModelEcoContributionItem.getCo2RedTripsDis();
            }
            if (((dirtyFlags & 0xc80L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.purAirPerDayUnit
                viewModelPurAirPerDayUnit = viewModelEcoContributionItem.getPurAirPerDayUnit();
            }
            // 0xd00 and 0xe00 follow the same pattern for bits 0x100 and 0x200, which fall in the
            // same hex digit as the view-model and invalidate bits: 0xd00 = 0x800 | 0x400 | 0x100.
            if (((dirtyFlags & 0xd00L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.co2PreventionUnit
                viewModelCo2PreventionUnit = viewModelEcoContributionItem.getCo2PreventionUnit();
            }
            if (((dirtyFlags & 0xe00L) != 0) && (viewModelEcoContributionItem != null)) {
                // read viewModel.ecoContributionItem.co2RedTripsDisUnit
                viewModelCo2RedTripsDisUnit = viewModelEcoContributionItem.getCo2RedTripsDisUnit();
            }


            if ((dirtyFlags & 0xc01L) != 0) {
                    // Points slot 0 at the current ObservableField, so a later change to it
                    // reaches onFieldChange as slot 0. The call runs even when the field is null,
                    // so a field from a replaced item stops being watched.
                    updateRegistration(0, viewModelAirPurification);

                    if (viewModelAirPurification != null) {
                        // read viewModel.ecoContributionItem.airPurification.get()
                        viewModelAirPurificationGet = viewModelAirPurification.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    updateRegistration(1, viewModelCo2Prevention);

                    if (viewModelCo2Prevention != null) {
                        // read viewModel.ecoContributionItem.co2Prevention.get()
                        viewModelCo2PreventionGet = viewModelCo2Prevention.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    updateRegistration(2, viewModelAirPurificationUnit);

                    if (viewModelAirPurificationUnit != null) {
                        // read viewModel.ecoContributionItem.airPurificationUnit.get()
                        viewModelAirPurificationUnitGet = viewModelAirPurificationUnit.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    updateRegistration(3, viewModelRefreshDate);

                    if (viewModelRefreshDate != null) {
                        // read viewModel.ecoContributionItem.refreshDate.get()
                        viewModelRefreshDateGet = viewModelRefreshDate.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    updateRegistration(4, viewModelPurAirPerDay);

                    if (viewModelPurAirPerDay != null) {
                        // read viewModel.ecoContributionItem.purAirPerDay.get()
                        viewModelPurAirPerDayGet = viewModelPurAirPerDay.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    updateRegistration(5, viewModelRefreshTime);

                    if (viewModelRefreshTime != null) {
                        // read viewModel.ecoContributionItem.refreshTime.get()
                        viewModelRefreshTimeGet = viewModelRefreshTime.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    updateRegistration(6, viewModelCo2RedTripsDis);

                    if (viewModelCo2RedTripsDis != null) {
                        // read viewModel.ecoContributionItem.co2RedTripsDis.get()
                        viewModelCo2RedTripsDisGet = viewModelCo2RedTripsDis.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    updateRegistration(7, viewModelPurAirPerDayUnit);

                    if (viewModelPurAirPerDayUnit != null) {
                        // read viewModel.ecoContributionItem.purAirPerDayUnit.get()
                        viewModelPurAirPerDayUnitGet = viewModelPurAirPerDayUnit.get();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                    updateRegistration(8, viewModelCo2PreventionUnit);

                    if (viewModelCo2PreventionUnit != null) {
                        // read viewModel.ecoContributionItem.co2PreventionUnit.get()
                        viewModelCo2PreventionUnitGet = viewModelCo2PreventionUnit.get();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                    updateRegistration(9, viewModelCo2RedTripsDisUnit);

                    if (viewModelCo2RedTripsDisUnit != null) {
                        // read viewModel.ecoContributionItem.co2RedTripsDisUnit.get()
                        viewModelCo2RedTripsDisUnitGet = viewModelCo2RedTripsDisUnit.get();
                    }
            }
        }
        // Writes only the views whose mask matches. Example: after a change to refreshDate alone,
        // dirtyFlags is 0x8, and of all the masks only 0xc08 shares a bit with it. Only
        // tvRefreshDate is rewritten, and the other nine views keep their text.
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.airPurificationText, viewModelAirPurificationGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.airPurificationUnitText, viewModelAirPurificationUnitGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.purAirPerDayText, viewModelPurAirPerDayGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.purAirPerDayUnitText, viewModelPurAirPerDayUnitGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.co2PreventionText, viewModelCo2PreventionGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.co2PreventionUnitText, viewModelCo2PreventionUnitGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.tvCo2RedTripsDis, viewModelCo2RedTripsDisGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.tvCo2RedTripsDisUnit, viewModelCo2RedTripsDisUnitGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.tvRefreshDate, viewModelRefreshDateGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.tvRefreshTime, viewModelRefreshTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ecoContributionItem.airPurification
        flag 1 (0x2L): viewModel.ecoContributionItem.co2Prevention
        flag 2 (0x4L): viewModel.ecoContributionItem.airPurificationUnit
        flag 3 (0x8L): viewModel.ecoContributionItem.refreshDate
        flag 4 (0x10L): viewModel.ecoContributionItem.purAirPerDay
        flag 5 (0x20L): viewModel.ecoContributionItem.refreshTime
        flag 6 (0x40L): viewModel.ecoContributionItem.co2RedTripsDis
        flag 7 (0x80L): viewModel.ecoContributionItem.purAirPerDayUnit
        flag 8 (0x100L): viewModel.ecoContributionItem.co2PreventionUnit
        flag 9 (0x200L): viewModel.ecoContributionItem.co2RedTripsDisUnit
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
