/*
 * Shows a point-of-interest detail panel over the map and turns its buttons into actions:
 * favourite toggling, navigation, calling, waypoints, send-to-car and sharing. The layout is bound
 * to SDMMapPOIDetailViewModel, and the observers set up in setupViewModelObservers pass that
 * model's state on to the shared SDMMapViewModel. A single share popup is built in onViewCreated.
 * Share uses it, and so does send-to-car when isSaveSkip is set. Each popup item first gives the
 * chosen result to ShareHelper through shareDetail and then runs its channel. The fragment
 * forwards its resume, pause, activity-result and view-destruction callbacks to the same
 * ShareHelper.
 */
package com.teltara.bluelink.kotlin.ui.map.poidetail

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.dalsania.servermodule.model.DestinationInfo
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.databinding.FragmentMapBottomPoiBinding
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.ShareHelper
import com.teltara.bluelink.kotlin.model.entity.map.MapLatLngZoomData
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel
import com.teltara.bluelink.kotlin.ui.map.waypoint.SDMMapWaypointViewModel
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.util.openGoogleMapNavigation
import multiplemaps.core.LatLng

class SDMMapPOILegacyFragment : SDMBaseFragment(R.layout.fragment_map_bottom_poi), OnClickListener {
    private lateinit var mapViewModel: SDMMapViewModel
    private lateinit var poiDetailViewModel: SDMMapPOIDetailViewModel
    private lateinit var waypointViewModel: SDMMapWaypointViewModel
    private lateinit var shareAPIHelper: ShareHelper
    /**
     * Built once per view in onViewCreated. It is dismissed after any share item is tapped, on
     * back press, and in onDestroyView if it is still showing.
     */
    private lateinit var sharePopupWindow: PopupWindow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareAPIHelper = ShareHelper(requireActivity())

        // Every item in the inflated share layout goes to shareClickListener, which sorts them by
        // view id.
        val popView = View.inflate(context, R.layout.demo_share, null)
        popView.findViewById<View>(R.id.tvShareAll).setOnClickListener(shareClickListener)
        popView.findViewById<View>(R.id.tvShareFb).setOnClickListener(shareClickListener)
        popView.findViewById<View>(R.id.tvShareMail).setOnClickListener(shareClickListener)
        popView.findViewById<View>(R.id.tvSharePhone).setOnClickListener(shareClickListener)
        popView.findViewById<View>(R.id.tvShareTwitter).setOnClickListener(shareClickListener)

        // Create a PopupWindow containing this View
        sharePopupWindow = createSharePopup(popView)

        // With isSaveSkip set, the favourite and send-to-car views are hidden, and onClick sends
        // any tvSend2Car click to the share popup instead of the vehicle.
        if (PreferenceProvider.getSharePreference().isSaveSkip) {
            requireView().findViewById<ImageView>(R.id.favorCheckbox).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSend2Car).visibility = View.GONE
        }

        // Consumes touches on the panel so they are not dispatched to views behind it.
        requireView().findViewById<View>(R.id.baseColorLayout).setOnTouchListener(TouchConsumer)
        requireView().findViewById<ImageView>(R.id.ivArrow).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvAddress).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvDetailOpenLink).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvShare).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvPhone).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvWaypoint).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSend2Car).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.popdetail_back_img_rv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.favorCheckbox).setOnClickListener(this)
    }

    /**
     * Consumes every touch event on the detail panel.
     */
    private object TouchConsumer : OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // Returning true even for ACTION_DOWN makes this view the target for the rest of the
            // gesture.
            return true
        }
    }

    override fun setupViewModelObservers() {
        mapViewModel = getViewModel(SDMMapViewModel::class.java, true)
        if (mapViewModel is SDMBaseViewModel) {
            setupBaseViewModel(mapViewModel)
        }
        mapViewModel.removeObservers(this)

        poiDetailViewModel = getViewModel(SDMMapPOIDetailViewModel::class.java, false)
        if (poiDetailViewModel is SDMBaseViewModel) {
            setupBaseViewModel(poiDetailViewModel)
        }
        // Binds the layout already inflated by the base fragment. The !! throws if the root view
        // carries no data binding.
        DataBindingUtil.bind<FragmentMapBottomPoiBinding>(requireView())!!
            .viewModel = poiDetailViewModel
        // A false value is ignored. A true value opens a notice dialog: confirm reloads the view
        // model's arguments, while cancel re-centres the map on the last known location and marks
        // the waypoint model busy.
        poiDetailViewModel.vehicleMatchLive.observe(this,  Observer<Boolean> {
            if (!it) {
                return@Observer
            }
            Utils.showDialog(
                activity,
                getString(R.string.notice),
                getString(R.string.vehicleNotMatchMsg),
                getString(R.string.cancelReserveAlertOk),
                null,
                object : DialogCallback {
                    override fun onConfirm() {
                        poiDetailViewModel.loadArguments()
                    }

                    override fun onCancel() {
                        val loc = SDMApplication.instance.lastLocation
                        // Each coordinate falls back to 0.0 on its own, so a null location gives
                        // LatLng(0.0, 0.0).
                        mapViewModel.latLngZoomData.value = MapLatLngZoomData(LatLng(loc?.latitude?:0.0, loc?.longitude?:0.0))
                        waypointViewModel.busyState.value = true
                    }
                })
        })
        // The search bar shows while the place is saved, and pendingFlag takes the opposite value:
        // true gives a visible bar with pendingFlag false.
        poiDetailViewModel.savedLive.observe(this, Observer<Boolean> {
            mapViewModel.searchBarVisible.value = it
            mapViewModel.pendingFlag = it.not()
        })
        // Clears isFavor on the first charge favourite whose placeid matches the emitted
        // destination, changing that element in place inside the current list.
        poiDetailViewModel.destinationInfoLive.observe(this, Observer<DestinationInfo?> { value ->
            if (mapViewModel.chargeFavorite.value != null) {
                mapViewModel.chargeFavorite.value?.firstOrNull { value?.placeid == it.destinationInfo.placeid }?.apply {
                    isFavor = false
                }
            }
            val cur = mapViewModel.chargeFavorite.value
            // Posting a new ArrayList copy makes observers of chargeFavorite receive the changed
            // list. A null or empty list is not posted again.
            if (cur != null && !cur.isEmpty()) {
                mapViewModel.chargeFavorite.value = ArrayList(cur)
            }
        })
        // The map's loading indicator follows the detail panel's visibility.
        poiDetailViewModel.detailVisible.observe(this, Observer<Boolean> { value ->
            mapViewModel.setLoading(value)
        })


        waypointViewModel = getViewModel(SDMMapWaypointViewModel::class.java, true)
        if (waypointViewModel is SDMBaseViewModel) {
            setupBaseViewModel(waypointViewModel)
        }
        waypointViewModel.removeObservers(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ShareHelper gets every activity result, so it can finish flows it started itself.
        shareAPIHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        shareAPIHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        shareAPIHelper.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only a popup that is still showing is dismissed before the helper is destroyed.
        if (sharePopupWindow.isShowing) {
            sharePopupWindow.dismiss()
        }
        shareAPIHelper.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and is always enabled. While the
        // fragment is started, each back press only dismisses the popup and is not passed on to
        // other back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // 在这里处理返回操作
            sharePopupWindow.dismiss()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.favorCheckbox -> {
                poiDetailViewModel.saveOrDeleteFavorite()
            }
            R.id.tvAddress, R.id.tvDetailOpenLink -> {
                // If the fragment has no context, the click does nothing.
                context?.let {
                    it.openGoogleMapNavigation(
                        poiDetailViewModel.location.latitude,
                        poiDetailViewModel.location.longitude
                    )
                }
            }
            R.id.tvPhone -> {
                // The number dialled is the text currently shown in tvPhone, not a value read from
                // the view model.
                val tvPhone = requireView().findViewById<TextView>(R.id.tvPhone)
                MapDestinationHelper.confirmCall(
                    requireActivity(),
                    tvPhone.text.toString()
                )
            }
            R.id.popdetail_back_img_rv -> {
                waypointViewModel.showLoading()
            }
            R.id.tvSend2Car -> {
                // Under isSaveSkip this button opens the share popup. Otherwise the vehicle check
                // and send happen only when RemoteUtil grants SEND_TO_CAR access.
                if (PreferenceProvider.getSharePreference().isSaveSkip) {
                    // Show a popup USE sharePopupWindow
                    sharePopupWindow.showAtLocation(
                        requireActivity().window.decorView,
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                        0,
                        0
                    )
                }
                else
                {
                    if(RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.SEND_TO_CAR)){
                        poiDetailViewModel.checkVehicleAndSend()

                    }
                }
            }
            R.id.tvShare -> {
                // Show a popup USE sharePopupWindow
                sharePopupWindow.showAtLocation(
                    requireActivity().window.decorView,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            }
            R.id.tvWaypoint -> {
                // Passes currentResult, so a detail shown only through originalResult is not
                // handed on here.
                MapDestinationHelper
                    .openWaypointActivity(
                        activity,
                        poiDetailViewModel.currentResult,
                        "Poi_search_tag",
                        19
                    )
            }
            // Records the panel height, starts an animated layout change and toggles the extra
            // details. It then measures again and passes half the height change to setZoomLevel.
            R.id.ivArrow -> {
                TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout))
                val baseColorViewBefore = requireView().findViewById<View>(R.id.baseColorLayout)
                val heightBefore = baseColorViewBefore.height
                poiDetailViewModel.toggleMoreDetail()
                // The 50 ms delay lets layout run after the toggle before the new height is read.
                // Expanding from 300 to 500 px gives setZoomLevel(100), and collapsing back gives
                // -100.
                requireView().findViewById<View>(R.id.baseColorLayout).postDelayed({
                    val baseColorView =
                        requireView().findViewById<View>(R.id.baseColorLayout)
                    val heightAfter = baseColorView.height
                    // Integer division truncates toward zero, so a difference of 301 gives 150 and
                    // -301 gives -150.
                    val heightDiff = heightAfter - heightBefore
                    mapViewModel.setZoomLevel(heightDiff / 2)
                }, 50)
            }
        }
    }

    private fun createSharePopup(contentView: View): PopupWindow {
        // The window fills the screen in both directions and opens with PopupWindowAnimation.
        val popup: PopupWindow = Utils.createPopupWindow(
            contentView, R.style.PopupWindowAnimation, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A fully transparent background lets only the inflated content show over the screen.
        popup.setBackgroundDrawable(ColorDrawable(0x00000000))
        popup.isOutsideTouchable = true
        popup.isTouchable = true
        return popup
    }

    /**
     * shareDetail runs before any channel so the helper already holds the place data. tvShareAll
     * has no branch of its own, so it only delegates that data and closes the popup.
     */
    private val shareClickListener = OnClickListener { v ->
        shareDetail()
        when (v.id) {
            R.id.tvShareFb -> {
                shareAPIHelper.shareToFacebook()
            }
            R.id.tvShareMail -> {
                shareAPIHelper.shareByEmail("")
            }
            R.id.tvSharePhone -> {
                shareAPIHelper.shareBySms()
            }
            R.id.tvShareTwitter -> {
                shareAPIHelper.shareToTwitter()
            }
        }
        sharePopupWindow.dismiss()
    }

    private fun shareDetail() {
        // Works like currentResult ?: originalResult: originalResult is used only when
        // currentResult is null. When both are null nothing is delegated, but the channel call in
        // shareClickListener still runs.
        val result = if (poiDetailViewModel.originalResult != null && poiDetailViewModel.currentResult == null) poiDetailViewModel.originalResult
        else poiDetailViewModel.currentResult
        result?.let {
            MapDestinationHelper.delegateRequest(
                shareAPIHelper,
                it.name,
                it.formatted_address, it.formatted_phone_number,
                it.website, it.getOpening_hours()
            )
        }
    }
}
