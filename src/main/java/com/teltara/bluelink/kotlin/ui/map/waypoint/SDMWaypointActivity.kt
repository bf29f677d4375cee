/*
 * Runs a route editor that shows a map above a reorderable list of waypoint rows. Typing in a row
 * fills a place-suggestion list. Picking a suggestion asks the view model for POI details, and its
 * LiveData writes the result back into the row whose id is held in waypointViewModel.poiId. After
 * each change the distances, the bottom detail panel and the bottom navigation host are refreshed.
 * The map arrives asynchronously in onMapReady, so marker work does nothing until then. The bottom
 * host's destination labelled "Empty" means no detail screen is shown, and most interactions pop
 * back to it.
 */
package com.teltara.bluelink.kotlin.ui.map.waypoint

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.util.NavUtils
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.mapwaypoint.SDMRoutePointItem
import com.teltara.bluelink.util.common.DensityUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.permissions.requestLocation
import com.teltara.commonlib.util.replaceFragment
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import multiplemaps.core.EngineMap
import multiplemaps.core.EngineMapType
import multiplemaps.core.EngineMapViewFragment
import multiplemaps.core.EngineMarker
import multiplemaps.core.LatLng
import multiplemaps.core.LatLngBounds
import multiplemaps.core.MarkerOptions2
import multiplemaps.core.OnMapReadyCallback2
import java.util.Collections

class SDMWaypointActivity : SDMBaseActivity(R.layout.kt_activity_waypoint), OnMapReadyCallback2,
    SDMWaypointDetailFragment.WaypointDetailCallback, EngineMap.OnMarkerClickListener, EngineMap.OnMapClickListener,
    OnItemMoveListener {
    /**
     * Set in initViews, except waypointViewModel, which is set in setupViewModelObservers;
     * touching them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var pointsAdapter: WaypointRecyclerAdapter
    private lateinit var listAdapter: WaypointFilterAdapter
    private lateinit var waypointViewModel: SDMMapWaypointViewModel
    private lateinit var waypointDetailFragment: SDMWaypointDetailFragment
    /**
     * Stays null until onMapReady, and every map call goes through ?., so marker and camera work
     * before then is skipped.
     */
    private var map: EngineMap? = null
    /**
     * Rebuilt by addMarkers: startMarker holds the adapter's end point, middleMarker the first
     * waypoint and endMarker the second; selectMarker tells them apart by id.
     */
    private var startMarker: EngineMarker? = null
    private var middleMarker: EngineMarker? = null
    private var endMarker: EngineMarker? = null
    /**
     * Records the last marker that matched one of the three branches in selectMarker.
     */
    private var selectedMarker: EngineMarker? = null

    /**
     * Receives row events from the waypoint list and turns them into search, detail requests or
     * panel updates.
     */
    private val pointsListener = object : WaypointRecyclerAdapter.WaypointListener {
        override fun onWaypointsEmptyChanged(isEmpty: Boolean) {
            // The add button follows only the adapter's max-waypoints check, whatever isEmpty
            // says.
            findViewById<View>(R.id.mAddPointRippleView).visibility =
                if (pointsAdapter.isMaxWaypointsReached()) View.GONE else View.VISIBLE

            // With no rows, or no row holding POI results, the screen closes instead of showing an
            // empty editor.
            if (isEmpty || pointsAdapter.hasNoPoiResults()) {
                finish()
            } else {
                updateWaypointViews()
            }
        }

        // Focusing a row makes it the target for the next poiDetailResponse, which updatePoiById
        // matches against poiId.
        override fun onFocusChanged(waypoint: SDMRoutePointItem?, isSelected: Boolean) {
            if (isSelected && waypoint != null) {
                waypointViewModel.poiId = waypoint.id
                showBottomDialog()
            }
        }

        override fun onTextChanged(waypoint: SDMRoutePointItem?, text: String, position: Int) {
            if (waypoint != null) {
                // Search runs only when the edited row is already the active one; a keystroke in
                // another row first switches poiId, and search starts on the next keystroke.
                if (TextUtils.equals(waypointViewModel.poiId, waypoint.id)) {
                    CommonLog.info("OnWayPointsListener", "----onItemTextChanged----$text")
                    listAdapter.search(text)
                }
                showBottomDialog()
                waypointViewModel.poiId = waypoint.id
            }
        }

        // On the keyboard's done action the top suggestion is taken automatically, as if the user
        // had tapped it.
        override fun onEditorDone(waypoint: SDMRoutePointItem?, text: String, position: Int) {
            showBottomDialog()
            if (waypoint != null) {
                if (TextUtils.equals(waypointViewModel.poiId, waypoint.id)) {
                    if (listAdapter.itemCount > 0) {
                        val place = listAdapter.getPlace(0)
                        listAdapter.filterEnabled = false
                        waypointViewModel.sendPoiDetailRequest(place?.place_id, place?.src)
                    } else if (!TextUtils.isEmpty(text)) {
                        listAdapter.filterEnabled = false
                        Toast.makeText(this@SDMWaypointActivity, getString(R.string.invalid_waypoint), Toast.LENGTH_LONG).show()
                    }
                }
                waypointViewModel.poiId = waypoint.id
            }
        }
    }

    /**
     * Tapping a suggestion requests its details; the answer arrives through poiDetailResponse and
     * fills the row whose id is poiId.
     */
    private val filterListener = object : WaypointItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val place = listAdapter.getPlace(position)
            waypointViewModel.sendPoiDetailRequest(place?.place_id, place?.src)
            Utils.hideKeyboard(this@SDMWaypointActivity)
        }
    }

    /**
     * Checks the tapped marker's id against start, middle and end in that order; a marker matching
     * none changes nothing. For middle, the middle icon becomes the "first" pin with anchor (0.5,
     * 1) and the end icon goes back to the centred "second" icon. For end, the middle icon goes
     * back to the centred middle icon and the end gets the selected pin. Each branch hides the
     * detail panel and recentres on the marker at the current zoom, or at zoom 13 when the camera
     * position is unknown.
     */
    private fun selectMarker(marker: EngineMarker?) {
        when {
            startMarker != null && TextUtils.equals(marker?.id, startMarker?.id) -> {
                waypointDetailFragment.toggleAnimation(View.INVISIBLE)
                MapDestinationHelper.moveCamera(map, marker?.getPosition(), map?.cameraPosition?.zoom
                        ?: 13f, true)
                selectedMarker = marker
            }
            middleMarker != null && TextUtils.equals(marker?.id, middleMarker?.id) -> {
                middleMarker?.setIcon(R.drawable.icon_map_waypoint_first)
                middleMarker?.setAnchor(0.5f, 1f)
                endMarker?.setIcon(R.drawable.icon_map_waypoint_second)
                endMarker?.setAnchor(0.5f, 0.5f)
                waypointDetailFragment.toggleAnimation(View.INVISIBLE)

                MapDestinationHelper.moveCamera(map,marker?.getPosition(), map?.cameraPosition?.zoom
                        ?: 13f, true)
                selectedMarker = marker
            }
            endMarker != null && TextUtils.equals(marker?.id, endMarker?.id) -> {
                if (middleMarker != null) {
                    middleMarker?.setIcon(R.drawable.icon_map_waypoint_middle)
                    middleMarker?.setAnchor(0.5f, 0.5f)
                }
                endMarker?.setIcon(R.drawable.icon_map_end_selected)
                endMarker?.setAnchor(0.5f, 1f)

                waypointDetailFragment.toggleAnimation(View.INVISIBLE)
                MapDestinationHelper.moveCamera(map,marker?.position, map?.cameraPosition?.zoom
                        ?: 13f, true)
                selectedMarker = marker
            }
        }
    }

    /**
     * Clears the map and draws up to three markers from rows that already have a poiDetailResult;
     * unresolved rows are skipped. Each marker's tag is its PoiDetailResult, which onMarkerClick
     * reads back. A missing lat or lng becomes 0.0.
     */
    private fun addMarkers() {
        map?.apply {
            clear()
            // The map was just cleared, so the old references are dropped and selectMarker cannot
            // match ids of removed markers.
            startMarker = null
            middleMarker = null
            endMarker = null
            val builder = LatLngBounds.Builder()
            var markerCount = 0
            pointsAdapter.getEndPoint()?.poiDetailResult?.let {
                val latLng = LatLng(it.geometry?.location?.lat ?: 0.0, it.geometry?.location?.lng ?: 0.0)
                startMarker = addMarker(MarkerOptions2().apply {
                    position(latLng)
                    title(it.name)
                    snippet(it.formatted_address)
                    icon(R.drawable.icon_map_destination)
                    anchor(0.5f, 1f)
                })
                startMarker?.tag = it
                builder.include(latLng)
                markerCount++
            }

            pointsAdapter.getFirstWayPoint()?.poiDetailResult?.let {
                val latLng = LatLng(it.geometry?.location?.lat ?: 0.0, it.geometry?.location?.lng ?: 0.0)
                middleMarker = addMarker(MarkerOptions2().apply {
                    position(latLng)
                    title(it.name)
                    snippet(it.formatted_address)
                    icon(R.drawable.icon_map_waypoint_middle)
                    anchor(0.5f, 0.5f)
                })
                middleMarker?.tag = it
                builder.include(latLng)
                markerCount++
            }

            pointsAdapter.getSecondWayPoint()?.poiDetailResult?.let {
                val latLng = LatLng(it.geometry?.location?.lat ?: 0.0, it.geometry?.location?.lng ?: 0.0)
                endMarker = addMarker(MarkerOptions2().apply {
                    position(latLng)
                    title(it.name)
                    snippet(it.formatted_address)
                    icon(R.drawable.icon_map_waypoint_second)
                    anchor(0.5f, 0.5f)
                })
                endMarker?.tag = it
                builder.include(latLng)
                markerCount++
            }

            // With two or three markers the camera fits their bounds, passing 180dp, 180dp and
            // 20dp converted to pixels. With one marker the bounds' centre is that marker, shown
            // at zoom 13. With none the camera stays where it is.
            if (markerCount > 0) {
                val bounds = builder.build()
                if (markerCount > 1) {
                    moveCameraToBounds(bounds, DensityUtils.dpToPx(this@SDMWaypointActivity, 180f),
                        DensityUtils.dpToPx(this@SDMWaypointActivity, 180f),
                        DensityUtils.dpToPx(this@SDMWaypointActivity, 20f))
                } else {
                    moveCamera(bounds.center, 13f)
                }
            }
        }
    }

    /**
     * Hides the detail panel when the adapter has a single resolved item and shows it otherwise.
     * Then, if the bottom host shows anything but the "Empty" destination, it pops back to
     * mEmptyFragment and returns true. onBackPressed uses that result to consume the back press.
     */
    private fun showBottomDialog(): Boolean {
        waypointDetailFragment.toggleAnimation(if (pointsAdapter.hasSingleResolvedItem()) View.INVISIBLE else View.VISIBLE)
        val navController = Navigation.findNavController(this, R.id.bottomDialogFragment)
        val curDestination = navController.currentDestination
        return if ("Empty" != curDestination?.label) {
            NavUtils.popBackStack2(this, R.id.bottomDialogFragment, R.id.mEmptyFragment)
            true
        } else {
            false
        }
    }

    /**
     * Uses the HERE map only when the vehicle's provider equals "HERE" ignoring case and
     * isSaveSkip is false. A null provider or a set isSaveSkip gives the Google map. getMapAsync
     * later calls onMapReady.
     */
    private fun initMap() {
        val mapProvider = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.mapProvider
        val isSaveSkip = PreferenceProvider.getSharePreference().isSaveSkip

        val mapFragment = EngineMapViewFragment.newInstance(if ("HERE".equals(mapProvider, ignoreCase = true) && !isSaveSkip) EngineMapType.HERE_MAP else EngineMapType.GOOGLE_MAP)
        replaceFragment(R.id.mFragmentPlaceholder, mapFragment)
        mapFragment.getMapAsync(this@SDMWaypointActivity)
    }

    /**
     * Binds the detail fragment's callback, creates both adapters with their listeners, and sets
     * up both lists with the same 1dp divider.
     */
    private fun initViews() {
        waypointDetailFragment = supportFragmentManager.findFragmentById(R.id.mWaypointDetailFragment) as SDMWaypointDetailFragment
        waypointDetailFragment.setCallback(this)

        pointsAdapter = WaypointRecyclerAdapter(this).apply {
            setListener(pointsListener)
        }
        listAdapter = WaypointFilterAdapter(this).apply {
            listener = filterListener
        }

        findViewById<RecyclerView>(R.id.mListRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@SDMWaypointActivity)
            addItemDecoration(HorizontalDividerItemDecoration.Builder(this@SDMWaypointActivity)
                .apply {
                    size(DensityUtils.dpToPx(this@SDMWaypointActivity, 1f))
                    colorResId(R.color.divider_color)
                }.build())
            adapter = listAdapter
        }

        findViewById<SwipeMenuRecyclerView>(R.id.mPointRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@SDMWaypointActivity)
            addItemDecoration(HorizontalDividerItemDecoration.Builder(this@SDMWaypointActivity)
                .apply {
                    size(DensityUtils.dpToPx(this@SDMWaypointActivity, 1f))
                    colorResId(R.color.divider_color)
                }.build())
            setLongPressDragEnabled(true) // 长按拖拽排序
            setOnItemMoveListener(this@SDMWaypointActivity) // 监听拖拽，更新UI。
            adapter = pointsAdapter
        }

        // addWaypoint("") appends a blank row and returns whether the maximum is now reached,
        // which hides the add button.
        findViewById<View>(R.id.mAddPointRippleView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val maxReached = pointsAdapter.addWaypoint("")
                findViewById<View>(R.id.mAddPointRippleView).visibility = if (maxReached) View.GONE else View.VISIBLE
                Utils.hideKeyboard(this@SDMWaypointActivity)
                updateWaypointViews()
            }
        })
    }

    /**
     * Clears suggestions, recomputes the panel's distances from the last known location, sets
     * panel visibility, and pops the bottom host to empty. Markers are redrawn elsewhere.
     */
    private fun updateWaypointViews() {
        listAdapter.clearPlaces()

        waypointDetailFragment.updateDistance(pointsAdapter.getItems(),
            SDMApplication.getInstance().getLastLocation())
        waypointDetailFragment.toggleAnimation(
            if (pointsAdapter.hasSingleResolvedItem())
                View.INVISIBLE else
                View.VISIBLE)

        showBottomDialog()
    }

    /**
     * Charge-mode POIs take priority. Next comes the hydrogen search type, and then the plain POI
     * screen. A null poi with another search type still reaches showPoi.
     */
    private fun showPoiDetail(poi: PoiDetailResult?) {
        findViewById<SwipeMenuRecyclerView>(R.id.mPointRecyclerView).clearFocus()
        if (poi != null && poi.isChargeMode()) {
            showChargePoi(poi)
        } else if (waypointViewModel.searchType == "Hydrogen_search_tag") {
            showHydrogenPoi(poi)
        } else {
            showPoi(poi)
        }
    }

    /**
     * Each detail variant pops back to the empty fragment before navigating, so detail screens
     * replace each other rather than stacking. The charge screen reads its POI under "ChargePOI",
     * the others under "POI".
     */
    private fun showChargePoi(poi: PoiDetailResult?) {
        if (poi != null) {
            val bundle = Bundle().apply {
                putParcelable("ChargePOI", poi)
                putBoolean("IsWaypointDetail", true)
            }

            NavUtils.popBackStack2(this, R.id.bottomDialogFragment,
                R.id.mEmptyFragment)
            NavUtils.navigateTo(this, R.id.bottomDialogFragment,
                R.id.mActionToWayPointEV, bundle)
        }
    }

    private fun showHydrogenPoi(poi: PoiDetailResult?) {
        if (poi != null) {
            val bundle = Bundle().apply {
                putParcelable("POI", poi)
                putBoolean("IsWaypointDetail", true)
            }

            NavUtils.popBackStack2(this, R.id.bottomDialogFragment,
                    R.id.mEmptyFragment)
            NavUtils.navigateTo(this, R.id.bottomDialogFragment,
                    R.id.mActionToWayPointHD, bundle)
        }
    }

    private fun showPoi(poi: PoiDetailResult?) {
        val bundle = Bundle().apply {
            putParcelable("POI", poi)
            putBoolean("IsWaypointDetail", true)
        }

        NavUtils.popBackStack2(this, R.id.bottomDialogFragment,
                R.id.mEmptyFragment)
        NavUtils.navigateTo(this, R.id.bottomDialogFragment,
                R.id.mActionToWayPointES, bundle)
    }

    /**
     * Swaps two rows but writes the original type values back by position, so a position keeps its
     * role while the content moves. Example: rows 0 and 1 with types X and Y end up with row 1's
     * content at 0 typed X, and row 0's content at 1 typed Y. Null positions do nothing.
     */
    private fun swapItems(fromPosition: Int?, toPosition: Int?) {
        if (fromPosition != null && toPosition != null) {
            val itemFrom = pointsAdapter.getItem(fromPosition)
            val itemTo = pointsAdapter.getItem(toPosition)

            val originFrom = itemFrom!!.type
            val originTo = itemTo!!.type

            CommonLog.debug("switchItems", "originFrom: $originFrom")
            CommonLog.debug("switchItems", "originTo: $originTo")

            pointsAdapter.getItems().also { items ->
                Collections.swap(items, fromPosition, toPosition)

                val afterFrom = pointsAdapter.getItem(fromPosition)
                val afterTo = pointsAdapter.getItem(toPosition)

                afterFrom!!.type = originFrom
                afterTo!!.type = originTo

                CommonLog.debug("switchItems", "afterFrom: ${afterFrom.type}")
                CommonLog.debug("switchItems", "afterTo: ${afterTo.type}")
            }
            pointsAdapter.notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Map taps are ignored; only marker taps act.
     */
    override fun onMapClick(point: LatLng?) {
    }

    /**
     * Returns true to report the click as handled after highlighting the marker and opening its
     * detail from the tag.
     */
    override fun onMarkerClick(marker: EngineMarker?): Boolean {
        selectMarker(marker)
        showPoiDetail(marker?.tag as? PoiDetailResult)
        return true
    }

    /**
     * Redraws all markers whatever isMarkers holds.
     */
    fun onMarkersChanged(isMarkers: Boolean) {
        addMarkers()
    }

    /**
     * Keeps the map reference, then turns off zoom, compass, my-location and indoor controls and
     * keeps rotation.
     */
    override fun onMapReady(map: EngineMap?) {
        this.map = map
        map?.apply {
            setZoomControlsEnabled(false)
            setCompassEnabled(false)
            setRotateGesturesEnabled(true)
            setMyLocationButtonEnabled(false)
            setIndoorLevelPickerEnabled(false)
            // The same 10dp padding is applied on every side.
            resources.getDimensionPixelSize(R.dimen.dimen_10dp).let { padding ->
                setPadding(padding, padding, padding, padding)
            }
            setOnMarkerClickListener(this@SDMWaypointActivity)
            setOnMapClickListener(this@SDMWaypointActivity)
            // The my-location layer is switched on only inside the location-permission callback.
            this@SDMWaypointActivity.requestLocation {
                this.setMyLocationEnabled(true)
            }
            addMarkers()
        }
    }

    /**
     * Registers the view model with the base class, then observes it.
     */
    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMMapWaypointViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel) // 注册 BaseViewModel
        }

        waypointViewModel = viewModel as SDMMapWaypointViewModel

        // An incoming destination is set on the adapter, then the views refresh.
        waypointViewModel.poiDetail.observe(this, Observer { detail ->
            detail?.also {
                pointsAdapter.setDestination(it)
                updateWaypointViews()
            }
        })

        // The detail result goes to the row whose id matches poiId when it arrives, so the row
        // that triggered the request must still be active.
        waypointViewModel.poiDetailResponse.observe(this, Observer { detail ->
            detail?.also {
                pointsAdapter.updatePoiById(it, waypointViewModel.poiId)
                updateWaypointViews()
            }
        })

        // Any load start pops the bottom host back to empty.
        waypointViewModel.loadingState.observe(this, Observer { loadingState ->
            if (loadingState == true) {
                showBottomDialog()
            }
        })

        // Refresh calls navigateToPoi with both arguments null; cancel closes the screen with
        // RESULT_OK.
        waypointViewModel.outOfRange.observe(this, Observer { outOfRange ->
            if (outOfRange == true) {
                Utils.showDialog(this, null, getString(R.string.out_of_range),
                        getString(R.string.refresh), getString(R.string.cancel),
                        object : DialogCallback {
                            override fun onConfirm() { // Try again
                                waypointViewModel.navigateToPoi(null, null)
                            }

                            override fun onCancel() { // Cancel
                                setResult(RESULT_OK)
                                finish()
                            }
                        })
            }
        })

        // A busy state closes the screen with RESULT_OK.
        waypointViewModel.busyState.observe(this, Observer { busyState ->
            if (busyState == true) {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    fun onSheetStateChanged(setStatusBarLight: Boolean) {
    }

    // The detail panel's show/hide needs no reaction here; the panel itself updates its views.
    override fun onDisplay(byToggle: Boolean) {
    }

    override fun onHidden(byToggle: Boolean) {
    }

    /**
     * Checks run in order: unresolved rows give a toast, demo mode gives the generic error,
     * disabled waypoints return silently, and only after the SEND_TO_CAR access check are all rows
     * sent.
     */
    override fun onWaypointsDetailSend2CarClick(view: View) {
        if (pointsAdapter.hasUnresolvedPoi()) {
            Toast.makeText(this, getString(R.string.waypoint_invalid), Toast.LENGTH_LONG).show()
            return
        }
        if (PreferenceProvider.getSharePreference().isDemoMode) {
            RemoteUtil.showGenericErrorDialog(this)
            return
        }

        if (!RemoteUtil.isWaypointEnabled()) return

        if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.SEND_TO_CAR)) {
            waypointViewModel.navigateToPoi(null, pointsAdapter.getItems())
        }
    }

    /**
     * Back first closes an open suggestion list, then a shown bottom detail, and only then the
     * activity.
     */
    override fun onBackPressed() {
        if (listAdapter.itemCount > 0) {
            listAdapter.clearPlaces()
            return
        }
        if (showBottomDialog()) return
        super.onBackPressed()
    }

    /**
     * The map fragment is requested before the views and adapters are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(leftIcon = R.drawable.ic_btn_back, showRightButton = false,
            onLeftClick = { onBackPressed() })
        initMap()
        initViews()
    }

    /**
     * Equal positions, including both null, do nothing and return false. Otherwise it closes the
     * keyboard, swaps the rows and rebinds both holders by hand; a null position is bound as 0.
     */
    override fun onItemMove(viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
        val fromPosition = viewHolder?.adapterPosition
        val toPosition = target?.adapterPosition
        if (fromPosition != toPosition) {
            showBottomDialog()
            CommonLog.debug("mPointsAdapter", "---onItemMove---fromPosition: $fromPosition / toPosition: $toPosition")
            Utils.hideKeyboard(this)
            findViewById<SwipeMenuRecyclerView>(R.id.mPointRecyclerView).clearFocus()
            swapItems(fromPosition, toPosition)
            // After the swap the target holder shows the item now at fromPosition, the dragged one the item at toPosition
            (target as WaypointRecyclerAdapter.WaypointViewHolder).apply {
                bind(pointsAdapter.getItem(fromPosition ?: 0), fromPosition ?: 0)
            }
            (viewHolder as WaypointRecyclerAdapter.WaypointViewHolder).apply {
                bind(pointsAdapter.getItem(toPosition ?: 0), toPosition ?: 0)
            }
            updateWaypointViews()
            return true
        }
        return false
    }

    /**
     * Swipe-to-dismiss does nothing here.
     */
    override fun onItemDismiss(viewHolder: RecyclerView.ViewHolder?) {
    }
}
