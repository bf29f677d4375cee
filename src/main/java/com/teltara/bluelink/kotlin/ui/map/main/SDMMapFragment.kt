/*
 * Drives the map screen: a search box with place autocomplete, a child list fragment of results,
 * and a find-my-car flow, all acting on a shared SDMMapViewModel. A query or map mode goes in
 * through the search box, the voice result or the view model's searchIntentType. It is routed by
 * the current searchTag to one view model request, and LiveData observers then push the results
 * into the list fragment's adapters and the list icon. Find-my-car runs as a confirm dialog, then
 * PIN or biometric auth, then onActivityResult with request code 17, then sendFindMyCarRequest.
 * mapViewModel is assigned only in setupViewModelObservers, and the views only exist once
 * onViewCreated has run initViews, so both must happen before any handler fires.
 */
package com.teltara.bluelink.kotlin.ui.map.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.H2StationItem
import com.dalsania.servermodule.model.response.VehicleLocationRes
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.callback.BiometryDialogCallback
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.component.TimerDialog
import com.teltara.bluelink.databinding.FragmentSdmmapBinding
import com.teltara.bluelink.helper.FindMyCarAnimationFactory
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.map.FMCDialogItem
import com.teltara.bluelink.kotlin.model.entity.map.FMCGen1TimerDialogItem
import com.teltara.bluelink.kotlin.model.entity.map.MapDeleteItem
import com.teltara.bluelink.kotlin.model.entity.map.MapFavoriteItem
import com.teltara.bluelink.kotlin.model.entity.map.MapLocationItem
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity
import com.teltara.bluelink.kotlin.ui.map.list.MapMyPOIRecyclerAdapter
import com.teltara.bluelink.kotlin.ui.map.list.SDMMapListFragment
import com.teltara.bluelink.kotlin.ui.placeauto.PlaceAutoCompleteAdapter
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.map.AutoCompletePlace
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.permissions.requestLocation
import com.teltara.commonlib.util.printLogTrace
import com.teltara.commonlib.util.showCustomDialog
import com.teltara.commonlib.util.showToast
import java.security.Signature
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import multiplemaps.core.LatLng

/**
 * Implements PoiActionListener so the embedded list fragment can report row taps and deletes back
 * here, and OnClickListener as the one click handler shared by the six buttons wired at the end of
 * initViews.
 */
class SDMMapFragment : SDMBaseFragment(R.layout.fragment_sdmmap), SDMMapListFragment.PoiActionListener, View.OnClickListener {
    /**
     * Assigned in setupViewModelObservers; as a lateinit property, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapViewModel: SDMMapViewModel
    /**
     * Looked up as a child fragment of the layout in initViews rather than created here; the
     * non-null cast throws if the layout holds no such child.
     */
    private lateinit var mapListFragment: SDMMapListFragment
    private lateinit var fmcAnimationFactory: FindMyCarAnimationFactory
    private lateinit var autoCompleteAdapter: PlaceAutoCompleteAdapter
    /**
     * Local copy of mapViewModel.searchTag, kept current by an observer; performSearch branches on
     * it, and a null or unrecognised value makes it return without sending a request.
     */
    private var searchTag: String? = null
    /**
     * Created on the first request to show the Gen1 timer and reused after that; dismissing it
     * does not reset this field to null.
     */
    private var timerDialog: TimerDialog? = null

    /**
     * Builds the helpers and wires every listener on the search box and buttons; it needs the
     * fragment's view, so it runs from onViewCreated.
     */
    private fun initViews() {
        fmcAnimationFactory = FindMyCarAnimationFactory(requireContext())
        autoCompleteAdapter = PlaceAutoCompleteAdapter(requireContext())
        requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setAdapter(autoCompleteAdapter)
        requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>,
                    itemView: View?,
                    position: Int,
                    id: Long
                ) {
                    val place = autoCompleteAdapter.getItem(position)
                    requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setText(place?.description)
                    requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setSelection(
                        requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).getText().length
                    )
                }

            }
        // replaces the listener set above
        requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).onItemClickListener =
            onPlaceItemClickListener
        // Hands this fragment, which implements PoiActionListener, to the list fragment so row
        // taps and deletes come back to onPoiClicked and onPoiDeleted.
        mapListFragment =
            childFragmentManager.findFragmentById(R.id.mapListFragment) as SDMMapListFragment
        mapListFragment.configure(this)
        // Starts with the "hidden" list drawable, the same state toggleMapList(false) sets.
        requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).setImageResource(
            (R.drawable.map_list_hide)
        )
        val saved = PreferenceProvider.getSharePreference().isSaveSkip
        // INVISIBLE rather than GONE keeps the button's space in the layout when the saved
        // isSaveSkip preference is true.
        requireView().findViewById<AppCompatImageView>(R.id.carLocateButton).visibility = if (saved) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // onSearchAction consumes only IME_ACTION_SEARCH; any other action returns false
                // so the editor keeps its default handling.
                return this@SDMMapFragment.onSearchAction(actionId)
            }

        })
        requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the programmatic setText("") calls from the
                // clear icon and the searchIntentType observer, so the clear icon is visible only
                // while the field holds text.
                requireView().findViewById<AppCompatImageView>(R.id.searchClearIcon).visibility =
                    if (TextUtils.isEmpty(requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).getText())) View.GONE else View.VISIBLE
            }

        })
        requireView().findViewById<AppCompatImageView>(R.id.mapMainSearchIcon).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mFindMycarConfirmImageView).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.carLocateButton).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.locateButton).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.searchClearIcon).setOnClickListener(this)
    }

    /**
     * Shared by all three denial paths of the location permission request in onClick.
     */
    private fun showLocationSettings() {
        MapDestinationHelper.createConfirmDialog(requireActivity())
    }

    /**
     * Turns the typed text into one request chosen by searchTag. An empty field returns at once.
     * Only the POI and Gas tags reach the keyword request at the end; every other branch finishes
     * on its own. Example: with the Gas tag and "main street", the query becomes "main street"
     * plus a space and the poi_gas_search_keyword string, and it is searched around the map
     * centre.
     */
    private fun performSearch(etQueryWords: TextView) {
        val queryWords = etQueryWords.text
        if (TextUtils.isEmpty(queryWords)) return
        var actualQuery = queryWords.toString()
        // These three calls run before the tag is checked, so even an unrecognised tag closes the
        // list, shows route loading and resets the camera before returning.
        toggleMapList(false)
        var location: LatLng? = null
        mapViewModel.showRouteLoading()
        mapViewModel.resetCameraState()
        val keywordTag: String
        if ("Poi_search_tag" == searchTag) {
            keywordTag = "Poi_search_tag"
            mapViewModel.clearResults()
            // Searches around the current map centre, not the device location; this stays null
            // when mapView is null.
            location = mapViewModel.mapView?.center
        } else if ("Gas_search_tag" == searchTag) {
            keywordTag = "Gas_search_tag"
            mapViewModel.clearResults()
            location = mapViewModel.mapView?.center
            actualQuery = actualQuery + " " + getString(R.string.poi_gas_search_keyword)
        } else if ("My_poi_search_tag" == searchTag) {
            // My POI search filters the saved list on the device and sends nothing to the network.
            // The adapter is reset to its favourites first, so each search filters the full list
            // and not the previous matches. The match is a case-insensitive substring test with
            // apostrophes removed from both sides, and items with a null name never match.
            // Example: "Joe's Diner" becomes "Joes Diner", which contains the query "joes".
            mapListFragment.getMyPoiAdapter()?.resetToFavorites()
            val adapter = mapListFragment.getMyPoiAdapter()
            val els = adapter?.items
            val matched = ArrayList<DestinationInfo>()
            if (els != null) {
                for (item in els) {
                    val name = item.getName()?.replace("'", "")
                    val cleanQuery = actualQuery.replace("'", "")
                    if (name?.contains(cleanQuery, true) == true) {
                        matched.add(item)
                    }
                }
            }
            // Replaces the adapter's rows with the matches and passes the same list to the view
            // model; an empty result hides the list icon.
            mapListFragment.getMyPoiAdapter()?.setItems(matched)
            requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).visibility = if (matched.isNotEmpty()) View.VISIBLE else View.GONE
            mapViewModel.buildFavoriteItems(matched)
            val myAdapter = mapListFragment.getMyPoiAdapter()
            // Checked after setItems, so the toast refers to the filtered list.
            if (myAdapter != null && myAdapter.isEmpty) {
                Toast.makeText(activity, "No results found. Please try again.", Toast.LENGTH_LONG).show()
            }
            return
        } else if ("Charge_search_tag" == searchTag) {
            // Charge search keeps the typed text as the third argument and falls back to 0.0, 0.0
            // when the map has no centre.
            mapViewModel.clearResults()
            val clientLoc = mapViewModel.mapView?.center
            val lat = clientLoc?.latitude ?: 0.0
            val lng = clientLoc?.longitude ?: 0.0
            mapViewModel.sendChargeListRequest(lat, lng, actualQuery)
            return
        } else if ("Hydrogen_search_tag" == searchTag) {
            mapViewModel.clearResults()
            // Hydrogen and dealer searches accept only numeric input according to Utils.isNumeric;
            // anything else shows lbl_enter_numericvalue, or returns silently when the fragment
            // has no activity.
            if (Utils.isNumeric(actualQuery)) {
                val clientLoc = mapViewModel.mapView?.center
                val lat = clientLoc?.latitude ?: 0.0
                val lng = clientLoc?.longitude ?: 0.0
                mapViewModel.sendNearbyH2StationRequest(actualQuery, lat, lng)
                return
            } else {
                val activity = activity ?: return
                activity.showToast(getString(R.string.lbl_enter_numericvalue))
                return
            }
        } else if ("Dealer_search_tag" == searchTag) {
            mapViewModel.clearResults()
            if (Utils.isNumeric(actualQuery)) {
                mapViewModel.sendSearchDealerRequest(actualQuery)
                return
            } else {
                val activity = activity ?: return
                activity.showToast(getString(R.string.lbl_enter_numericvalue))
                return
            }
        } else {
            return
        }
        // Reached only by the POI and Gas branches, with keywordTag naming which of the two it
        // was.
        mapViewModel.sendGetPOIByKeywordRequest(keywordTag, location, actualQuery)
    }

    /**
     * Keeps the list fragment, the list icon drawable and the view model's loading flag in step:
     * setLoading receives the same value as the list's visibility.
     */
    private fun toggleMapList(visible: Boolean) {
        if (visible) {
            mapListFragment.show()
            requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).setImageResource(R.drawable.map_list_show)
        } else {
            mapListFragment.dismiss()
            requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).setImageResource(R.drawable.map_list_hide)
        }
        mapViewModel.setLoading(visible)
    }

    /**
     * Returns true when it consumed the back press. Checks run in order: a bottom-sheet
     * destination not labelled "Empty" (a null label counts) resets the camera; otherwise an open
     * list is closed; otherwise false leaves the press to the caller.
     */
    fun onBackPressed(): Boolean {
        val navControl = Navigation.findNavController(requireActivity(), R.id.bottomDialogFragment)
        if ("Empty" != navControl.currentDestination?.label) {
            mapViewModel.resetCameraState()
            return true
        }
        if (mapListFragment.isListShown()) {
            toggleMapList(false)
            return true
        }
        return false
    }

    /**
     * Active handler for autocomplete picks. It fills the field with the description and requests
     * the place detail by place_id and src, using the current zoom or 13f when mapView is null.
     * The cast throws if the adapter returns something other than an AutoCompletePlace.
     */
    private val onPlaceItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, itemView: View?, position: Int, id: Long) {
            MapDestinationHelper.hideKeyboardIfNeeded(
                requireActivity(), requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords)
            )
            val place = parent.getItemAtPosition(position) as AutoCompletePlace
            requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setText(place.description)
            mapViewModel.sendGetPOIDetailFromAuto(
                place.place_id, place.src, mapViewModel.mapView?.zoom ?: 13f)
            toggleMapList(false)
        }
    }

    /**
     * Shared by the keyboard action and the search icon, which passes IME_ACTION_SEARCH itself. It
     * returns true for a search action even when location is disabled and no search runs, so the
     * key event counts as handled.
     */
    fun onSearchAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            MapDestinationHelper.hideKeyboardIfNeeded(
                requireActivity(), requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords)
            )
            if (MapUtils.isLocationEnabled(activity)) {
                performSearch(requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords))
            }
            return true
        }
        return false
    }

    fun applyArguments() {
        // Forwards the arguments bundle, which may be null, to the view model to pick the search
        // mode.
        mapViewModel.applySearchMode(arguments)
    }

    /**
     * Closes the list and publishes the tapped row's data through pendingData with setValue, which
     * has to happen on the main thread.
     */
    override fun onPoiClicked(position: Int, data: Any?) {
        toggleMapList(false)
        mapViewModel.pendingData.value = data
    }

    override fun onPoiDeleted(position: Int) {
        toggleMapList(false)
        // A safe cast, so an adapter of another type sends a null item together with the position.
        mapViewModel.sendDeleteMyPOIRequest(
            (mapListFragment.getOriginalAdapter() as? MapMyPOIRecyclerAdapter)?.getItem(position), position
        )
    }

    /**
     * Callback for the find-my-car confirm dialog shown by the fmcDialogItem observer. Confirm
     * turns the car finder on, refreshes the map and shows the route. It slides the rlFindmycar
     * banner in only if it is not already shown, hiding the confirm image and setting the stop
     * label. Cancel does nothing.
     */
    private val findMyCarListener = object : DialogCallback {
        override fun onCancel() {
        }

        override fun onConfirm() {
            mapViewModel.setCarFinderActive(true)
            mapViewModel.showMapRefresh()
            mapViewModel.showCarFinderRoute()
            val show = requireView().findViewById<RelativeLayout>(R.id.rlFindmycar).isShown
            if (!show) {
                requireView().findViewById<ImageView>(R.id.mFindMycarConfirmImageView).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.mFindMycarConfirmTextView).setText(R.string.lbl_tap_tostop)
                fmcAnimationFactory.toggleWithAnimation(requireView().findViewById<RelativeLayout>(R.id.rlFindmycar))
            }
        }
    }

    /**
     * Binds the view model and registers every LiveData observer, using the fragment itself as
     * lifecycle owner. mapViewModel is assigned here, so handlers that use it depend on this
     * having run. Data binding attaches to the already inflated view and gets the view model as
     * its variable.
     */
    override fun setupViewModelObservers() {
        val model = getViewModel(SDMMapViewModel::class.java, true)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        // Throws ClassCastException if getViewModel returns any other type.
        mapViewModel = model as SDMMapViewModel
        mapViewModel.attachFragment(this)
        val binder = DataBindingUtil.bind<FragmentSdmmapBinding>(requireView())
        binder?.viewModel = mapViewModel
        // Mirrors the tag into searchTag so performSearch and the list's switchSearchTag calls
        // read the current mode.
        mapViewModel.searchTag.observe(this, object : Observer<String?> {
            override fun onChanged(data: String?) {
                searchTag = data
            }
        })
        mapViewModel.bindableDialogVisible.observe(this, object : Observer<Boolean?> {
            override fun onChanged(data: Boolean?) {
                // When a bottom dialog appears, the keyboard and list are put away. If the car
                // finder is active, the banner switches to the "finding car" label with the
                // confirm image visible, and slides in if it is hidden.
                if (data == true) {
                    MapDestinationHelper.hideKeyboardIfNeeded(
                        requireActivity(), requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords)
                    )
                    toggleMapList(false)
                    if (mapViewModel.carFinderActive.value == true) {
                        requireView().findViewById<TextView>(R.id.mFindMycarConfirmTextView).setText(R.string.lbl_finding_car)
                        requireView().findViewById<ImageView>(R.id.mFindMycarConfirmImageView).visibility = View.VISIBLE
                        val shown = requireView().findViewById<RelativeLayout>(R.id.rlFindmycar).isShown
                        if (!shown) fmcAnimationFactory.toggleWithAnimation(
                            requireView().findViewById<RelativeLayout>(R.id.rlFindmycar)
                        )
                    }
                }
            }
        })
        mapViewModel.mutableMarkerVisible.observe(this, object : Observer<Boolean?> {
            override fun onChanged(data: Boolean?) {
                // A visible marker closes the list so the two do not overlap on screen.
                if (data == true) {
                    toggleMapList(false)
                }
            }

        })

        // Dispatches on the requested map mode. The field is cleared first in every case, even
        // when location is off, and nothing more happens while location is disabled. filterEnabled
        // is true only for POI and POI_INPUT. POI, POI_INPUT and CAR_FINDER return from their own
        // branch. The other modes reach the focusable call at the end only when their branch
        // proceeds, and each early return skips it.
        mapViewModel.searchIntentType.observe(this, object : Observer<MapIntentType?> {
            override fun onChanged(intentType: MapIntentType?) {
                requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setText("")
                if (!MapUtils.isLocationEnabled(activity)) return
                if (intentType != null) {
                    when (intentType) {
                        MapIntentType.POI -> {
                            autoCompleteAdapter.filterEnabled = true
                            // POI mode can start with keywords passed in the arguments, searched
                            // around the last known device location.
                            val poiKeywords = arguments?.getString("POIKeywords")
                            mapViewModel.clearResults()
                            mapViewModel.showRouteLoading()
                            Utils.setAutoCompleteFocusable(requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords), true)
                            if (MapUtils.isLocationEnabled(activity)) {
                                val location = SDMApplication.getInstance().getLastLocation()
                                // The location item is posted even when the last location is null;
                                // the keyword search itself needs both a location and POIKeywords.
                                mapViewModel.locationItem.setValue(MapLocationItem(location, false, true))
                                mapListFragment.switchSearchTag(searchTag)
                                if (location == null || poiKeywords == null) return
                                val myLocation = LatLng(location.latitude, location.longitude)
                                requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setText(poiKeywords)
                                mapViewModel.sendGetPOIByKeywordRequest(searchTag!!, myLocation, poiKeywords)
                            }
                            return
                        }

                        MapIntentType.POI_INPUT -> {
                            autoCompleteAdapter.filterEnabled = true
                            // POI_INPUT reopens a place chosen elsewhere by its id and source from
                            // the arguments; the detail request is sent only when both are
                            // present.
                            val placeId = arguments?.getString("POIPlaceId")
                            val src = arguments?.getString("POISrc")

                            mapListFragment.switchSearchTag(searchTag)
                            mapViewModel.clearResults()
                            mapViewModel.showRouteLoading()
                            Utils.setAutoCompleteFocusable(requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords), true)
                            if (placeId == null || src == null) return
                            mapViewModel.sendGetPOIDetailFromAuto(
                                placeId, src, mapViewModel.mapView?.zoom ?: 13f
                            )
                            return
                        }

                        // The gas request uses the gas keyword string alone, sent only with a
                        // known location. clearResults and showRouteLoading run after it whatever
                        // the location was.
                        MapIntentType.GAS_POI -> {
                            autoCompleteAdapter.filterEnabled = false
                            if (MapUtils.isLocationEnabled(activity)) {
                                val location = SDMApplication.getInstance().getLastLocation()
                                mapViewModel.locationItem.setValue(MapLocationItem(location, false, true))
                                mapListFragment.switchSearchTag(searchTag)
                                if (location != null) {
                                    val myLocation = LatLng(location.latitude, location.longitude)
                                    val gasKeyword = getString(R.string.poi_gas_search_keyword)
                                    mapViewModel.sendGetPOIByKeywordRequest(
                                        "Gas_search_tag", myLocation,
                                        gasKeyword
                                    )
                                }
                                mapViewModel.clearResults()
                                mapViewModel.showRouteLoading()
                            } else return

                        }

                        MapIntentType.MY_POI -> {
                            autoCompleteAdapter.filterEnabled = false
                            // Demo mode blocks My POI with a restricted-location dialog and leaves
                            // the field as it was.
                            if (PreferenceProvider.getSharePreference().isDemoMode) {
                                activity?.let { it.showCustomDialog(getString(R.string.restricted_pin_location_demo)) }
                                return
                            } else if (MapUtils.isLocationEnabled(activity)) {
                                mapViewModel.clearResults()
                                mapViewModel.showRouteLoading()
                                mapViewModel.sendMyPOIRequest()
                                mapListFragment.switchSearchTag(searchTag)
                            } else return
                        }

                        MapIntentType.CHARGE_POI -> {
                            autoCompleteAdapter.filterEnabled = false
                            if (MapUtils.isLocationEnabled(activity)) {
                                val location = SDMApplication.getInstance().getLastLocation()
                                mapViewModel.locationItem.setValue(MapLocationItem(location, false, true))
                                mapListFragment.switchSearchTag(searchTag)
                                if (location != null) {
                                    // Runs inside lifecycleScope, so it is cancelled if the
                                    // lifecycle ends first. After a 1000 ms delay the request goes
                                    // out after the clearResults and showRouteLoading calls below
                                    // have already run.
                                    lifecycleScope.launch {
                                        delay(1000L)
                                        mapViewModel.sendChargeListRequest(location.latitude,
                                            location.longitude
                                        )
                                    }
                                }
                                mapViewModel.clearResults()
                                mapViewModel.showRouteLoading()
                            } else return
                        }

                        MapIntentType.H2 -> {
                            autoCompleteAdapter.filterEnabled = false
                            val location = SDMApplication.getInstance().getLastLocation()
                            // Needs both location services and a last location; the null first
                            // argument sends the request with no typed query.
                            if (MapUtils.isLocationEnabled(activity) && location != null) {
                                mapViewModel.locationItem.setValue(MapLocationItem(location, false, true))
                                mapViewModel.sendNearbyH2StationRequest(null, location.latitude, location.longitude)
                                mapListFragment.switchSearchTag(searchTag)
                                mapViewModel.clearResults()
                                mapViewModel.showRouteLoading()
                            } else return
                        }

                        MapIntentType.DEALERS -> {
                            autoCompleteAdapter.filterEnabled = false
                            val location = SDMApplication.getInstance().getLastLocation()
                            // Same guard as H2. The no-argument form sends the dealer search
                            // without a typed query.
                            if (MapUtils.isLocationEnabled(activity) && location != null) {
                                mapViewModel.locationItem.setValue(MapLocationItem(location, false, true))
                                mapViewModel.sendSearchDealerRequest()
                                mapListFragment.switchSearchTag(searchTag)
                                mapViewModel.clearResults()
                                mapViewModel.showRouteLoading()
                            } else return
                        }

                        // Car finder makes the search field unfocusable and does not require a
                        // last location. With a saved car location for the current VIN, the remote
                        // status check runs only when MapUtils.isWithinRange passes for the car
                        // and the map centre. With no saved location it always runs. A banner that
                        // is already showing is toggled away.
                        MapIntentType.CAR_FINDER -> {
                            autoCompleteAdapter.filterEnabled = false
                            mapViewModel.clearResults()
                            mapViewModel.showCarFinderRoute()
                            val location = SDMApplication.getInstance().getLastLocation()
                            if (location != null) {
                                mapViewModel.locationItem.setValue(MapLocationItem(location, false, true))
                            }
                            Utils.setAutoCompleteFocusable(requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords), false)
                            val carFinderLocation = PreferenceProvider.getSharePreference().getCarFinderLocation(
                                UserInfo.getInstance().vin
                            )
                            if (carFinderLocation != null) {
                                val carLocation = LatLng(carFinderLocation.lat, carFinderLocation.lng)
                                // Makes the saved car position the view model's current location
                                // before the range check.
                                mapViewModel.setCurrentLocation(carFinderLocation)
                                if (MapUtils.isWithinRange(carLocation, mapViewModel.mapView?.center)) {
                                    mapViewModel.sendCheckCurrentRemoteStatusBeforeFMC()
                                }
                            } else {
                                mapViewModel.sendCheckCurrentRemoteStatusBeforeFMC()
                            }
                            val show = requireView().findViewById<RelativeLayout>(R.id.rlFindmycar).isShown
                            if (show) fmcAnimationFactory.toggleWithAnimation(requireView().findViewById<RelativeLayout>(R.id.rlFindmycar))
                            return
                        }

                        MapIntentType.PREFER_DEALER -> {
                            autoCompleteAdapter.filterEnabled = false
                            val location = SDMApplication.getInstance().getLastLocation()
                            // Same guard as H2 and DEALERS, then asks for the user's preferred
                            // dealer; the noPreferredDealer observer covers an empty answer.
                            if (MapUtils.isLocationEnabled(activity) && location != null) {
                                mapViewModel.locationItem.setValue(MapLocationItem(location, false, true))
                                mapViewModel.sendGetMyPreferDealerRequest()
                                mapListFragment.switchSearchTag(searchTag)
                                mapViewModel.clearResults()
                                mapViewModel.showRouteLoading()
                            } else return
                        }

                        else -> return
                    }
                    // Reached only by branches that went ahead, which re-enables typing after the
                    // field was cleared.
                    Utils.setAutoCompleteFocusable(requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords), true)
                }
            }

        })
        mapViewModel.headerVisible.observe(this, object : Observer<Boolean?> {
            override fun onChanged(argument: Boolean?) {
                // Starts voice input with request code 18 and the IsWidgetVoice argument (false
                // when missing); the recognised text comes back through onActivityResult.
                if (argument == true) {
                    val args = getArguments()
                    val ISWIDGETVoice = args?.getBoolean("IsWidgetVoice", false)
                    // 18: voice search request code
                    MapDestinationHelper.startVoiceSearch(
                        this@SDMMapFragment, requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords), ISWIDGETVoice ?: false, 18
                    )
                }
            }
        })
        mapViewModel.noPreferredDealer.observe(this, object : Observer<Boolean?> {
            override fun onChanged(data: Boolean?) {
                // A single OK button and no callbacks, so the dialog only informs the user.
                if (data == true) {
                    Utils.showDialog(activity, null, getString(R.string.lbl_no_preferred_dealer),
                        getString(R.string.lbl_ok), null, null
                    )
                }
            }
        })

        mapViewModel.poiResults.observe(this, object : Observer<ArrayList<PoiDetailResult>?> {
            override fun onChanged(data: ArrayList<PoiDetailResult>?) {
                // Results go to the list fragment, and the list icon stays visible only while
                // there is at least one result; the same rule is applied by the observers below.
                mapListFragment.showResults(data, true)
                requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).visibility = if (data!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        mapViewModel.chargeFavorite.observe(this, object : Observer<ArrayList<MapFavoriteItem>?> {
            override fun onChanged(data: ArrayList<MapFavoriteItem>?) {
                // The same list goes both to the favourites view and to the adapter's favourite
                // items.
                mapListFragment.getMyPoiAdapter()?.showFavorites(data)
                mapListFragment.getMyPoiAdapter()?.setFavoriteItems(data)
                requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).visibility = if (data!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        mapViewModel.h2Station.observe(this, object : Observer<ArrayList<H2StationItem>?> {
            override fun onChanged(data: ArrayList<H2StationItem>?) {
                // Widens the element type to nullable to match the H2 adapter's updateItems
                // signature.
                mapListFragment.getH2Adapter()?.updateItems(data as ArrayList<H2StationItem?>?)
                requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).visibility = if (data!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        mapViewModel.cameraFollow.observe(this, object : Observer<Boolean?> {
            override fun onChanged(data: Boolean?) {
                val navControl = Navigation.findNavController(requireActivity(), R.id.bottomDialogFragment)
                val destination = navControl.currentDestination?.label
                // Reloads the saved POIs on a camera-follow signal only in My POI mode, only while
                // the bottom sheet is not at its "Empty" destination, and only when the value is
                // true.
                if (searchTag == "My_poi_search_tag" &&
                    "Empty" != destination
                ) {
                    if (data == true) {
                        mapViewModel.sendMyPOIRequest()
                    }
                }
            }
        })
        mapViewModel.deleteItem.observe(this, object : Observer<MapDeleteItem?> {
            override fun onChanged(data: MapDeleteItem?) {
                // Removes the row at the deleted position, then bases the icon on the remaining
                // count, treating a missing adapter as zero.
                mapListFragment.getMyPoiAdapter()?.removeItem(data!!.position)
                requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).visibility = if ((mapListFragment.getMyPoiAdapter()?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
            }
        })
        mapViewModel.dealerInfo.observe(this, object : Observer<ArrayList<Dealer>?> {
            override fun onChanged(data: ArrayList<Dealer>?) {
                mapListFragment.getDealerAdapter()?.updateDealers(data)
                requireView().findViewById<AppCompatImageView>(R.id.ivMapListIcon).visibility = if (data!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        mapViewModel.vehicleLocation.observe(this, object : Observer<VehicleLocationRes?> {
            override fun onChanged(data: VehicleLocationRes?) {
                // The vehicle location response is handed entirely to RemoteUtil with the host
                // activity.
                RemoteUtil.handleLocationPinResponse(requireActivity(), data)
            }
        })

        mapViewModel.fmcDialogItem.observe(this, object : Observer<FMCDialogItem?> {
            override fun onChanged(data: FMCDialogItem?) {
                // Every emitted dialog item shows a cancelable dialog wired to findMyCarListener.
                Utils.showCancelableDialog(activity,
                    data!!.title, data.message, data.confirmBtnTxt, data.cancelBtnTxt, findMyCarListener
                )
            }
        })

        mapViewModel.fmcGen1TimerItem.observe(this, object : Observer<FMCGen1TimerDialogItem?> {
            override fun onChanged(data: FMCGen1TimerDialogItem?) {
                // show true creates the timer dialog once and reuses it afterwards, show false
                // dismisses it, and countText updates the message even on a dismissed dialog.
                // Example: show=true then show=false then show=true creates one dialog, dismisses
                // it, then shows the same instance again. Cancelling the dialog cancels the view
                // model's pending requests.
                if (data!!.show == true) {
                    if (timerDialog == null) {
                        timerDialog = MapDestinationHelper.showTimerDialog(activity,
                            object : TimerDialog.CancelListener {
                                override fun onCancel() {
                                    mapViewModel.cancelRequests()
                                }

                            })
                    } else timerDialog?.show()
                }
                if (data.show == false) timerDialog?.dismiss()
                if (data.countText != null) timerDialog?.updateMessage(data.countText)
            }
        })
        mapViewModel.remoteStatus.observe(this, object : Observer<Boolean?> {
            override fun onChanged(data: Boolean?) {
                // A true remote status starts PIN or biometric auth for find-my-car with request
                // code 17. On biometric success, onActivityResult is called directly with
                // RESULT_OK and an empty Intent, so PinResult is null on that path. Lockout opens
                // the retry prompt with the same code, and failure is ignored.
                if (data == true)

                    // 17: find my car request code
                    startPinAuth(
                        requireActivity(), getString(
                            R.string.car_finder_title
                        ),
                        R.drawable.icon_find_my_car,
                        true,
                        17,
                        object : BiometryUtil.BiometryCallback {
                            override fun onSuccess(signature: Signature?) {
                                val intent = Intent()
                                try {
                                    this@SDMMapFragment.onActivityResult(
                                        17, Activity.RESULT_OK, intent
                                    )
                                } catch (e: Exception) {
                                    e.printLogTrace(CommonLog.enabled)
                                }
                            }

                            override fun onFailure() {}
                            override fun onLockout() {
                                BiometryFeatures.showRetryPromptFragment(
                                    this@SDMMapFragment, getString(R.string.car_finder_title), R.drawable.icon_find_my_car,
                                    17
                                )
                            }
                        }
                    )
            }
        })
    }

    /**
     * Only RESULT_OK is handled. Code 17 blocks another car finder start, shows the route and
     * sends find-my-car with the PIN (null after biometrics). Code 19 reloads the charge list at
     * the last location, or 0.0, 0.0. Code 18 puts the first recognised phrase into the field and
     * searches, as the keyboard action would.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 17) {
                // find my car PIN result
                mapViewModel.carFinderAllowed = false
                val pin = data?.getStringExtra("PinResult")
                mapViewModel.showCarFinderRoute()
                mapViewModel.sendFindMyCarRequest(pin)

            } else if (requestCode == 19) {
                val location = SDMApplication.getInstance().getLastLocation()
                mapViewModel.sendChargeListRequest(location?.latitude ?: 0.0, location?.longitude ?: 0.0)

            } else if (requestCode == 18) {
                // voice search result
                val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                val spokenWords = results?.get(0)
                if (TextUtils.isEmpty(spokenWords)) return
                requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setText(spokenWords)
                if (MapUtils.isLocationEnabled(activity)) {
                    performSearch(requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords))
                }
            }
        }
    }

    /**
     * Picks PIN or biometrics. With no biometry enrolled, the PIN activity opens. With biometry,
     * PIN/Touch ID enabled and a stored PIN auth token, the biometric prompt runs: cancel clears
     * isFirstShowBiometryDialog, confirm opens security settings, and neutral falls back to the
     * PIN activity. In any other case the PIN activity opens. Each PIN launch uses the same three
     * extras and this fragment's startActivityForResult, so the result returns to onActivityResult
     * here.
     */
    private fun startPinAuth(activity: FragmentActivity,
                                 subTitle: String?,
                                 subIcon: Int,
                                 isFromFmc: Boolean,
                                 requestCode: Int,
                                 callback: BiometryUtil.BiometryCallback?) {
        if (!BiometryFeatures.hasBiometryEnrolled(activity)) {
            val intent = Intent(activity, SDMEnterPinActivity::class.java)
            intent.putExtra("isFromFMC", isFromFmc)
            intent.putExtra("SubTitle", subTitle)
            intent.putExtra("SubIcon", subIcon)
            startActivityForResult(intent, requestCode)
        } else {
            if (UserInfo.getInstance().isEnablePINTouchID &&
                    null != UserInfo.getInstance().pinAuthToken
            ) {
                BiometryFeatures.authenticateWithErrorCallback(activity, callback,
                    object : BiometryDialogCallback {
                        override fun onCancel() {
                            UserInfo.getInstance().isFirstShowBiometryDialog = false
                        }

                        override fun onConfirm() {
                            BiometryFeatures.openSecuritySettings(activity)
                        }

                        override fun onNeutral() {
                            val intent = Intent(activity, SDMEnterPinActivity::class.java)
                            intent.putExtra("isFromFMC", isFromFmc)
                            intent.putExtra("SubTitle", subTitle)
                            intent.putExtra("SubIcon", subIcon)
                            startActivityForResult(intent, requestCode)
                        }

                    })
            } else {
                val intent = Intent(activity, SDMEnterPinActivity::class.java)
                intent.putExtra("isFromFMC", isFromFmc)
                intent.putExtra("SubTitle", subTitle)
                intent.putExtra("SubIcon", subIcon)
                startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Handles the six buttons registered in initViews; ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivMapListIcon -> {
                MapDestinationHelper.hideKeyboardIfNeeded(
                    requireActivity(), requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords)
                )
                mapViewModel.resetCameraState()
                // The list toggles only when there are search results, so the icon does nothing
                // over an empty list.
                if (!mapListFragment.isSearchResultEmpty()) {
                    toggleMapList(!mapListFragment.isVisible())
                }
            }

            R.id.carLocateButton -> {
                // Starting the car finder needs location services and access to the
                // FIND_CAR_SERVICE feature.
                if (MapUtils.isLocationEnabled(activity) &&
                    RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.FIND_CAR_SERVICE)
                ) {
                    mapViewModel.resetCameraState()
                    mapViewModel.startCarFinder()
                }
            }

            R.id.locateButton -> {
                // Asks for location permission; every denial path shows the location settings
                // dialog. On grant, and with location enabled, the last location is posted with
                // the second flag set to true, where the mode handlers pass false.
                requireActivity().requestLocation(QuickPermissionsOptions(
                            rationaleMethod = {
                                showLocationSettings()
                            }, permanentDeniedMethod = {
                                showLocationSettings()
                            }, permissionsDeniedMethod = {
                                showLocationSettings()
                            }),
                    {
                        if (MapUtils.isLocationEnabled(activity))
                            mapViewModel.locationItem.setValue(MapLocationItem(
                                    SDMApplication.getInstance().getLastLocation(), true))
                    }
                )
            }

            // Stops the car finder: hides the banner, turns the finder off and saves the view
            // model's current location as the car location for this VIN, which the CAR_FINDER mode
            // reads back.
            R.id.mFindMycarConfirmImageView -> {
                fmcAnimationFactory.toggleWithAnimation(requireView().findViewById<RelativeLayout>(R.id.rlFindmycar))
                mapViewModel.setCarFinderActive(false)
                PreferenceProvider.getSharePreference()
                    .setCarFinderLocation(UserInfo.getInstance().vin, mapViewModel.currentLocation.value)
            }

            R.id.searchClearIcon -> {
                requireView().findViewById<AutoCompleteTextView>(R.id.etQueryWords).setText("")
            }

            R.id.mapMainSearchIcon -> onSearchAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * initViews runs after super, so the listeners and the child list fragment exist once the view
     * is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
