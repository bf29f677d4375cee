/*
 * Hosts driver settings as two tabs in a view pager under a toolbar whose close button finishes
 * the activity. onCreate logs an analytics event, titles the screen from the selected vehicle's
 * model year and series, then builds the pager.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.android.synthetic.main.activity_driver_settings.*

class SDMDriverSettingsActivity : SDMBaseActivity(R.layout.activity_driver_settings) {
    // The view model gets the base activity's shared handling only when it extends
    // SDMBaseViewModel.
    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMDriverSettingsViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        val driverSettingsViewModel = viewModel as SDMDriverSettingsViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Analytics event for editing driver settings
        AnalyticsTracker.logEvent("Edit Driver Settings")

        // Set up header
        setupToolbar(leftIcon = 0, showRightButton = true, rightIcon = R.drawable.ic_close, onRightClick = { finish() })

        // Set up title
        val year = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.modelYear ?: ""
        // Missing vehicle details become empty strings, so year "2020" with no series gives
        // "Driver Settings - 2020 " with a trailing space.
        val series = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.series ?: ""
        val title =
            String.format("Driver Settings - %s %s", year, series)
        setupTitle(title= title, rightIcon = 0)

        setupViewPager()
    }

    // Tab order follows list order: general driver settings first, favourite places second.
    private fun setupViewPager() {
        val fragments = ArrayList<Fragment>()
        fragments.add(SDMDriverSettingsFragment())
        fragments.add(SDMFavouritePlacesFragment())

        vpSettings.adapter = DriverSettingsFragmentAdapter(supportFragmentManager, fragments)
        // The limit of 2 keeps both pages alive, so switching tabs does not recreate the other
        // fragment.
        vpSettings.offscreenPageLimit = 2
        // With autoRefresh false, the tabs are not rebuilt when the adapter's data set changes.
        tabSettings.setupWithViewPager(vpSettings, false)
    }
}
