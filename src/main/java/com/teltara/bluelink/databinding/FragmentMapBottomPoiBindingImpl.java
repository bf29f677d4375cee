/*
 * Binds a map point-of-interest detail view model to the views of a bottom sheet layout. It keeps
 * thirteen observable fields of the model's UI item in step with the text, visibility, rotation,
 * rating and selected state of those views. The constructor looks up the views and marks
 * everything dirty. setViewModel and the per-field change callbacks each set one bit in the shared
 * mDirtyFlags word under the object's lock, and setViewModel then asks for a rebind.
 * executeBindings later takes and clears that word. It re-reads only the fields whose own bit, the
 * view-model bit or the full-invalidation bit is set, re-registers listeners on them, and pushes
 * the values into the views.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltara.bluelink.R;

public class FragmentMapBottomPoiBindingImpl extends FragmentMapBottomPoiBinding  {

    /**
     * No included layouts, so mapBindings has nothing nested to resolve for this root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to their slots 13 to 19 in the
        // bindings array; slots 0 to 12 are filled by mapBindings from the tagged views instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheet, 13);
        sViewsWithIds.put(R.id.estimatedArrivalSpace, 14);
        sViewsWithIds.put(R.id.arrivalSpace, 16);
        sViewsWithIds.put(R.id.poi_address, 15);
        sViewsWithIds.put(R.id.backButton, 17);
        sViewsWithIds.put(R.id.guideSearch, 18);
        sViewsWithIds.put(R.id.barrier, 19);
    }

    /**
     * Collects the views of the inflated root into an array of 20 slots, indexed 0 to 19, and
     * hands it to the private constructor; every slot index used below must stay under 20.
     */
    public FragmentMapBottomPoiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMapBottomPoiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed here is the number of local observable slots, matching cases 0 to 12 of
        // onFieldChange and the updateRegistration calls in executeBindings; each cast depends on
        // its slot holding the view type the base constructor expects.
        super(bindingComponent, root, 13
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (com.teltara.bluelink.component.RatingBar) bindings[8]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags on the bound views now that they are held in fields; the root
        // instead gets this binding attached through setRootTag.
        this.aboBackButton.setTag(null);
        this.aboFavourite.setTag(null);
        this.aboMoreDetailArrow.setTag(null);
        this.aboPoiMoreDetail.setTag(null);
        this.aboRating.setTag(null);
        this.poiContainer.setTag(null);
        this.poiDistance.setTag(null);
        this.poiPhoneNumber.setTag(null);
        this.poiRating.setTag(null);
        this.time.setTag(null);
        this.tvPoiAddress.setTag(null);
        this.tvPoiPhone.setTag(null);
        this.tvTimes.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even before any
        // view model is set.
        invalidateAll();
    }

    /**
     * Replaces the dirty word with only the invalidate-all bit 0x4000. Every mask in
     * executeBindings includes that bit, so each block runs and any bits pending before are
     * covered by it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings; the read takes the same lock
     * the writers use.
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

    /**
     * Handles only id 16, casting the value to the POI detail view model, so a value of another
     * type under that id throws ClassCastException. Any other id returns false to tell the caller
     * the variable was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id of the view model variable
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.map.poidetail.SDMMapPOIDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets the view-model bit 0x2000 so every block in executeBindings
     * re-reads its field from the new model's UI item. It then notifies property observers that
     * variable 16 changed and schedules a rebind. Null is accepted: the next pass binds empty
     * text, zero values, and GONE for every view shown only when its flag is true.
     */
    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.map.poidetail.SDMMapPOIDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot number given to
     * updateRegistration in executeBindings, so each case here must keep the same number as its
     * registration. An unknown slot returns false and requests nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOpenTime(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeRating(((androidx.databinding.ObservableFloat) object), fieldId);
            case 2 :
                return onChangeMoreDetailArrowRotation(((androidx.databinding.ObservableInt) object), fieldId);
            case 3 :
                return onChangeDistance(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 4 :
                return onChangeMoreDetailVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 5 :
                return onChangeRatingVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 6 :
                return onChangePhone(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 7 :
                return onChangeShowWaypointBtn(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 8 :
                return onChangeAddress(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 9 :
                return onChangeFavor(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 10 :
                return onChangeHideWaypointBackBtn(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 11 :
                return onChangeTitle(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 12 :
                return onChangeVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
        }
        return false;
    }
    /**
     * Observables report a value change with field id 0; only then is bit 0x1 set and true
     * returned, so the base class requests a rebind. Each onChange method below follows the same
     * pattern with its own bit, from 0x2 for rating up to 0x1000 for visible.
     */
    private boolean onChangeOpenTime(androidx.databinding.ObservableField<java.lang.String> openTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRating(androidx.databinding.ObservableFloat rating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreDetailArrowRotation(androidx.databinding.ObservableInt moreDetailArrowRotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistance(androidx.databinding.ObservableField<java.lang.String> distance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreDetailVisible(androidx.databinding.ObservableBoolean moreDetailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingVisible(androidx.databinding.ObservableBoolean ratingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhone(androidx.databinding.ObservableField<java.lang.String> phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowWaypointBtn(androidx.databinding.ObservableBoolean showWaypointBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(androidx.databinding.ObservableField<java.lang.String> address, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavor(androidx.databinding.ObservableBoolean favor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHideWaypointBackBtn(androidx.databinding.ObservableBoolean hideWaypointBackBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock before any view is touched. A change
        // arriving during this pass therefore sets a fresh bit and triggers another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teltara.bluelink.kotlin.ui.map.poidetail.SDMMapPOIDetailViewModel viewModel = this.viewModel;
        // Every value starts at a default of null text, false, 0 or 0f. A missing view model, UI
        // item or observable therefore still binds, giving empty text, hidden views and zero
        // rotation and rating.
        float ratingGet = 0.0f;
        int moreDetailArrowRotationGet = 0;
        boolean favorGet = false;
        java.lang.String openTimeGet = null;
        java.lang.String distanceGet = null;
        java.lang.String phoneGet = null;
        java.lang.String addressGet = null;
        java.lang.String titleGet = null;
        boolean moreDetailVisibleBooleanGet = false;
        boolean ratingVisibleBooleanGet = false;
        boolean showWaypointBtnBooleanGet = false;
        boolean hideWaypointBackBtnBooleanGet = false;
        boolean visibleBooleanGet = false;
        int moreDetailVisibleBooleanViewGONEViewVISIBLE = 0;
        int ratingVisibleBooleanViewGONEViewVISIBLE = 0;
        int showWaypointBtnBooleanViewGONEViewVISIBLE = 0;
        int hideWaypointBackBtnBooleanViewGONEViewVISIBLE = 0;
        int visibleBooleanViewGONEViewVISIBLE = 0;
        com.teltara.bluelink.kotlin.model.entity.map.POIDetailUIItem poiDetailItem = null;
        androidx.databinding.ObservableField<java.lang.String> openTime = null;
        androidx.databinding.ObservableFloat rating = null;
        androidx.databinding.ObservableInt moreDetailArrowRotation = null;
        androidx.databinding.ObservableField<java.lang.String> distance = null;
        androidx.databinding.ObservableBoolean moreDetailVisible = null;
        androidx.databinding.ObservableBoolean ratingVisible = null;
        androidx.databinding.ObservableField<java.lang.String> phone = null;
        androidx.databinding.ObservableBoolean showWaypointBtn = null;
        androidx.databinding.ObservableField<java.lang.String> address = null;
        androidx.databinding.ObservableBoolean favor = null;
        androidx.databinding.ObservableBoolean hideWaypointBackBtn = null;
        androidx.databinding.ObservableField<java.lang.String> title = null;
        androidx.databinding.ObservableBoolean visible = null;

        // 0x7fff covers all fifteen bits in use, so the reads are skipped only when nothing at all
        // is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // The UI item is fetched once per pass and shared by all blocks below; with a null
                // model every observable stays null.
                if (viewModel != null) {
                    poiDetailItem = viewModel.getUiItem();
                }


                // Each block's mask is its own field bit plus 0x2000 and 0x4000, so it reruns when
                // the field itself, the view model or everything changed. For example, after
                // setViewModel the flags hold 0x2000, and 0x2000 & 0x6001 is nonzero, so openTime
                // is re-read.
                if ((dirtyFlags & 0x6001L) != 0) {

                        if (poiDetailItem != null) {
                            openTime = poiDetailItem.getOpenTime();
                        }
                        // Points slot 0 at the observable just read, replacing the listener held
                        // for that slot. Later changes to it then come back through onFieldChange
                        // case 0; the number must match that case.
                        updateRegistration(0, openTime);


                        if (openTime != null) {
                            openTimeGet = openTime.get();
                        }
                }
                if ((dirtyFlags & 0x6002L) != 0) {

                        if (poiDetailItem != null) {
                            rating = poiDetailItem.getRating();
                        }
                        updateRegistration(1, rating);


                        if (rating != null) {
                            ratingGet = rating.get();
                        }
                }
                if ((dirtyFlags & 0x6004L) != 0) {

                        if (poiDetailItem != null) {
                            moreDetailArrowRotation = poiDetailItem.getMoreDetailArrowRotation();
                        }
                        updateRegistration(2, moreDetailArrowRotation);


                        if (moreDetailArrowRotation != null) {
                            moreDetailArrowRotationGet = moreDetailArrowRotation.get();
                        }
                }
                if ((dirtyFlags & 0x6008L) != 0) {

                        if (poiDetailItem != null) {
                            distance = poiDetailItem.getDistance();
                        }
                        updateRegistration(3, distance);


                        if (distance != null) {
                            distanceGet = distance.get();
                        }
                }
                if ((dirtyFlags & 0x6010L) != 0) {

                        if (poiDetailItem != null) {
                            moreDetailVisible = poiDetailItem.getMoreDetailVisible();
                        }
                        updateRegistration(4, moreDetailVisible);


                        if (moreDetailVisible != null) {
                            moreDetailVisibleBooleanGet = moreDetailVisible.get();
                        }
                    if((dirtyFlags & 0x6010L) != 0) {
                        if(moreDetailVisibleBooleanGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        // The views are shown only when the flag is true; a missing observable
                        // reads as false and hides them.
                        moreDetailVisibleBooleanViewGONEViewVISIBLE = ((!moreDetailVisibleBooleanGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x6020L) != 0) {

                        if (poiDetailItem != null) {
                            ratingVisible = poiDetailItem.getRatingVisible();
                        }
                        updateRegistration(5, ratingVisible);


                        if (ratingVisible != null) {
                            ratingVisibleBooleanGet = ratingVisible.get();
                        }
                    if((dirtyFlags & 0x6020L) != 0) {
                        if(ratingVisibleBooleanGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                        ratingVisibleBooleanViewGONEViewVISIBLE = ((!ratingVisibleBooleanGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x6040L) != 0) {

                        if (poiDetailItem != null) {
                            phone = poiDetailItem.getPhone();
                        }
                        updateRegistration(6, phone);


                        if (phone != null) {
                            phoneGet = phone.get();
                        }
                }
                if ((dirtyFlags & 0x6080L) != 0) {

                        if (poiDetailItem != null) {
                            showWaypointBtn = poiDetailItem.getShowWaypointBtn();
                        }
                        updateRegistration(7, showWaypointBtn);


                        if (showWaypointBtn != null) {
                            showWaypointBtnBooleanGet = showWaypointBtn.get();
                        }
                    if((dirtyFlags & 0x6080L) != 0) {
                        if(showWaypointBtnBooleanGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        showWaypointBtnBooleanViewGONEViewVISIBLE = ((!showWaypointBtnBooleanGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x6100L) != 0) {

                        if (poiDetailItem != null) {
                            address = poiDetailItem.getAddress();
                        }
                        updateRegistration(8, address);


                        if (address != null) {
                            addressGet = address.get();
                        }
                }
                if ((dirtyFlags & 0x6200L) != 0) {

                        if (poiDetailItem != null) {
                            favor = poiDetailItem.isFavor();
                        }
                        updateRegistration(9, favor);


                        if (favor != null) {
                            favorGet = favor.get();
                        }
                }
                if ((dirtyFlags & 0x6400L) != 0) {

                        if (poiDetailItem != null) {
                            hideWaypointBackBtn = poiDetailItem.getHideWaypointBackBtn();
                        }
                        updateRegistration(10, hideWaypointBackBtn);


                        if (hideWaypointBackBtn != null) {
                            hideWaypointBackBtnBooleanGet = hideWaypointBackBtn.get();
                        }
                    if((dirtyFlags & 0x6400L) != 0) {
                        if(hideWaypointBackBtnBooleanGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        // the back button is gone while the item asks to hide it
                        hideWaypointBackBtnBooleanViewGONEViewVISIBLE = ((hideWaypointBackBtnBooleanGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x6800L) != 0) {

                        if (poiDetailItem != null) {
                            title = poiDetailItem.getTitle();
                        }
                        updateRegistration(11, title);


                        if (title != null) {
                            titleGet = title.get();
                        }
                }
                // Example: setting the item's visible flag to true makes onChangeVisible set
                // 0x1000. Here 0x1000 & 0x7000 is nonzero while every other mask misses it, so
                // only this block and the poiContainer visibility update run, with VISIBLE.
                if ((dirtyFlags & 0x7000L) != 0) {

                        if (poiDetailItem != null) {
                            visible = poiDetailItem.getVisible();
                        }
                        updateRegistration(12, visible);


                        if (visible != null) {
                            visibleBooleanGet = visible.get();
                        }
                    if((dirtyFlags & 0x7000L) != 0) {
                        if(visibleBooleanGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        visibleBooleanViewGONEViewVISIBLE = ((!visibleBooleanGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }

        // View updates come after all reads and use the same masks, so a view is touched only when
        // its source was re-read in this pass.
        if ((dirtyFlags & 0x7000L) != 0) {

            this.poiContainer.setVisibility(visibleBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // The favour flag goes to the project's bindSelected adapter, with false when the item
            // or observable is missing.
            com.teltara.bluelink.kotlin.ui.home.BindingAdapters.bindSelected(this.aboFavourite, favorGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // View.setRotation exists only from API 11 on, so rotation is skipped on older builds;
            // the value is the observable int, 0 by default.
            if (getBuildSdkInt() >= 11) {            this.aboMoreDetailArrow.setRotation(moreDetailArrowRotationGet);
            }
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            this.aboBackButton.setVisibility(hideWaypointBackBtnBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // The rating goes to the project adapter, with 0f when absent. Its visibility is set
            // in a separate block below from ratingVisible, so either can update without the
            // other.
            com.teltara.bluelink.kotlin.ui.binding.RatingBindingAdapter.setRatingBar(this.aboRating, ratingGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.aboRating.setVisibility(ratingVisibleBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text has not changed,
            // so a rerun caused by the view-model bit doesn't reset it; null text shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poiDistance, distanceGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poiPhoneNumber, addressGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // Both views follow the single moreDetailVisible flag, so they always appear and
            // disappear together.
            this.aboPoiMoreDetail.setVisibility(moreDetailVisibleBooleanViewGONEViewVISIBLE);
            this.tvPoiAddress.setVisibility(moreDetailVisibleBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poiRating, phoneGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // The open time string, or null when absent, goes to the time view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, openTimeGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoiPhone, titleGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            this.tvTimes.setVisibility(showWaypointBtnBooleanViewGONEViewVISIBLE);
        }
    }
    // dirty bits: 0x1-0x1000 item observables, 0x2000 view model, 0x4000 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
