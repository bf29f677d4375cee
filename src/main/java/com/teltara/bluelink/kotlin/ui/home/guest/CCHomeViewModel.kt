/*
 * Runs the guest home screen. It builds the slide menu and vehicle label from stored preferences,
 * passes GPS fixes to the application, and shows the shared parking countdown in uiItem. onCreate
 * must run first because it creates the location helper that onResume and onPause use. On resume
 * the parking UI is reset and then the timer is synced, so any running countdown overwrites the
 * default text. Ticks from the CountDownHelper singleton and start/stop messages from the event
 * bus both update the same uiItem fields and the parkingMeterRegister preference.
 */
package com.teltara.bluelink.kotlin.ui.home.guest

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.CountDownHelper
import com.teltara.bluelink.helper.ParkingTimerStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.home.CCHomeUIItem
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.menu.SlideMenuItem
import com.teltara.bluelink.model.parkingmeter.ParkingMessenger
import com.teltara.bluelink.model.parkingmeter.TimerTick
import com.teltara.commonlib.eventbus.EventBus
import com.teltara.commonlib.location.GpsLocationHelper
import com.teltara.commonlib.location.LocationUpdateListener

class CCHomeViewModel : SDMBaseViewModel(), LocationUpdateListener, CountDownHelper.TickListener {

    /**
     * Observable parking fields written by the lifecycle methods, by onTick2 and by the event bus
     * handler.
     */
    val uiItem = CCHomeUIItem()

    /**
     * Assigned only in onCreate, so onResume and onPause throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var locationDataManager: GpsLocationHelper

    private val _vehicleInfo = MutableLiveData<String>()
    val vehicleInfo: LiveData<String> = _vehicleInfo

    private val _menuItems = MutableLiveData<ArrayList<SlideMenuItem>>()
    val menuItems: LiveData<ArrayList<SlideMenuItem>> = _menuItems

    override fun onCreate() {
        super.onCreate()
        // Passing this as the listener routes each fix to onLocationChanged.
        locationDataManager = GpsLocationHelper(this)
        locationDataManager.init(SDMApplication.getInstance())
        loadMenuItems()
        registerParkingReceiver()
    }

    override fun onResume() {
        super.onResume()
        locationDataManager.startUpdates()
        resetParkingUi()
        syncParkingTimer()
    }

    override fun onPause() {
        super.onPause()
        locationDataManager.stopUpdates()
        // Clears the flag that onTick2 sets to true when a countdown finishes.
        PreferenceProvider.getSharePreference().parkingMeterRegister = false
    }

    override fun onDestroy() {
        super.onDestroy()
        CountDownHelper.getInstance().removeListener(this)
        // Same simple-name key used in registerParkingReceiver, so this removes that subscription.
        EventBus.unregister(CCHomeViewModel::class.java.simpleName)
    }

    override fun onLocationChanged(location: Location?) {
        // A null location is forwarded unchanged.
        SDMApplication.getInstance().setLastLocation(location)
    }

    override fun onTick2(tick: TimerTick?) {
        tick?.let {
            // A finished tick switches the tile to its selected register state, sets the
            // preference flag and stops the countdown so no further ticks arrive.
            if (it.isFinish) {
                uiItem.parkingTime.set(getString(R.string.tv_register_parking_meter))
                uiItem.parkingSelected.set(true)
                uiItem.parkingIcon.set(R.drawable.ic_parking_meter_selected)
                PreferenceProvider.getSharePreference().parkingMeterRegister = true
                CountDownHelper.getInstance().stop()
            } else {
                uiItem.parkingTime.set(it.timeString)
            }
        }
    }

    private fun loadMenuItems() {
        val ccVehicle = PreferenceProvider.getSharePreference().ccVehicle
        // Needs both model and year; year 2020 with model X gives " 2020 X", with a leading space.
        if (ccVehicle?.model != null && ccVehicle.year != null) {
            _vehicleInfo.value = " ${ccVehicle.year} ${ccVehicle.model}"
        } else {
            _vehicleInfo.value = getString(R.string.tv_vehicle_not_registered)
        }

        val titles: Array<String>
        val images: IntArray
        // The skip list has 7 icons and the normal list has 9; each title array is paired with its
        // own icon set.
        if (PreferenceProvider.getSharePreference().isSaveSkip) {
            titles = context.resources.getStringArray(R.array.menu_skip_txt)
            images = intArrayOf(
                R.drawable.ic_demo, R.drawable.ic_tip, R.drawable.ic_bluelink,
                R.drawable.ic_faq, R.drawable.ic_avg, R.drawable.ic_exit, R.drawable.ic_call
            )
        } else {
            titles = context.resources.getStringArray(R.array.menu_normal_txt_gen2)
            images = intArrayOf(
                R.drawable.ic_issues, R.drawable.ic_demo, R.drawable.ic_tip, R.drawable.ic_bluelink,
                R.drawable.ic_faq, R.drawable.ic_avg, R.drawable.ic_report, R.drawable.ic_exit,
                R.drawable.ic_call
            )
        }

        val items = ArrayList<SlideMenuItem>()
        // The icon array sets the count, so the chosen title array needs at least that many
        // entries or titles[i] throws; each id equals its position, 0 to n-1.
        for (i in images.indices) {
            val item = SlideMenuItem()
            item.id = i
            item.name = titles[i]
            item.resource = images[i]
            items.add(item)
        }
        _menuItems.value = items
    }

    private fun registerParkingReceiver() {
        // Only the two exact action strings below are handled; any other action is ignored.
        EventBus.register(
            CCHomeViewModel::class.java.simpleName,
            eventClass = ParkingMessenger::class.java
        ) { parkingMessenger: ParkingMessenger ->
            when (parkingMessenger.action) {
                "com.teltara.bluelink.Home.Parking_receiver_stop" -> {
                    CountDownHelper.getInstance().stop()
                    uiItem.parkingTime.set(getString(R.string.tv_parking_meter))
                }
                "com.teltara.bluelink.Home.Parking_receiver_start" -> {
                    // A start message repeats the same reset-then-sync order as onResume.
                    resetParkingUi()
                    syncParkingTimer()
                }
            }
        }
        // Registered once per creation and removed in onDestroy.
        CountDownHelper.getInstance().addListener(this)
    }

    // Resumes the countdown only while the stored parking end time is still ahead.
    private fun syncParkingTimer() {
        val parkingTimer = ParkingTimerStore.getOrCreateParkingTimer(UserInfo.getInstance().vin)
        // totalPakingTime is compared with currentTimeMillis as an end time; with end = now +
        // 90000 the countdown starts, while 0 or a past value stops it.
        if (parkingTimer.totalPakingTime > 0 &&
            parkingTimer.totalPakingTime - System.currentTimeMillis() > 0
        ) {
            CountDownHelper.getInstance().start(parkingTimer.totalPakingTime)
            return
        }
        CountDownHelper.getInstance().stop()
    }

    private fun resetParkingUi() {
        uiItem.parkingTime.set(getString(R.string.tv_parking_meter))
        uiItem.parkingSelected.set(false)
        uiItem.parkingIcon.set(R.drawable.ic_parking_meter_normal)
    }
}
