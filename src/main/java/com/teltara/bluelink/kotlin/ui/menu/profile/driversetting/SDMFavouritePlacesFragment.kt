/*
 * Lets the driver review favourite places, edit or add one through the POI search screen, clear
 * one, and save the set to the server. onViewCreated runs setupViews, which creates the adapter
 * and wires the two buttons. setupViewModelObservers then pushes each poiSettings value into that
 * adapter, so the adapter must exist before the first emission. Edit and add taps launch
 * SDMPOISearchActivity with request code 1 and the row index, and onActivityResult writes the
 * returned place back at that index. Save copies the adapter's pending changes into
 * ProfileSettingSingleton, builds a combo request from it and hands that to the view model.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsania.servermodule.model.request.ProfileSettingComboRequest
import com.dalsania.servermodule.model.response.profilesetting.POISettings
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.profile.poisearch.SDMPOISearchActivity
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton
import com.teltara.bluelink.util.features.ProfileSettingMapper

class SDMFavouritePlacesFragment:SDMBaseFragment(R.layout.sdm_favourite_places_fragment), FavouritePlacesAdapter.ItemClickListener, View.OnClickListener {

    private lateinit var favouritePlacesAdapter: FavouritePlacesAdapter

    private lateinit var driverSettingsViewModel: SDMDriverSettingsViewModel

    private fun setupViews() {

        val sharePreferences= PreferenceProvider.getSharePreference()

        val vResponse = sharePreferences.vehicleResponse

        // The header is set only when the cached vehicle response has a user; the original first
        // and last names give a title of the form "<first> <last>'s Settings".
        if (vResponse?.user != null){
            val name = "${vResponse.user!!.originalFirstName} ${vResponse.user!!.originalLastName}"
            requireView().findViewById<TextView>(R.id.tvDriverName).text = String.format("%s's Settings", name)
        }

        favouritePlacesAdapter = FavouritePlacesAdapter(this)

        requireView().findViewById<RecyclerView>(R.id.rvFavouritePlaces).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = favouritePlacesAdapter
        }

        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
    }

    override fun onItemClick(view: View?, position: Int) {
        val id = view?.id
        // Edit and add both open the search screen for the tapped position. Clear resets that row
        // in the adapter only, and nothing is sent until Save.
        if(id != null && id == R.id.tvEdit || id != null && id == R.id.ivAdd){
            openPoiSearch(position)
        } else if (id != null && id == R.id.tvClear){
            favouritePlacesAdapter.resetPlace(position)
        }
    }

    override fun setupViewModelObservers(){
        val viewModel = getViewModel(SDMDriverSettingsViewModel::class.java, true)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        driverSettingsViewModel = viewModel as SDMDriverSettingsViewModel
        driverSettingsViewModel.removeObservers(this)

        // Each emission replaces the whole list. favouritePlacesAdapter is lateinit, so an
        // emission before setupViews has run would throw.
        driverSettingsViewModel.poiSettings.observe(this){it2->
            favouritePlacesAdapter.replaceData(it2)
        }
    }


    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1, the code used in openPoiSearch, are handled, and only
        // with RESULT_OK and non-null data.
        if(requestCode==1&& resultCode== Activity.RESULT_OK&&data!=null){
            if (!data.hasExtra("POI_SEARCH")) return
            // as? turns an extra of another type into null, and a missing Index becomes -1; both
            // are passed to saveItem unchanged.
            val poiSettings = data?.getParcelableExtra<Parcelable>("POI_SEARCH") as? POISettings
            val index = data.getIntExtra("Index", -1)
            favouritePlacesAdapter.saveItem(poiSettings, index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun openPoiSearch(selectedPosition: Int){
        val intent = Intent(context, SDMPOISearchActivity::class.java)
        // getOrNull gives null when the position is past the end of the data, so the place and
        // IsExist extras can both be null.
        intent.putExtra("POI_SEARCH", favouritePlacesAdapter.data.getOrNull(selectedPosition))
        intent.putExtra("IsExist", favouritePlacesAdapter.data.getOrNull(selectedPosition)?.isExist)
        intent.putExtra("Index", selectedPosition)
        @Suppress("deprecation")
        startActivityForResult(intent,1)
    }

    @Suppress("deprecation")
    override fun onClick(view: View?) {

        val id = view?.id

        if (id != null && id == R.id.btnSave){
            val singleton = ProfileSettingSingleton.getInstance()
            // The edits are applied to the singleton before the request is built from it, so the
            // request carries them. Building first would send the old places.
            val pois = favouritePlacesAdapter.getPendingChanges()
            singleton.changePOISettings(pois)

            val requestComboModel = ProfileSettingMapper.buildRequestFromResponse(ProfileSettingSingleton.getInstance().getPOIProfileSettings());

            var changedSettings = ProfileSettingSingleton.getInstance().profileSettingResponse
            // When no response is stored, an empty ProfileSettingResponse is sent as the changed
            // settings.
            changedSettings = changedSettings ?: ProfileSettingResponse()
            val comboRequest = ProfileSettingComboRequest(
                    requestComboModel, changedSettings
            )

            driverSettingsViewModel.sendSetProfileSettingRequest(comboRequest.profileSettingRequest, comboRequest.changedProfileSettingResponse, "EditUserProfileFavPlaces")
        } else if (id != null && id == R.id.btnCancel){
            // Cancel only leaves the screen; adapter edits are not copied to the singleton.
            activity?.onBackPressed()
        }
    }
}
