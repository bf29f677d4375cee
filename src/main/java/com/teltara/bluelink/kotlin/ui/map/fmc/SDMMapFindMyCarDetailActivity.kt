/*
 * Shows a vehicle's located position on an embedded map and offers actions around it: directions,
 * parking meter, saving or deleting the stored spot, and horn and lights. The activity picks a
 * HERE or Google map engine, waits for onMapReady, then asks the view model for the place. View
 * model LiveData then draw the car marker and an accuracy circle, update the title's timestamp
 * text and raise error dialogs. GPS updates run between onResume and onPause and recentre the
 * circle. A horn and lights request passes through PIN or biometry and comes back to
 * onActivityResult under request code 17, which forwards the PIN result to the view model.
 */
package com.teltara.bluelink.kotlin.ui.map.fmc

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.databinding.ActivityFmcDetailBinding
import com.teltara.bluelink.helper.CountDownHelper
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterActivity
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterShowActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.HttpErrorUtil
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.ParkingAlarms
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.location.GpsLocationHelper
import com.teltara.commonlib.location.LocationUpdateListener
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.permissions.requestLocation
import com.teltara.commonlib.util.printLogTrace
import com.teltara.commonlib.util.replaceFragment
import java.security.Signature
import java.util.Locale
import kotlinx.android.synthetic.main.activity_fmc_detail.*
import multiplemaps.core.Circle
import multiplemaps.core.CircleOptions
import multiplemaps.core.EngineMap
import multiplemaps.core.EngineMapType
import multiplemaps.core.EngineMapViewFragment
import multiplemaps.core.LatLng
import multiplemaps.core.MarkerOptions2
import multiplemaps.core.OnMapReadyCallback2

class SDMMapFindMyCarDetailActivity : SDMBaseActivity(R.layout.activity_fmc_detail),
    OnMapReadyCallback2, LocationUpdateListener, View.OnClickListener {

    /**
     * Null until onMapReady; placeCarMarker and updateAccuracyCircle do nothing while it is null,
     * so LiveData values that arrive earlier are not drawn.
     */
    private var map: EngineMap? = null
    /**
     * Holds the accuracy circle, not the marker added in placeCarMarker; it is created once in
     * updateAccuracyCircle and afterwards only recentred, there and in onLocationChanged.
     */
    private var carMarker: Circle? = null

    /**
     * Built in onCreate with this activity, which implements LocationUpdateListener; started in
     * onResume and stopped in onPause.
     */
    private lateinit var mLocationDataManager: GpsLocationHelper
    /**
     * Assigned in setupViewModelObservers; reading it before that throws, as for any unassigned
     * lateinit.
     */
    private lateinit var mFMCDetailViewModel: SDMMapFindMyCarDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the view model into the data binding found on the content root's first child. This
        // reads mFMCDetailViewModel, so setupViewModelObservers must already have run. If no
        // binding is attached, the safe call skips it.
        DataBindingUtil.findBinding<ActivityFmcDetailBinding>(
            findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )?.setViewModel(mFMCDetailViewModel)

        setupToolbar(
             R.drawable.vector_ic_cross,
            showRightButton = false,
            onLeftClick = {
                onBackPressed()
            })

        setupTitle(
            getString(R.string.car_finder_title),
            R.drawable.icn_common_clock
        )

        // HERE is chosen only when the vehicle's map provider matches "HERE" ignoring case (so
        // "here" counts) and the isSaveSkip preference is false; a null provider or a set flag
        // gives Google.
        val mapType =
            if ("HERE".equals(
                    UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.mapProvider,
                    true
                ) && !PreferenceProvider.getSharePreference().isSaveSkip
            )
                EngineMapType.HERE_MAP
            else EngineMapType.GOOGLE_MAP

        val mapFragment = EngineMapViewFragment.newInstance(mapType)

        replaceFragment(R.id.contentPanel, mapFragment)
        // The fragment is placed first, then the map is awaited; everything that needs the map
        // starts from the onMapReady callback.
        mapFragment.getMapAsync(this)
        mLocationDataManager = GpsLocationHelper(this)

        mLocationDataManager.init(SDMApplication.instance)
        map_mycar_detail_address.setOnClickListener(this)
        map_mycar_detail_meter_ll.setOnClickListener(this)
        map_mycar_detail_delete_or_save_ll.setOnClickListener(this)
        map_mycar_detail_hornlight_ll.setOnClickListener(this)
        map_mycar_detail_time_ll.setOnClickListener(this)
        map_rl.setOnClickListener(this)
    }

    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMMapFindMyCarDetailViewModel::class.java)
        (viewModel as? SDMBaseViewModel)?.also {
            setupBaseViewModel(it)
        }

        mFMCDetailViewModel = viewModel as SDMMapFindMyCarDetailViewModel

        // Null errors are ignored; an error that RemoteUtil shows as retryable does not also get
        // the generic dialog.
        mFMCDetailViewModel.errorLiveData.observe(this, Observer {
            it?.also {
                if (!RemoteUtil.showRetryableError(this, it)) {
                    HttpErrorUtil.createErrorDialog(this, it)
                }
            }
        })

        mFMCDetailViewModel.responseLiveData.observe(this, Observer {
            RemoteUtil.showPinResponseError(this, it)
        })

        mFMCDetailViewModel.lastUpdatedLiveData.observe(this, Observer {
            it?.also {
                setupTitle(
                    getString(R.string.car_finder_title),
                    R.drawable.icn_common_clock, updatedText = it
                )
            }
        })

        mFMCDetailViewModel.carLocationLiveData.observe(this, Observer {
            // Empty strings leave the marker without title or snippet text.
            placeCarMarker(it, "", "")
        })

        mFMCDetailViewModel.userLocationLiveData.observe(this, Observer {
            // The radius is used only when the circle is first created; later emissions move its
            // centre and keep the original radius.
            updateAccuracyCircle(it, 1609.344)
        })

        mFMCDetailViewModel.hornResultLiveData.observe(this, Observer {
            // Proceeds only when the result is true and the horn and lights feature passes the
            // access check.
            if (it && RemoteUtil.checkFeatureAccess(
                    this,
                    VehicleFeature.EnumFeature.HORN_AND_LIGHTS
                )
            ) {
                // 17 is the request code that onActivityResult matches before sending the horn and
                // lights command.
                FeatureHelper.startPinWithBiometry(this,
                    getString(R.string.common_my_car_title),
                    R.drawable.ic_large_fmc_icon,
                    17,
                    object : BiometryUtil.BiometryCallback {
                        override fun onSuccess(signature: Signature?) {
                            val i = Intent()
                            try {
                                // Calls onActivityResult directly with an empty Intent, so its
                                // PinResult extra reads as null and sendHornLightRequest receives
                                // null; anything thrown there is only logged.
                                onActivityResult(17, Activity.RESULT_OK, i)
                            } catch (e: Exception) {
                                e.printLogTrace(CommonLog.Logger.enabled)
                            }
                        }

                        override fun onFailure() {
                        }

                        override fun onLockout() {
                            // After a lockout the retry prompt is opened with the same request
                            // code 17.
                            BiometryFeatures.showRetryPromptActivity(this@SDMMapFindMyCarDetailActivity,
                                getString(R.string.common_my_car_title),
                                R.drawable.ic_large_fmc_icon,
                                17)
                        }
                    })
            }
        })

    }

    private fun placeCarMarker(location: LatLng, txtPrim: String, txtSec: String) {

        map?.apply {
            val markerOptions = MarkerOptions2().apply {
                position(location)
                title(txtPrim)
                snippet(txtSec)
                icon(R.drawable.my_car_icon)
            }
            // A new marker is added on each call; this method keeps no reference to it.
            addMarker(markerOptions)

            // Centres the camera on the car at zoom level 13.
            moveCamera(location, 13.0f)
        }
    }

    /**
     * Creates the "accuracy" circle, or moves it to the new location if it already exists
     */
    private fun updateAccuracyCircle(location: LatLng, accuracy: Double) {
        val map = map ?: return

        // The first call creates the circle with the given radius, stroke width 5 and blue stroke
        // and fill; later calls only move its centre.
        if (carMarker == null) {
            val circleOptions =
                CircleOptions().apply {
                    center(location)
                    radius(accuracy)
                    strokeWidth(5.0f)
                    strokeColor(MapUtils.blueColor)
                    fillColor(MapUtils.translucentBlue)
                }

            carMarker = map.addCircle(circleOptions)

        } else {
            carMarker?.setCenter(location)
        }
    }

    override fun onMapReady(map: EngineMap?) {
        this.map = map

        map?.also {
            it.setZoomControlsEnabled(false)
            it.setCompassEnabled(false)
            it.setRotateGesturesEnabled(false)
            // All gestures and controls are off, so the map stays a static view that the user
            // cannot pan away from the car.
            it.setAllGesturesEnabled(false)
            it.setMyLocationButtonEnabled(false)

            // The my-location layer is switched on only after location permission is granted
            // through requestLocation.
            requestLocation {
                map.setMyLocationEnabled(true)
            }
        }

        // Runs even when the map is null, so the place request is sent whenever the map callback
        // fires.
        mFMCDetailViewModel.sendPlaceRequest()
    }

    override fun onLocationChanged(location: Location?) {

        location?.also {
            // Device fixes move the accuracy circle, not the car marker; nothing moves until
            // updateAccuracyCircle has created the circle.
            carMarker?.setCenter(LatLng(it.latitude, it.longitude))
        }
    }

    override fun onClick(v: View) {
        var i: Intent? = null

        when (v.id) {
            R.id.map_mycar_detail_address -> {

                // Directions open only when both the car location and the app's last known device
                // location exist; otherwise the tap does nothing.
                mFMCDetailViewModel.mCarLocation?.also {
                    SDMApplication.instance.lastLocation?.also { loc ->
                        val sAddr = String.format(
                            Locale.ENGLISH,
                            "http://maps.google.com/maps?f=d&saddr=%f %f&daddr=%f %f&hl=en",
                            loc.latitude,
                            loc.longitude, mFMCDetailViewModel.mCarLocation!!.lat,
                            mFMCDetailViewModel.mCarLocation!!.lng
                        )
                        // Locale.ENGLISH keeps a dot as the decimal separator, and %f writes six
                        // decimals, so a latitude of 37.5 becomes 37.500000. The device is the
                        // start and the car is the destination.
                        val uri = Uri.parse(sAddr)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }

            }
            R.id.map_mycar_detail_meter_ll -> {
                AnalyticsTracker.logEvent("ParkingMeter")
                // When CountDownHelper is running, the show screen opens, otherwise the setup
                // screen; FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of
                // the target.
                if (!CountDownHelper.getInstance().isRunning) {
                    i = Intent(this, SDMParkingMeterActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                } else {
                    i = Intent(this, SDMParkingMeterShowActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                }

                // onActivityResult below does nothing with request code 1 beyond the super call.
                startActivityForResult(i, 1)
            }
            R.id.map_mycar_detail_delete_or_save_ll -> {

                // Works as a toggle: a saved spot is deleted after confirmation, and an unsaved
                // one is saved at once.
                if (mFMCDetailViewModel.hasSaved) {
                    Utils.showDialog(this,
                            null,
                            getString(R.string.common_fmc_delete_dialog_message),
                            getString(R.string.common_yes),
                            getString(R.string.common_no),
                            object : DialogCallback {
                                override fun onCancel() {
                                }

                                override fun onConfirm() {
                                    // Clears the stored location, notes and meter object for the
                                    // current VIN, then cancels the parking timer and resets the
                                    // meter on the wear side before closing with RESULT_OK.
                                    PreferenceProvider.getSharePreference().removeCarFinderLocation(UserInfo.instance.vin)
                                    PreferenceProvider.getSharePreference().removeParkingMeterNotes(UserInfo.instance.vin)
                                    PreferenceProvider.getSharePreference().removeParkingMeterObj(UserInfo.instance.vin)
                                    mFMCDetailViewModel.setSavedState(false)
                                    ParkingAlarms.cancelParkingTimer(this@SDMMapFindMyCarDetailActivity)
                                    WearCommandSender.sendResetParkingMeter()
                                    mFMCDetailViewModel.detailItem.showParkingTime.set(false)
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            })
                } else {
                    // With no known car location the tap does nothing and the saved state stays
                    // false.
                    mFMCDetailViewModel.mCarLocation?.also {
                        PreferenceProvider.getSharePreference().setCarFinderLocation(
                            UserInfo.instance.vin,
                            it
                        )
                        mFMCDetailViewModel.setSavedState(true)
                    }
                }
            }
            R.id.map_mycar_detail_hornlight_ll -> {
                mFMCDetailViewModel.checkHornLightRequest()
            }
            R.id.map_mycar_detail_time_ll -> {
                // Unlike the meter tap, this intent carries no flags and always opens the show
                // screen.
                i = Intent(this, SDMParkingMeterShowActivity::class.java)
                startActivityForResult(i, 1)
            }
            R.id.map_rl -> {
                onBackPressed()
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // Updates run only while the activity is in the foreground; onPause stops them.
        mLocationDataManager.startUpdates()
    }

    override fun onPause() {
        super.onPause()
        mLocationDataManager.stopUpdates()
    }

    /**
     * Always reports RESULT_OK, even when the user leaves without changes, and finishes without
     * calling super.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only the horn and lights flow; a missing data intent or PinResult extra passes
        // null to sendHornLightRequest.
        if(resultCode == Activity.RESULT_OK && requestCode == 17 ) {
            val pinResult = data?.getStringExtra("PinResult")
            mFMCDetailViewModel.sendHornLightRequest(pinResult)
        }
    }
}
