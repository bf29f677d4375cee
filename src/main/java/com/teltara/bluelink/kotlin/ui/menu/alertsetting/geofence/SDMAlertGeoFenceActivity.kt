/*
 * Lets the user create or edit one geofence on a map and submit it through
 * SDMAlertGeoFenceViewModel. The intent supplies the fence being edited, if any, and the list of
 * existing fences. readIntentExtras copies these into the form, and the stored fence is drawn once
 * the map reports it has loaded. A place search or a miles edit sets center and address, then
 * redraws a marker plus a circle or rectangle coloured by the inclusive or exclusive choice. The
 * drawn overlays are kept in fields, so radio changes can recolour them or redraw only what is
 * missing.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting.geofence

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.Geofence
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.RangeInputFilter
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.alert.GeofenceCompareId
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.DensityUtils
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.CurfewAlertHelper
import com.teltara.commonlib.location.GpsLocationHelper
import com.teltara.commonlib.location.LocationUpdateListener
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.permissions.requestLocation
import com.teltara.commonlib.util.replaceFragment

import java.util.Locale

import multiplemaps.core.Circle
import multiplemaps.core.CircleOptions
import multiplemaps.core.EngineMap
import multiplemaps.core.EngineMapType
import multiplemaps.core.EngineMapViewFragment
import multiplemaps.core.LatLng
import multiplemaps.core.LatLngBounds
import multiplemaps.core.Marker
import multiplemaps.core.MarkerOptions2
import multiplemaps.core.OnMapReadyCallback2
import multiplemaps.core.Polygon
import multiplemaps.core.PolygonOptions

/**
 * Acts as its own map, location, map-click and radio-group listener, so all the callbacks below
 * read and write the same fields. map stays null until onMapReady, and each drawing method checks
 * it before touching overlays.
 */
class SDMAlertGeoFenceActivity : SDMBaseActivity(R.layout.sdm_activity_alert_geo_fence), OnMapReadyCallback2, LocationUpdateListener, EngineMap.OnMapLoadedListener, EngineMap.OnMapClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onMapReady and null before it; clearOverlays, drawGeofence, zoomToBounds and
     * moveToCurrentLocation do nothing while it is null.
     */
    private var map : EngineMap? = null
    /**
     * Created in initViews with this activity as its listener, so fixes arrive in
     * onLocationChanged; started in onResume and stopped in onPause.
     */
    private lateinit var locationDataManager: GpsLocationHelper
    /**
     * Seeded from the application's last known location in readIntentExtras, then replaced on
     * every onLocationChanged; passed to POI searches and used to centre the camera.
     */
    private var lastLocation: Location? = null

    /**
     * The fence being edited, or null when creating a new one; validateInput,
     * hasOtherInclusiveGeofence and the shape radio branches behave differently on null.
     */
    private var geofence: Geofence? = null
    /**
     * Overlays currently on the map. clearOverlays nulls all three after map.clear(), and
     * onCheckedChanged uses a null circle or polygon to decide whether to redraw.
     */
    private var marker: Marker? = null
    /**
     * Fence centre from a POI result, a stored circle centre or the midpoint of stored rectangle
     * corners; the miles watcher and shape radios need it before they can draw.
     */
    private var center: LatLng? = null
    private var address: String? = null

    /**
     * Compared by exact string against "INCLUSIVE" and "CIRCLE" when choosing colour and shape, so
     * any other value counts as exclusive or rectangle.
     */
    private var fenceType: String = "INCLUSIVE"
    private var fenceShape: String = "CIRCLE"
    private var circle: Circle? = null
    private var polygon: Polygon? = null
    /**
     * Every existing fence from the intent, sorted in place by GeofenceCompareId; used for the
     * six-fence limit and the single-inclusive rule.
     */
    private var geofences: ArrayList<Geofence>? = null
    /**
     * Numeric id of the first fence after sorting, or 0 when the list is empty or that id is not
     * numeric; sent to saveGeofence as alertSize.
     */
    private var firstGeofenceId: Int = 0

    private lateinit var viewModel: SDMAlertGeoFenceViewModel

    companion object {
        // Translucent green inside, red outside, so the map under the fence stays visible.
        private val inclusiveColor = Color.parseColor("#552E7D32")
        private val exclusiveColor = Color.parseColor("#55C62828")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The last lambda toggles the alert note between shown and gone each time it runs;
        // showAlertWarningLayout can start it visible.
        setupToolbar(R.drawable.ic_arrow_left_white, 0, false, false, true,
                null, R.drawable.sdm_ic_back, 0, null,
                {
                    onBackPressed()
                },
                null,
                {
                    findViewById<TextView>(R.id.tvAlertNote).visibility = if (findViewById<TextView>(R.id.tvAlertNote).isShown) View.GONE else View.VISIBLE
                }
        )
        setupTitle(getString(R.string.geo_fence_alert_title), R.drawable.sdm_img_alert_icon_7, 0, null, true, null, null,null)

        // initViews must run first so the map fragment and radio listeners exist. readIntentExtras
        // then fills the form, detaching the radio listeners while it sets the buttons.
        initViews()
        readIntentExtras()
    }

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMAlertGeoFenceViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMAlertGeoFenceViewModel

        // A search result replaces center and address. The range is the miles text times 1600, so
        // "3" gives 4800. If the text cannot be parsed, the range stays 0 and only the marker is
        // drawn.
        viewModel.getPoiDetail().observe(this, Observer<PoiDetailResult> {
            address = it.formatted_address
            // A result without geometry falls back to 0.0 for latitude and longitude rather than
            // leaving center null.
            center = LatLng(it?.geometry?.location?.lat ?: 0.0, it?.geometry?.location?.lng ?: 0.0)
            var range = 0f
            try {
                range = 1600 * findViewById<EditText>(R.id.etGeoFenceMiles).text.toString().toFloat()
            } catch (e: Exception) {
                Logger.error("GeoFence", e.message)
            }
            val topLeft =  MapUtils.getTopLeftLatLng(center!!, range.toDouble(), range.toDouble())
            val bottomRight = MapUtils.getBottomRightLatLng(center!!, range.toDouble(), range.toDouble())
            drawGeofence(center, address, range.toDouble(), topLeft, bottomRight)
            // Animated, unlike the instant moves used when a stored fence is drawn; this replaces
            // the camera position drawGeofence just set.
            zoomToBounds(topLeft, bottomRight, true)
        })

        // true shows the download dialog and false shows the update dialog; both come from
        // CurfewAlertHelper.
        viewModel.getSaved().observe(this, Observer<Boolean> {
            if (it) {
                CurfewAlertHelper.showDownloadDialog(this)
            } else {
                CurfewAlertHelper.showUpdateDialog(this)
            }
        })
    }

    /**
     * Checks run in order, and only the first failing one shows its message: marker, name, miles,
     * fence count, then inclusive limit. Returns true only when none fail.
     */
    private fun validateInput(): Boolean {
        var isValidInput = true
        if (marker == null) {
            isValidInput = false
            Toast.makeText(this, "Please search for a location", Toast.LENGTH_LONG).show()
        }  else if (TextUtils.isEmpty(findViewById<EditText>(R.id.etGeoFenceName).text.toString())) {
            isValidInput = false
            Toast.makeText(this, "Please enter a Geo-fence name", Toast.LENGTH_LONG).show()
        }  else if (TextUtils.isEmpty(findViewById<EditText>(R.id.etGeoFenceMiles).text.toString()) || "" == findViewById<EditText>(R.id.etGeoFenceMiles).text.toString()) {
            isValidInput = false
            Toast.makeText(this, "Please enter a mile value", Toast.LENGTH_LONG).show()
        } else if (geofence == null && geofences != null && geofences!!.size >= 6) {
            isValidInput = false
            Utils.showDialog(this, null, "You cannot have more than 6 geofences at a time.", getString(R.string.ok_caps), null, null)
        } else if (TextUtils.equals(fenceType, "INCLUSIVE") && hasOtherInclusiveGeofence()) {
            isValidInput = false
            Utils.showDialog(this, null, "Sorry, you cannot have more than 1 inclusive Geofence.", getString(R.string.ok_caps), null, null)
        }
        return isValidInput
    }

    /**
     * Map taps only dismiss the keyboard and never move the fence.
     */
    override fun onMapClick(latLng: LatLng?) {
        Utils.hideKeyboard(this)
    }

    private fun clearOverlays() {
        if (map != null) {
            // clear() removes every overlay on the map, so all three references are reset to
            // match. Otherwise onCheckedChanged would see stale overlays and skip redrawing.
            map!!.clear()
            marker = null
            circle = null
            polygon = null
        }
    }

    /**
     * Replaces everything on the map with one marker at center and, when radius is nonzero, a
     * circle or rectangle in the current type's colour. Does nothing if the map or center is
     * missing.
     */
    private fun drawGeofence(center: LatLng?, title: String?, radius: Double, topLeft: LatLng?, bottomRight: LatLng?) {
        if (map != null && center != null) {
            clearOverlays()

            marker = this.map?.addMarker(MarkerOptions2().apply {
                this.icon(R.drawable.sdm_ic_marker_geofence)
                this.title(title)
                // Anchored at the bottom centre of the icon, so the pin's tip sits on the centre
                // point.
                this.anchor(0.5f, 1.0f)
                this.position(center)
            })

            // A radius of 0, from an empty or unparsable miles field, leaves only the marker, for
            // both circle and rectangle.
            if (radius != 0.0) {
                val color = if (TextUtils.equals(fenceType, "INCLUSIVE")) inclusiveColor else exclusiveColor;

                if (TextUtils.equals(fenceShape, "CIRCLE")) {
                    circle = map?.addCircle(CircleOptions().apply {
                        this.center(center)
                        this.radius(radius)
                        this.strokeWidth(1f)
                        this.strokeColor(color)
                        this.fillColor(color)
                        this.clickable(false)
                    })
                } else {
                    // Corners that were not given are derived from the center and radius
                    val topLeftCorner = topLeft ?: MapUtils.getTopLeftLatLng(center, radius, radius)
                    val bottomRightCorner = bottomRight ?: MapUtils.getBottomRightLatLng(center, radius, radius)
                    polygon = map?.addPolygon(PolygonOptions().apply {
                        this.addAll(rectangleCorners(p1 = topLeftCorner, p2 = bottomRightCorner))
                        this.fillColor(color)
                        this.strokeColor(color)
                    })
                }
            }

            // Fixed zoom 13 on the centre. Most callers follow this with zoomToBounds, which
            // replaces this view when it gets both corners.
            map?.moveCamera(center, 13F)
        }
    }

    /**
     * p1 supplies the top latitude and left longitude, p2 the bottom and right. For p1 (10, 20)
     * and p2 (9, 21) the ring is (10,20), (10,21), (9,21), (9,20), (10,20), repeating the first
     * point to close it.
     */
    private fun rectangleCorners(p1: LatLng, p2: LatLng): List<LatLng> {
        return listOf(
                LatLng(p1.latitude, p1.longitude),  // Top-Left
                LatLng(p1.latitude, p2.longitude),  // Top-Right
                LatLng(p2.latitude, p2.longitude),  // Bottom-Right
                LatLng(p2.latitude, p1.longitude),  // Bottom-Left
                LatLng(p1.latitude, p1.longitude) // Closing the loop
        )
    }

    /**
     * For a new fence, any inclusive fence in the list counts. When editing, inclusive fences with
     * a different id count, so re-saving the one inclusive fence itself passes. Types are compared
     * exactly, without uppercasing.
     */
    private fun hasOtherInclusiveGeofence(): Boolean {
        if (geofences != null) {
            for (gf in geofences!!) {
                if (TextUtils.equals(gf.type, "INCLUSIVE")) {
                    if (geofence == null) {
                        return true
                    } else {
                        if (!TextUtils.equals(geofence!!.geoFenceId, gf.geoFenceId)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun readIntentExtras() {
        // The parcelable cast yields null when the extra is absent or of another type, which
        // leaves the screen in create mode.
        geofence = intent.getParcelableExtra("GeoFence") as? Geofence
        lastLocation = SDMApplication.getInstance().lastLocation
        geofence?.let {
            // Reflect the geofence's alert status on the switch
            findViewById<SwitchButton>(R.id.subTitleRightSwitch).apply {
                // An alertStatus of "1", in any case, turns the switch on; any other value,
                // including null, turns it off.
                setCheckedImmediately("1".equals(it?.alertStatus, ignoreCase = true))
            }

            address = it.geoFenceAddress
            // The delete row is shown only when editing an existing fence.
            findViewById<LinearLayout>(R.id.llDelete).visibility = View.VISIBLE
            val tvGeoFenceSearch = findViewById<AutoCompleteTextView>(R.id.tvGeoFenceSearch)
            tvGeoFenceSearch.setText(it.geoFenceAddress)

            val etGeoFenceName = findViewById<EditText>(R.id.etGeoFenceName)
            etGeoFenceName.setText(it.geoFenceName)

            if (it.radius != null) {
                val etGeoFenceMiles = findViewById<EditText>(R.id.etGeoFenceMiles)
                etGeoFenceMiles.setText(it.radius!!.distance.toString())
            }

            if (it.type != null) {
                // Detached so that setting the buttons below does not fire onCheckedChanged and
                // draw before the map and center are ready; reattached after.
                findViewById<RadioGroup>(R.id.rgGeoFenceType).setOnCheckedChangeListener(null)

                // The type is uppercased before comparing, so "inclusive" also matches; any other
                // non-null value becomes EXCLUSIVE.
                if (TextUtils.equals(it.type!!.uppercase(Locale.ENGLISH), "INCLUSIVE")) {
                    findViewById<RadioButton>(R.id.rbGeoFenceInclusive).isChecked = true
                    findViewById<RadioButton>(R.id.rbGeoFenceExclusive).isChecked = false
                    fenceType = "INCLUSIVE"
                } else {
                    findViewById<RadioButton>(R.id.rbGeoFenceInclusive).isChecked = false
                    findViewById<RadioButton>(R.id.rbGeoFenceExclusive).isChecked = true
                    fenceType = "EXCLUSIVE"
                }
                findViewById<RadioGroup>(R.id.rgGeoFenceType).setOnCheckedChangeListener(this)
            }

            if (it.shape != null) {
                findViewById<RadioGroup>(R.id.rgGeoFenceShape).setOnCheckedChangeListener(null)

                // Any shape other than CIRCLE, after uppercasing, is treated as RECTANGLE.
                if (TextUtils.equals(it.shape!!.uppercase(Locale.ENGLISH), "CIRCLE")) {
                    findViewById<RadioButton>(R.id.rbGeoFenceCircle).isChecked = true
                    findViewById<RadioButton>(R.id.rbGeoFenceRect).isChecked = false
                    fenceShape = "CIRCLE"
                } else {
                    findViewById<RadioButton>(R.id.rbGeoFenceCircle).isChecked = false
                    findViewById<RadioButton>(R.id.rbGeoFenceRect).isChecked = true
                    fenceShape = "RECTANGLE"
                }
                findViewById<RadioGroup>(R.id.rgGeoFenceShape).setOnCheckedChangeListener(this)
            }
        }

        geofences = intent.getParcelableArrayListExtra("GeofenceAlertGetResponseList")
        geofences?.let {
            if (!it.isNullOrEmpty()) {
                // Sorted in place, so the list later passed to saveGeofence as alertInfo is in
                // this order too.
                it.sortWith(GeofenceCompareId())
                val id = it[0].geoFenceId
                if (Utils.isNumeric(id)) {
                    firstGeofenceId = id!!.toInt()
                }
            }
        }
    }

    /**
     * Draws the edited fence from its stored data, and only when both shape and radius are
     * present. Runs from onMapLoaded and from the shape radios when an edit is open. Ends with an
     * instant zoom to the fence's corners.
     */
    private fun drawExistingGeofence() {
        geofence?.let {
            var topLeft : LatLng? = null
            var bottomRight : LatLng? = null

            if (it.shape != null && it.radius != null) {
                // An empty unit string selects 1000. Any other unit, including null, selects 1600.
                // So a distance of 2 becomes 2000 or 3200.
                val multi = if (TextUtils.equals(it.radius?.unit, "")) 1000 else 1600
                if (TextUtils.equals(it.shape!!.uppercase(Locale.ENGLISH), "CIRCLE")) {
                    it.coordinatesCenter?.let { coordinatesCenter ->
                        val center = LatLng(coordinatesCenter.lat, coordinatesCenter.lon)

                        this@SDMAlertGeoFenceActivity.center = center
                        // Corners are computed here only for the final zoom; drawGeofence receives
                        // nulls and derives the same corners itself from center and radius.
                        val radius = it.radius!!.distance.toFloat() * multi
                        topLeft =  MapUtils.getTopLeftLatLng(center, radius.toDouble(), radius.toDouble())
                        bottomRight = MapUtils.getBottomRightLatLng(center, radius.toDouble(), radius.toDouble())
                        drawGeofence(center, it.geoFenceAddress, radius.toDouble(), null, null)
                    }
                } else {
                    val ifCoordinatesBottomRight = it.coordinatesBottomRight
                    val ifCoordinatesTopLeft = it.coordinatesTopLeft
                    if (ifCoordinatesBottomRight != null && ifCoordinatesTopLeft != null) {
                        topLeft = LatLng(ifCoordinatesTopLeft.lat, ifCoordinatesTopLeft.lon)
                        bottomRight = LatLng(ifCoordinatesBottomRight.lat, ifCoordinatesBottomRight.lon)
                        // The rectangle's centre is the midpoint of its corners: top-left (40,
                        // -74) and bottom-right (39, -73) give (39.5, -73.5).
                        val center = LatLng((topLeft!!.latitude + bottomRight!!.latitude) / 2.0, (topLeft!!.longitude + bottomRight!!.longitude) / 2.0)
                        this@SDMAlertGeoFenceActivity.center = center
                        // The radius must be nonzero even for a rectangle, because drawGeofence
                        // skips the shape when it is 0.0. The stored corners, not the radius, set
                        // the rectangle's extent.
                        drawGeofence(center, it.geoFenceAddress, (it.radius!!.distance * multi).toDouble(), topLeft, bottomRight)
                    }
                }

                // With no circle centre or missing rectangle corners, topLeft and bottomRight stay
                // null and the zoom is skipped.
                zoomToBounds(topLeft, bottomRight, false)
            }
        }
    }

    /**
     * Fits the camera to the box spanned by two points, using the map frame's current size and 60
     * dp of padding. Does nothing when the map or either point is null.
     */
    private fun zoomToBounds(p1: LatLng?, p2: LatLng?, searchLocationChanged: Boolean) {
        if (map != null && p1 != null && p2 != null) {
            val builder = LatLngBounds.Builder()
            builder.include(p1)
            builder.include(p2)
            val bounds = builder.build()
            val width = findViewById<FrameLayout>(R.id.flMapFrameLayout).width
            val height = findViewById<FrameLayout>(R.id.flMapFrameLayout).height
            // Animated after a user-driven change such as a search or a miles edit; instant when
            // drawing stored or radio-triggered shapes.
            if (searchLocationChanged) {
                map?.animateCameraToBounds(bounds, width, height, DensityUtils.dpToPx(this, 60f))
            } else {
                map?.moveCameraToBounds(bounds, width, height, DensityUtils.dpToPx(this, 60f))
            }
        }
    }

    private fun initViews() {
        val vehicleInfo = UserInfo.getInstance().selectedVehicleDetail
        val newMapProvider = vehicleInfo?.vehicleDetails?.mapProvider
        // HERE is used only when the vehicle's provider is HERE, in any case, and the skip
        // preference is off; otherwise Google Maps.
        val isHereMap = "HERE".equals(newMapProvider, ignoreCase = true) && !PreferenceProvider.getSharePreference().isSaveSkip

        // Initialize map fragment
        val mapFragment = EngineMapViewFragment.newInstance(if (isHereMap) EngineMapType.HERE_MAP else EngineMapType.GOOGLE_MAP)
        replaceFragment(R.id.flMapFrameLayout,
                mapFragment)
        // Map setup continues asynchronously in onMapReady; until then map is null.
        mapFragment.getMapAsync(this@SDMAlertGeoFenceActivity)

        locationDataManager = GpsLocationHelper(this).apply {
            init(SDMApplication.getInstance())
        }

        // Restricts typed values through RangeInputFilter with the bounds "0" and "99".
        findViewById<EditText>(R.id.etGeoFenceMiles).filters = arrayOf(RangeInputFilter("0", "99"))

        findViewById<RadioGroup>(R.id.rgGeoFenceShape).setOnCheckedChangeListener(this)
        findViewById<RadioGroup>(R.id.rgGeoFenceType).setOnCheckedChangeListener(this)

        if ("" == UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration) {
            showAlertWarningLayout()
        }

        // Only the search action starts a request, and only when location is enabled. Empty text
        // shows a toast. Returning false leaves the event unconsumed.
        findViewById<AutoCompleteTextView>(R.id.tvGeoFenceSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(this)
                if (MapUtils.isLocationEnabled(this@SDMAlertGeoFenceActivity)) {
                    if (!TextUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.tvGeoFenceSearch).text)) {
                        viewModel.requestPoiDetail(findViewById<AutoCompleteTextView>(R.id.tvGeoFenceSearch).text.toString(), lastLocation)
                    } else {
                        Toast.makeText(this@SDMAlertGeoFenceActivity, "Please enter valid search criteria.", Toast.LENGTH_LONG).show()
                    }
                }
            }
            false
        }

        findViewById<EditText>(R.id.etGeoFenceMiles).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Do Nothing
            }

            override fun afterTextChanged(s: Editable) {
                // Only edits made while the field has focus redraw, so setText from
                // readIntentExtras does not. Before any center exists, center!! throws; the catch
                // logs it, as it does for unparsable text, and nothing is drawn.
                if (findViewById<EditText>(R.id.etGeoFenceMiles).hasFocus()) {
                    try {
                        // Same scaling as a search result: "1.5" gives a range of 2400.
                        val range = 1600 * findViewById<EditText>(R.id.etGeoFenceMiles).text.toString().toFloat()
                        val topLeft = MapUtils.getTopLeftLatLng(center!!, range.toDouble(), range.toDouble())
                        val bottomRight = MapUtils.getBottomRightLatLng(center!!, range.toDouble(), range.toDouble())
                        drawGeofence(center, address, range.toDouble(), topLeft, bottomRight)
                        zoomToBounds(topLeft, bottomRight, true)
                    } catch (e: Exception) {
                        Logger.error("GeoFence", e.message)
                    }
                }
            }
        })

        findViewById<AutoCompleteTextView>(R.id.tvGeoFenceSearch).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The clear icon appears only while the search field has text.
                findViewById<ImageView>(R.id.ivGeoFenceSearchClean).visibility = if (TextUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.tvGeoFenceSearch).text)) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * Needs both a known location and a ready map. Zoom 13, animated only for the current-location
     * button.
     */
    private fun moveToCurrentLocation(smoothAnimation: Boolean) {
        if (lastLocation != null) {
            if (map != null) {
                if (smoothAnimation) {
                    map?.animateCamera(LatLng(lastLocation!!.latitude, lastLocation!!.longitude), 13f)
                } else {
                    map?.moveCamera(LatLng(lastLocation!!.latitude, lastLocation!!.longitude), 13f)
                }
            }
        }
    }

    override fun onMapReady(googleMap: EngineMap?) {
        map = googleMap
        googleMap?.setZoomControlsEnabled(false)
        googleMap?.setCompassEnabled(false)
        googleMap?.setRotateGesturesEnabled(true)
        googleMap?.setMyLocationButtonEnabled(false)
        googleMap?.setIndoorLevelPickerEnabled(false)
        googleMap?.setOnMapLoadedListener(this@SDMAlertGeoFenceActivity)
        googleMap?.setOnMapClickListener(this)

        if (googleMap != null) {
            // My-location display is enabled only inside the permission request's callback; the
            // other settings are applied at once.
            requestLocation {
                googleMap.setMyLocationEnabled(true)
            }
        }

        // Only the current location is shown here; the stored fence is drawn later, after
        // onMapLoaded.
        moveToCurrentLocation(false)
    }

    // Vehicles of generation "" open with the alert note showing, which the header icon otherwise
    // toggles.
    private fun showAlertWarningLayout() {
        findViewById<TextView>(R.id.tvAlertNote).visibility = View.VISIBLE
    }

    /**
     * Type buttons only recolour overlays already drawn. Shape buttons redraw only when that shape
     * is absent and a center exists: from stored data when editing, or from the miles text times
     * 1600 for a new fence ("2" gives 3200).
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var topLeft : LatLng? = null
        var bottomRight : LatLng? = null
        when (checkedId) {
            R.id.rbGeoFenceInclusive -> {
                fenceType = "INCLUSIVE"
                polygon?.apply {
                    setFillColor(inclusiveColor)
                    setStrokeColor(inclusiveColor)
                }

                circle?.apply {
                    setFillColor(inclusiveColor)
                    setStrokeColor(inclusiveColor)
                }
            }
            R.id.rbGeoFenceExclusive -> {
                fenceType = "EXCLUSIVE"
                polygon?.apply {
                    setFillColor(exclusiveColor)
                    setStrokeColor(exclusiveColor)
                }

                circle?.apply {
                    setFillColor(exclusiveColor)
                    setStrokeColor(exclusiveColor)
                }
            }
            R.id.rbGeoFenceCircle -> {
                fenceShape = "CIRCLE"
                if (circle == null && center != null) {
                    if (geofence != null) {
                        drawExistingGeofence()
                    } else {
                        var range = 0f
                        try {
                            // A parse failure leaves range at 0, so only the marker is redrawn.
                            range = findViewById<EditText>(R.id.etGeoFenceMiles).text.toString().toFloat() * 1600
                        } catch (e: Exception) {
                            Logger.error("GeoFence", e.message)
                        }
                        topLeft =  MapUtils.getTopLeftLatLng(center!!, range.toDouble(), range.toDouble())
                        bottomRight = MapUtils.getBottomRightLatLng(center!!, range.toDouble(), range.toDouble())
                        drawGeofence(center, address, range.toDouble(), topLeft, bottomRight)
                    }
                }
            }
            R.id.rbGeoFenceRect -> {
                fenceShape = "RECTANGLE"
                if (polygon == null && center != null) {
                    if (geofence != null) {
                        drawExistingGeofence()
                    } else {
                        var range = 0f
                        try {
                            range = findViewById<EditText>(R.id.etGeoFenceMiles).text.toString().toFloat() * 1600
                        } catch (e: Exception) {
                            Logger.error("GeoFence", e.message)
                        }
                        topLeft =  MapUtils.getTopLeftLatLng(center!!, range.toDouble(), range.toDouble())
                        bottomRight = MapUtils.getBottomRightLatLng(center!!, range.toDouble(), range.toDouble())
                        drawGeofence(center, address, range.toDouble(), topLeft, bottomRight)
                    }
                }
            }
        }
        // Only the new-fence shape branches set the corners; in every other case they stay null
        // and no zoom happens.
        zoomToBounds(topLeft, bottomRight, false)
    }

    override fun onLocationChanged(location: Location?) {
        // The first fix recentres the camera only when no location was known and no fence marker
        // is shown yet. Later fixes just replace lastLocation.
        if (marker == null) {
            if (lastLocation == null) {
                lastLocation = location
                moveToCurrentLocation(false)
            }
        }
        lastLocation = location
    }

    fun onGeoFenceClick(view: View?) {
        when (view?.id) {
            R.id.ivGeoFenceSearch -> {
                Utils.hideKeyboard(this)
                if (MapUtils.isLocationEnabled(this@SDMAlertGeoFenceActivity)) {
                    // Unlike the keyboard search action, this sends the request even when the
                    // search text is empty.
                    viewModel.requestPoiDetail(findViewById<AutoCompleteTextView>(R.id.tvGeoFenceSearch).text.toString(), lastLocation)
                }
            }
            R.id.ivGeoFenceSearchClean -> {
                findViewById<AutoCompleteTextView>(R.id.tvGeoFenceSearch).setText("")
            }
            R.id.ivCurrentLocation -> {
                if (MapUtils.isLocationEnabled(this@SDMAlertGeoFenceActivity)) {
                    moveToCurrentLocation(true)
                }
            }
            R.id.btnAlertCancel -> {
                // The current name is inserted into the delete message through String.format
                // before asking for confirmation.
                Utils.showDialog(this@SDMAlertGeoFenceActivity, null, String.format(getString(R.string.geofence_delete_message) + "",findViewById<EditText>(R.id.etGeoFenceName).text.toString()), getString(R.string.delete_caps), getString(R.string.cancel_caps), object : DialogCallback {
                    override fun onCancel() {
                        //Nothing
                    }

                    override fun onConfirm() {
                        // Called with isSet true only after confirmation; otherwise it sends the
                        // same form fields as Apply.
                        viewModel.saveGeofence(
                            isSet = true,
                            old = geofence,
                            alertInfo = geofences,
                            nameText = findViewById<EditText>(R.id.etGeoFenceName).text.toString(),
                            milesText = findViewById<EditText>(R.id.etGeoFenceMiles).text.toString(),
                            alertStatus = findViewById<SwitchButton>(R.id.subTitleRightSwitch).isChecked,
                            alertSize = firstGeofenceId,
                            geoFenceAddress = address,
                            latLng = center,
                            mType = fenceType,
                            mShape = fenceShape
                        )
                    }
                })
            }
            R.id.btnAlertApply -> {
                if (validateInput()) {
                    // Runs only after validateInput passes; the result arrives through the
                    // getSaved observer.
                    viewModel.saveGeofence(
                        isSet = false,
                        old = geofence,
                        alertInfo = geofences,
                        nameText = findViewById<EditText>(R.id.etGeoFenceName).text.toString(),
                        milesText = findViewById<EditText>(R.id.etGeoFenceMiles).text.toString(),
                        alertStatus = findViewById<SwitchButton>(R.id.subTitleRightSwitch).isChecked,
                        alertSize = firstGeofenceId,
                        geoFenceAddress = address,
                        latLng = center,
                        mType = fenceType,
                        mShape = fenceShape
                    )
                }
            }
        }
    }

    override fun onMapLoaded() {
        // The stored fence is drawn one second after the map reports loaded, posted on the map
        // frame.
        findViewById<FrameLayout>(R.id.flMapFrameLayout).postDelayed({
            drawExistingGeofence()
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Paired with startUpdates in onResume, so location updates arrive only while the screen
        // is in the foreground.
        this.locationDataManager.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        this.locationDataManager.startUpdates()
    }
}
