/*
 * Shows or hides one header view from a boolean flag in an SDMAEScheduleViewModel's schedule item.
 * The constructor collects the layout's views into an array through mapBindings, hands them to the
 * superclass and requests a first pass. setViewModel and changes of the registered
 * ObservableBoolean only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits, walks view model, item and flag, re-registers the listener and applies
 * the visibility. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySdmaeScheduleBindingImpl extends ActivitySdmaeScheduleBinding {

    /**
     * Stays null because the layout binds no included layouts, and it is passed to mapBindings as
     * such.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills. Slots 0 to 4 are absent
        // because those views are found through their layout tags instead. The highest slot, 35,
        // fits the 36-slot array built in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296871, 5);
        sViewsWithIds.put(2131296872, 6);
        sViewsWithIds.put(2131296870, 7);
        sViewsWithIds.put(2131297295, 8);
        sViewsWithIds.put(2131297754, 9);
        sViewsWithIds.put(2131297756, 10);
        sViewsWithIds.put(2131297757, 11);
        sViewsWithIds.put(2131297755, 12);
        sViewsWithIds.put(2131296823, 13);
        sViewsWithIds.put(2131297296, 14);
        sViewsWithIds.put(2131297758, 15);
        sViewsWithIds.put(2131297760, 16);
        sViewsWithIds.put(2131297761, 17);
        sViewsWithIds.put(2131297759, 18);
        sViewsWithIds.put(2131296824, 19);
        sViewsWithIds.put(2131297351, 20);
        sViewsWithIds.put(2131296984, 21);
        sViewsWithIds.put(2131297350, 22);
        sViewsWithIds.put(2131296983, 23);
        sViewsWithIds.put(2131297349, 24);
        sViewsWithIds.put(2131296982, 25);
        sViewsWithIds.put(2131296515, 26);
        sViewsWithIds.put(2131297519, 27);
        sViewsWithIds.put(2131297284, 28);
        sViewsWithIds.put(2131297909, 29);
        sViewsWithIds.put(2131297781, 30);
        sViewsWithIds.put(2131297805, 31);
        sViewsWithIds.put(2131296743, 32);
        sViewsWithIds.put(2131297520, 33);
        sViewsWithIds.put(2131297908, 34);
        sViewsWithIds.put(2131297225, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.LinearLayout footerLayout;

    public ActivitySdmaeScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 36-slot array, indices 0 to 35, and delegates to the private constructor that
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivitySdmaeScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can register, matching the single
        // case in onFieldChange. Each argument casts one view out of the array by the index
        // mapBindings gave it.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (com.andexert.library.RippleView) bindings[35]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[28]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[8]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[29]
            );
        // Clears the marker tags mapBindings used to find slots 0 to 4, now that those views are
        // held in fields.
        this.headerLayout.setTag(null);
        this.mainContainer.setTag(null);
        this.footerContainer.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        // invalidateAll then schedules the first executeBindings, so the header starts with the
        // correct visibility.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also overwrites the all-ones start value. Bit 0x4
                // alone falls inside executeBindings' mask 0x7, so everything is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted. For any other id nothing is stored and false is
        // returned.
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEScheduleViewModel ViewModel) {
        // The field is written before the dirty bit is raised, so the next executeBindings reads
        // the new view model. Bit 0x2 marks a view model change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that bindable id 16 changed, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the showChargeLimit ObservableBoolean registered in executeBindings.
            case 0 :
                return onChangeShowChargeLimit((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowChargeLimit(androidx.databinding.ObservableBoolean ShowChargeLimit, int fieldId) {
        // Field id 0 is the whole-object id an ObservableBoolean sends when set. Only then is bit
        // 0x1 raised and true returned so a rebind follows; other field ids are ignored.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEScheduleViewModel viewModel = mViewModel;
        int viewModelShowChargeLimitViewVISIBLEViewGONE = 0;
        com.teltara.bluelink.kotlin.model.entity.schedule.ChargeScheduleUIItem viewModelScheduleUIItem = null;
        androidx.databinding.ObservableBoolean viewModelScheduleUIItemShowChargeLimit = null;
        boolean viewModelScheduleUIItemShowChargeLimitGet = false;

        // Mask 0x7 covers the observable change (0x1), a new view model (0x2) and invalidateAll
        // (0x4), so any of them reruns the whole read chain.
        if ((dirtyFlags & 0x7L) != 0) {


                // Each step is null-guarded. A missing view model, item or observable leaves the
                // boolean false, so the header ends up GONE.
                if (viewModel != null) {
                    // read viewModel.scheduleUIItem
                    viewModelScheduleUIItem = viewModel.getScheduleUIItem();
                }


                if (viewModelScheduleUIItem != null) {
                    // read viewModel.scheduleUIItem.showChargeLimit
                    viewModelScheduleUIItemShowChargeLimit = viewModelScheduleUIItem.getShowChargeLimit();
                }
            // Points slot 0 at the current observable, or drops it when that is null, so later set
            // calls on it reach onChangeShowChargeLimit.
            updateRegistration(0, viewModelScheduleUIItemShowChargeLimit);


                if (viewModelScheduleUIItemShowChargeLimit != null) {
                    // read viewModel.scheduleUIItem.showChargeLimit.get()
                    viewModelScheduleUIItemShowChargeLimitGet = viewModelScheduleUIItemShowChargeLimit.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelScheduleUIItemShowChargeLimitGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.scheduleUIItem.showChargeLimit.get() ? View.VISIBLE : View.GONE
                viewModelShowChargeLimitViewVISIBLEViewGONE = ((viewModelScheduleUIItemShowChargeLimitGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: setViewModel with the flag true gives dirtyFlags 0x2, the mask matches and
        // headerLayout becomes VISIBLE. A later set(false) raises 0x1, and the next pass makes it
        // GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.headerLayout.setVisibility(viewModelShowChargeLimitViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
