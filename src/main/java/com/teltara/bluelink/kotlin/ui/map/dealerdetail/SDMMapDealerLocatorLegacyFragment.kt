/*
 * Shows one dealer's details in a panel at the bottom of the map and turns taps on that panel into
 * actions: calling, texting, opening web pages, starting navigation, saving a preferred dealer,
 * sending the dealer to the car, and sharing through a bottom popup. Taps on the panel go through
 * the single onClick dispatcher, which branches on the view id. The share popup's buttons go
 * through shareMenuClickListener instead, which loads the dealer into ShareHelper before choosing
 * a channel. Dealer data comes from the dealer detail view model (selectedDealer, contactInfo),
 * while the map view model receives the preferred dealer, the loading state and zoom offsets.
 * ShareHelper is driven by this fragment's pause, resume, destroy and activity-result callbacks.
 */
package com.teltara.bluelink.kotlin.ui.map.dealerdetail

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.dalsania.servermodule.model.Dealer
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.databinding.FragmentMapBottomDealerBinding
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.ShareHelper
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.bluelink.util.features.WebLinkLauncher
import com.teltara.commonlib.alert.DialogHelper
import com.teltara.commonlib.mvvm.EXBaseViewModel
import com.teltara.commonlib.permissions.requestSendSms
import com.teltara.commonlib.util.openGoogleMapNavigation

class SDMMapDealerLocatorLegacyFragment : SDMBaseFragment(R.layout.fragment_map_bottom_dealer), View.OnClickListener {

    /**
     * Full-screen bottom popup holding the share buttons; built in onViewCreated and used by the
     * back callback, onDestroyView and the share and send-to-car taps.
     */
    private lateinit var sharePopupWindow: PopupWindow
    /**
     * Holds the dealer filled in by shareDealer and performs the chosen share channel; it also
     * needs this fragment's lifecycle and activity results forwarded to it.
     */
    private lateinit var shareAPIHelper: ShareHelper
    /**
     * Receives the preferred dealer, the loading flag and the zoomLevel offset computed when the
     * panel expands or collapses.
     */
    private lateinit var mapViewModel: SDMMapViewModel
    /**
     * Source of selectedDealer and contactInfo for every action, and the object bound to the
     * layout.
     */
    private lateinit var dealerDetailViewModel: SDMMapDealerDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback uses this fragment as its lifecycle owner and stays enabled, so while the
        // fragment is started a back press only dismisses the share popup and goes no further.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            sharePopupWindow.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the fragment to be attached, because activity!! throws otherwise.
        shareAPIHelper = ShareHelper(activity!!)
        // Inflated without a parent because it becomes the popup's content, not part of this
        // panel.
        val sharePopupContent = View.inflate(context, R.layout.share_view, null)
        // All five share buttons use one listener that branches on the id; cancel has no branch,
        // so it only fills the dealer and closes the popup.
        sharePopupContent.findViewById<View>(R.id.shareCancel).setOnClickListener(shareMenuClickListener)
        sharePopupContent.findViewById<View>(R.id.shareEmail).setOnClickListener(shareMenuClickListener)
        sharePopupContent.findViewById<View>(R.id.shareMessage).setOnClickListener(shareMenuClickListener)
        sharePopupContent.findViewById<View>(R.id.shareFB).setOnClickListener(shareMenuClickListener)
        sharePopupContent.findViewById<View>(R.id.shareTwitter).setOnClickListener(shareMenuClickListener)
        // Assigned here, so anything that touches sharePopupWindow expects onViewCreated to have
        // run.
        sharePopupWindow = createSharePopup(sharePopupContent)

        // trick to prevent clickthrough
        requireView().findViewById<View>(R.id.baseColorLayout).setOnTouchListener(NoOpTouchListener)
        // Every view registered from here down has a matching branch in onClick.
        requireView().findViewById<ImageView>(R.id.ivArrow).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvAddress).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvShare).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvPhone).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.favorCheckbox).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSend2Car).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvScheduleService).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvAccessories).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvWebsite).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvDetailOpenLink).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSetPreferDealer).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvViewOffers).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvReview).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSend2Dealer).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvRateExperience).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvScheduleSimple).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSend2CarSimple).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvShowMoreTime).setOnClickListener(this)
    }

    /**
     * Forwarded so ShareHelper follows the same lifecycle as this fragment.
     */
    override fun onPause() {
        super.onPause()
        shareAPIHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        shareAPIHelper.onResume()
    }

    /**
     * Closes the popup only if it is open, so it is not left on screen once the panel's views are
     * gone, then releases ShareHelper.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if(sharePopupWindow.isShowing) {
            sharePopupWindow.dismiss()
        }
        shareAPIHelper.onDestroy()
    }

    /**
     * Sized MATCH_PARENT both ways, so the content layout decides where the buttons appear.
     */
    private fun createSharePopup(content: View): PopupWindow {
        val popupWindow = Utils.createPopupWindow(
            content,
            R.style.PopupMenuAnimation_Bottom,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // A transparent background lets the content's own layout show through and allows
        // isOutsideTouchable to dismiss the popup on outside touches.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true

        return popupWindow
    }

    /**
     * Does nothing when no dealer is selected or the dealer has no phones, and then the share
     * channel runs with whatever ShareHelper already held.
     */
    private fun shareDealer() {
        dealerDetailViewModel.selectedDealer?.let {
            if (!it.phones.isNullOrEmpty()) {
                val dealerInfo = it
                // For example, "12 Main St", "Suite 4", "Springfield" and "12345" give "12 Main St
                // Suite 4, Springfield, 12345" followed by a newline.
                val address = dealerInfo.address1 + " " + dealerInfo.address2 + ", " + dealerInfo.city + ", " + dealerInfo.zip + "\n"
                // Passes only the first phone number, and an empty final argument.
                MapDestinationHelper.delegateRequest(
                    shareAPIHelper,
                    dealerInfo.dealerName,
                    address,
                    dealerInfo.phones?.get(0)?.number,
                    dealerInfo.dealerWebsite,
                    "")
            }
        }
    }

    /**
     * The order is fixed: load the dealer, run the chosen channel, then always dismiss the popup,
     * including for cancel.
     */
    private val shareMenuClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            shareDealer()
            when (v.id) {
                R.id.shareEmail -> {
                    shareAPIHelper.shareByEmail("")
                }
                R.id.shareFB -> {
                    shareAPIHelper.shareToFacebook()
                }
                R.id.shareMessage -> {
                    shareAPIHelper.shareBySms()
                }
                R.id.shareTwitter -> {
                    shareAPIHelper.shareToTwitter()
                }
            }
            sharePopupWindow.dismiss()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivArrow -> {
                // Animates the layout change that toggleMoreDetail triggers. The old height is
                // read before the toggle so the size change can be measured.
                TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout))
                val oldHeight = requireView().findViewById<View>(R.id.baseColorLayout).height
                dealerDetailViewModel.toggleMoreDetail()

                // After 50 ms the panel has been laid out at its new size. Half the height change
                // is published as zoomLevel, with integer division: 300 to 500 gives 100, 500 to
                // 300 gives -100, and a change of 301 gives 150.
                requireView().findViewById<View>(R.id.baseColorLayout).postDelayed({
                    val newHeight = requireView().findViewById<View>(R.id.baseColorLayout).height
                    mapViewModel.zoomLevel.value = (newHeight - oldHeight) / 2
                }, 50)

            }
            R.id.favorCheckbox -> {
                // Same confirmation as tvSetPreferDealer. Only a confirm saves the dealer; cancel
                // does nothing.
                Utils.showCancelableDialog(
                    context,
                    getString(R.string.str_save_preferred_dealer),
                    getString(R.string.str_save_preferred_dealer_message),
                    getString(R.string.ok),
                    getString(R.string.yes),
                    object : DialogCallback {
                        override fun onCancel() {}
                        override fun onConfirm() {
                            dealerDetailViewModel.savePreferredDealer()
                        }
                    },
                    false
                )
            }
            R.id.tvScheduleSimple,
            R.id.tvScheduleService -> {
                // Demo accounts that have not skipped sign-up only get a message
                val isDemoMode = PreferenceProvider.getSharePreference().isDemoMode
                val skipSignup: Boolean = PreferenceProvider.getSharePreference().isSaveSkip
                // A demo account is stopped only when it has not skipped sign-up; otherwise the
                // dealer's service URL opens in the web view.
                if (isDemoMode && !skipSignup) {
                    val message = getString(R.string.demo_mode_msg)
                    Utils.showDialog(activity, null, message, getString(R.string.ok), null, null)
                } else {
                    WebLinkLauncher.openWebPage(
                        activity,
                        context?.getString(R.string.lbl_schedule_service),
                        R.drawable.ic_schedule_service,
                        dealerDetailViewModel.contactInfo?.serviceURL)
                }
            }
            R.id.tvSend2CarSimple,
            R.id.tvSend2Car -> {
                // Users who skipped sign-up get the share popup instead of a real send to the car.
                // Everyone else is sent only if RemoteUtil grants the SEND_TO_CAR feature.
                if (PreferenceProvider.getSharePreference().isSaveSkip) {
                    sharePopupWindow.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else {
                    if (RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.SEND_TO_CAR)) {
                        dealerDetailViewModel.sendDealerToCar()
                    }
                }
            }
            R.id.tvShare -> {
                // Shown anchored to the activity's decor view, so the popup covers the whole
                // window rather than just this panel.
                sharePopupWindow.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
            R.id.tvShowMoreTime -> {
                // Shows only a message, built from contactInfo's operating hours by
                // Utils.formatDealerOperations, with a single OK button.
                DialogHelper.showCustomDialog(
                    requireActivity(),
                    null,
                    null,
                    null,
                    Utils.formatDealerOperations(dealerDetailViewModel.contactInfo?.operations),
                    getString(R.string.ok),
                    null,
                    null,
                    null)
            }
            R.id.tvWebsite -> {
                // Logged before the page opens, even when dealerUrl is null.
                AnalyticsTracker.logEvent("VisitDealerWebsite")
                WebLinkLauncher.openWebPage(
                    activity,
                    context?.getString(R.string.lbl_visit_website),
                    url = dealerDetailViewModel.contactInfo?.dealerUrl)
            }
            R.id.tvPhone -> {
                val context = activity!!
                // The number is taken from the text shown in tvPhone, not from the dealer model.
                MapDestinationHelper.confirmCall(
                    context, requireView().findViewById<TextView>(R.id.tvPhone).text.toString())
            }
            R.id.tvAccessories -> {
                // Opens a general accessories site and uses no dealer data.
                MapDestinationHelper.openAccessoriesWebsite(activity)
            }
            R.id.tvViewOffers -> {
                WebLinkLauncher.openWebPage(
                    activity,
                    context?.getString(R.string.str_view_offer),
                    url = dealerDetailViewModel.contactInfo?.viewOffer)
            }
            R.id.tvSetPreferDealer -> {
                Utils.showCancelableDialog(
                    context,
                    getString(R.string.str_save_preferred_dealer),
                    getString(R.string.str_save_preferred_dealer_message),
                    getString(R.string.ok),
                    getString(R.string.yes),
                    object : DialogCallback {
                        override fun onCancel() {}
                        override fun onConfirm() {
                            dealerDetailViewModel.savePreferredDealer()
                        }
                    },
                    false
                )
            }
            R.id.tvSend2Dealer -> {
                AnalyticsTracker.logEvent("SendTextToDealer")
                // sendText holds the dealer's number for texting. Nothing happens if it is null or
                // empty.
                val sendText = dealerDetailViewModel.contactInfo?.sendText
                if (!TextUtils.isEmpty(sendText)) {
                    val finalSendText = sendText
                    // The SMS app starts only from inside the requestSendSms block, and only if
                    // the value passes isGlobalPhoneNumber; otherwise the tap does nothing.
                    requireActivity().requestSendSms {
                        if (PhoneNumberUtils.isGlobalPhoneNumber(finalSendText)) {
                            // The smsto: scheme opens a new message addressed to that number.
                            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + finalSendText))
                            startActivity(smsIntent)
                        }
                    }
                }
            }
            R.id.tvReview,
            R.id.tvRateExperience -> {
                // Both views open the same survey page, but only tvRateExperience is logged.
                if (view.id == R.id.tvRateExperience) {
                    AnalyticsTracker.logEvent("RateDealerExperience")
                }
                WebLinkLauncher.openWebPage(
                    activity,
                    context?.getString(R.string.lbl_visit_dealer_survey),
                    url = dealerDetailViewModel.contactInfo?.dealerSurecriticUrl)
            }
            R.id.tvAddress,
            R.id.tvDetailOpenLink -> {
                // Starts navigation to the selected dealer's coordinates; both are null when no
                // dealer is selected.
                context?.openGoogleMapNavigation(
                    dealerDetailViewModel.selectedDealer?.lat,
                    dealerDetailViewModel.selectedDealer?.lon)
            }
        }
    }

    // trick to prevent clickthrough
    private object NoOpTouchListener : View.OnTouchListener {
        /**
         * Returning true consumes every touch on the panel's background, so taps do not fall
         * through to the map underneath.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on after the base handling so ShareHelper can complete share flows that returned
        // a result.
        shareAPIHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun setupViewModelObservers() {
        // The map model is requested with true and the dealer model with false. Each one gets base
        // setup only when it is an SDMBaseViewModel.
        val mapModel: EXBaseViewModel = getViewModel(SDMMapViewModel::class.java, true)
        if (mapModel is SDMBaseViewModel) {
            setupBaseViewModel(mapModel)
        }
        // The cast throws if getViewModel returns another type.
        mapViewModel = mapModel as SDMMapViewModel
        // Clears observers this fragment holds on the map model; the observers added below are on
        // the dealer model.
        mapViewModel.removeObservers(this)
        val dealerModel: EXBaseViewModel = getViewModel(SDMMapDealerDetailViewModel::class.java, false)
        if (dealerModel is SDMBaseViewModel) {
            setupBaseViewModel(dealerModel)
        }
        dealerDetailViewModel = dealerModel as SDMMapDealerDetailViewModel

        // Binds the already-inflated root view instead of inflating a new one, so the layout's
        // expressions read dealerDetailViewModel. Both !! throw if the view or the binding is
        // missing.
        val mapBottomDealerBinding = DataBindingUtil.bind<ViewDataBinding>(view!!)!!
        (mapBottomDealerBinding as FragmentMapBottomDealerBinding).setViewModel(dealerDetailViewModel)

        // Each dealer the detail model emits is handed to the map model as the preferred dealer.
        dealerDetailViewModel.getDealerLiveData().observe(this, Observer<Dealer> {
            mapViewModel.setPreferredDealer(it)
        })
        // Mirrors the dealer model's loading5 flag into the map model's loading state.
        dealerDetailViewModel.loading5.observe(this, Observer<Boolean> {
            mapViewModel.setLoading(it)
        })

    }

}
