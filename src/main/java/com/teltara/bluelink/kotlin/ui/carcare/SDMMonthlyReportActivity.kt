/*
 * Shows a monthly vehicle report screen with a status banner, a list of red-status subsystems and
 * a grouped list of every subsystem, all driven by LiveData from three view models. onCreate sets
 * up the toolbar, title, both RecyclerViews and the vehicle title and VIN. setupViewModelObservers
 * wires the report, dealer and SSO view models: report data flows from mvrInfo through
 * updateSubSystems into the banner and both adapters. The dealer-contact and feedback taps start
 * requests whose results come back through the observers, which then open the contact or a web
 * view. The toolbar's right button and the accessories ripple open other screens.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.dalsania.servermodule.model.SubSystemDetail
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.dalsania.servermodule.model.response.MvrInfoRes
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.dealer.GetPreferDealerViewModel
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.sso.GetSSOTokenViewModel
import com.teltara.bluelink.kotlin.util.checkDealerSelection
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.web.SSOBodyWithUrl
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.ReportFormatter
import com.teltara.bluelink.util.features.WebLinkLauncher
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SDMMonthlyReportActivity : SDMBaseActivity(R.layout.activity_mvr_content),
    RippleView.OnRippleCompleteListener {
    /**
     * The red-status list at the top, filled from updateSubSystems; the mvrInfo observer uses it,
     * so setupRecyclerViews must run before the first report arrives.
     */
    private lateinit var headerAdapter: MVRHeaderAdapter
    /**
     * The grouped list of all subsystems, filled only when the report carries a non-empty
     * subsystem list.
     */
    private lateinit var groupAdapter: MVRContentAdapter

    private lateinit var monthlyReportViewModel: SDMMonthlyReportViewModel
    private lateinit var preferDealerViewModel: GetPreferDealerViewModel
    /**
     * Both view models below are lateinit: onMVRClick and requestPreferredDealer fail if they run
     * before setupViewModelObservers has assigned them.
     */
    private lateinit var ssoViewModel: GetSSOTokenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The right toolbar button opens the history report screen; the left one closes this
        // screen.
        setupToolbar(
            leftIcon = R.drawable.ic_btn_back,
            showLeftText = false,
            showRightButton = true,
            rightIcon = R.drawable.ic_btn_history,
            onLeftClick = { finish() },
            onRightClick = {
                this@SDMMonthlyReportActivity.startActivity(
                    Intent(this@SDMMonthlyReportActivity, SDMMVRHistoryReportActivity::class.java)
                )
            }
        )
        setupTitle(getString(R.string.mvr_title_txt), R.drawable.ic_main_monthly)

        setupRecyclerViews()
        updateVehicleInfo()
    }

    override fun setupViewModelObservers() {
        val reportViewModel = getViewModel(SDMMonthlyReportViewModel::class.java)
        // Each view model is passed to the shared base setup only when it is an SDMBaseViewModel,
        // then cast to its own type; a wrong type makes the cast throw.
        if (reportViewModel is SDMBaseViewModel) setupBaseViewModel(reportViewModel)
        monthlyReportViewModel = reportViewModel as SDMMonthlyReportViewModel
        monthlyReportViewModel.formattedDate.observe(this, Observer<String> { date ->
            findViewById<TextView>(R.id.tvReportDate).text = date
        })
        // The emitted value is ignored, so any emission, true or false, switches the screen to the
        // no-data layout.
        monthlyReportViewModel.errorState.observe(this, Observer<Boolean> {
            // An error hides the status banner and shows the no-data view.
            findViewById<RelativeLayout>(R.id.llStatus).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llHeaderLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvGroup).visibility = View.GONE
        })
        // A null report shows the no-data layout; a non-null one fills the odometer, the grouped
        // list and the red-status list.
        monthlyReportViewModel.mvrInfo.observe(this, Observer<MvrInfoRes> { mvr ->
            if (mvr != null) {
                val subSystemDetails = mvr.subSystemDetails

                findViewById<TextView>(R.id.tvAVGFCL).text =
                    "%s mi".format(TextFormatter.formatWithCommas(mvr.odometer))
                // A null or empty subsystem list skips groupSubSystems, so the grouped list keeps
                // whatever it held before.
                if (!subSystemDetails.isNullOrEmpty()) {
                    groupAdapter.groupSubSystems(subSystemDetails)
                }

                updateSubSystems(subSystemDetails)

                // These run after updateSubSystems, so for any non-null report the header and
                // grouped list end up visible and the no-data text hidden, whatever its all-green
                // branch set.
                findViewById<LinearLayout>(R.id.llHeaderLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvGroup).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llHeaderLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvGroup).visibility = View.GONE
            }
        })

        // The emitted value is not used here; showDisplayTidPopup reads the current value back
        // from the view model.
        monthlyReportViewModel.displayTid.observe(this, Observer<String> {
            showDisplayTidPopup()
        })

        val dealerViewModel = getViewModel(GetPreferDealerViewModel::class.java)
        if (dealerViewModel is SDMBaseViewModel) setupBaseViewModel(dealerViewModel)
        preferDealerViewModel = dealerViewModel as GetPreferDealerViewModel
        // Last step of the dealer-contact chain: a tap on llDealerContact, the dealer check,
        // loadDealerContactInfo, then this observer opens the returned contact.
        preferDealerViewModel.getContactInfoLiveData().observe(this, Observer<ContactInfoResponse> { contact1Info ->
            WebLinkLauncher.openDealerContact(this@SDMMonthlyReportActivity, contact1Info)
        })

        val tokenViewModel = getViewModel(GetSSOTokenViewModel::class.java)
        if (tokenViewModel is SDMBaseViewModel) setupBaseViewModel(tokenViewModel)
        ssoViewModel = tokenViewModel as GetSSOTokenViewModel
        // Result of the feedback tap: the SSO body is sent as the web view's post data along with
        // the returned URL, and the feedback title and bottom bar flag are set.
        ssoViewModel.ssoBodyWithUrl.observe(this, Observer<SSOBodyWithUrl> { info ->
            AnalyticsTracker.logEvent("SSOVehicleHealth")
            val intentWebView =
                Intent(this@SDMMonthlyReportActivity, SDMWebViewActivity::class.java)
            intentWebView.putExtra("PostData", info.ssoWebBody)
            intentWebView.putExtra("url", info.url)
            intentWebView.putExtra("title", getString(R.string.title_feedback))
            intentWebView.putExtra("show_bottombar", true)
            this@SDMMonthlyReportActivity.startActivity(intentWebView)
        })
    }

    /**
     * Routes taps by view id; a null view or any other id does nothing.
     */
    fun onMVRClick(view: View?) {
        when (view?.id) {
            R.id.llDealerContact -> {
                requestPreferredDealer()
            }
            R.id.llFeedback -> {
                ssoViewModel.sendGetSSOTokenRequest("4")
            }
        }
    }

    private fun setupRecyclerViews() {
        findViewById<RippleView>(R.id.rippleAccessories).setOnRippleCompleteListener(this)

        // Both adapters read the EV flag once here, so a later change to it does not reach them
        // until the screen is recreated.
        headerAdapter = MVRHeaderAdapter(VehicleStatusFormatter.isAnyEvStatus())
        val rvHeader = findViewById<RecyclerView>(R.id.rvHeader)
        rvHeader.layoutManager = LinearLayoutManager(this@SDMMonthlyReportActivity)
        rvHeader.adapter = headerAdapter
        rvHeader.isNestedScrollingEnabled = false

        val rvGroup = findViewById<RecyclerView>(R.id.rvGroup)
        rvGroup.layoutManager = LinearLayoutManager(this@SDMMonthlyReportActivity)
        rvGroup.isFocusable = false
        groupAdapter = MVRContentAdapter(VehicleStatusFormatter.isAnyEvStatus())
        val builder = HorizontalDividerItemDecoration.Builder(this@SDMMonthlyReportActivity)
        builder.m(1)
        builder.l(R.color.grey_option_background)
        builder.r(0, 0)
        rvGroup.addItemDecoration(builder.q())
        rvGroup.adapter = groupAdapter
        rvGroup.isNestedScrollingEnabled = false
    }

    /**
     * Falls back to leaving the title untouched when no vehicle is selected; the VIN line is
     * always written.
     */
    fun updateVehicleInfo() {
        val userInfo = UserInfo.getInstance()
        val vehicleDetail = userInfo.selectedVehicleDetail
        if (vehicleDetail != null) {
            val details = vehicleDetail.vehicleDetails
            findViewById<TextView>(R.id.tvTitle).text = "%s %s".format(details?.modelYear, details?.series)
        }
        findViewById<TextView>(R.id.tvVin).text = "VIN: %s".format(userInfo.vin.toString())
    }

    /**
     * Only the accessories ripple is handled; it opens the web view with a fixed title, URL, icon
     * and bottom bar.
     */
    override fun onComplete(v: RippleView?) {
        when (v?.id) {
            R.id.rippleAccessories -> {
                AnalyticsTracker.logEvent("Accessories")
                val accessoriesIntent =
                    Intent(this@SDMMonthlyReportActivity, SDMWebViewActivity::class.java)
                accessoriesIntent.putExtra("title", getString(R.string.title_accessories_header))
                accessoriesIntent.putExtra("url", "http://www.parts-shop.example/")
                accessoriesIntent.putExtra("icon", R.drawable.ic_img_lelice)
                accessoriesIntent.putExtra("show_bottombar", true)
                this@SDMMonthlyReportActivity.startActivity(accessoriesIntent)
            }
        }
    }

    // Shows the report's TID; the observer passes no value, so it is read back from the view model.
    private fun showDisplayTidPopup() {
        Toast.makeText(this, "TID: " + monthlyReportViewModel.displayTid.value, Toast.LENGTH_LONG).show()
    }

    /**
     * The contact request is only made when checkDealerSelection returns true; otherwise nothing
     * is loaded here.
     */
    private fun requestPreferredDealer() {
        if (checkDealerSelection(this)) preferDealerViewModel.loadDealerContactInfo()
    }

    /**
     * The report counts as all green when filterRedStatus returns an empty list. For example, a
     * list of three subsystems with none red gives an empty result, a green banner and a hidden
     * rvHeader; one red entry gives the orange banner and a one-row header list.
     */
    private fun updateSubSystems(subSystemDetails: List<SubSystemDetail>?) {
        // A null subsystem list reaches the filter as null, since toMutableList is only called
        // through the safe call.
        val redStatuses = ReportFormatter.filterRedStatus(subSystemDetails?.toMutableList())
        val isAllGreen = redStatuses.isEmpty()

        updateStatusBanner(isAllGreen)
        // Null entries from the filter are dropped before sorting, so the header list only holds
        // non-null subsystems.
        headerAdapter.sortBySystem(redStatuses.filterNotNull().toMutableList())
        findViewById<RecyclerView>(R.id.rvHeader).visibility = if (isAllGreen) View.GONE else View.VISIBLE
        if (!isAllGreen) {
            findViewById<LinearLayout>(R.id.llHeaderLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvGroup).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llHeaderLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvGroup).visibility = View.GONE
        }
    }

    /**
     * Always makes the banner visible, which undoes the GONE set by the errorState observer once a
     * report is shown.
     */
    private fun updateStatusBanner(isAllGreen: Boolean) {
        findViewById<RelativeLayout>(R.id.llStatus).visibility = View.VISIBLE
        // All green uses the green background, the good icon and the mvr_09 text; otherwise the
        // orange background, bad icon and mvr_07 text.
        if (isAllGreen) {
            findViewById<RelativeLayout>(R.id.llStatus).setBackgroundResource(R.drawable.dm_body_background_green)
            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_main_good)
            findViewById<TextView>(R.id.tvStatus).apply {
                text = getString(R.string.mvr_09)
                setTextColor(ContextCompat.getColor(this@SDMMonthlyReportActivity, R.color.green_check))
            }
        } else {
            findViewById<RelativeLayout>(R.id.llStatus).setBackgroundResource(R.drawable.dm_body_background_orange)
            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_main_bad)
            findViewById<TextView>(R.id.tvStatus).apply {
                text = getString(R.string.mvr_07)
                setTextColor(ContextCompat.getColor(this@SDMMonthlyReportActivity, R.color.orange_warn))
            }
        }
    }
}
