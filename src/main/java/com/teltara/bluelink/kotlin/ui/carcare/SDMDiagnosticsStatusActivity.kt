/*
 * Shows a vehicle's outstanding diagnostic alerts in a swipeable list and offers three ways to
 * reach the preferred dealer: the adapter's action, the phone view and the swipe menu item.
 * onCreate builds the toolbar and the list and then asks the diagnostics view model for the health
 * status. The observers set up in setupViewModelObservers turn its answer into one of three
 * states: alert list, all-right text or no-data text. A second view model fetches dealer contact
 * info, and a third fetches a single sign-on body that opens the vehicle health web page.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.dalsania.servermodule.model.response.DtcResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.dealer.GetPreferDealerViewModel
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.sso.GetSSOTokenViewModel
import com.teltara.bluelink.kotlin.util.checkDealerSelection
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.web.SSOBodyWithUrl
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.DensityUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.bluelink.util.features.WebLinkLauncher
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * DTC SDM Diagnostics Status report.
 */
class SDMDiagnosticsStatusActivity : SDMBaseActivity(R.layout.layout_sdm_diagnostics),
    DiagnosticsSwipeAdapter.ActionListener, SwipeMenuItemClickListener {
    /**
     * Assigned in setupViewModelObservers; it must be set before the request in onCreate, or the
     * lateinit access throws.
     */
    private lateinit var viewModel: SDMDiagnosticsViewModel
    private lateinit var ssoViewModel: GetSSOTokenViewModel
    private lateinit var preferDealerViewModel: GetPreferDealerViewModel

    /**
     * Assigned in setupRecyclerView; the error and response observers use it, and LiveData
     * delivers to them only once the activity is started, which comes after onCreate.
     */
    private lateinit var adapter: DiagnosticsSwipeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
            leftIcon = R.drawable.ic_back,
            showRightButton = true,
            rightIcon = R.drawable.ico_car_care,
            onLeftClick = {
                // back
                finish()
            },
            onRightClick = {
                if (RemoteUtil.checkFeatureAccess(
                        this@SDMDiagnosticsStatusActivity,
                        VehicleFeature.EnumFeature.MVR
                    )
                ) {
                    startActivity(
                        Intent(
                            this@SDMDiagnosticsStatusActivity,
                            SDMMonthlyReportActivity::class.java
                        )
                    )
                }
            }
        )
        val title = getString(R.string.mvr_status_txt)
        setupTitle(
            title,
            icon = R.drawable.ic_phone_dealer)

        setupRecyclerView()

        // Results come back through the response, error and token-invalid observers, not as a
        // return value.
        viewModel.sendCarHealthStatusRequest()
    }

    private fun setupRecyclerView() {
        val healthReport = findViewById<SwipeMenuRecyclerView>(R.id.rvHealthReport)
        healthReport.setLayoutManager(LinearLayoutManager(this))
        // Looks up the same view as healthReport, this time as a plain RecyclerView, so that the
        // divider decoration can be added.
        val healthReportList = findViewById<RecyclerView>(R.id.rvHealthReport)
        val dividerItemDecoration: HorizontalDividerItemDecoration =
            HorizontalDividerItemDecoration.Builder(this)
                .m(1)
                .l(R.color.lightGreyColor)
                .r(0, 0).q()
        healthReportList.addItemDecoration(dividerItemDecoration)
        adapter = DiagnosticsSwipeAdapter(this, this)
        // Every row gets one right-side menu item, 60 dp wide, in the accent colour with a delete
        // image.
        val mSwipeMenuCreator =
            SwipeMenuCreator { swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu, viewType: Int ->
                // MATCH_PARENT 自适应高度，保持和Item一样高
                swipeRightMenu.addMenuItem(
                    SwipeMenuItem(this)
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setImage(R.drawable.svg_delete)
                        .setWidth(DensityUtils.dpToPx(this, 60f))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }

        // 设置监听器。
        healthReport.setSwipeMenuItemClickListener(this)
        // The creator and the click listener are set before the adapter, so rows built by the
        // adapter already have the menu.
        healthReport.setSwipeMenuCreator(mSwipeMenuCreator)
        healthReport.setAdapter(adapter)
    }

    /**
     * Loads dealer contact info only when checkDealerSelection passes; the contact info observer
     * then opens the dealer contact.
     */
    private fun refreshPreferDealer() {
        if (checkDealerSelection(this)) {
            preferDealerViewModel.loadDealerContactInfo()
        }
    }

    /**
     * Called by the list adapter through the ActionListener interface and leads to the same dealer
     * lookup as the phone view.
     */
    override fun onActionClick() {
        refreshPreferDealer()
    }

    override fun setupViewModelObservers() {
        // Each of the three view models follows the same steps: fetch it, register it with the
        // base activity if it is an SDMBaseViewModel, then cast it to its own type.
        val pdViewModel = getViewModel(GetPreferDealerViewModel::class.java)
        if (pdViewModel is SDMBaseViewModel) {
            setupBaseViewModel(pdViewModel)
        }
        preferDealerViewModel = pdViewModel as GetPreferDealerViewModel
        preferDealerViewModel.getContactInfoLiveData().observe(this) { contactInfo: ContactInfoResponse? ->
            WebLinkLauncher.openDealerContact(this@SDMDiagnosticsStatusActivity, contactInfo)
        }

        val tokenViewModel = getViewModel(GetSSOTokenViewModel::class.java)
        if (tokenViewModel is SDMBaseViewModel) {
            setupBaseViewModel(tokenViewModel)
        }
        ssoViewModel = tokenViewModel as GetSSOTokenViewModel
        // Each SSO answer is logged to analytics and starts the web view activity, with the post
        // body and URL passed as extras; a null value throws at the non-null assertion.
        ssoViewModel.ssoBodyWithUrl.observe(this) { ssoResponse: SSOBodyWithUrl? ->
            AnalyticsTracker.logEvent("SSOVehicleHealth")
            val intent = Intent(this, SDMWebViewActivity::class.java)
            intent.putExtra("PostData", ssoResponse!!.ssoWebBody)
            intent.putExtra("url", ssoResponse.url)
            intent.putExtra("title", getString(R.string.pg_title_vehicle_health_web))
            intent.putExtra("show_bottombar", true)
            this.startActivity(intent)
        }

        val diagnosticsViewModel = getViewModel(SDMDiagnosticsViewModel::class.java)
        if (diagnosticsViewModel is SDMBaseViewModel) {
            setupBaseViewModel(diagnosticsViewModel)
        }
        viewModel = diagnosticsViewModel as SDMDiagnosticsViewModel

        // On error the list is emptied and only the no-data text stays visible.
        viewModel.getError().observe(this) { error: CommonError? ->
            adapter.setAlerts(ArrayList())
            findViewById<TextView>(R.id.tvAllRight).visibility = View.GONE
            findViewById<ViewGroup>(R.id.rvHealthReport).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
        }

        viewModel.getResponse().observe(this) { healthData: DtcResponse? ->
            if (healthData != null) {
                val outstandingAlerts = healthData.outStandingAlerts
                // A non-empty alert list shows the list; a null or empty list clears the adapter
                // and shows the all-right text instead.
                if (outstandingAlerts != null && !outstandingAlerts.isEmpty()) {
                    adapter.setAlerts(ArrayList(outstandingAlerts))
                    findViewById<ViewGroup>(R.id.rvHealthReport).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAllRight).visibility = View.GONE
                } else {
                    adapter.setAlerts(ArrayList())
                    findViewById<ViewGroup>(R.id.rvHealthReport).visibility = View.GONE
                    findViewById<TextView>(R.id.tvAllRight).visibility = View.VISIBLE
                }
                // Any non-null response hides the no-data text, so an earlier error state does not
                // stay on screen.
                findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvAllRight).visibility = View.GONE
                findViewById<ViewGroup>(R.id.rvHealthReport).visibility = View.GONE
                // A null response gets the same no-data state as an error, but the adapter keeps
                // its current alerts.
                findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
            }
        }

        // An invalid session shows a dialog; Retry sends the health request again, and Cancel
        // closes the dialog without doing anything else.
        viewModel.getTokenInvalid().observe(this) { success: Boolean? ->
            Utils.showCancelableDialog(
                this,
                null,
                getString(R.string.vhr_session_err_msg),
                getString(R.string.retry_btn),
                getString(R.string.cancel_btn),
                object : DialogCallback {
                    override fun onConfirm() {
                        viewModel.sendCarHealthStatusRequest()
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * Only the email and phone views react; a null view or any other id does nothing.
     */
    fun onDTCClick(view: View?) {
        if (view != null) {
            when (view.getId()) {
                R.id.tvEmail -> {
                    // Its result arrives through the ssoBodyWithUrl observer, which opens the web
                    // page.
                    ssoViewModel.sendGetSSOTokenRequest("4")
                }

                R.id.tvPhone -> {
                    refreshPreferDealer()
                }
            }
        }
    }

    /**
     * The menu is closed whenever a bridge is given, and only a bridge position of 0 starts the
     * dealer lookup.
     */
    override fun onItemClick(bridge: SwipeMenuBridge?, position: Int) {
        bridge?.closeMenu()

        if (bridge != null && bridge.getPosition() == 0) {
            refreshPreferDealer()
        }
    }
}
