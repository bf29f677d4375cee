/*
 * Builds the button list for one tab bar panel, chosen by an integer "type" that onCreate reads
 * from saved state. Each panel comes from a lazily built LinkedHashMap that pairs a drawable
 * resource with a string resource, and the map's order sets the order of the buttons. The car care
 * and maps panels choose their map from the isSaveSkip preference and from the vehicle's EV
 * status. The remote actions panel filters one fixed map by feature availability. The resulting
 * list is published once through tabButtons.
 */
package com.teltara.bluelink.kotlin.ui.tabbar

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.home.HomeActionButtonModel
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.feature.VehicleFeature.EnumFeature
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.VehicleStatusFormatter

class SDMTabBarViewModel : SDMBaseViewModel() {
    /**
     * Backing store for tabButtons. It is written only in onCreate, so it stays unset until
     * onCreate runs with a "type" key.
     */
    private val buttons = MutableLiveData<List<HomeActionButtonModel>>()

    val tabButtons : LiveData<List<HomeActionButtonModel>> get() = buttons

    /**
     * Keys are drawables and values are strings. Keys must be distinct, because a repeated
     * drawable would replace the earlier entry and drop a button.
     */
    private val vehicleCarCareMap : LinkedHashMap<Int, Int> by lazy {
        linkedMapOf(
            R.drawable.t_dealer_service_offers_btn to R.string.CMAPP_HOME_TEXT_CAR_CARE_SERVICE,
            R.drawable.t_my_dealer_btn to R.string.CMAPP_HOME_TEXT_CAR_CARE_RESERVE,
            R.drawable.t_carcare_monthly_report_btn to R.string.CMAPP_HOME_TEXT_CAR_CARE_HISTORY,
            R.drawable.t_om_btn_car_care to R.string.CMAPP_HOME_TEXT_CAR_CARE_HANDBOOK,
            R.drawable.t_carcare_bt_btn to R.string.CMAPP_HOME_TEXT_CAR_CARE_WARRANTY,
            R.drawable.t_carcare_diagnose_btn to R.string.CMAPP_HOME_TEXT_CAR_CARE_REPLACE
        )
    }

    private val guestCarCareMap : LinkedHashMap<Int, Int> by lazy {
        linkedMapOf(
            R.drawable.t_carcare_monthly_report_btn to R.string.CMAPP_HOME_TEXT_CAR_CARE_HISTORY,
            R.drawable.t_om_btn_car_care to R.string.CMAPP_HOME_TEXT_CAR_CARE_HANDBOOK,
            R.drawable.t_carcare_diagnose_btn to R.string.CMAPP_HOME_TEXT_CAR_CARE_REPLACE
        )
    }

    /**
     * Chosen at first access and then cached. If isSaveSkip changes afterwards, this ViewModel
     * instance still returns the map it picked first.
     */
    val carCareMap : LinkedHashMap<Int, Int> by lazy {
        if(PreferenceProvider.getSharePreference().isSaveSkip) guestCarCareMap else vehicleCarCareMap
    }

    /**
     * Only the entries that pass isActionAvailable become buttons, and they keep this order.
     */
    val remoteActionsMap : LinkedHashMap<Int, Int> by lazy {
        linkedMapOf(
            R.drawable.t_remote_lock_button to R.string.CMAPP_HOME_REMOTE_LOCK_TITLE,
            R.drawable.t_remote_lights_button to R.string.CMAPP_HOME_REMOTE_LIGHTING_TITLE,
            R.drawable.t_remote_unlock_button to R.string.CMAPP_HOME_REMOTE_UNLOCK_TITLE,
            R.drawable.t_remote_horn_button to R.string.CMAPP_HOME_REMOTE_STOP_TITLE,
            R.drawable.t_remote_climate_stop_button to R.string.CMAPP_HOME_REMOTE_EV_STOP_TITLE,
            R.drawable.t_remote_climate_button to R.string.CMAPP_HOME_REMOTE_ENGINE_START_TITLE
        )
    }

    /**
     * The FIND_MY_CAR_SVM check runs once, at first access. The third slot holds either the
     * find-car entry or the plain car entry.
     */
    val mapsMap : LinkedHashMap<Int, Int> by lazy {
        linkedMapOf(
            R.drawable.ic_maps_booking to R.string.CMAPP_HOME_TEXT_RESERVE,
            R.drawable.ic_maps_route to R.string.CMAPP_HOME_TEXT_ROUTE,
            if(FeatureUtil.isFeatureEnabled(EnumFeature.FIND_MY_CAR_SVM.code)) R.drawable.ic_maps_find_car to R.string.CMAPP_MAINMAP_FIND_CAR else R.drawable.ic_maps_car to R.string.CMAPP_HOME_TEXT_CAR,
            R.drawable.ic_maps_charger to R.string.CMAPP_HOME_TEXT_CHARGER,
            R.drawable.ic_maps_battery to R.string.CMAPP_HOME_TEXT_BATTERY,
            R.drawable.ic_maps_around to R.string.CMAPP_HOME_TEXT_BROWSE_MAP
        )
    }

    /**
     * Matches mapsMap except for the fourth entry, which is hydrogen instead of charger.
     */
    val hMapsMap : LinkedHashMap<Int, Int> by lazy {
        linkedMapOf(
            R.drawable.ic_maps_booking to R.string.CMAPP_HOME_TEXT_RESERVE,
            R.drawable.ic_maps_route to R.string.CMAPP_HOME_TEXT_ROUTE,
            if(FeatureUtil.isFeatureEnabled(EnumFeature.FIND_MY_CAR_SVM.code)) R.drawable.ic_maps_find_car to R.string.CMAPP_MAINMAP_FIND_CAR else R.drawable.ic_maps_car to R.string.CMAPP_HOME_TEXT_CAR,
            R.drawable.ic_maps_hydrogen to R.string.CMAPP_HOME_TEXT_HYDROGEN,
            R.drawable.ic_maps_battery to R.string.CMAPP_HOME_TEXT_BATTERY,
            R.drawable.ic_maps_around to R.string.CMAPP_HOME_TEXT_BROWSE_MAP
        )
    }

    /**
     * Matches mapsMap except for the fourth entry, which is the EV charger.
     */
    val evMapsMap : LinkedHashMap<Int, Int> by lazy {
        linkedMapOf(
            R.drawable.ic_maps_booking to R.string.CMAPP_HOME_TEXT_RESERVE,
            R.drawable.ic_maps_route to R.string.CMAPP_HOME_TEXT_ROUTE,
            if(FeatureUtil.isFeatureEnabled(EnumFeature.FIND_MY_CAR_SVM.code)) R.drawable.ic_maps_find_car to R.string.CMAPP_MAINMAP_FIND_CAR else R.drawable.ic_maps_car to R.string.CMAPP_HOME_TEXT_CAR,
            R.drawable.ic_maps_ev_charger to R.string.CMAPP_HOME_TEXT_EV_CHARGER,
            R.drawable.ic_maps_battery to R.string.CMAPP_HOME_TEXT_BATTERY,
            R.drawable.ic_maps_around to R.string.CMAPP_HOME_TEXT_BROWSE_MAP
        )
    }

    /**
     * Has no car entry. It lists both the EV charger and the charger in the third and fourth
     * slots.
     */
    val phevMapsMap : LinkedHashMap<Int, Int> by lazy {
        linkedMapOf(
            R.drawable.ic_maps_booking to R.string.CMAPP_HOME_TEXT_RESERVE,
            R.drawable.ic_maps_route to R.string.CMAPP_HOME_TEXT_ROUTE,
            R.drawable.ic_maps_ev_charger to R.string.CMAPP_HOME_TEXT_EV_CHARGER,
            R.drawable.ic_maps_charger to R.string.CMAPP_HOME_TEXT_CHARGER,
            R.drawable.ic_maps_battery to R.string.CMAPP_HOME_TEXT_BATTERY,
            R.drawable.ic_maps_around to R.string.CMAPP_HOME_TEXT_BROWSE_MAP
        )
    }

    /**
     * Guest set with three entries: route, charger and battery.
     */
    val guestMapsMap : LinkedHashMap<Int, Int> by lazy {
        linkedMapOf(
            R.drawable.ic_maps_route to R.string.CMAPP_HOME_TEXT_ROUTE,
            R.drawable.ic_maps_charger to R.string.CMAPP_HOME_TEXT_CHARGER,
            R.drawable.ic_maps_battery to R.string.CMAPP_HOME_TEXT_BATTERY
        )
    }

    /**
     * Builds one button per carCareMap entry, in the map's order. For example, a guest gets three
     * buttons and any other user gets six.
     */
    private fun buildCarCareButtons(): List<HomeActionButtonModel> {
        val resultList = mutableListOf<HomeActionButtonModel>()

        for((id, text) in carCareMap) {
            val button = HomeActionButtonModel(iconRes = id, name = text)
            resultList.add(button)
        }

        return resultList
    }

    private fun buildMapsButtons(): List<HomeActionButtonModel> {
        val resultList = mutableListOf<HomeActionButtonModel>()

        // The checks run top to bottom and the first match wins. A guest always gets guestMapsMap,
        // whatever the vehicle status. A vehicle where isEvUnsetSelected is true gets hMapsMap
        // even if the later EV checks would also match.
        val hm = if (PreferenceProvider.getSharePreference().isSaveSkip) guestMapsMap else
            if (VehicleStatusFormatter.isEvUnsetSelected()) {
                hMapsMap
            } else if (VehicleStatusFormatter.isVehicleEvBlank || VehicleStatusFormatter.isSelectedVehicleEvBlank) {
                phevMapsMap
            } else if (VehicleStatusFormatter.isVehicleEvUnset() || VehicleStatusFormatter.isOsevVehicle()) {
                evMapsMap
            } else {
                mapsMap
            }

        for((id, text) in hm) {
            val button = HomeActionButtonModel(iconRes = id, name = text)
            resultList.add(button)
        }

        return resultList
    }

    private fun buildRemoteActionButtons(): List<HomeActionButtonModel> {
        val resultList = mutableListOf<HomeActionButtonModel>()
        // Filtering a map in Kotlin keeps insertion order, so the surviving buttons keep their
        // order in remoteActionsMap.
        val hm = remoteActionsMap.filter { isActionAvailable(it.key) }

        for((id, text) in hm) {
            val button = HomeActionButtonModel(iconRes = id, name = text)
            resultList.add(button)
        }

        return resultList
    }

    /**
     * Maps a remote action drawable to the feature that controls it, then looks that feature up.
     * Unknown drawables map to UNDEFINED.
     */
    private fun isActionAvailable(@DrawableRes actionId: Int) : Boolean {
        val feature = when(actionId) {
            R.drawable.t_remote_lock_button -> EnumFeature.DOOR_LOCK
            R.drawable.t_remote_lights_button -> EnumFeature.LIGHTS_ONLY
            R.drawable.t_remote_horn_button -> EnumFeature.HORN_AND_LIGHTS
            R.drawable.t_remote_unlock_button -> EnumFeature.DOOR_UNLOCK
            R.drawable.t_remote_climate_stop_button -> {
                val vehicleGeneration = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
                // An empty vehicle generation hides the stop button without any feature lookup. A
                // null generation does not equal "", so it goes on to the feature check.
                if("" == vehicleGeneration) {
                    return false
                }

                // EV-unset or OSEV vehicles use the climate control stop feature. All other
                // vehicles use the engine remote stop feature.
                if (VehicleStatusFormatter.isVehicleEvUnset() || VehicleStatusFormatter.isOsevVehicle()) {
                    EnumFeature.REMOTE_CLIMATE_CONTROL_STOP
                } else {
                    EnumFeature.REMOTE_STOP
                }
            }
            R.drawable.t_remote_climate_button -> {
                // Uses the same vehicle test as the stop button, so the start and stop buttons
                // always check the matching pair of features.
                if (VehicleStatusFormatter.isVehicleEvUnset() || VehicleStatusFormatter.isOsevVehicle()) {
                    EnumFeature.REMOTE_CLIMATE_CONTROL_START
                } else {
                    EnumFeature.REMOTE_START
                }
            }
            else -> EnumFeature.UNDEFINED
        }
        // The result may be null. In that case both safe calls give null, and null is not VBR, so
        // the button is kept. An enabled feature is kept whatever its reason code.
        val availableFeature = FeatureUtil.getFeature(feature)

        // Hidden only when the feature is disabled with a VBR reason code
        return availableFeature?.isEnable == true || availableFeature?.reasonCode != VehicleFeature.ReasonCode.VBR
    }

    /**
     * Runs the builder that matches the saved "type": 1 is car care, 2 is remote actions and 3 is
     * maps.
     */
    override fun onCreate()   {
        super.onCreate()

        // Without a "type" key, buttons keeps no value and observers of tabButtons get nothing. A
        // key with any other number publishes an empty list.
        if (savedState.containsKey("type")) {
            // The -1 default applies only if the stored value cannot be read as an Int. That case
            // falls to the empty list.
            val type = savedState.getInt("type", -1)
            val value = when(type) {
                1 -> buildCarCareButtons()
                2 -> buildRemoteActionButtons()
                3 -> buildMapsButtons()
                else -> emptyList()
            }

            // Uses setValue, which LiveData requires to be called on the main thread. Observers
            // see the new list right away.
            buttons.value = value
        }
    }
}
