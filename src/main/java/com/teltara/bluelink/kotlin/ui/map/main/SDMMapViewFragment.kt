/*
 * Hosts an engine-neutral map (Google or HERE, chosen at view creation) inside a child fragment,
 * draws what the view model publishes, and sends marker taps to detail screens. onViewCreated adds
 * the child map fragment and asks for the map asynchronously; onMapReady stores it, registers this
 * fragment for every map event and requests location permission. The LiveData observers wired in
 * setupViewModelObservers draw markers, rings and camera moves, and most of them do nothing while
 * map is still null. onMarkerClick is the central dispatcher: map taps reach it, and so do several
 * observers. It shares searchTag, selectedMarker, carMarker and the circle references with the
 * observers.
 */
package com.teltara.bluelink.kotlin.ui.map.main

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.ScaleBarController
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.util.NavUtils
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.BLLocation
import com.teltara.bluelink.util.common.DensityUtils
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.commonlib.mvvm.EXBaseViewModel
import com.teltara.commonlib.permissions.requestLocation
import com.teltara.commonlib.util.replaceChildFragment
import multiplemaps.core.Circle
import multiplemaps.core.CircleOptions
import multiplemaps.core.EngineMap
import multiplemaps.core.EngineMapType
import multiplemaps.core.EngineMapViewFragment
import multiplemaps.core.LatLng
import multiplemaps.core.Marker
import multiplemaps.core.MarkerOptions2
import multiplemaps.core.OnMapReadyCallback2

class SDMMapViewFragment : SDMBaseFragment(R.layout.fragment_sdm_mapview),
    OnMapReadyCallback2,
    EngineMap.OnMarkerClickListener, EngineMap.OnCameraIdleListener, EngineMap.OnCameraMoveListener,
    EngineMap.OnCameraMoveCanceledListener, EngineMap.OnCameraMoveStartedListener,
    EngineMap.OnMapLoadedListener, EngineMap.OnMapClickListener {
    /**
     * Assigned in setupViewModelObservers; any callback that reads it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapViewModel: SDMMapViewModel
    /**
     * Null until onMapReady; every use goes through a safe call, so drawing or camera requests
     * made earlier are silently dropped.
     */
    private var map: EngineMap? = null
    /**
     * Mirrors the view model's search tag and selects the branch taken in onMarkerClick and
     * onMapClick.
     */
    private var searchTag: String? = null
    /**
     * Both rings are created lazily by the myLocationVisible observer and then reused;
     * clearMapState nulls them so the next emission adds new ones after map.clear().
     */
    private var outerCircle: Circle? = null
    private var innerCircle: Circle? = null
    /**
     * Titled "Car", which onMarkerClick checks to keep this marker out of selectedMarker.
     */
    private var carMarker: Marker? = null
    /**
     * Last non-car marker tapped; the zoomLevel observer uses its position to offset the camera.
     */
    private var selectedMarker: Marker? = null
    /**
     * Set after the first locationItem is handled; from then on it blocks first-time camera moves
     * and the centring in onMapLoaded.
     */
    private var locationReady = false
    private var pendingSearchFocus = false
    private lateinit var scaleBarHelper: ScaleBarController
    /**
     * Follows the view model flag, but the mapRefreshing observer also forces it to true; it gates
     * both find-my-car paths.
     */
    private var carFinderActive = false

    /**
     * Nulls every drawn-object reference together with map.clear(), so later observers see null
     * and add fresh circles and markers instead of updating objects already removed from the map.
     */
    private fun clearMapState() {
        outerCircle = null
        innerCircle = null
        selectedMarker = null
        carMarker = null
        map?.clear()
    }

    /**
     * All three denial callbacks end here: the same camera and scale-bar sync as the granted path,
     * but without turning on the my-location layer.
     */
    private fun onLocationPermissionDenied() {
        updateCameraAndScaleBar()
    }

    /**
     * Looks up the tapped id among poiResults by markerId; if nothing matches, nothing happens. On
     * a match it first pops back to the map destination, so successive detail screens replace each
     * other rather than stacking, then opens the charge-station screen.
     */
    private fun showChargeStationInfo(poiId: String) {
        val chargeStation = mapViewModel.poiResults.value?.find { it.markerId == poiId }
        val bundle = Bundle()
        chargeStation?.let {
            bundle.putParcelable("ChargePOI", it)
            NavUtils.popBackStack2(
                requireActivity(),
                R.id.sdm_activity_content_main,
                R.id.sdm_mapview
            )
            NavUtils.navigateTo(
                requireActivity(),
                R.id.sdm_activity_content_main,
                R.id.sdm_mapview_chargestation_info,
                bundle
            )
            scaleBarHelper.slideScaleBar(activity, 1)
        }
    }

    private fun showHydrogenStationInfo(poiId: String) {
        // Hydrogen marker tags carry an "H2_" prefix, so a station whose chargeStationID is 42
        // matches the tag "H2_42".
        val hydrogenStation = mapViewModel.h2Station.value?.find { "H2_${it.chargeStationID}" == poiId }
        val bundle = Bundle()
        hydrogenStation?.let {
            bundle.putParcelable("H2POI", it)
            NavUtils.popBackStack2(
                requireActivity(),
                R.id.sdm_activity_content_main,
                R.id.sdm_mapview
            )
            NavUtils.navigateTo(
                requireActivity(),
                R.id.sdm_activity_content_main,
                R.id.sdm_mapview_h2station_info,
                bundle
            )
            scaleBarHelper.slideScaleBar(activity, 4)
        }
    }

    private fun showMyPoiInfo(poiId: String) {
        // Favourites are matched on destinationInfo.placeid rather than on a marker id.
        val myPoiItem = mapViewModel.chargeFavorite.value?.find { it.destinationInfo.placeid == poiId }

        val bundle = Bundle()
        myPoiItem?.let {
            bundle.putParcelable("MyPOI", it)
            NavUtils.popBackStack2(
                requireActivity(),
                R.id.sdm_activity_content_main,
                R.id.sdm_mapview
            )
            NavUtils.navigateTo(
                requireActivity(),
                R.id.sdm_activity_content_main,
                R.id.sdm_mapview_poi_info,
                bundle
            )
            scaleBarHelper.slideScaleBar(activity, 1)
        }
    }

    private fun showPoiInfo(poiId: String) {
        // Uses the same poiResults list as the charge lookup, but passes the item under "POI" to
        // the generic POI info screen.
        val poi = mapViewModel.poiResults.value?.find { it.markerId == poiId }

        val bundle = Bundle()
        poi?.let {
            bundle.putParcelable("POI", it)
            NavUtils.popBackStack2(
                requireActivity(),
                R.id.sdm_activity_content_main,
                R.id.sdm_mapview
            )
            NavUtils.navigateTo(requireActivity(), R.id.sdm_activity_content_main, R.id.sdm_mapview_poi_info, bundle)
            scaleBarHelper.slideScaleBar(activity, 1)
        }
    }

    /**
     * Consumes every tap (returns true). The find-my-car branch returns early, leaving the anchor
     * and selectedMarker untouched. The search branches reset the previous selection's anchor,
     * recentre on the tapped marker at the current zoom (13 when no camera position is available)
     * and open the matching detail. Afterwards the marker becomes the selection unless its title
     * is "Car".
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        mapViewModel.mutableMarkerVisible.value = true

        when (searchTag) {
            "Find_my_car_search_tag" -> {
                // While the car finder is active, a tap on a car-search marker is swallowed
                // without opening the detail.
                if (!carFinderActive) {
                    // 18 is the request code handled in onActivityResult
                    MapDestinationHelper.openFindMyCarDetail(this, marker, 18)
                }
                return true
            }

            "Charge_search_tag" -> {
                selectedMarker?.setAnchor(0.5f, 1f)
                map?.moveCamera(marker.position, map?.cameraPosition?.zoom ?: 13f)
                showChargeStationInfo(marker.tag.toString())
            }

            "Hydrogen_search_tag" -> {
                selectedMarker?.setAnchor(0.5f, 1f)
                map?.moveCamera(marker.position, map?.cameraPosition?.zoom ?: 13f)
                showHydrogenStationInfo(marker.tag.toString())
            }

            "My_poi_search_tag" -> {
                selectedMarker?.setAnchor(0.5f, 1f)
                map?.moveCamera(marker.position, map?.cameraPosition?.zoom ?: 13f)
                showMyPoiInfo(marker.tag.toString())
            }

            "Dealer_search_tag" -> {
                selectedMarker?.setAnchor(0.5f, 1f)
                map?.moveCamera(marker.position, map?.cameraPosition?.zoom ?: 13f)
                val dealerId = marker.tag.toString()
                // Dealer details are fetched through the view model from the tag id; there is no
                // local list lookup as in the other branches.
                mapViewModel.getDealerContactInfo(dealerId)
                scaleBarHelper.slideScaleBar(activity, 4)
            }

            "Gas_search_tag", "Poi_search_tag" -> {
                selectedMarker?.setAnchor(0.5f, 1f)
                map?.moveCamera(marker.position, map?.cameraPosition?.zoom ?: 13f)
                showPoiInfo(marker.tag.toString())
            }

            else -> {
                // For any other tag only the old selection's anchor is reset; the car marker skips
                // even that.
                if ("Car" != marker.title) {
                    selectedMarker?.setAnchor(0.5f, 1f)
                }
            }
        }

        // The car marker never becomes selectedMarker, so the zoomLevel offset and later anchor
        // resets never apply to it.
        if ("Car" != marker.title) {
            selectedMarker = marker
        }

        marker.setAnchor(0.5f, 1f)
        return true
    }

    /**
     * Registers this fragment for every listener before it checks the activity, so events flow
     * even if the permission request is skipped. Padding of 10, 135, 10 and 85 dp (left, top,
     * right, bottom) is converted to pixels and narrows the area the map treats as visible for
     * camera positioning.
     */
    override fun onMapReady(googleMap: EngineMap?) {
        map = googleMap
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnMapClickListener(this)
        googleMap?.setOnCameraIdleListener(this)
        googleMap?.setOnCameraMoveListener(this)
        googleMap?.isZoomControlsEnabled = false
        googleMap?.isCompassEnabled = false

        googleMap?.isRotateGesturesEnabled = true

        googleMap?.isMyLocationButtonEnabled = false
        googleMap?.isIndoorLevelPickerEnabled = false
        val app = SDMApplication.instance
        googleMap?.setPadding(
            DensityUtils.dpToPx(app, 10f),
            DensityUtils.dpToPx(app, 135f),
            DensityUtils.dpToPx(app, 10f),
            DensityUtils.dpToPx(app, 85f)
        )
        googleMap?.setOnCameraMoveCanceledListener(this)
        googleMap?.setOnCameraMoveStartedListener(this)
        googleMap?.setOnMapLoadedListener(this)
        // When the fragment is detached, the permission request is skipped and neither sync path
        // runs.
        val ctx = activity ?: return

        // Granting enables the my-location layer and then runs the same sync as the denial path.
        ctx.requestLocation(
            QuickPermissionsOptions(
                rationaleMethod = {
                    onLocationPermissionDenied()
                },
                permanentDeniedMethod = {
                    onLocationPermissionDenied()
                },
                permissionsDeniedMethod = {
                    onLocationPermissionDenied()
                }
            )
        ){
            googleMap?.setMyLocationEnabled(true)
            updateCameraAndScaleBar()
        }
    }

    override fun setupViewModelObservers() {
        // The base setup runs only when the result is an SDMBaseViewModel, but the next line casts
        // unconditionally, so any other type throws there.
        val viewModel: EXBaseViewModel = getViewModel(SDMMapViewModel::class.java, true)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        mapViewModel = viewModel as SDMMapViewModel
        mapViewModel.carFinderActive.observe(this) {
            carFinderActive = it == true
        }

        // A route load wipes all drawn objects and references.
        mapViewModel.routeLoading.observe(this) { loading ->
            if (loading == true) clearMapState()
        }

        // A refresh marks the car finder active and removes the car marker, so the next
        // currentLocation emission or map click creates a new one.
        mapViewModel.mapRefreshing.observe(this) { refresh ->
            if (refresh == true) {
                carFinderActive = true
                carMarker?.remove()
                carMarker = null
            }
        }

        // The emitted value is ignored: any emission redraws two rings around the app's last known
        // location, and nothing is drawn when that location is null. The ring held in innerCircle
        // has the larger radius, 1809.344 against 1609.344, so it sits 200 outside the filled one,
        // with a stroke only and a transparent fill.
        mapViewModel.myLocationVisible.observe(this) {
            SDMApplication.instance.lastLocation?.let { location ->
                val latLngLocation = LatLng(location.latitude, location.longitude)

                if (outerCircle == null) {
                    outerCircle = map?.addCircle(
                        CircleOptions().apply {
                            center(latLngLocation)
                            radius(1609.344)
                            strokeWidth(5f)
                            strokeColor(MapUtils.blueColor)
                            fillColor(MapUtils.translucentBlue)
                        }
                    )
                } else {
                    outerCircle?.setCenter(latLngLocation)
                    outerCircle?.setRadius(1609.344)
                }

                if (innerCircle == null) {
                    innerCircle = map?.addCircle(
                        CircleOptions().apply {
                            center(latLngLocation)
                            radius(1809.344)
                            strokeWidth(3f)
                            strokeColor(MapUtils.blueColor)
                            fillColor(0x00000000)
                        }
                    )
                } else {
                    innerCircle?.setCenter(latLngLocation)
                    innerCircle?.setRadius(1809.344)
                }
            }
        }

        // Returns navigation to the map destination and refreshes the scale bar for the current
        // camera.
        mapViewModel.cameraCentering.observe(this) {
            if (it == true) {
                NavUtils.popBackStack2(
                    requireActivity(),
                    R.id.sdm_activity_content_main,
                    R.id.sdm_mapview
                )
                this@SDMMapViewFragment.scaleBarHelper.updateScale(activity, map)
            }
        }

        mapViewModel.searchTag.observe(this) { tag ->
            searchTag = tag
        }

        // Throws on a null item. A first-time item moves the camera only while no earlier item has
        // been handled; other items always move it.
        mapViewModel.locationItem.observe(this) { item ->
            if (item!!.isFirstTime) {
                if (!locationReady) {
                    MapDestinationHelper.moveToCurrentLocation(
                        activity,
                        map,
                        item.location,
                        item.moveWithAnim
                    )
                }
            } else {
                MapDestinationHelper.moveToCurrentLocation(
                    activity,
                    map,
                    item.location,
                    item.moveWithAnim
                )
            }

            locationReady = true
        }

        // With no results, selects the first drawn marker as if it had been tapped.
        mapViewModel.noResultFound.observe(this) { noResult ->
            if (noResult == true) {
                if (mapViewModel.currentMarkers.isNotEmpty()) {
                    onMarkerClick(mapViewModel.currentMarkers[0])
                }
            }
        }

        mapViewModel.selectedMarker.observe(this) { marker -> marker?.let { onMarkerClick(it) } }

        // Only rebuilds when the map exists, so an emission while map is null draws nothing. It
        // clears everything, the car marker and rings included, and refills currentMarkers in
        // emission order, so index 0 is the first item. Each tag is set to item.id, which the
        // show*Info lookups later match against.
        mapViewModel.poiMarkers.observe(this) { markers ->
            if (map != null) {
                clearMapState()
                mapViewModel.currentMarkers.clear()

                markers?.forEach { item ->
                    val marker = map?.addMarker(
                        MarkerOptions2().apply {
                            position(item.position)
                            title(item.title)
                            snippet(item.snippet)
                            icon(item.icon)
                        })

                    marker?.let {
                        it.tag = item.id
                        it.setAnchor(item.anchorX, item.ancharY)

                        mapViewModel.currentMarkers.add(it)
                    }
                }

            }
        }

        // Fits the camera to the bounds, animated or as a jump.
        mapViewModel.multiBoundsData.observe(this) {
            if (it!!.animation) {
                map?.animateToBounds(it.bounds, it.boundsPadding)
            } else {
                map?.moveToBounds(it.bounds, it.boundsPadding)
            }
        }

        // Only the animated fit selects the first marker, once the animation finishes; a cancelled
        // animation or the direct move selects nothing.
        mapViewModel.routeBoundsData.observe(this) {
            if (it!!.animation) {
                map?.animateToBounds(it.bounds, it.boundsPadding, object : EngineMap.AnimationCallback {
                    override fun onFinish() {
                        mapViewModel.let { viewModel ->
                            if (viewModel.currentMarkers.isNotEmpty()) {
                                onMarkerClick(viewModel.currentMarkers[0])
                            }
                        }
                    }

                    override fun onCancel() {}
                })
            } else {
                map?.moveToBounds(it.bounds, it.boundsPadding)
            }
        }

        // Both callbacks are empty, so the animated and direct moves differ only in how the camera
        // gets there.
        mapViewModel.latLngZoomData.observe(this) {
            if (it!!.animation) {
                map?.animateToPosition(it.position, it.zoomLevel, object : EngineMap.AnimationCallback {
                    override fun onFinish() {}

                    override fun onCancel() {}
                })
            } else {
                map?.setCameraPosition(it.position, it.zoomLevel)
            }
        }

        // The value is used as a pixel offset. The selected marker is projected to the screen,
        // shifted down by a positive offset, converted back and centred at the current zoom. For
        // example, a marker at y=500 with an offset of 200 centres the camera on the point at
        // y=700, leaving the marker 200 px above the centre.
        mapViewModel.zoomLevel.observe(this) { offset ->
            if (selectedMarker != null) {
                val projection = map?.projection
                if (projection != null) {
                    val point: Point? = projection.toScreenLocation(selectedMarker?.position)
                    if (point != null) {
                        if (offset != null && offset > 0) {
                            point.y += offset
                        }
                        val position = projection.fromScreenLocation(point)
                        map?.moveCamera(position, map?.cameraPosition?.zoom ?: 13f)
                    }
                }
            }
        }

        // Finds the marker for the pending item among currentMarkers, so it relies on poiMarkers
        // having populated that list first. On a match it jumps to zoom 13 and treats the marker
        // as tapped; otherwise nothing happens.
        mapViewModel.pendingData.observe(this) { pendingId ->
            pendingId?.let {
                val target = MapDestinationHelper.findMarkerForItem(
                    it,
                    searchTag,
                    mapViewModel.currentMarkers
                )
                if (target != null && map != null) {
                    map?.setCameraPosition(target.position, 13f)
                    pendingSearchFocus = false
                    onMarkerClick(target)
                }
            }
        }

        // Throws on a null location. It creates or moves the car marker, anchored at its centre
        // unlike the bottom-centred search markers, and always recentres at zoom 13.
        mapViewModel.currentLocation.observe(this) { location ->
            val markerPosition = LatLng(location!!.lat, location.lng)

            if (carMarker != null) {
                carMarker?.setPosition(markerPosition)
            } else {
                carMarker = map?.addMarker(
                    MarkerOptions2().apply {
                        position(markerPosition)
                        title("Car")
                        snippet("")
                        anchor(0.5f, 0.5f)
                        icon(R.drawable.ic_current_car)
                    })
            }
            carMarker?.setAnchor(0.5f, 0.5f)
            map?.moveCamera(markerPosition, 13f)
        }
    }

    /**
     * When the detail screen returns OK, shows the car-finder route and pushes the location saved
     * for the current vehicle's vin into the view model; that emission reaches the currentLocation
     * observer above.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            mapViewModel.showCarFinderRoute()
            val carFinderLocation = PreferenceProvider.getSharePreference()
                .getCarFinderLocation(UserInfo.instance.vin)
            if (carFinderLocation != null) {
                mapViewModel.setCurrentLocation(carFinderLocation)
            }
        }
    }

    /**
     * All four camera callbacks mirror the camera position into the view model; only onCameraMove
     * also refreshes the scale bar.
     */
    override fun onCameraIdle() {
        mapViewModel.mapView = map?.cameraPosition
    }

    override fun onCameraMove() {
        mapViewModel.mapView = map?.cameraPosition
        scaleBarHelper.refresh()
    }

    override fun onCameraMoveCanceled() {
        mapViewModel.mapView = map?.cameraPosition
    }

    override fun onCameraMoveStarted(i: Int) {
        mapViewModel.mapView = map?.cameraPosition
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Centres on the last known location only when no locationItem has positioned the camera and
     * no markers are drawn.
     */
    override fun onMapLoaded() {
        val location = SDMApplication.instance.lastLocation
        if (!locationReady && mapViewModel.currentMarkers.isEmpty()) {
            MapDestinationHelper.moveToCurrentLocation(activity, map, location, false)
        }
    }

    /**
     * Turns the my-location layer on at each resume whenever the permission is held, not only
     * after the request made in onMapReady.
     */
    override fun onResume() {
        super.onResume()

        if (MapUtils.hasLocationPermission(requireActivity())) {
            map?.isMyLocationEnabled = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapType = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.mapProvider
        // HERE is used only when isSaveSkip is false and the vehicle's provider equals "HERE"
        // ignoring case; every other combination falls back to Google.
        val engineMapType = if (!PreferenceProvider.getSharePreference().isSaveSkip && "HERE".equals(mapType, ignoreCase = true)) EngineMapType.HERE_MAP else EngineMapType.GOOGLE_MAP
        val viewFragment = EngineMapViewFragment.newInstance(engineMapType)
        replaceChildFragment(R.id.sdm_map_fl, viewFragment)
        viewFragment.getMapAsync(this)
        scaleBarHelper = ScaleBarController(requireView().findViewById(R.id.map_sb))
    }

    // Clears the search, then syncs the camera position and the scale bar
    private fun updateCameraAndScaleBar() {
        mapViewModel.clearResults()
        mapViewModel.mapView = map?.cameraPosition
        this.scaleBarHelper.updateScale(activity, map)
    }

    /**
     * In find-my-car mode with the car finder active, the first tap shows the route and drops a
     * car marker, and later taps move it. The tapped point, or 0.0/0.0 when latLng is null, is
     * then pushed as the current location, which makes the currentLocation observer recentre at
     * zoom 13.
     */
    override fun onMapClick(latLng: LatLng?) {
        mapViewModel.resetCameraState()
        mapViewModel.bindableDialogVisible.value = true

        if ("Find_my_car_search_tag" == searchTag) {
            if (carFinderActive) {

                if (carMarker == null) {
                    mapViewModel.showCarFinderRoute()
                    carMarker = MapDestinationHelper.addMarkerAndCenter(map, latLng, "Car", "")
                } else {
                    carMarker?.setPosition(latLng)
                }

                mapViewModel.setCurrentLocation(BLLocation().apply {
                    this.lat = latLng?.lat ?: 0.0
                    this.lng = latLng?.lng ?: 0.0
                })
            }
        }
    }
}
