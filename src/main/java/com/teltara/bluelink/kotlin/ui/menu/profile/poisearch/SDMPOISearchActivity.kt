/*
 * Lets the user choose the place for a saved point of interest on a map, either by searching the
 * text field or by picking an autocomplete suggestion, and hands the edited POISettings back to
 * the calling screen. onCreate builds the map fragment, the search field and the settings, and
 * onMapReady then centres the map on the saved location or on the device position. Searches go to
 * SDMPOISearchViewModel using the map camera's centre; its result list draws one marker per place,
 * and its detail result and marker taps copy address, phone and coordinates into poiSettings.
 * poiSettings is the shared state that the save button returns.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.poisearch

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.lifecycle.Observer
import com.dalsania.servermodule.model.response.profilesetting.LocationBean
import com.dalsania.servermodule.model.response.profilesetting.POISettings
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.placeauto.PlaceAutoCompleteAdapter
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.AutoCompletePlace
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.MapCameraHelper
import com.teltara.commonlib.location.GpsLocationHelper
import com.teltara.commonlib.location.LocationUpdateListener
import com.teltara.commonlib.permissions.requestLocation
import com.teltara.commonlib.util.replaceFragment
import kotlinx.android.synthetic.main.poi_search.*
import multiplemaps.core.EngineMap
import multiplemaps.core.EngineMapType
import multiplemaps.core.EngineMapViewFragment
import multiplemaps.core.LatLng
import multiplemaps.core.LatLngBounds
import multiplemaps.core.Marker
import multiplemaps.core.MarkerOptions
import multiplemaps.core.OnMapReadyCallback2

/**
 * The activity receives map readiness, marker taps and GPS updates through the interfaces it
 * implements.
 */
class SDMPOISearchActivity : SDMBaseActivity(R.layout.poi_search), OnMapReadyCallback2,
    EngineMap.OnMarkerClickListener, LocationUpdateListener {

    /**
     * This is the record being edited. It is null when the incoming extra is not a POISettings,
     * and every use is null-safe.
     */
    private var poiSettings: POISettings? = null
    private lateinit var viewModel: SDMPOISearchViewModel
    private var map: EngineMap? = null
    /**
     * It is seeded from the application in loadSettingsAndLocation and replaced on each GPS
     * update. moveToCurrentLocation reads it.
     */
    private var lastLocation: Location? = null
    private var selectedMarker: Marker? = null

    // Search results keyed by the id of the marker that shows them
    private val poiDetailsById: HashMap<String, PoiDetailResult> = hashMapOf()
    /**
     * It is assigned in loadSettingsAndLocation during onCreate, which must happen before onResume
     * touches this lateinit field.
     */
    private lateinit var locationDataManager: GpsLocationHelper

    /**
     * Choosing a suggestion does not move the map itself. It asks the view model for the place
     * details, which arrive through the getPoiDetail observer.
     */
    private val suggestionClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        Utils.hideKeyboard(this)
        tvPOISearch.clearFocus()
        val place = parent.getItemAtPosition(position) as AutoCompletePlace
        tvPOISearch.setText(place.name.toString())
        viewModel.sendGetPOIDetail(place.place_id, place.src)
    }


    override fun setupViewModelObservers() {
        val createdViewModel = getViewModel(SDMPOISearchViewModel::class.java)
        // Base view-model wiring is applied only when the created instance is an SDMBaseViewModel.
        if (createdViewModel is SDMBaseViewModel) {
            setupBaseViewModel(createdViewModel)
        }
        viewModel = createdViewModel as SDMPOISearchViewModel
        viewModel.getSearchResults().observe(this, Observer { poiList ->
            showPoiResults(poiList)
        })
        // The details are applied first so that poiSettings.location is set. Clearing the map
        // removes the search markers, and placeSavedLocationMarker then draws the single chosen
        // place; in the other order it would draw the previous location or return early.
        viewModel.getPoiDetail().observe(this, Observer { poiDetail ->
            applyPlaceDetail(poiDetail)
            map?.clear()
            placeSavedLocationMarker()
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupHeader()
        installMapFragment()
        setupSearchControls()
        loadSettingsAndLocation()
    }


    override fun onResume() {
        super.onResume()
        locationDataManager.startUpdates()
    }

    override fun onPause() {
        super.onPause()
        locationDataManager.stopUpdates()
    }

    /**
     * The saved location takes priority over the device position when the map first appears.
     */
    override fun onMapReady(engineMap: EngineMap?) {
        map = engineMap
        engineMap?.apply {
            setZoomControlsEnabled(false)
            setCompassEnabled(false)
            setRotateGesturesEnabled(true)
            setMyLocationButtonEnabled(false)
            setIndoorLevelPickerEnabled(false)
            // The my-location layer is switched on only inside the requestLocation callback.
            this@SDMPOISearchActivity.requestLocation {
                setMyLocationEnabled(true)
            }
            if (poiSettings?.location != null) {
                placeSavedLocationMarker()
            } else {
                moveToCurrentLocation()
            }
        }
        map?.setOnMarkerClickListener(this)
    }


    /**
     * Every fix is stored. The camera follows it only while no saved location exists, so a chosen
     * place is not pulled away by later GPS updates.
     */
    override fun onLocationChanged(location: Location?) {
        lastLocation = location
        if (location == null || poiSettings?.location != null) return
        moveToCurrentLocation()
    }

    /**
     * One handler covers four buttons and is dispatched by view id.
     */
    fun onPOISearchClick(view: View?) {
        when (view?.id) {
            R.id.btnSavePOI -> {
                val data = Intent()
                data.putExtra("POI_SEARCH", poiSettings)
                // The caller's "Index" is echoed back unchanged, or -1 when it was never supplied,
                // so the caller can tell which entry was edited.
                data.putExtra("Index", intent.getIntExtra("Index", -1))
                setResult(RESULT_OK, data)
                finish()
            }

            R.id.btnCancelPOI -> {
                setResult(RESULT_CANCELED)
                finish()
            }

            R.id.btnMyLocation -> moveToCurrentLocation()
            R.id.btnPOISearch -> {
                // The search runs only with non-empty text and a ready map. It is centred on the
                // current camera target, not on the GPS position.
                if (tvPOISearch.text.isNotEmpty()) {
                    if (map != null) {
                        val cameraPosition = map?.cameraPosition
                        val latitude = cameraPosition?.target?.latitude
                        val longitude = cameraPosition?.target?.longitude
                        viewModel.sendPOISearchRequest(latitude, longitude, tvPOISearch.text.toString())
                    }
                }
            }
        }
    }

    /**
     * The marker id is used to find the matching search result. The saved-location marker has no
     * entry, so applyPlaceDetail gets null and changes nothing. Returning true consumes the tap.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        selectMarker(marker)
        val result = marker?.id?.let { poiDetailsById[it] }
        applyPlaceDetail(result)
        return true
    }


    private fun setupHeader() {
        setupToolbar(
            leftIcon = R.drawable.ic_back,
            onLeftClick = { onBackPressed() }
        )
        setupTitle(
            title = getString(R.string.add_to_my_favourite_places)
        )
    }

    private fun loadSettingsAndLocation() {
        poiSettings = if (intent.hasExtra("POI_SEARCH")) {
            // An extra of another type yields null here, not a fresh POISettings.
            intent.getParcelableExtra<Parcelable>("POI_SEARCH") as? POISettings
        } else {
            POISettings()
        }

        val actionType = poiSettings?.actionType
        // With a null actionType the comparison is false, so only an explicit "Delete" in any
        // letter case resets myPOIId to "0".
        if (actionType.equals("Delete", ignoreCase = true)) {
            poiSettings?.myPOIId = "0"
        }

        val application = SDMApplication.getInstance()
        lastLocation = application.getLastLocation()
        locationDataManager = GpsLocationHelper(this)
        locationDataManager.init(application)
        showAddressInfo()
    }

    private fun installMapFragment() {
        val selectedVehicle = UserInfo.getInstance().selectedVehicleDetail
        val mapProvider = selectedVehicle?.vehicleDetails?.mapProvider
        // HERE maps are used only when the vehicle reports "HERE" and isSaveSkip is false. Every
        // other combination, including a missing vehicle, falls back to Google maps.
        val engineMapType =
            if (mapProvider.equals("HERE", ignoreCase = true) && !PreferenceProvider.getSharePreference().isSaveSkip) EngineMapType.HERE_MAP
            else EngineMapType.GOOGLE_MAP
        EngineMapViewFragment.newInstance(engineMapType).also { mapFragment ->
            replaceFragment(R.id.container_fragment, mapFragment)
            mapFragment.getMapAsync(this)
        }
    }

    private fun setupSearchControls() {
        // INVISIBLE hides the address panel but keeps its layout space. applyPlaceDetail makes it
        // visible once a place is known.
        clAddressContent.visibility =
            if (intent.getBooleanExtra("IsExist", false)) View.VISIBLE else View.INVISIBLE
        tvPOISearch.setAdapter(PlaceAutoCompleteAdapter(this).apply { filterEnabled = true })
        tvPOISearch.onItemClickListener = suggestionClickListener
        tvPOISearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(this)
                if (map != null) {
                    val latitude = map?.cameraPosition?.target?.latitude
                    val longitude = map?.cameraPosition?.target?.longitude
                    viewModel.sendPOISearchRequest(
                        lat = latitude,
                        lon = longitude,
                        keyword = tvPOISearch.text.toString()
                    )
                }
            }
            // Returning false leaves the editor action to the default handling after the search is
            // sent.
            false
        }
    }

    private fun moveToCurrentLocation() {
        // A fix at exactly 0.0 latitude or longitude is ignored, so the camera stays put.
        // Otherwise the camera moves to zoom 12.
        lastLocation?.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }?.let {
            MapCameraHelper.INSTANCE.updateCamera(
                map,
                LatLng(it.latitude, it.longitude),
                12f,
                false
            )
        }
    }

    private fun placeSavedLocationMarker() {
        // Without a saved location no marker is drawn and the camera is not moved.
        val location = poiSettings?.location ?: return
        val latLng = LatLng(location.lat, location.lon)
        map?.addMarker(MarkerOptions().apply {
            title("Marker")
            icon(R.drawable.ic_markerposition)
            position(latLng)
            // Anchor (0.5, 1.0) places the bottom-centre of the icon on the coordinate, so the
            // pin's tip marks the spot.
            anchor(0.5f, 1.0f)
        })
        MapCameraHelper.INSTANCE.updateCamera(map, latLng, 13f, true)
    }

    private fun showPoiResults(poiList: ArrayList<PoiDetailResult>?) {
        // Markers and the id lookup are cleared together so old marker ids cannot resolve to
        // results from an earlier search.
        map?.clear()
        poiDetailsById.clear()
        if (poiList.isNullOrEmpty()) return
        val positions = ArrayList<LatLng>()
        var firstMarker: Marker? = null
        poiList.forEachIndexed { index, poi ->
            val latLng = LatLng(
                poi.geometry?.location?.lat ?: 0.0,
                poi.geometry?.location?.lng ?: 0.0
            )
            val marker = map?.addMarker(MarkerOptions().apply {
                title(poi.name)
                icon(R.drawable.ic_markerposition)
                position(latLng)
                anchor(0.5f, 1.0f)
            })
            positions.add(latLng)
            // Keying by marker id lets onMarkerClick find the result for a tapped marker.
            poiDetailsById[marker?.id!!] = poi
            // The first result is selected automatically, which fills poiSettings and the address
            // panel without a tap.
            if (index == 0) {
                firstMarker = marker
                onMarkerClick(marker)
            }
        }
        val marker = firstMarker
        // The camera first fits all result positions with padding 50, then, when that finishes,
        // animates to the first marker. For three results it shows all three and then settles on
        // result 0.
        map?.animateCameraToBounds(LatLngBounds(positions), 50, object : EngineMap.CancelableCallback {
            override fun onCancel() = Unit
            override fun onFinish() {
                marker?.let { selected ->
                    map?.animateCamera(selected.position, null)
                }
            }
        })
    }


    /**
     * Address, phone and coordinates are overwritten, but pOIName is not, so the title keeps the
     * name the screen was opened with.
     */
    private fun applyPlaceDetail(placeDetail: PoiDetailResult?) {
        placeDetail ?: return
        val address = placeDetail.formatted_address
        val phone = placeDetail.formatted_phone_number
        poiSettings?.pOIAddress = address
        poiSettings?.telNumber = phone
        poiSettings?.location = LocationBean(
            placeDetail.geometry?.location?.lat ?: 0.0,
            placeDetail.geometry?.location?.lng ?: 0.0
        )
        clAddressContent.visibility = View.VISIBLE
        showAddressInfo()
    }

    /**
     * The chosen marker becomes the selection and the camera jumps to it at zoom 13 without
     * animation.
     */
    private fun selectMarker(marker: Marker?) {
        selectedMarker = marker
        map?.moveCamera(marker?.position, 13f)
    }

    /**
     * Clearing focus drops the search field's focus so its suggestion dropdown does not stay over
     * the panel.
     */
    private fun showAddressInfo() {
        tvPOISearch.clearFocus()
        tvAddressTitle.text = poiSettings?.pOIName
        tvAddressContent.text = poiSettings?.pOIAddress
    }
}
