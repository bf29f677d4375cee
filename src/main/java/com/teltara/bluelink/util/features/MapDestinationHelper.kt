/*
 * Builds server requests for saving or deleting destinations and turns dealers, place-detail
 * results and route points into DestinationInfo records. It also places and finds map markers,
 * moves the camera, and opens related screens and dialogs. The object keeps no fields of its own,
 * and every request builder takes the user name and VIN from the UserInfo singleton, so that user
 * must be set before the builders are called. The dealer, POI and route builders supply the
 * single-item or multi-item lists for the matching save requests. buildCarFinderLocation stores
 * the vehicle position per VIN in preferences, and openFindMyCarDetail later reads that entry back
 * to reuse its time.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.dalsania.servermodule.model.Coord
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.H2StationItem
import com.dalsania.servermodule.model.response.MyDestinationRes
import com.dalsania.servermodule.model.response.VehicleLocationRes
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.component.TimerDialog
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.ShareHelper
import com.teltara.bluelink.kotlin.ui.map.fmc.SDMMapFindMyCarDetailActivity
import com.teltara.bluelink.kotlin.ui.map.waypoint.SDMWaypointActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.BLLocation
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.mapwaypoint.SDMRoutePointItem
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.commonlib.permissions.LocationSettingsOpener
import com.teltara.commonlib.log.Logger
import multiplemaps.core.EngineMap
import multiplemaps.core.LatLng
import multiplemaps.core.Marker
import multiplemaps.core.MarkerOptions2

object MapDestinationHelper {
    /**
     * Wraps one destination in a one-element list and marks the request as SAVE for the current
     * user and vehicle.
     */
    fun createSaveRequest(destinationInfo: DestinationInfo): MyDestinationRes {
        val poiInfoList = arrayListOf<DestinationInfo>()
        poiInfoList.add(destinationInfo)

        val requestParmas = MyDestinationRes()
        requestParmas.userName = UserInfo.getInstance().userName
        requestParmas.vin = UserInfo.getInstance().vin
        requestParmas.actionType = "SAVE"
        requestParmas.poiInfoList = poiInfoList

        return requestParmas
    }

    /**
     * Same envelope as the save request but with action DELETE; the list is passed through as
     * given, so a null or empty list produces a request with that list unchanged.
     */
    fun createDeleteRequest(poiInfoList: ArrayList<DestinationInfo>?): MyDestinationRes {
        val requestParmas = MyDestinationRes()
        requestParmas.userName = UserInfo.getInstance().userName
        requestParmas.vin = UserInfo.getInstance().vin
        requestParmas.actionType = "DELETE"
        requestParmas.poiInfoList = poiInfoList

        return requestParmas
    }

    /**
     * Returns null without touching the map when engineMap is null, but a null latLng with a live
     * map throws at the position call.
     */
    fun addMarkerAndCenter(engineMap: EngineMap?, latLng: LatLng?, title: String?, snippet: String?): Marker? {
        if (engineMap == null) return null

        val options = MarkerOptions2()
        options.position(latLng!!)
        options.title(title)
        options.snippet(snippet)
        // An anchor of 0.5, 0.5 centres the icon on the coordinate. It is set on the options and
        // again on the returned marker, together with the snippet.
        options.anchor(0.5f, 0.5f)
        options.icon(R.drawable.marker_center)

        val marker = engineMap.addMarker(options)
        marker?.snippet = snippet
        marker?.setAnchor(0.5f, 0.5f)

        // The camera is animated to the new marker at zoom 13, the same level the current-location
        // helpers use.
        engineMap.animateCamera(latLng, 13f)
        return marker
    }

    /**
     * Returns null for a null dealer; otherwise the dealer's phones list must be non-null and hold
     * at least one entry, because only the first phone is read and a missing one throws.
     */
    fun buildDealerDestination(dealer: Dealer?, favorite: String?): DestinationInfo? {
        var poiInfo: DestinationInfo? = null

        if (dealer != null) {
            poiInfo = DestinationInfo().apply {
                poiId = "0"
                googleRefId = ""
                isFavorite = favorite
                src = "BluelinkApp"
                lang = 0

                val contact = dealer.phones!![0]
                phone = contact.number
                addr = dealer.address1
                name = dealer.dealerName
                note = ""
                zip = dealer.zip
                googleRefId = "N"

                // Dealer coordinates are copied as they are, with altitude 0 and type 0, the same
                // values the POI builders use.
                val dealerCoord = Coord().apply {
                    lat = dealer.lat
                    lon = dealer.lon
                    alt = 0f
                    type = 0
                }
                coord = dealerCoord
                commitDealerAddr(dealer)
            }
        }

        return poiInfo
    }

    /**
     * Builds the dealer as a non-favourite ("0"). If the dealer is null, an empty DestinationInfo
     * is sent in its place, so the list always holds exactly one item.
     */
    fun createDealerSaveRequest(dealer: Dealer?): MyDestinationRes {
        val poiInfoList = arrayListOf<DestinationInfo>()
        val destinationInfo = buildDealerDestination(dealer, "0") ?: DestinationInfo()
        poiInfoList.add(destinationInfo)

        val requestParmas = MyDestinationRes()
        requestParmas.userName = UserInfo.getInstance().userName
        requestParmas.vin = UserInfo.getInstance().vin
        requestParmas.actionType = "SAVE"
        requestParmas.poiInfoList = poiInfoList

        return requestParmas
    }

    /**
     * When detailResult is null, every text field stays empty and the coordinate falls back to
     * 0.0, 0.0. A result without geometry keeps its text fields but also gets 0.0, 0.0.
     */
    fun buildWaypointDestination(detailResult: PoiDetailResult?, isFavorite: String?, index: Int, src: String?): DestinationInfo {
        var address: String? = ""
        var name: String? = ""
        var refId = ""
        var placeId = ""
        var phone: String? = ""
        var lat = 0.0
        var lng = 0.0

        if (detailResult != null) {
            address = detailResult.formatted_address
            name = detailResult.name
            // The reference and place id fall back to empty strings, while the address, name and
            // phone are passed on even when they are null.
            refId = detailResult.reference ?: ""
            placeId = detailResult.place_id ?: ""
            phone = detailResult.formatted_phone_number
            val location = detailResult.geometry?.location
            if (location != null) {
                lat = location.lat
                lng = location.lng
            }
        }

        val poiInfo = DestinationInfo().apply {
            poiId = "0"
            this.isFavorite = isFavorite
            this.src = src
            lang = 0
            this.phone = phone
            addr = address
            zip = null
            this.name = name
            note = ""
            zip = ""
            placeid = placeId
            googleRefId = refId

            val coords = Coord().apply {
                this.lat = lat
                this.lon = lng
                alt = 0f
                type = 0
            }

            coord = coords
            // The caller's index is stored as the waypoint id; createRoutePointsSaveRequest
            // chooses that number.
            waypointID = index
        }

        return poiInfo
    }

    /**
     * Fills the same fields as buildWaypointDestination but sets no waypoint id.
     */
    fun buildPoiDestination(detailResult: PoiDetailResult?, isFavorite: String?, src: String?): DestinationInfo {
        var address: String? = ""
        var name: String? = ""
        var refId = ""
        var placeId = ""
        var phone: String? = ""
        var lat = 0.0
        var lng = 0.0

        if (detailResult != null) {
            address = detailResult.formatted_address
            name = detailResult.name
            refId = detailResult.reference ?: ""
            placeId = detailResult.place_id ?: ""
            phone = detailResult.formatted_phone_number
            val location = detailResult.geometry?.location
            if (location != null) {
                lat = location.lat
                lng = location.lng
            }
        }

        val poiInfo = DestinationInfo().apply {
            poiId = "0"
            this.isFavorite = isFavorite
            this.src = src
            lang = 0
            this.phone = phone
            addr = address
            zip = null
            this.name = name
            note = ""
            zip = ""
            placeid = placeId
            googleRefId = refId

            val coords = Coord().apply {
                this.lat = lat
                this.lon = lng
                alt = 0f
                type = 0
            }

            coord = coords
        }

        return poiInfo
    }

    fun createPoiSaveRequest(detailResult: PoiDetailResult?): MyDestinationRes {
        val poiInfoList = arrayListOf<DestinationInfo>()
        // Saves the place as a non-favourite and takes the source tag from the result itself,
        // which becomes null when detailResult is null.
        val destinationInfo = buildPoiDestination(detailResult, "0", detailResult?.src)
        poiInfoList.add(destinationInfo)

        val requestParmas = MyDestinationRes()
        requestParmas.userName = UserInfo.getInstance().userName
        requestParmas.vin = UserInfo.getInstance().vin
        requestParmas.actionType = "SAVE"
        requestParmas.poiInfoList = poiInfoList

        return requestParmas
    }

    /**
     * A null or empty list, or points that all lack detail results, still produce a SAVE request,
     * but with an empty poiInfoList.
     */
    fun createRoutePointsSaveRequest(points: List<SDMRoutePointItem>?, src: String?): MyDestinationRes {
        val poiInfoList = arrayListOf<DestinationInfo>()

        if (points != null && points.isNotEmpty()) {

            for (point in points) {
                if (point.poiDetailResult != null) {
                    // The end point always gets id 0, and every other point is shifted up by one.
                    // For example, a point with index 0 is sent as 1 and one with index 2 as 3, so
                    // intermediate points never clash with the end point.
                    val index = if (point.type == SDMRoutePointItem.PointType.END_POINT) 0 else (point.index + 1)
                    val poiInfo = buildWaypointDestination(point.poiDetailResult, "0", index, src)
                    poiInfoList.add(poiInfo)
                }
            }
        }

        val requestParmas = MyDestinationRes()
        requestParmas.userName = UserInfo.getInstance().userName
        requestParmas.vin = UserInfo.getInstance().vin
        requestParmas.actionType = "SAVE"
        requestParmas.poiInfoList = poiInfoList

        return requestParmas
    }

    /**
     * The tag decides how item is cast. An item of another type than the tag expects throws a
     * ClassCastException, and missing geometry or coordinates throw on the non-null assertions.
     */
    fun findMarkerForItem(item: Any, tag: String?, markers: ArrayList<Marker>): Marker? {
        var result: Marker? = null

        var itemId: String?
        var latitude = 0.0
        var longitude = 0.0
        if ("Poi_search_tag" == tag || "Gas_search_tag" == tag || "Charge_search_tag" == tag) {
            val detailResult = item as PoiDetailResult

            latitude = detailResult.geometry!!.location!!.lat
            longitude = detailResult.geometry!!.location!!.lng
            itemId = detailResult.place_id

        } else if ("My_poi_search_tag" == tag) {
            val poiItem = item as DestinationInfo

            latitude = poiItem.coord!!.lat!!
            longitude = poiItem.coord!!.lon!!
            itemId = poiItem.placeid

        } else if ("Dealer_search_tag" == tag) {
            val dealerItem = item as Dealer

            latitude = dealerItem.lat!!
            longitude = dealerItem.lon!!
            itemId = dealerItem.dealerCode

        } else if ("Hydrogen_search_tag" == tag) {
            // Hydrogen stations are matched by the prefixed station id only. Their latitude and
            // longitude stay 0.0, so a marker at exactly 0.0, 0.0 would also match.
            val hydrogenItem = item as H2StationItem

            itemId = "H2_" + hydrogenItem.chargeStationID

        } else {
            // For an unknown tag, the id comparison never succeeds against a tagged marker, so
            // only a marker at exactly 0.0, 0.0 can match.
            itemId = null
        }

        // The last marker matching by tag or by position wins
        for (marker in markers) {
            // Positions are compared with exact double equality, so a marker only matches by
            // location if its coordinates are bit-for-bit equal to the item's.
            if (marker.tag != null && TextUtils.equals(itemId, marker.tag.toString())
                || latitude == marker.position.lat && longitude == marker.position.lng) {
                result = marker
            }
        }

        return result
    }

    /**
     * Joins the city, state and zip into one line and puts the trimmed title on the line above it,
     * followed by a comma. For example, title " A ", city null, state "B" and zip "1" give "A,\nB
     * 1".
     */
    fun formatAddress(title: String?, city: String?, state: String?, zip: String?): String {
        var cityString = ""
        if (city != null && city.trim { it <= ' ' } != "")
            cityString += city

        if (state != null && state.trim { it <= ' ' } != "")
            cityString += ", $state"

        if (zip != null && zip.trim { it <= ' ' } != "")
            cityString += " $zip"

        var streetString = ""
        if (title != null && title.trim { it <= ' ' } != "")
            streetString = title.trim { it <= ' ' } + ","


        // When the city is missing, the state part begins with ", ". That leading comma is removed
        // here, so ", B 1" becomes " B 1" and the final trim turns it into "B 1".
        if (cityString.trim { it <= ' ' } != "" && cityString.trim { it <= ' ' }.substring(0, 1) == ",") {
            cityString = cityString.trim { it <= ' ' }.substring(1)
        }

        Logger.info("Detail address", "  streetString=  " + streetString + "  &&  cityString =  " + cityString)

        // A blank title still leaves the newline, so the result then starts with "\n".
        return streetString + "\n" + cityString.trim { it <= ' ' }
    }

    /**
     * The keyboard is always asked to hide. The return value is true only when focusView exists,
     * still has focus and the activity reports a focused view.
     */
    fun hideKeyboardIfNeeded(activity: Activity, focusView: View?): Boolean {
        Utils.hideKeyboard(activity)
        val handled = focusView != null && focusView.hasFocus() && activity.currentFocus != null
        return handled
    }

    fun openAccessoriesWebsite(activity: Activity?) {
        // The analytics event is logged before the screen opens, so it is recorded even if
        // activity is null and nothing is shown.
        AnalyticsTracker.logEvent("Accessories")

        val milesIntent = Intent(activity, SDMWebViewActivity::class.java)
        milesIntent.putExtra("title", activity?.getString(R.string.blue_link_more_accessories_menu))
        milesIntent.putExtra("url", "http://www.shop.example/")
        // menu logo drawable
        milesIntent.putExtra("icon", 2131230924)
        // The extras set here (title, url, icon and show_bottombar) configure the web view screen.
        milesIntent.putExtra("show_bottombar", true)
        activity?.startActivity(milesIntent)
    }

    /**
     * If the number equals the placeholder string resource, the method returns without a dialog.
     * Otherwise the user confirms in a cancelable dialog, and PhoneCallListener dials only on
     * confirm.
     */
    fun confirmCall(activity: Activity, phoneStr: String) {
        val cannotCall = TextUtils.equals(phoneStr, activity.getString(R.string.fair_fixed_price_placeholder))
        if (cannotCall) return

        Utils.showCancelableDialog(
            activity,
            null,
            activity.getString(R.string.blue_link_dealer_call_confirm) + " " + phoneStr + "?",
            activity.getString(R.string.blue_link_call), activity.getString(R.string.blue_link_cancel),
            PhoneCallListener(activity, phoneStr)
        )
    }

    /**
     * The fragment starts the activity, so its own result callback receives requestActionId. The
     * shown position is the marker's, but the time comes from the last car-finder entry stored for
     * the current VIN.
     */
    fun openFindMyCarDetail(context: Fragment, marker: Marker, requestActionId: Int) {
        val intent = Intent(context.activity, SDMMapFindMyCarDetailActivity::class.java)
        val carFinderLocation = BLLocation()
        carFinderLocation.lat = marker.position.lat
        carFinderLocation.lng = marker.position.lng
        val preciousLocation = PreferenceProvider.getSharePreference().getCarFinderLocation(UserInfo.getInstance().vin)

        // With no stored entry, the location is sent without a time.
        if (preciousLocation != null) {
            carFinderLocation.time = preciousLocation.time
        }
        intent.putExtra("BLLocation", carFinderLocation)
        context.startActivityForResult(intent, requestActionId)
    }

    /**
     * Passes the place and search type to the waypoint screen. When activity is null, the intent
     * is built but never started.
     */
    fun openWaypointActivity(activity: Activity?, detailResult: PoiDetailResult?, searchType: String?, requestActionId: Int) {
        val intent = Intent(activity, SDMWaypointActivity::class.java).apply {
            putExtra("PoiDetailResult", detailResult)
            putExtra("SearchType", searchType)
        }
        activity?.startActivityForResult(intent, requestActionId)
    }

    fun moveToCurrentLocation(context: Context?, engineMap: EngineMap?, oldLocation: Location?, animColor: Boolean) {
        var currentLocation = oldLocation
        if (null == engineMap) return

        // The application's last known location is preferred and written back. The caller's
        // oldLocation is used only when no such location exists, and with neither location the
        // camera does not move.
        val freshLocation = SDMApplication.getInstance().getLastLocation()
        if (null != freshLocation) {
            moveCamera(engineMap, LatLng(freshLocation.latitude, freshLocation.longitude), 13f, animColor)
            SDMApplication.getInstance().setLastLocation(freshLocation)
            currentLocation = freshLocation
        } else if (null != currentLocation) {
            moveCamera(engineMap, LatLng(currentLocation.latitude, currentLocation.longitude), 13f, animColor)
        }

        // currentLocation now holds whichever location was chosen above, and the camera is moved
        // to it at zoom 13 using the same animation flag.
        if (null != currentLocation) {
            moveCamera(engineMap, LatLng(currentLocation.latitude, currentLocation.longitude), 13f, animColor)
        }
    }

    /**
     * Prefers the nested GPS detail coordinate when the top-level coord is missing and uses the
     * top-level coord and time when present. With neither, it falls back to 0.0, 0.0 and an empty
     * time. Present coordinate objects must have non-null lat and lon.
     */
    fun buildCarFinderLocation(res: VehicleLocationRes?, currentLocation: Location): BLLocation {
        var gpsTime: String? = ""
        var address: LatLng

        if (res != null && res.coord == null && res.gpsDetail?.coord != null) {

            address = LatLng(res.gpsDetail!!.coord!!.lat!!, res.gpsDetail!!.coord!!.lon!!)
            gpsTime = res.gpsDetail!!.time

        } else if (res != null && res.coord != null) {

            address = LatLng(res.coord!!.lat!!, res.coord!!.lon!!)
            gpsTime = res.time

        } else {
            address = LatLng(0.0, 0.0)
        }

        val target = LatLng(currentLocation.latitude, currentLocation.longitude)
        // In demo mode, the server position is replaced by a point 0.0005 degrees north and east
        // of the phone. For example, 10.0, 20.0 becomes 10.0005, 20.0005.
        if (PreferenceProvider.getSharePreference().isDemoMode) {
            address = LatLng(target.lat + 0.0005, target.lng + 0.0005)
        }

        val carLocation = BLLocation()
        carLocation.lat = address.lat
        carLocation.lng = address.lng
        carLocation.time = DateUtil2.formatUtcToDisplay(gpsTime)

        // Storing the result under the current VIN is what lets openFindMyCarDetail recover its
        // time later.
        PreferenceProvider.getSharePreference().setCarFinderLocation(UserInfo.getInstance().vin, carLocation)
        return carLocation
    }

    /**
     * Forwards the values to the share helper unchanged and does nothing when the helper is null.
     */
    fun delegateRequest(helper: ShareHelper?, app_id: String?, appName: String?, appVer: String?,
                        initPushId: String?, opt_ini: String?) {
        helper?.setContent(app_id, appName, appVer, initPushId, opt_ini)
    }

    /**
     * Animates or jumps depending on isAnim, and silently skips the call if either the map or the
     * target is null.
     */
    fun moveCamera(engineMap: EngineMap?, target: LatLng?, zoomLevel: Float, isAnim: Boolean) {
        if (target != null && engineMap != null) {
            if (isAnim)
                engineMap.animateCamera(target, zoomLevel)
            else
                engineMap.moveCamera(target, zoomLevel)
        }
    }

    /**
     * The dialog is created here, and the caller receives it to keep or dismiss.
     */
    fun createConfirmDialog(context: Activity): Dialog {
        val dialog = Utils.showCancelableDialog(
            context, context.getString(R.string.module_lock_pop_10),
            context.getString(R.string.module_lock_pop_8), context.getString(R.string.opt_yes),
            context.getString(R.string.blue_link_cancel), ConfirmDialogListener(context), false
        )
        return dialog
    }

    /**
     * A null context throws immediately. The dialog is shown before it is returned, and because it
     * is not cancelable, back presses and outside taps do not close it.
     */
    fun showTimerDialog(context: Context?, listener: TimerDialog.CancelListener?): TimerDialog {
        val timerDialog = TimerDialog(context!!, R.style.TimerDialogStyle)
        timerDialog.setCancelListener(listener)
        timerDialog.setCancelable(false)
        timerDialog.show()
        return timerDialog
    }

    /**
     * Any exception thrown inside, such as a missing speech recognizer or the null field, is
     * caught and ignored, so the call then simply does nothing.
     */
    fun startVoiceSearch(context: Fragment, mAutocompleteTextView: AutoCompleteTextView?, isMarshmallowOrHigher: Boolean, voiceSearchId: Int) {
        try {
            if (isMarshmallowOrHigher) {

                // The free-form language model asks the system recognizer for general dictation,
                // and its result returns to the fragment under voiceSearchId.
                val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                }

                context.startActivityForResult(voiceIntent, voiceSearchId)

            } else {
                if (null != mAutocompleteTextView) {
                    Utils.setAutoCompleteFocusable(mAutocompleteTextView, true)
                    // The no-argument Handler binds to the calling thread's looper, so this branch
                    // must run on a looper thread such as the main thread. The 100 ms delay lets
                    // the focus change take effect before the keyboard is raised.
                    Handler().postDelayed(ShowVoiceSearchRunnable(context, mAutocompleteTextView), 100)
                } else {
                    throw NullPointerException()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Confirming dials the stored number through Utils.dialWithHandFree, and cancelling does
     * nothing.
     */
    private class PhoneCallListener(private val activity: Activity, private val phone: String?) : DialogCallback {
        override fun onConfirm() = Utils.dialWithHandFree(activity, phone)

        override fun onCancel() = Unit
    }

    // "Yes" on the location-services prompt opens the system location settings.
    private class ConfirmDialogListener(private val activity: Activity) : DialogCallback {
        override fun onConfirm() = LocationSettingsOpener.openLocationSettings(activity)

        override fun onCancel() = Unit
    }

    // Puts the cursor in the search field and raises the keyboard, whose microphone key starts
    // dictation where the system recognizer is not used.
    private class ShowVoiceSearchRunnable(private val fragment: Fragment, private val field: AutoCompleteTextView) : Runnable {
        override fun run() {
            field.requestFocus()
            // If the fragment is no longer attached, its context is null and the cast yields null,
            // so the keyboard is not shown.
            val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
