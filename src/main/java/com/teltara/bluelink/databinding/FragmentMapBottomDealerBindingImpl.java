/*
 * Binds a dealer-detail bottom panel's views to the uiItem of an SDMMapDealerDetailViewModel. Its
 * observable strings, booleans, float and int become text, visibility, clickability, a selected
 * state, a rating and an arrow rotation. Changes are recorded in one long bit set, mDirtyFlags:
 * setViewModel, invalidateAll and the twenty observe methods each OR in their own bit under the
 * instance lock and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the uiItem fields whose bit is set, re-registers listeners on them and writes only the
 * views they feed.
 */
package com.teltara.bluelink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltara.bluelink.BR;
import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.home.BindingAdapters;
import com.teltara.bluelink.kotlin.ui.map.dealerdetail.SDMMapDealerDetailViewModel;

/**
 * Concrete binding for the layout. The base class holds the view fields and mViewModel, while this
 * class keeps the dirty-bit bookkeeping and the code that pushes values into views.
 */
public class FragmentMapBottomDealerBindingImpl extends FragmentMapBottomDealerBinding {

    /**
     * Null because this binding has no nested bindings to create, so hasPendingBindings only needs
     * to check this object's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression, so mapBindings can still place them in slots 31 to 34.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier goes to slot 31. The private constructor reads each of these four slots by
        // index, so a slot number here must match the index it reads there.
        sViewsWithIds.put(R.id.barrier, 31);
        sViewsWithIds.put(R.id.tv_vw_services, 32);
        sViewsWithIds.put(R.id.tv_view_schedule, 33);
        sViewsWithIds.put(R.id.barrier_service, 34);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Slots 1 and 2 have no field in the base class, so this class keeps them as mboundView1 and
     * mboundView2 to toggle their visibility from moreDetailVisible.
     */
    @NonNull
    private final android.view.View mboundView2;

    public FragmentMapBottomDealerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array sized for 35 slots, indexes 0 to 34. It places
        // each view in the slot named by its binding tag or by its sViewsWithIds entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and hands typed views to the base constructor. The order of
     * the casts must match that constructor's parameter order; a mismatch would put the wrong view
     * in a field or throw ClassCastException.
     */
    private FragmentMapBottomDealerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 tells the base class how many observables it will track. This matches
        // localFieldId 0 to 19 in onFieldChange and the registration ids used in executeBindings.
        super(bindingComponent, root, 20
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.Barrier) bindings[34]
            , (android.view.View) bindings[8]
            , (com.teltara.bluelink.component.RatingBar) bindings[24]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Views found through binding tags have those tags cleared once mapping is done. The four
        // views taken only by id (slots 31 to 34) are not touched.
        this.moreDetailDivider.setTag(null);
        this.dealerContainer.setTag(null);
        this.ivSave.setTag(null);
        this.ivMoreDetailArrow.setTag(null);
        // Slot 1 is read here rather than in the base class, and its tag is cleared like the
        // others.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.rateExpDivider.setTag(null);
        this.ratingBar.setTag(null);
        this.scheduleDivider.setTag(null);
        this.moreDetailSeparator.setTag(null);
        this.send2TextDivider.setTag(null);
        this.tvDistance.setTag(null);
        this.tvMoreDetailTitle.setTag(null);
        this.tvAddress.setTag(null);
        this.tvManager.setTag(null);
        this.tvPhone.setTag(null);
        this.tvSaved.setTag(null);
        this.tvRateExp.setTag(null);
        this.tvReviewNum.setTag(null);
        this.tvSchedule.setTag(null);
        this.tvScheduleSimple.setTag(null);
        this.tvMoreDetailContent.setTag(null);
        this.tvShowMoreDetail.setTag(null);
        this.tvSend2Text.setTag(null);
        this.tvSave.setTag(null);
        this.tvMoreTime.setTag(null);
        this.tvOpenTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvViewOffer.setTag(null);
        this.tvVisitDealer.setTag(null);
        this.visitDealerDivider.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to its binding
        // object.
        setRootTag(root);
        // Sets the full-rebind bit and schedules a pass, so every view is written once even before
        // a view model is set. With no view model, every value falls back to null, false or zero.
        invalidateAll();
    }

    /**
     * Bits 0x1 to 0x80000 belong to the twenty uiItem observables, 0x100000 to the view model and
     * 0x200000 to this method. Every block mask in executeBindings is its own bit OR 0x300000, so
     * 0x200000 alone makes the next pass recompute and write every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any individual bits already pending. Nothing
                // is lost, because 0x200000 by itself selects every block.
                mDirtyFlags = 0x200000L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made before it runs collapse into one pass.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, from the moment a change is recorded until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id for viewModel, the same id passed to notifyPropertyChanged in
        // setViewModel. Any other id is left alone and reported as false, so the caller knows this
        // layout has no such variable.
        if (16 == variableId) {
            // The cast throws ClassCastException if the object is not an
            // SDMMapDealerDetailViewModel. A null passes through and clears the view model.
            setViewModel((SDMMapDealerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SDMMapDealerDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Tells listeners of this binding that variable 16 changed; this is separate from
        // scheduling the rebind that follows.
        notifyPropertyChanged(16);
        // Without this call the bit would sit in mDirtyFlags until some other change scheduled a
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, so case n handles
        // the observable registered under n and sets bit 1 << n. For example, id 14 (favor) sets
        // 0x4000. Returning true tells the base class the change matters and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return observeOpenTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return observeReviewNum((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return observeHasSchedule((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return observeRating((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return observeManager((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return observeSaveBtnClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return observeMoreDetailArrowRotation((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return observeHasMoreTime((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return observeDistance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return observeMoreDetailVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return observeHasRateExp((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return observePhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return observeAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return observeHasSend2Text((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return observeFavor((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return observeHasVisitDealer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return observeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return observeHasScheduleSimple((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return observeHasViewOffer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return observeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown ids mark nothing and return false, so no rebind follows.
        return false;
    }
    /**
     * Each observe method follows one pattern. Only a notification carrying BR._all marks the bit;
     * that is the id ObservableField, ObservableBoolean, ObservableInt and ObservableFloat send
     * when set is called. Any other field id is ignored and returns false.
     */
    private boolean observeOpenTime(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemOpenTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is tested by the openTime block (mask 0x300001) and by the
                    // tvOpenTime text write.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only tvReviewNum's text. This value is a CharSequence rather than a String.
     */
    private boolean observeReviewNum(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelUiItemReviewNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the visibility of both scheduleDivider and tvSchedule.
     */
    private boolean observeHasSchedule(androidx.databinding.ObservableBoolean ViewModelUiItemHasSchedule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the rating bar.
     */
    private boolean observeRating(androidx.databinding.ObservableFloat ViewModelUiItemRating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only tvManager's text.
     */
    private boolean observeManager(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only whether ivSave accepts clicks. Its selected state comes from favor, bit
     * 0x4000.
     */
    private boolean observeSaveBtnClickable(androidx.databinding.ObservableBoolean ViewModelUiItemSaveBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the arrow's rotation in degrees, which is passed to the view as a float.
     */
    private boolean observeMoreDetailArrowRotation(androidx.databinding.ObservableInt ViewModelUiItemMoreDetailArrowRotation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only tvMoreTime's visibility.
     */
    private boolean observeHasMoreTime(androidx.databinding.ObservableBoolean ViewModelUiItemHasMoreTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives only tvDistance's text.
     */
    private boolean observeDistance(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds seven views in two opposite groups. The detail views show when the value is
     * true, while mboundView1 and tvShowMoreDetail show when it is false.
     */
    private boolean observeMoreDetailVisible(androidx.databinding.ObservableBoolean ViewModelUiItemMoreDetailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives both rateExpDivider and tvRateExp.
     */
    private boolean observeHasRateExp(androidx.databinding.ObservableBoolean ViewModelUiItemHasRateExp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives only tvPhone's text; 0x1000 below drives tvAddress.
     */
    private boolean observePhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean observeAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives both send2TextDivider and tvSend2Text.
     */
    private boolean observeHasSend2Text(androidx.databinding.ObservableBoolean ViewModelUiItemHasSend2Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 feeds ivSave's selected state and the tvSaved/tvSave pair, which always take
     * opposite visibility.
     */
    private boolean observeFavor(androidx.databinding.ObservableBoolean ViewModelUiItemFavor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 drives both tvVisitDealer and visitDealerDivider.
     */
    private boolean observeHasVisitDealer(androidx.databinding.ObservableBoolean ViewModelUiItemHasVisitDealer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives only tvTitle's text.
     */
    private boolean observeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 drives tvScheduleSimple, independently of the hasSchedule bit 0x4.
     */
    private boolean observeHasScheduleSimple(androidx.databinding.ObservableBoolean ViewModelUiItemHasScheduleSimple, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 drives only tvViewOffer's visibility.
     */
    private boolean observeHasViewOffer(androidx.databinding.ObservableBoolean ViewModelUiItemHasViewOffer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 is the last of the twenty field bits. The next bit, 0x100000, belongs to the
     * view model and 0x200000 to invalidateAll.
     */
    private boolean observeVisible(androidx.databinding.ObservableBoolean ViewModelUiItemVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each observable gets one block: read the uiItem field, re-register it under its id, read its
     * value and derive visibility ints. A second run of tests then writes only the views whose
     * masks match. A block is entered when its own bit, the view model bit or the full-rebind bit
     * is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that lands while this pass runs
        // sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false, 0 or 0f. If the view model, its uiItem or an observable is
        // null, those defaults reach the views: texts are cleared and every "has" flag hides its
        // views with GONE.
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemOpenTime = null;
        java.lang.String ViewModelUiItemOpenTimeGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelUiItemReviewNum = null;
        java.lang.CharSequence ViewModelUiItemReviewNumGet = null;
        androidx.databinding.ObservableBoolean ViewModelUiItemHasSchedule = null;
        boolean ViewModelUiItemHasScheduleGet = false;
        int ViewModelUiItemHasScheduleGetBoolean0ViewGONE = 0;
        androidx.databinding.ObservableFloat ViewModelUiItemRating = null;
        float ViewModelUiItemRatingGet = 0f;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemManager = null;
        java.lang.String ViewModelUiItemManagerGet = null;
        androidx.databinding.ObservableBoolean ViewModelUiItemSaveBtnClickable = null;
        boolean ViewModelUiItemSaveBtnClickableGet = false;
        androidx.databinding.ObservableInt ViewModelUiItemMoreDetailArrowRotation = null;
        int ViewModelUiItemMoreDetailArrowRotationGet = 0;
        androidx.databinding.ObservableBoolean ViewModelUiItemHasMoreTime = null;
        boolean ViewModelUiItemHasMoreTimeGet = false;
        int ViewModelUiItemHasMoreTimeGetBoolean0ViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemDistance = null;
        java.lang.String ViewModelUiItemDistanceGet = null;
        androidx.databinding.ObservableBoolean ViewModelUiItemMoreDetailVisible = null;
        boolean ViewModelUiItemMoreDetailVisibleGet = false;
        int ViewModelUiItemMoreDetailVisibleGetBoolean0View8View = 0;
        int ViewModelUiItemMoreDetailVisibleGetBoolean0View8View0 = 0;
        androidx.databinding.ObservableBoolean ViewModelUiItemHasRateExp = null;
        boolean ViewModelUiItemHasRateExpGet = false;
        int ViewModelUiItemHasRateExpGetBoolean0ViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemPhone = null;
        java.lang.String ViewModelUiItemPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemAddress = null;
        java.lang.String ViewModelUiItemAddressGet = null;
        androidx.databinding.ObservableBoolean ViewModelUiItemHasSend2Text = null;
        boolean ViewModelUiItemHasSend2TextGet = false;
        int ViewModelUiItemHasSend2TextGetBoolean0ViewGONE = 0;
        androidx.databinding.ObservableBoolean ViewModelUiItemFavor = null;
        boolean ViewModelUiItemFavorGet = false;
        int ViewModelUiItemFavorGetBoolean0View8View = 0;
        int ViewModelUiItemFavorGetBoolean0View8View0 = 0;
        androidx.databinding.ObservableBoolean ViewModelUiItemHasVisitDealer = null;
        boolean ViewModelUiItemHasVisitDealerGet = false;
        int ViewModelUiItemHasVisitDealerGetBoolean0ViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUiItemTitle = null;
        java.lang.String ViewModelUiItemTitleGet = null;
        androidx.databinding.ObservableBoolean ViewModelUiItemHasScheduleSimple = null;
        boolean ViewModelUiItemHasScheduleSimpleGet = false;
        int ViewModelUiItemHasScheduleSimpleGetBoolean0ViewGONE = 0;
        androidx.databinding.ObservableBoolean ViewModelUiItemHasViewOffer = null;
        boolean ViewModelUiItemHasViewOfferGet = false;
        int ViewModelUiItemHasViewOfferGetBoolean0ViewGONE = 0;
        androidx.databinding.ObservableBoolean ViewModelUiItemVisible = null;
        boolean ViewModelUiItemVisibleGet = false;
        int ViewModelUiItemVisibleGetBoolean0ViewGONE = 0;
        com.teltara.bluelink.kotlin.model.entity.map.DealerDetailUIItem ViewModelUiItem = null;
        // Read once into a local so every block in this pass uses the same view model.
        com.teltara.bluelink.kotlin.ui.map.dealerdetail.SDMMapDealerDetailViewModel ViewModel = mViewModel;

        // 0x3fffff covers bits 0x1 through 0x200000, every bit a writer can set. When none is set,
        // the pass writes nothing.
        if ((dirtyFlags & 0x3fffffL) != 0) {

                // uiItem is read once and shared by every block below. A null view model leaves it
                // null, and every field then takes its default.
                if (ViewModel != null) {
                    // read ViewModel.uiItem
                    ViewModelUiItem = ViewModel.getUiItem();
                }

            // Mask 0x300001 is the openTime bit 0x1 plus 0x100000 and 0x200000. Example: when only
            // favor changes, dirtyFlags is 0x4000, and 0x4000 & 0x300001 is 0, so this block and
            // the tvOpenTime write are both skipped.
            if ((dirtyFlags & 0x300001L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.openTime
                        ViewModelUiItemOpenTime = ViewModelUiItem.getOpenTime();
                    }
                    // Registers a listener on the current openTime observable under id 0, moving
                    // it off the previous object when the observable differs. Passing null drops
                    // the old listener. Without this step, changes to a new uiItem's openTime
                    // would never reach onFieldChange.
                    updateRegistration(0, ViewModelUiItemOpenTime);

                    // get() may itself return null; the text adapter then receives null.
                    if (ViewModelUiItemOpenTime != null) {
                        ViewModelUiItemOpenTimeGet = ViewModelUiItemOpenTime.get();
                    }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.reviewNum
                        ViewModelUiItemReviewNum = ViewModelUiItem.getReviewNum();
                    }
                    updateRegistration(1, ViewModelUiItemReviewNum);

                    if (ViewModelUiItemReviewNum != null) {
                        ViewModelUiItemReviewNumGet = ViewModelUiItemReviewNum.get();
                    }
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.hasSchedule
                        ViewModelUiItemHasSchedule = ViewModelUiItem.getHasSchedule();
                    }
                    updateRegistration(2, ViewModelUiItemHasSchedule);

                    if (ViewModelUiItemHasSchedule != null) {
                        ViewModelUiItemHasScheduleGet = ViewModelUiItemHasSchedule.get();
                    }
                // Re-tests the mask of the enclosing block, so the test always passes here. The
                // branch taken is recorded as an extra bit, 0x800000 or 0x400000, in the local
                // copy only, above the 0x3fffff range that writers use.
                if((dirtyFlags & 0x300004L) != 0) {
                    if(ViewModelUiItemHasScheduleGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read ViewModel.uiItem.hasSchedule ? View.VISIBLE : View.GONE
                    ViewModelUiItemHasScheduleGetBoolean0ViewGONE = ((ViewModelUiItemHasScheduleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.rating
                        ViewModelUiItemRating = ViewModelUiItem.getRating();
                    }
                    updateRegistration(3, ViewModelUiItemRating);

                    if (ViewModelUiItemRating != null) {
                        ViewModelUiItemRatingGet = ViewModelUiItemRating.get();
                    }
            }
            // A null manager observable or value leaves tvManager with empty text.
            if ((dirtyFlags & 0x300010L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.manager
                        ViewModelUiItemManager = ViewModelUiItem.getManager();
                    }
                    updateRegistration(4, ViewModelUiItemManager);

                    if (ViewModelUiItemManager != null) {
                        ViewModelUiItemManagerGet = ViewModelUiItemManager.get();
                    }
            }
            // saveBtnClickable only feeds setClickable below. A null observable gives false, so
            // ivSave stops accepting clicks.
            if ((dirtyFlags & 0x300020L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.saveBtnClickable
                        ViewModelUiItemSaveBtnClickable = ViewModelUiItem.getSaveBtnClickable();
                    }
                    updateRegistration(5, ViewModelUiItemSaveBtnClickable);

                    if (ViewModelUiItemSaveBtnClickable != null) {
                        ViewModelUiItemSaveBtnClickableGet = ViewModelUiItemSaveBtnClickable.get();
                    }
            }
            // A null rotation observable gives 0, which turns the arrow back to 0 degrees.
            if ((dirtyFlags & 0x300040L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.moreDetailArrowRotation
                        ViewModelUiItemMoreDetailArrowRotation = ViewModelUiItem.getMoreDetailArrowRotation();
                    }
                    updateRegistration(6, ViewModelUiItemMoreDetailArrowRotation);

                    if (ViewModelUiItemMoreDetailArrowRotation != null) {
                        ViewModelUiItemMoreDetailArrowRotationGet = ViewModelUiItemMoreDetailArrowRotation.get();
                    }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.hasMoreTime
                        ViewModelUiItemHasMoreTime = ViewModelUiItem.getHasMoreTime();
                    }
                    updateRegistration(7, ViewModelUiItemHasMoreTime);

                    if (ViewModelUiItemHasMoreTime != null) {
                        ViewModelUiItemHasMoreTimeGet = ViewModelUiItemHasMoreTime.get();
                    }
                if((dirtyFlags & 0x300080L) != 0) {
                    if(ViewModelUiItemHasMoreTimeGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                    // read ViewModel.uiItem.hasMoreTime ? View.VISIBLE : View.GONE
                    ViewModelUiItemHasMoreTimeGetBoolean0ViewGONE = ((ViewModelUiItemHasMoreTimeGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Distance is read as a preformatted string; no number formatting happens here.
            if ((dirtyFlags & 0x300100L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.distance
                        ViewModelUiItemDistance = ViewModelUiItem.getDistance();
                    }
                    updateRegistration(8, ViewModelUiItemDistance);

                    if (ViewModelUiItemDistance != null) {
                        ViewModelUiItemDistanceGet = ViewModelUiItemDistance.get();
                    }
            }
            // Every block re-reads the shared uiItem rather than caching observables across
            // passes, so a uiItem replaced between passes is picked up.
            if ((dirtyFlags & 0x300200L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.moreDetailVisible
                        ViewModelUiItemMoreDetailVisible = ViewModelUiItem.getMoreDetailVisible();
                    }
                    updateRegistration(9, ViewModelUiItemMoreDetailVisible);

                    if (ViewModelUiItemMoreDetailVisible != null) {
                        ViewModelUiItemMoreDetailVisibleGet = ViewModelUiItemMoreDetailVisible.get();
                    }
                // Two derived values come from one boolean. With moreDetailVisible true, the first
                // is VISIBLE and the second GONE; with false, the reverse. The expanded detail
                // views and the collapsed prompt therefore never show together.
                if((dirtyFlags & 0x300200L) != 0) {
                    if(ViewModelUiItemMoreDetailVisibleGet) {
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }

                    // read ViewModel.uiItem.moreDetailVisible ? View.VISIBLE : View.GONE
                    ViewModelUiItemMoreDetailVisibleGetBoolean0View8View = ((ViewModelUiItemMoreDetailVisibleGet) ? (View.VISIBLE) : (View.GONE));
                    // read ViewModel.uiItem.moreDetailVisible ? View.GONE : View.VISIBLE
                    ViewModelUiItemMoreDetailVisibleGetBoolean0View8View0 = ((ViewModelUiItemMoreDetailVisibleGet) ? (View.GONE) : (View.VISIBLE));
            }
            // hasRateExp false, or null, hides both the rate-experience text and its divider.
            if ((dirtyFlags & 0x300400L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.hasRateExp
                        ViewModelUiItemHasRateExp = ViewModelUiItem.getHasRateExp();
                    }
                    updateRegistration(10, ViewModelUiItemHasRateExp);

                    if (ViewModelUiItemHasRateExp != null) {
                        ViewModelUiItemHasRateExpGet = ViewModelUiItemHasRateExp.get();
                    }
                if((dirtyFlags & 0x300400L) != 0) {
                    if(ViewModelUiItemHasRateExpGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                    // read ViewModel.uiItem.hasRateExp ? View.VISIBLE : View.GONE
                    ViewModelUiItemHasRateExpGetBoolean0ViewGONE = ((ViewModelUiItemHasRateExpGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.phone
                        ViewModelUiItemPhone = ViewModelUiItem.getPhone();
                    }
                    updateRegistration(11, ViewModelUiItemPhone);

                    if (ViewModelUiItemPhone != null) {
                        ViewModelUiItemPhoneGet = ViewModelUiItemPhone.get();
                    }
            }
            // Address uses id 12 and bit 0x1000; the id and the bit position must stay paired with
            // case 12 in onFieldChange.
            if ((dirtyFlags & 0x301000L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.address
                        ViewModelUiItemAddress = ViewModelUiItem.getAddress();
                    }
                    updateRegistration(12, ViewModelUiItemAddress);

                    if (ViewModelUiItemAddress != null) {
                        ViewModelUiItemAddressGet = ViewModelUiItemAddress.get();
                    }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.hasSend2Text
                        ViewModelUiItemHasSend2Text = ViewModelUiItem.getHasSend2Text();
                    }
                    updateRegistration(13, ViewModelUiItemHasSend2Text);

                    if (ViewModelUiItemHasSend2Text != null) {
                        ViewModelUiItemHasSend2TextGet = ViewModelUiItemHasSend2Text.get();
                    }
                if((dirtyFlags & 0x302000L) != 0) {
                    if(ViewModelUiItemHasSend2TextGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                    // read ViewModel.uiItem.hasSend2Text ? View.VISIBLE : View.GONE
                    ViewModelUiItemHasSend2TextGetBoolean0ViewGONE = ((ViewModelUiItemHasSend2TextGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The getter here is isFavor, not getFavor. With favor true, tvSaved is VISIBLE and
            // tvSave GONE; with false, the reverse.
            if ((dirtyFlags & 0x304000L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.favor
                        ViewModelUiItemFavor = ViewModelUiItem.isFavor();
                    }
                    updateRegistration(14, ViewModelUiItemFavor);

                    if (ViewModelUiItemFavor != null) {
                        ViewModelUiItemFavorGet = ViewModelUiItemFavor.get();
                    }
                if((dirtyFlags & 0x304000L) != 0) {
                    if(ViewModelUiItemFavorGet) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // read ViewModel.uiItem.favor ? View.GONE : View.VISIBLE
                    ViewModelUiItemFavorGetBoolean0View8View = ((ViewModelUiItemFavorGet) ? (View.GONE) : (View.VISIBLE));
                    // read ViewModel.uiItem.favor ? View.VISIBLE : View.GONE
                    ViewModelUiItemFavorGetBoolean0View8View0 = ((ViewModelUiItemFavorGet) ? (View.VISIBLE) : (View.GONE));
            }
            // hasVisitDealer yields one visibility int shared by the text and its divider.
            if ((dirtyFlags & 0x308000L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.hasVisitDealer
                        ViewModelUiItemHasVisitDealer = ViewModelUiItem.getHasVisitDealer();
                    }
                    updateRegistration(15, ViewModelUiItemHasVisitDealer);

                    if (ViewModelUiItemHasVisitDealer != null) {
                        ViewModelUiItemHasVisitDealerGet = ViewModelUiItemHasVisitDealer.get();
                    }
                if((dirtyFlags & 0x308000L) != 0) {
                    if(ViewModelUiItemHasVisitDealerGet) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }

                    // read ViewModel.uiItem.hasVisitDealer ? View.VISIBLE : View.GONE
                    ViewModelUiItemHasVisitDealerGetBoolean0ViewGONE = ((ViewModelUiItemHasVisitDealerGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Title uses id 16, the same number as the viewModel variable id, but the two live in
            // separate spaces: one is a registration slot, the other a variable id.
            if ((dirtyFlags & 0x310000L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.title
                        ViewModelUiItemTitle = ViewModelUiItem.getTitle();
                    }
                    updateRegistration(16, ViewModelUiItemTitle);

                    if (ViewModelUiItemTitle != null) {
                        ViewModelUiItemTitleGet = ViewModelUiItemTitle.get();
                    }
            }
            // hasScheduleSimple uses id 17 and bit 0x20000 (1 << 17).
            if ((dirtyFlags & 0x320000L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.hasScheduleSimple
                        ViewModelUiItemHasScheduleSimple = ViewModelUiItem.getHasScheduleSimple();
                    }
                    updateRegistration(17, ViewModelUiItemHasScheduleSimple);

                    if (ViewModelUiItemHasScheduleSimple != null) {
                        ViewModelUiItemHasScheduleSimpleGet = ViewModelUiItemHasScheduleSimple.get();
                    }
                if((dirtyFlags & 0x320000L) != 0) {
                    if(ViewModelUiItemHasScheduleSimpleGet) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }

                    // read ViewModel.uiItem.hasScheduleSimple ? View.VISIBLE : View.GONE
                    ViewModelUiItemHasScheduleSimpleGetBoolean0ViewGONE = ((ViewModelUiItemHasScheduleSimpleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // hasViewOffer uses id 18 and bit 0x40000.
            if ((dirtyFlags & 0x340000L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.hasViewOffer
                        ViewModelUiItemHasViewOffer = ViewModelUiItem.getHasViewOffer();
                    }
                    updateRegistration(18, ViewModelUiItemHasViewOffer);

                    if (ViewModelUiItemHasViewOffer != null) {
                        ViewModelUiItemHasViewOfferGet = ViewModelUiItemHasViewOffer.get();
                    }
                if((dirtyFlags & 0x340000L) != 0) {
                    if(ViewModelUiItemHasViewOfferGet) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }

                    // read ViewModel.uiItem.hasViewOffer ? View.VISIBLE : View.GONE
                    ViewModelUiItemHasViewOfferGetBoolean0ViewGONE = ((ViewModelUiItemHasViewOfferGet) ? (View.VISIBLE) : (View.GONE));
            }
            // visible controls dealerContainer. A null or false value hides the whole container
            // with GONE.
            if ((dirtyFlags & 0x380000L) != 0) {
                    if (ViewModelUiItem != null) {
                        // read ViewModel.uiItem.visible
                        ViewModelUiItemVisible = ViewModelUiItem.getVisible();
                    }
                    updateRegistration(19, ViewModelUiItemVisible);

                    if (ViewModelUiItemVisible != null) {
                        ViewModelUiItemVisibleGet = ViewModelUiItemVisible.get();
                    }
                if((dirtyFlags & 0x380000L) != 0) {
                    if(ViewModelUiItemVisibleGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }

                    // read ViewModel.uiItem.visible ? View.VISIBLE : View.GONE
                    ViewModelUiItemVisibleGetBoolean0ViewGONE = ((ViewModelUiItemVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each write test below uses the same mask as the block that filled its value, so the
        // values written are the ones just computed, never untouched defaults.
        if ((dirtyFlags & 0x300200L) != 0) {

            // The detail divider, mboundView2, separator, title and content share the first value.
            this.moreDetailDivider.setVisibility(ViewModelUiItemMoreDetailVisibleGetBoolean0View8View);
            // mboundView1 and tvShowMoreDetail take the inverse value.
            this.mboundView1.setVisibility(ViewModelUiItemMoreDetailVisibleGetBoolean0View8View0);
            this.mboundView2.setVisibility(ViewModelUiItemMoreDetailVisibleGetBoolean0View8View);
            this.moreDetailSeparator.setVisibility(ViewModelUiItemMoreDetailVisibleGetBoolean0View8View);
            this.tvMoreDetailTitle.setVisibility(ViewModelUiItemMoreDetailVisibleGetBoolean0View8View);
            this.tvMoreDetailContent.setVisibility(ViewModelUiItemMoreDetailVisibleGetBoolean0View8View);
            this.tvShowMoreDetail.setVisibility(ViewModelUiItemMoreDetailVisibleGetBoolean0View8View0);
        }
        if ((dirtyFlags & 0x380000L) != 0) {

            // The container's visibility follows uiItem.visible alone; it does not depend on any
            // other flag.
            this.dealerContainer.setVisibility(ViewModelUiItemVisibleGetBoolean0ViewGONE);
        }
        if ((dirtyFlags & 0x300020L) != 0) {

            // setClickable only changes whether ivSave accepts clicks; it does not touch its
            // selected state.
            this.ivSave.setClickable(ViewModelUiItemSaveBtnClickableGet);
        }
        if ((dirtyFlags & 0x304000L) != 0) {

            // Favor sets ivSave's selected state through the app's BindingAdapters.bindSelected,
            // and the same boolean drives the two text views.
            BindingAdapters.bindSelected(this.ivSave, ViewModelUiItemFavorGet);
            this.tvSaved.setVisibility(ViewModelUiItemFavorGetBoolean0View8View0);
            this.tvSave.setVisibility(ViewModelUiItemFavorGetBoolean0View8View);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            // View.setRotation exists from API 11, so the rotation is applied only when the build
            // SDK is at least 11.
            if(getBuildSdkInt() >= 11) {
                this.ivMoreDetailArrow.setRotation((float) ViewModelUiItemMoreDetailArrowRotationGet);
            }
        }
        // hasRateExp drives both rateExpDivider and tvRateExp.
        if ((dirtyFlags & 0x300400L) != 0) {

            this.rateExpDivider.setVisibility(ViewModelUiItemHasRateExpGetBoolean0ViewGONE);
            this.tvRateExp.setVisibility(ViewModelUiItemHasRateExpGetBoolean0ViewGONE);
        }
        if ((dirtyFlags & 0x300008L) != 0) {

            // The float goes to RatingBindingAdapter.setRatingBar. A null uiItem or rating gives
            // 0f.
            com.teltara.bluelink.kotlin.ui.binding.RatingBindingAdapter.setRatingBar(this.ratingBar, ViewModelUiItemRatingGet);
        }
        if ((dirtyFlags & 0x300004L) != 0) {

            // scheduleDivider and tvSchedule take the same visibility value.
            this.scheduleDivider.setVisibility(ViewModelUiItemHasScheduleGetBoolean0ViewGONE);
            this.tvSchedule.setVisibility(ViewModelUiItemHasScheduleGetBoolean0ViewGONE);
        }
        if ((dirtyFlags & 0x302000L) != 0) {

            // send2TextDivider and tvSend2Text take the same visibility value.
            this.send2TextDivider.setVisibility(ViewModelUiItemHasSend2TextGetBoolean0ViewGONE);
            this.tvSend2Text.setVisibility(ViewModelUiItemHasSend2TextGetBoolean0ViewGONE);
        }
        if ((dirtyFlags & 0x300100L) != 0) {

            // TextViewBindingAdapter.setText from the androidx data binding library writes the
            // value; null leaves tvDistance with empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, ViewModelUiItemDistanceGet);
        }
        if ((dirtyFlags & 0x301000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, ViewModelUiItemAddressGet);
        }
        if ((dirtyFlags & 0x300010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManager, ViewModelUiItemManagerGet);
        }
        if ((dirtyFlags & 0x300800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, ViewModelUiItemPhoneGet);
        }
        if ((dirtyFlags & 0x300002L) != 0) {

            // Review count text is passed as a CharSequence, unlike the String fields around it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewNum, ViewModelUiItemReviewNumGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            // tvScheduleSimple is written on its own, independently of tvSchedule.
            this.tvScheduleSimple.setVisibility(ViewModelUiItemHasScheduleSimpleGetBoolean0ViewGONE);
        }
        if ((dirtyFlags & 0x300080L) != 0) {

            this.tvMoreTime.setVisibility(ViewModelUiItemHasMoreTimeGetBoolean0ViewGONE);
        }
        // openTime is written only when bit 0x1, the view model bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x300001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpenTime, ViewModelUiItemOpenTimeGet);
        }
        if ((dirtyFlags & 0x310000L) != 0) {

            // tvTitle is written only when bit 0x10000, the view model bit or the full-rebind bit
            // is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, ViewModelUiItemTitleGet);
        }
        if ((dirtyFlags & 0x340000L) != 0) {

            // tvViewOffer is shown only while hasViewOffer is true.
            this.tvViewOffer.setVisibility(ViewModelUiItemHasViewOfferGetBoolean0ViewGONE);
        }
        // hasVisitDealer drives both tvVisitDealer and visitDealerDivider, so the divider is shown
        // or hidden together with its text.
        if ((dirtyFlags & 0x308000L) != 0) {

            this.tvVisitDealer.setVisibility(ViewModelUiItemHasVisitDealerGetBoolean0ViewGONE);
            this.visitDealerDivider.setVisibility(ViewModelUiItemHasVisitDealerGetBoolean0ViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
