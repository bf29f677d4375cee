/*
 * Shows one dealer's details in a panel. On create, loadArguments reads a dealer and its contact
 * info from saved state. bindDealer then turns them into the observable fields of uiItem, which
 * the screen observes. The dealer must be read first, because each action returns early while
 * selectedDealer is null. A successful save marks the dealer preferred and binds it again, so the
 * save button locks. toggleMoreDetail switches the expanded section, and with it which link
 * buttons are visible.
 */
package com.teltara.bluelink.kotlin.ui.map.dealerdetail

import android.os.Parcelable
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.map.DealerDetailUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.MapDestinationHelper
import kotlinx.coroutines.launch

class SDMMapDealerDetailViewModel : SDMBaseViewModel() {

    /**
     * Receives a value only after a save succeeds, and that value is selectedDealer with preferred
     * already set to "Y".
     */
    private val dealerLiveData = MutableLiveData<Dealer>()

    fun getDealerLiveData() = dealerLiveData

    var selectedDealer: Dealer? = null
        private set
    var contactInfo: ContactInfoResponse? = null
        private set
    /**
     * Set false on create and true whenever a dealer is bound; no code in this class sets it back
     * to false.
     */
    val loading5 = MutableLiveData<Boolean>()
    val uiItem = DealerDetailUIItem()

    override fun onCreate() {
        super.onCreate()
        // These resets come before loadArguments, so the panel stays hidden when saved state holds
        // no dealer.
        loading5.value = false
        uiItem.visible.set(false)

        loadArguments()
    }

    private fun bindDealer(dealer: Dealer?) {
        if (dealer == null) return
        loading5.value = true
        uiItem.visible.set(true)

        // The check ignores case, so "y" and "Y" both count as saved. A saved dealer gets a save
        // button at 0.3 alpha that is disabled and not clickable.
        val saveDealer = "Y".equals(dealer.preferred, true)
        uiItem.saveBtnAlpha.set(if (saveDealer) 0.3f else 1f)
        uiItem.saveBtnEnable.set(!saveDealer)
        uiItem.saveBtnClickable.set(!saveDealer)
        uiItem.isFavor.set(saveDealer)
        // Title, address and phone come from contactInfo rather than the dealer, so they are null
        // when no contact info was passed.
        uiItem.title.set(contactInfo?.dealerNm)

        val location = SDMApplication.getInstance().getLastLocation()
        val distance = if (location != null) {
            // A missing dealer coordinate is treated as 0.0. A result of 12.5 shows as "12.5 mi",
            // and with no known location the text is empty.
            val d = MapUtils.getDistanceInMiles(location.latitude, location.longitude, dealer.lat ?: 0.0, dealer.lon ?: 0.0)
            "$d mi"
        } else ""
        uiItem.distance.set(distance)

        uiItem.address.set(contactInfo?.address1)
        uiItem.phone.set(contactInfo?.phone)
        val time = contactInfo?.operations
        // Only the first operations entry is formatted. Three entries set hasMoreTime true, while
        // an empty list or a null first entry shows the fallback string.
        if (!time.isNullOrEmpty() && time[0] != null) {
            uiItem.hasMoreTime.set(time.size > 1)
            val formatTime = Utils.formatDealerHours(time[0])
            uiItem.openTime.set(formatTime)
        } else {
            uiItem.openTime.set(this@SDMMapDealerDetailViewModel.getString(R.string.dealer_hrs_fallback))
            uiItem.hasMoreTime.set(false)
        }

        uiItem.rating.set(contactInfo?.dealerRating ?: 0f)
        // The count defaults to "0" and goes into a string resource that is parsed as HTML.
        val num = contactInfo?.dealerReviewCount ?: "0"
        uiItem.reviewNum.set(HtmlCompat.fromHtml(context.getString(R.string.dealer_detail_review, num), HtmlCompat.FROM_HTML_MODE_LEGACY))

        val moreDetail = uiItem.moreDetailVisible.get()
        // The simple schedule button shows only while details are collapsed and serviceURL is
        // non-empty.
        uiItem.hasScheduleSimple.set(!moreDetail && !contactInfo?.serviceURL.isNullOrEmpty())
    }

    fun loadArguments() {
        selectedDealer = savedState.getParcelable("Dealer")
        val contactParcelable: Parcelable? = savedState.getParcelable("ContactInfo")
        // The safe cast leaves contactInfo null when the stored object is another type.
        // contactInfo is set before bindDealer because bindDealer reads it.
        contactInfo = contactParcelable as? ContactInfoResponse

        selectedDealer?.let {
            bindDealer(it)
        }
    }

    fun sendDealerToCar() {
        if (selectedDealer == null) return
        viewModelScope.launch {
            showProgressDialog()
            // When the remote check fails, showLoading is called instead of the request, and no
            // analytics events are logged.
            if (HMARepositoryFactory.checkRemoteAvailable()) {
                AnalyticsTracker.logBeforeEvent("SendToCar")
                val repository = HMARepositoryFactory.createPoiRepository()
                val res = MapDestinationHelper.createDealerSaveRequest(selectedDealer)
                val result = repository.deleteDestination(res, UserInfo.getInstance())
                // The request succeeds only with a non-null result whose error is null; otherwise
                // postCommonError gets that error, which may be null.
                if (result != null && result.error == null) {
                    RemoteTimeTracker.instance.recordRemoteSuccess()
                    showToast(getString(R.string.poi_saved_temporarily))
                } else {
                    postCommonError(result?.error)
                }
                AnalyticsTracker.logAfterEvent("SendToCar")
            } else {
                showLoading()
            }
            hideProgressDialog()
        }
    }

    /**
     * SAVE DEALER
     */
    fun savePreferredDealer() {
        if (selectedDealer == null) return
        viewModelScope.launch {
            showProgressDialog()
            val repository = HMARepositoryFactory.createPoiRepository()
            val result = repository.deleteSavedPoi(selectedDealer!!.dealerCode ?: "", UserInfo.getInstance())
            if (result != null && result.error == null) {
                // Binding again after setting "Y" disables the save button, and the LiveData then
                // gets the updated dealer.
                selectedDealer?.preferred = "Y"
                bindDealer(selectedDealer)
                getDealerLiveData().value = selectedDealer
                // The skipped preferred dealer is stored only when isSaveSkip is already set.
                if (PreferenceProvider.getSharePreference().isSaveSkip) {
                    PreferenceProvider.getSharePreference().setSkipPreferDealer(selectedDealer)
                }
                // This is an in-memory update that is skipped if any link in the chain is null.
                UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.preferredDealerCode = selectedDealer?.dealerCode
                showToast(getString(R.string.poi_saved))
            } else {
                postCommonError(result?.error)
            }
            hideProgressDialog()
        }
    }

    fun toggleMoreDetail() {
        val show = uiItem.moreDetailVisible.get()!!

        // show holds the state before the toggle. Expanding (show false) turns the arrow to 180
        // and shows schedule, offer and visit buttons; collapsing leaves only the simple schedule
        // button.
        uiItem.moreDetailArrowRotation.set(if (show) 0 else 180)
        uiItem.moreDetailVisible.set(!show)
        uiItem.hasSchedule.set(!show && !contactInfo?.serviceURL.isNullOrEmpty())
        uiItem.hasScheduleSimple.set(show && !contactInfo?.serviceURL.isNullOrEmpty())
        uiItem.hasViewOffer.set(!show && !contactInfo?.viewOffer.isNullOrEmpty())
        uiItem.hasVisitDealer.set(!show && !contactInfo?.dealerUrl.isNullOrEmpty())
    }
}
