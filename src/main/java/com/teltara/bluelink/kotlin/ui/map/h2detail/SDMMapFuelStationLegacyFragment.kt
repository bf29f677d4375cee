/*
 * Shows the detail panel for a station selected on the map and turns its buttons into map,
 * navigation, call, share, favourite, waypoint and send-to-car actions. The layout is data-bound
 * to SDMMapH2DetailViewModel. Its saved and loading6 values are copied into the shared
 * SDMMapViewModel, which owns the search bar and the loading state. onViewCreated builds the
 * ShareHelper and the share popup before wiring the click listeners, because onClick,
 * shareClickListener and the back callback all use those lateinit fields. The helper's pause,
 * resume, result and destroy events are forwarded from the fragment lifecycle.
 */
package com.teltara.bluelink.kotlin.ui.map.h2detail

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.FragmentMapBottomFuelStationBinding
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.ShareHelper
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel
import com.teltara.bluelink.kotlin.ui.map.waypoint.SDMMapWaypointViewModel
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.util.openGoogleMapNavigation

class SDMMapFuelStationLegacyFragment : SDMBaseFragment(R.layout.fragment_map_bottom_fuel_station),
    View.OnClickListener {

    private lateinit var mMapViewModel: SDMMapViewModel
    private lateinit var mH2DetailViewModel: SDMMapH2DetailViewModel
    private lateinit var mWaypointViewModel: SDMMapWaypointViewModel
    private lateinit var mShareAPIHelper: ShareHelper
    private lateinit var mSharePopupWindow: PopupWindow

    /**
     * Each menu item first loads the current station details into the share helper, then sends
     * them through its channel. The bluelink item only loads the details and closes the popup.
     */
    private val shareClickListener = View.OnClickListener { view ->
        shareStationDetail()
        when (view.id) {
            R.id.menu_share_sms -> mShareAPIHelper.shareBySms()
            R.id.menu_share_bluelink -> {}
            R.id.menu_share_email -> mShareAPIHelper.shareByEmail("")
            R.id.menu_share_fb -> mShareAPIHelper.shareToFacebook()
            R.id.menu_share_twitter -> mShareAPIHelper.shareToTwitter()
        }
        mSharePopupWindow.dismiss()
    }

    override fun setupViewModelObservers() {
        // Each view model is passed to setupBaseViewModel only when it is an SDMBaseViewModel.
        mMapViewModel = this.getViewModel(SDMMapViewModel::class.java, true).also { vm ->
            if (vm is SDMBaseViewModel) setupBaseViewModel(vm)
        }
        mMapViewModel.removeObservers(this)

        mH2DetailViewModel = this.getViewModel(SDMMapH2DetailViewModel::class.java, false).also { vm ->
            if (vm is SDMBaseViewModel) setupBaseViewModel(vm)
        }
        // Binds the layout that is already inflated rather than inflating a new one. This uses
        // view!!, so it must run only while the fragment has a view.
        DataBindingUtil.bind<FragmentMapBottomFuelStationBinding>(view!!)!!.viewModel = mH2DetailViewModel
        // A saved state sets whether the map's search bar is visible.
        mH2DetailViewModel.saved.observe(this, Observer { saved ->
            mMapViewModel.searchBarVisible.value = saved
        })
        // The detail model's loading flag drives the loading indicator owned by the map view
        // model.
        mH2DetailViewModel.loading6.observe(this, Observer {
            mMapViewModel.setLoading(it)
        })

        mWaypointViewModel = this.getViewModel(SDMMapWaypointViewModel::class.java, true).also { vm ->
            if (vm is SDMBaseViewModel) setupBaseViewModel(vm)
        }
        mWaypointViewModel.removeObservers(this)
    }

    private fun shareStationDetail() {
        // Nothing is passed to the share helper when no POI detail result is loaded.
        mH2DetailViewModel.poiDetailResult?.let {
            MapDestinationHelper.delegateRequest(mShareAPIHelper,
                    it.name, it.formatted_address, it.formatted_phone_number,
                    it.website, it.getOpening_hours())
        }
    }

    private fun createSharePopup(contentView: View): PopupWindow {
        return Utils.createPopupWindow(contentView, R.style.share_popupwindow_anim, -1, -1).also {
            // With a transparent background, only the inflated share menu is visible, and touches
            // outside it are delivered to the popup.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.isOutsideTouchable = true
            it.isTouchable = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share flows that return through an activity result are completed by the share helper.
        mShareAPIHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivArrow -> {
                // The transition starts before the toggle, so the layout change that follows is
                // animated.
                TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout))
                val id = R.id.baseColorLayout
                val baseColorLayout: View = requireView().findViewById(id)
                // The height is captured before the toggle. After 350 ms the new height is
                // measured and two thirds of the change goes to the zoom. For example, 300 to 600
                // gives (300 * 2) / 3 = 200, and 600 to 300 gives -200.
                val oldHeight = baseColorLayout.height
                mH2DetailViewModel.toggleMoreDetail()
                requireView().findViewById<View>(id).postDelayed({
                    mMapViewModel.setZoomLevel((requireView().findViewById<View>(id).height - oldHeight) * 2 / 3)
                }, 350)
            }
            // The back image does not close this panel itself; it only asks the waypoint model to
            // show loading.
            R.id.popdetail_back_img_rv -> mWaypointViewModel.showLoading()
            // The address and the open-link text both start navigation to the station coordinates.
            // Either coordinate is passed as null when no station item is loaded.
            R.id.tvDetailOpenLink, R.id.tvAddress -> context?.let { it.openGoogleMapNavigation(mH2DetailViewModel.h2StationItem?.chargeStationCoord?.lat,
                mH2DetailViewModel.h2StationItem?.chargeStationCoord?.lon) }
            // The number dialled is the text shown in tvPhone, not a field of the view model.
            R.id.tvPhone -> MapDestinationHelper.confirmCall(activity!!, requireView().findViewById<TextView>(R.id.tvPhone).text.toString())
            R.id.tvShare -> mSharePopupWindow.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            R.id.favorCheckbox -> mH2DetailViewModel.toggleFavor()
            R.id.tvWaypoint -> MapDestinationHelper.openWaypointActivity(activity, mH2DetailViewModel.poiDetailResult, "Hydrogen_search_tag", 19)
            R.id.tvSend2Car -> {
                // When the isSaveSkip preference is set, the share popup opens instead of sending
                // to the car. Otherwise the POI is sent only if the SEND_TO_CAR feature access
                // check passes.
                if (PreferenceProvider.getSharePreference().isSaveSkip) {
                    mSharePopupWindow.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else if (RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.SEND_TO_CAR)) {
                    mH2DetailViewModel.sendPoiToCar()
                }
            }
        }
    }

    /**
     * block touch event
     */
    private object TouchBlocker : View.OnTouchListener {
        /**
         * Returning true consumes every touch, so taps on the panel background never reach the
         * views beneath it.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. While the callback is active, a back
        // press dismisses the share popup.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            mSharePopupWindow.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper and popup must exist before any listener below can fire, since the click
        // handlers use them without checks.
        mShareAPIHelper = ShareHelper(activity!!)
        val contentView: View = View.inflate(context, R.layout.menu_pop_share, null)
        contentView.findViewById<View>(R.id.menu_share_bluelink).setOnClickListener(shareClickListener)
        contentView.findViewById<View>(R.id.menu_share_email).setOnClickListener(shareClickListener)
        contentView.findViewById<View>(R.id.menu_share_sms).setOnClickListener(shareClickListener)
        contentView.findViewById<View>(R.id.menu_share_fb).setOnClickListener(shareClickListener)
        contentView.findViewById<View>(R.id.menu_share_twitter).setOnClickListener(shareClickListener)
        mSharePopupWindow = createSharePopup(contentView)
        // Blocks touches on the panel background; the clickable children get their own listeners
        // below.
        requireView().findViewById<View>(R.id.baseColorLayout).setOnTouchListener(TouchBlocker)
        requireView().findViewById<ImageView>(R.id.ivArrow).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvPhone).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvAddress).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvDetailOpenLink).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvShare).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.favorCheckbox).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvWaypoint).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSend2Car).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.popdetail_back_img_rv).setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is dismissed only if it is showing, so it is not left open after the view is
        // gone. The helper is released afterwards.
        if (mSharePopupWindow.isShowing) {
            mSharePopupWindow.dismiss()
        }
        mShareAPIHelper.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Keeps the share helper paused and resumed with the fragment.
        mShareAPIHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        mShareAPIHelper.onResume()
    }
}
