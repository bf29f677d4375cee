/*
 * Lets the user pick a vehicle by model year: a horizontal year list sits above a ViewPager
 * holding one fragment per year. The stored ccVehicle decides the start page, and only the
 * fragment for its year receives the stored series. A tap on a year and a swipe of the pager both
 * run selectYear and scroll the list, so the two stay in step. The toolbar's right text runs
 * confirmVehicleSelection, which copies the stored vehicle into UserInfo and then either asks
 * about the head-unit setting before going home or shows a toast.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.guest.CCHomeActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.mvvm.EXBaseViewModel

class CCSelectVehicleActivity : SDMBaseActivity(R.layout.cc_select_vehicle_activity),
    ViewPager.OnPageChangeListener {

    /**
     * Assigned in setupViewModelObservers; onNewIntent throws UninitializedPropertyAccessException
     * if that has not run yet.
     */
    private lateinit var selectViewModel: CCSelectVehicleViewModel

    private var pagerAdapter: CCVehicleFragmentPagerAdapter? = null
    private val yearAdapter by lazy { CCSelectVehicleYearAdapter(this) }

    private fun setupPagers() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.ccSelectVehicleHeaderlist).apply {
            this.layoutManager = layoutManager
            adapter = yearAdapter
        }
        yearAdapter.setItemClickListener(yearAdapterListener)

        val selectedVehicle = PreferenceProvider.getSharePreference().ccVehicle
        val selectedYear = selectedVehicle?.year
        val selectedSeries = selectedVehicle?.model
        // Starts at 1 when no year matches: with years 2019, 2020, 2021 and no stored vehicle, the
        // pager opens on 2020; with 2021 stored, it opens on index 2.
        var index = 1
        val fragments = ArrayList<CCSelectVehicleFragment>()
        yearAdapter.getYears().forEachIndexed { i, y ->
            val modelYear = y.year
            // TextUtils.equals counts two nulls as equal, so a null year matches when no vehicle
            // is stored.
            if (TextUtils.equals(modelYear, selectedYear)) {
                index = i
                val fragment = GuestVehicleFragmentFactory.newInstance(modelYear, selectedSeries)
                fragments.add(fragment)
            } else {
                val fragment = GuestVehicleFragmentFactory.newInstance(modelYear, null)
                fragments.add(fragment)
            }
        }
        pagerAdapter = CCVehicleFragmentPagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.ccSelectVehiclePager).apply {
            adapter = pagerAdapter
        }
        // The listener is added before currentItem is set, so a page change caused by setting it
        // reaches onPageSelected and the year list follows.
        findViewById<ViewPager>(R.id.ccSelectVehiclePager).addOnPageChangeListener(this)
        findViewById<ViewPager>(R.id.ccSelectVehiclePager).currentItem = index
    }

    private val yearAdapterListener = object : CCSelectVehicleYearAdapter.OnItemClickListener {
        // This and onPageSelected run the same selectYear and scroll steps, so the list ends up in
        // the same state whether the user taps a year or swipes.
        override fun onItemClick(view: View?, position: Int) {
            findViewById<ViewPager>(R.id.ccSelectVehiclePager).apply {
                currentItem = position
            }
            yearAdapter.selectYear(position)
            findViewById<RecyclerView>(R.id.ccSelectVehicleHeaderlist).scrollToPosition(position)
        }
    }

    private fun goHome() {
        startActivity(Intent(this, CCHomeActivity::class.java))
        finish()
    }

    /**
     * Needs both stored values to show the dialog; the dialog path always ends in goHome, which
     * finishes this activity.
     */
    private fun confirmVehicleSelection() {
        val headUnitItem = PreferenceProvider.getSharePreference().selectedUnitItem
        val ccVehicle = PreferenceProvider.getSharePreference().ccVehicle

        // run is inline, so the return below leaves confirmVehicleSelection itself and skips the
        // toast.
        run {
            if (ccVehicle != null) {
                val userInfo = UserInfo.getInstance()
                // With no selected vehicle detail, the two writes do nothing, but updateCache is
                // still called.
                val vehicleDetail = userInfo.selectedVehicleDetail?.vehicleDetails
                vehicleDetail?.series = ccVehicle.model
                vehicleDetail?.modelYear = ccVehicle.year
                userInfo.updateCache()

                if (headUnitItem != null) {
                    Utils.showDialog(this,
                        null,
                        getString(R.string.change_vehicle_no_item_message),
                        getString(R.string.change_setting),
                        getString(R.string.not_change),
                        object : DialogCallback {
                            override fun onConfirm() {
                                val sharePref = PreferenceProvider.getSharePreference()
                                // Confirm and cancel both set isSaveSkip to true and differ only
                                // in isRememberSkip.
                                sharePref.isRememberSkip = false
                                sharePref.isSaveSkip = true
                                goHome()
                            }

                            override fun onCancel() {
                                val sharePref = PreferenceProvider.getSharePreference()
                                sharePref.isSaveSkip = true
                                sharePref.isRememberSkip = true
                                goHome()
                            }
                        })
                    return
                }
            }
            // Reached when either stored value is null; the user stays on this screen.
            Toast.makeText(this, R.string.setting_vehicle_saved, Toast.LENGTH_LONG).show()
        }
    }

    override fun setupViewModelObservers() {
        val viewModel: EXBaseViewModel = getViewModel(CCSelectVehicleViewModel::class.java)
        // Base observers are set up only for an SDMBaseViewModel, but the cast below throws if the
        // result is not a CCSelectVehicleViewModel.
        if (viewModel is SDMBaseViewModel)
            setupBaseViewModel(viewModel)
        selectViewModel = viewModel as CCSelectVehicleViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rightText = getString(R.string.save_confirm)
        setupToolbar(
            leftIcon = R.drawable.cc_ic_toolbar_logo,
            rightText = rightText,
            onRightTextClick = { confirmVehicleSelection() },
            onLeftClick = { onBackPressed() }
        )

        setupPagers()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The extras may be null when the intent has none.
        selectViewModel.clearIfRequested(intent?.extras)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Keeps the year list's highlight and scroll position matched to the page the user swiped
        // to.
        yearAdapter.selectYear(position)
        findViewById<RecyclerView>(R.id.ccSelectVehicleHeaderlist).scrollToPosition(position)
    }
}
