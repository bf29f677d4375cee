/*
 * Shows an EV charging station in a bottom sheet over the map, binding the layout to a
 * charge-detail view model and wiring its buttons to directions, sharing, favourites, waypoints,
 * sending to the car and calling. The map, charge-detail and waypoint view models are fetched and
 * observed in setupViewModelObservers, which needs the view to exist because it binds the layout.
 * onViewCreated sets up the port list, the share helper and the share popup. Clicks then go
 * through onClick, and the share helper is kept in step with the fragment's lifecycle callbacks
 * and activity results.
 */
package com.teltara.bluelink.kotlin.ui.map.chargedetail

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.FragmentMapBottomEvChargeStationBinding
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.ShareHelper
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel
import com.teltara.bluelink.kotlin.ui.map.waypoint.SDMMapWaypointViewModel
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.DensityUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.util.openGoogleMapNavigation
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SDMMapEVChargingStationLegacyFragment : SDMBaseFragment(R.layout.fragment_map_bottom_ev_charge_station),
    View.OnClickListener {

    /**
     * Created with the fragment, so the chargePorts observer always has an adapter to hand the
     * list to.
     */
    private var portListAdapter: MapPortListAdapter = MapPortListAdapter()
    private lateinit var chargeDetailViewModel: SDMMapChargeDetailViewModel
    private lateinit var waypointViewModel: SDMMapWaypointViewModel
    /**
     * Created in onViewCreated; the lifecycle forwarding below and the share menu all rely on it
     * being set by then.
     */
    private lateinit var shareApiHelper: ShareHelper
    private lateinit var mapViewModel: SDMMapViewModel

    /**
     * Built once per view in onViewCreated and dismissed in onDestroyView if it is still showing.
     */
    private lateinit var sharePopupWindow: PopupWindow

    /**
     * Every item, Cancel included, first passes the current station's details to the share helper,
     * then runs the chosen channel if its id matches, and always dismisses the popup.
     */
    private val shareMenuClickListener: View.OnClickListener = View.OnClickListener { v ->
        shareChargeDetail()

        when (v.id) {
            R.id.mnFacebook -> {
                shareApiHelper.shareToFacebook()
            }
            R.id.mnWhatsUp -> { // Whatsup
                shareApiHelper.shareToTwitter()
            }
            R.id.mnSMS -> {
                shareApiHelper.shareBySms()
            }
            R.id.mnMail -> {
                shareApiHelper.shareByEmail("")
            }
        }
        sharePopupWindow.dismiss()
    }

    /**
     * The popup covers the full window, and its transparent background lets the sheet behind it
     * stay visible. A background drawable together with outside-touchable makes a tap outside the
     * popup content close it.
     */
    private fun createSharePopupWindow(popupLayout: View): PopupWindow {
        val popWindow = Utils.createPopupWindow(
            popupLayout,
            R.style.PopupAnimationShare,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow.isOutsideTouchable = true
        popWindow.isTouchable = true
        return popWindow
    }


    override fun setupViewModelObservers() {
        // mapViewModel has to be assigned before the saved and loading4 observers are attached,
        // because their callbacks write into it.
        val mapModel = getViewModel(SDMMapViewModel::class.java, true)
        if (mapModel is SDMBaseViewModel) setupBaseViewModel(mapModel)
        mapViewModel = mapModel as SDMMapViewModel
        // Clears this fragment's earlier observers on the shared map model before the new ones
        // below are added.
        mapViewModel.removeObservers(this)

        val chargeDetailModel = getViewModel(SDMMapChargeDetailViewModel::class.java, false)
        if (chargeDetailModel is SDMBaseViewModel) setupBaseViewModel(chargeDetailModel)
        chargeDetailViewModel = chargeDetailModel as SDMMapChargeDetailViewModel
        // Binding the existing root view is why this method can only run once requireView()
        // succeeds.
        DataBindingUtil.bind<FragmentMapBottomEvChargeStationBinding>(requireView())!!
            .setViewModel(chargeDetailViewModel)

        chargeDetailViewModel.chargePorts.observe(this, Observer {
            portListAdapter.setPorts(it)
        })

        // A saved value of true shows the map search bar and false hides it. A null value is
        // passed through unchanged.
        chargeDetailViewModel.saved.observe(this, object : Observer<Boolean?> {
            override fun onChanged(saved: Boolean?) {
                mapViewModel.searchBarVisible.value = saved
            }
        })

        chargeDetailViewModel.loading4.observe(this, object : Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                mapViewModel.setLoading(isLoading)
            }
        })

        // The waypoint model is only stored here; the back-image click is its only later use.
        val waypointModel = getViewModel(SDMMapWaypointViewModel::class.java, true)
        if (waypointModel is SDMBaseViewModel) setupBaseViewModel(waypointModel)
        waypointViewModel = waypointModel as SDMMapWaypointViewModel
        waypointViewModel.removeObservers(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the share helper finish flows that return through an activity result.
        shareApiHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider builder's size argument is 5dp converted to pixels for the current screen
        // density.
        requireView().findViewById<RecyclerView>(R.id.chargePortsRecyclerView).run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .m(DensityUtils.dpToPx(requireContext(), 5.0f))
                    .j(0).build()
            )
            adapter = portListAdapter
        }
        shareApiHelper = ShareHelper(activity!!)

        // region ShareApi
        val popupLayout = View.inflate(context, R.layout.layout_popup_share, null)
        popupLayout!!.findViewById<View>(R.id.mnCancel).setOnClickListener(shareMenuClickListener)
        popupLayout.findViewById<View>(R.id.mnMail).setOnClickListener(shareMenuClickListener)
        popupLayout.findViewById<View>(R.id.mnSMS).setOnClickListener(shareMenuClickListener)
        popupLayout.findViewById<View>(R.id.mnFacebook).setOnClickListener(shareMenuClickListener)
        popupLayout.findViewById<View>(R.id.mnWhatsUp).setOnClickListener(shareMenuClickListener)
        sharePopupWindow = createSharePopupWindow(popupLayout)

        // Swallow every touch on the sheet background
        requireView().findViewById<View>(R.id.baseColorLayout).setOnTouchListener { _, _ -> true }
        requireView().findViewById<ImageView>(R.id.ivArrow).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvAddress).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvDetailOpenLink).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvShare).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.favorCheckbox).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvWaypoint).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSend2Car).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.popdetail_back_img_rv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvPhone).setOnClickListener(this)
        //endregion

    }


    /**
     * One listener serves every sheet control, and the view id picks the action.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivArrow -> { // Arrow
                // The expand/collapse change is animated, and the height is read before the toggle
                // so the difference can be measured later.
                TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout))
                val currentHeight = requireView().findViewById<View>(R.id.baseColorLayout).height
                chargeDetailViewModel.toggleMoreDetail()
                // The 350 ms delay gives the transition time to settle before the new height is
                // read. The map is shifted by two thirds of the change in height, using integer
                // maths. For example, 300→600 px gives 2*300/3 = 200, 600→300 gives -200, and
                // 300→301 gives 0.
                requireView().findViewById<View>(R.id.baseColorLayout).postDelayed(Runnable {
                    mapViewModel.setZoomLevel(2 * (requireView().findViewById<View>(R.id.baseColorLayout).height - currentHeight) / 3)
                }, 350L)
            }
            R.id.tvAddress, R.id.tvDetailOpenLink -> { // Direction
                // Does nothing when the fragment has no context. The coordinates can be null if
                // the station or its geometry is missing.
                context?.run {
                    val lat = chargeDetailViewModel.chargePoi?.geometry?.location?.lat
                    val lng = chargeDetailViewModel.chargePoi?.geometry?.location?.lng
                    openGoogleMapNavigation(lat, lng)
                }
            }
            R.id.tvShare -> {
                val window = activity!!.window
                sharePopupWindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
            R.id.favorCheckbox -> {
                chargeDetailViewModel.sendSaveDeleteFavorPOIRequest()
            }
            R.id.tvWaypoint -> {
                MapDestinationHelper.openWaypointActivity(
                    activity,
                    chargeDetailViewModel.chargePoi,
                    "Charge_search_tag",
                    19
                )
            }

            // When the saved skip preference is set, the share popup opens instead. Otherwise the
            // POI is sent only after the vehicle feature check for send-to-car passes.
            R.id.tvSend2Car -> {
                if (PreferenceProvider.getSharePreference().isSaveSkip) {
                    val window = activity!!.window
                    sharePopupWindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else if (RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.SEND_TO_CAR)) {
                    chargeDetailViewModel.sendPOI2CarRequest()
                }
            }
            R.id.popdetail_back_img_rv -> {
                waypointViewModel.showLoading()
            }
            R.id.tvPhone -> {
                // Uses the phone number as currently displayed in the text view, not a field from
                // the model.
                MapDestinationHelper.confirmCall(activity!!, requireView().findViewById<TextView>(R.id.tvPhone).text.toString())
            }
        }
    }

    /**
     * If no station is loaded, nothing is handed to the share helper.
     */
    private fun shareChargeDetail() {
        chargeDetailViewModel.chargePoi?.run {
            MapDestinationHelper.delegateRequest(
                shareApiHelper,
                this.name,
                this.formatted_address,
                this.formatted_phone_number,
                this.website,
                this.getOpening_hours()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The share helper gets onResume, onPause and onDestroy calls that match this fragment's
        // own.
        shareApiHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        shareApiHelper.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (sharePopupWindow.isShowing) sharePopupWindow.dismiss()
        shareApiHelper.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. While the fragment is started, it
        // takes each back press and uses it only to dismiss the share popup. It reads
        // sharePopupWindow, which is assigned only in onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            sharePopupWindow.dismiss()
        }
    }
}
