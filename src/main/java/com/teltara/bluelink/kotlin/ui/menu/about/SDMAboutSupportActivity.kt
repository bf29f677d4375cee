/*
 * Shows the about and support screen. On creation it sets up the toolbar and title, then shows or
 * hides rows according to the saved login state and the selected vehicle. Row clicks go to
 * onGuideItemClick and onSupportAboutClick. Most rows open a page in SDMWebViewActivity through
 * title, url, icon and bottom-bar extras; others open native screens, PDFs, a store listing or a
 * call dialog. The video rows open nothing themselves: they ask the SSO view model for a token
 * with a reference id, and the observer set up in setupViewModelObservers opens the web view once
 * the reply arrives. ssoViewModel is lateinit, so that setup must run before any of those rows is
 * clicked.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.config.AppConfig
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.about.tutorial.SDMTutorialActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.sso.GetSSOTokenViewModel
import com.teltara.bluelink.kotlin.util.callPhone
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.VehicleDocumentOpener
import com.teltara.commonlib.log.Logger
import security.crypto.CipherUtil
import java.net.URLEncoder

/**
 * The layout id is handed to SDMBaseActivity, whose toolbar, title and view-model helpers this
 * class calls.
 */
class SDMAboutSupportActivity : SDMBaseActivity(R.layout.activity_about) {

    /**
     * Assigned only in setupViewModelObservers; reading it before that throws
     * UninitializedPropertyAccessException, which the SSO video rows in onSupportAboutClick would
     * hit.
     */
    private lateinit var ssoViewModel: GetSSOTokenViewModel

    override fun setupViewModelObservers() {
        val vm = getViewModel(GetSSOTokenViewModel::class.java)
        // setupBaseViewModel runs only when the instance is an SDMBaseViewModel; either way the
        // instance is kept for the click handlers.
        if (vm is SDMBaseViewModel) setupBaseViewModel(vm)
        ssoViewModel = vm
        // Each emitted envelope opens one web view. Its SSO body goes in as PostData and its url
        // as url. The title comes from the body's refID, so a null body gives a null refID and
        // therefore a null title extra.
        ssoViewModel.ssoBodyWithUrl.observe(this) { ssoEnvelope ->
            val intent = Intent(this, SDMWebViewActivity::class.java).apply {
                putExtra("PostData", ssoEnvelope.ssoWebBody)
                putExtra("url", ssoEnvelope.url)
                putExtra("title", titleForRefId(ssoEnvelope.ssoWebBody?.refID))
                putExtra("show_bottombar", true)
            }
            startActivity(intent)
        }
    }

    /**
     * Order here: log the screen event, then install a back arrow that finishes the activity, then
     * set the title and icon, and last apply row visibility and the version text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logEvent("About&Support")

        setupToolbar(
            R.drawable.ic_back_blue,
            onLeftClick = { finish() }
        )
        setupTitle(getString(R.string.about_txt), R.drawable.ssdm_menu_help_and_support)
        setupVersionInfo()
    }

    private fun setupVersionInfo() {
        val unitItem = PreferenceProvider.getSharePreference().selectedUnitItem
        val hasLoggedInAndRegistered = PreferenceProvider.getSharePreference().isSaveSkip

        // Both a selected unit and the isSaveSkip flag are required. Otherwise the how-to-videos
        // and call-agent rows keep whatever visibility the layout gives them.
        if (unitItem != null && hasLoggedInAndRegistered) {
            setHowToVideoVisibility(unitItem.isBluelinkEnabled)
        }
        // Runs even without a selected unit, so the contact rows always follow the login flag.
        setRegisterVisibility(hasLoggedInAndRegistered)

        val tvVersion = findViewById<TextView>(R.id.tvVersion)
        // The second placeholder is always filled with an empty string, so a version name of 5.1.0
        // yields the text "Version 5.1.0 " with a trailing space.
        val message = String.format("Version %s %s", Utils.getVersionName(this), "")
        tvVersion.text = message
    }

    // Maps an SSO reference id to the title of its page.
    private fun titleForRefId(refId: String?): String? = when (refId) {
        "3" -> getString(R.string.refId3Title)
        "4" -> getString(R.string.refId4Title)
        "6" -> getString(R.string.refId6Title)
        "7" -> getString(R.string.refId7Title)
        "8" -> getString(R.string.refId8Title)
        "9" -> getString(R.string.refId9Title)
        "10" -> getString(R.string.refId10Title)
        "11" -> getString(R.string.refId11Title)
        else -> null
    }

    /**
     * Called with the selected unit's isBluelinkEnabled flag. True shows both the how-to-videos
     * and call-agent rows; false sets both to GONE so they take no space.
     */
    private fun setHowToVideoVisibility(hasLoggedInAndRegistered: Boolean) {
        val tvHowToVideos = findViewById<TextView>(R.id.tvHowToVideos)
        tvHowToVideos.visibility = if (hasLoggedInAndRegistered) View.VISIBLE else View.GONE
        val tvCallAgent = findViewById<TextView>(R.id.tvCallAgent)
        tvCallAgent.visibility = if (hasLoggedInAndRegistered) View.VISIBLE else View.GONE
    }

    /**
     * Splits the contact rows into two opposite sets. When true, the register line, register row
     * and roadside call row show, and the email-support row and contact-us block are gone. When
     * false, the reverse.
     */
    private fun setRegisterVisibility(hasLoggedInAndRegistered: Boolean) {
        findViewById<View>(R.id.vRegisterLine).apply {
            visibility = if (hasLoggedInAndRegistered) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tvRegister).apply {
            visibility = if (hasLoggedInAndRegistered) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tvEmailSupport).apply {
            visibility = if (hasLoggedInAndRegistered) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tvCallRoadSideService).apply {
            visibility = if (hasLoggedInAndRegistered) View.VISIBLE else View.GONE
        }
        findViewById<LinearLayout>(R.id.llContactUS).apply {
            visibility = if (hasLoggedInAndRegistered) View.GONE else View.VISIBLE
        }

        // The selected unit is read again here. With a unit and a true flag, the video row follows
        // isBluelinkEnabled; otherwise it keeps its layout visibility.
        val unitItem = PreferenceProvider.getSharePreference().selectedUnitItem

        if (unitItem != null && hasLoggedInAndRegistered) {
            findViewById<TextView>(R.id.tvBlueLinkVideo).visibility =
                if (unitItem.isBluelinkEnabled) View.VISIBLE else View.GONE
        }

        // Missing vehicle details give a null model year and series, which TextUtils.equals and
        // equals with ignoreCase treat as no match.
        val modelYear = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.modelYear
        val series = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.series
        // The guide row is only ever made visible here, never hidden. It requires a 2015 or 2016
        // model year whose series equals the literal below in any letter case; a model year of
        // 2017, for example, leaves it as the layout set it.
        if (TextUtils.equals("2015", modelYear) || TextUtils.equals("2016", modelYear)) {
            if ("SONATA".equals(series, ignoreCase = true)) {
                findViewById<TextView>(R.id.tvHyundaiVirtualGuide).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null view or an unlisted id does nothing. The five PDF rows log an analytics event and
     * leave the opening to VehicleDocumentOpener; the last two rows start native screens directly.
     */
    fun onGuideItemClick(view: View?) {
        when (view?.id) {
            R.id.tvHyundaiVirtualGuide -> {
                // The store app is tried first through the market scheme. If no activity handles
                // that scheme, the same listing opens by its web address instead.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.hyundaiusa.vr")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.hyundaiusa.vr")))
                }
                return
            }
            R.id.tvQRGPDF -> {
                AnalyticsTracker.logEvent("QRG")
                VehicleDocumentOpener.openQrgPdf(this)
                return
            }
            R.id.tvINDPDF -> {
                AnalyticsTracker.logEvent("IND")
                VehicleDocumentOpener.openIndicatorPdf(this)
                return
            }
            R.id.tvOMPDF -> {
                AnalyticsTracker.logEvent("OM")
                VehicleDocumentOpener.openOmPdf(this)
                return
            }
            R.id.tvVMSPDF -> {
                AnalyticsTracker.logEvent("VMS")
                VehicleDocumentOpener.openVmsPdf(this)
                return
            }
            R.id.tvWARPDF -> {
                AnalyticsTracker.logEvent("WAR")
                VehicleDocumentOpener.openWarPdf(this)
                return
            }
            R.id.tvBL -> {
                AnalyticsTracker.logEvent("BL")
                this.startActivity(Intent(this, SDMBlueLinkActivity::class.java))
            }
            R.id.tvBluetooth -> {
                AnalyticsTracker.logEvent("Bluetooth")
                this.startActivity(Intent(this, SDMBluetoothActivity::class.java))
            }
        }

    }

    /**
     * Rows that open their own screen or dialog return early. Rows that only prepare an intent
     * fall through to the single startActivity at the end. The else branch returns, so a null view
     * or an unknown id starts nothing.
     */
    fun onSupportAboutClick(view: View?) {
        when (view?.id) {

            R.id.tvEmailSupport -> {
                Utils.openBrowser(this, getString(R.string.supportUrl))
                return
            }
            R.id.tvEmail -> {
                startActivity(Intent(this, SDMEmailActivity::class.java))
                return
            }
            R.id.tvTerms -> {
                // Assigning intent in an activity calls setIntent, so this replaces the activity's
                // own intent; later getIntent calls here return the one built in this branch.
                intent = Intent(this, SDMTermsActivity::class.java)
                intent.putExtra("fromSupport", true)
            }
            R.id.tvFAQs -> {
                startActivity(Intent(this, SDMFAQActivity::class.java))
                return
            }
            R.id.tvHelpVideos -> {
                // Web-view rows pass title, url and icon extras. show_bottombar is set true on
                // some rows, false on the privacy row, and left out on others such as this one.
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    resources.getString(R.string.EmailSupport)
                )
                intent.putExtra("url", getString(R.string.url_support))
                intent.putExtra("icon", R.drawable.warning_icon)
            }
            R.id.tvPrivacy -> {
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    getString(R.string.privacy)
                )
                intent.putExtra("url", "https://www.carmaker.example/privacy-policy.aspx")
                intent.putExtra("show_bottombar", false)
                intent.putExtra("icon", R.drawable.ssdm_switch_logo)
            }
            R.id.tvGenuineAccessories -> {
                AnalyticsTracker.logEvent("Accessories")
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    getString(R.string.txt_generic_accessories)
                )
                intent.putExtra(
                    "url",
                    "http://www.carmaker-parts.example/"
                )
                intent.putExtra("icon", R.drawable.accessory_icon)
                intent.putExtra("show_bottombar", true)
            }
            R.id.tvAboutBrand -> {
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    resources.getString(R.string.about_brand)
                )
                intent.putExtra("url", getString(R.string.url_about_brand))
                intent.putExtra("icon", R.drawable.ssdm_switch_logo)
            }
            R.id.tvAboutApp -> {
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    resources.getString(R.string.about_app)
                )
                intent.putExtra("url", getString(R.string.url_about_app))
                intent.putExtra("icon", R.drawable.ssdm_switch_logo)
            }
            R.id.tvBluelinkInfo -> {
                startActivity(Intent(this, SDMBlueLinkActivity::class.java))
                return
            }
            R.id.tvOwnerSite -> {
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    resources.getString(R.string.link_owner_site)
                )
                intent.putExtra("url", "http://www.mycarmaker.example/")
                intent.putExtra("icon", R.drawable.ssdm_switch_logo)
            }

            R.id.tvAutobodylocator -> {
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    getString(R.string.txt_autobody_locator)
                )
                intent.putExtra(
                    "url",
                    "https://www.autobodylocator.com/Hyundai?"
                )
                intent.putExtra("show_bottombar", true)
                intent.putExtra("icon", R.drawable.body_repiar_icon)
            }
            R.id.tvContactus -> {
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    getString(R.string.contact_us)
                )
                intent.putExtra("url", "https://owners.carmaker.example/us/en/contact-us.html")
                intent.putExtra("show_bottombar", true)
                intent.putExtra("icon", R.drawable.ssdm_switch_logo)
            }
            // Shows a cancelable dialog built from the toll-free strings. Only confirming places
            // the call, through callPhone: its onIntent hands back a call intent to start, and
            // onDenied leads to the app settings dialog instead.
            R.id.llContactUS -> {
                val title =
                    getString(R.string.contact_toll_free)
                val tollFreeNumberString =
                    getString(R.string.toll_free_number)
                val btnTitleString = getString(R.string.call)
                val callback = object : DialogCallback {
                    // Cancel does nothing beyond the dialog closing.
                    override fun onCancel() {}

                    override fun onConfirm() {
                        callPhone(
                            this@SDMAboutSupportActivity,
                            "18005550199",
                            onIntent = { callIntent ->
                                startActivity(callIntent)
                            },
                            onDenied = {
                                Utils.showSettingsDialog(this@SDMAboutSupportActivity)
                            }
                        )
                    }
                }
                Utils.showCancelableDialog(this, null, title, tollFreeNumberString, btnTitleString, callback)
                return
            }
            // Same dialog flow as the contact block, but the dialed number is read from the
            // road_side_phone_number resource rather than written in the code.
            R.id.tvCallRoadSideService -> {

                val title =
                    resources.getString(R.string.call_road_side_service)
                val tollFreeNumberString =
                    resources.getString(R.string.toll_free_number)
                val btnTitleString = resources.getString(R.string.call)
                val callback = object : DialogCallback {
                    override fun onCancel() {}

                    override fun onConfirm() {
                        callPhone(
                            this@SDMAboutSupportActivity,
                            resources.getString(R.string.road_side_phone_number),
                            onIntent = { callIntent ->
                                startActivity(callIntent)
                            },
                            onDenied = {
                                Utils.showSettingsDialog(this@SDMAboutSupportActivity)
                            }
                        )
                    }
                }
                Utils.showCancelableDialog(this, null, title, tollFreeNumberString, btnTitleString, callback)
                return
            }

            R.id.tvTutorial -> {
                startActivity(Intent(this, SDMTutorialActivity::class.java))
                return
            }
            R.id.tvSafetyRecallCheck -> {
                AnalyticsTracker.logEvent("SafetyRecallCheck")
                // The VIN query is encrypted before it is handed to the recall page.
                val originUrl = "VIN=${UserInfo.instance.vin}&HMARRW=YOUR_HMARRW_SECRET"
                val EncryptUrl = CipherUtil.encryptTripleDes(originUrl)
                // A null encryption result is encoded as an empty string here. This encoded copy
                // is only written to the log.
                val encodeUrl = URLEncoder.encode(EncryptUrl ?: "", "UTF-8")
                // appendQueryParameter percent-encodes its value itself, so the qs parameter is
                // built from EncryptUrl directly.
                val uri = Uri.parse(AppConfig.urls.safetyRecallUrl()).buildUpon().appendQueryParameter("qs", EncryptUrl).build()

                Logger.error("Encryption", "EncryptUrl: $EncryptUrl")
                Logger.error("Encryption", "encodeUrl: $encodeUrl")
                Logger.error("Encryption", "finalUrl: $uri")
                startActivity(
                    Intent(this, SDMWebViewActivity::class.java)
                        .putExtra("title", getString(R.string.safety_recall_check))
                        .putExtra("url", uri.toString())
                )
                return
            }
            // The SSO rows start nothing here. Each asks for a token with its own reference id,
            // and the ssoBodyWithUrl observer opens the web view when the reply arrives, titled by
            // titleForRefId; for example, id 6 gets refId6Title. Every id sent from this screen
            // has a title there.
            R.id.tvGettingStarted -> {
                AnalyticsTracker.logEvent("GettingStarted")
                ssoViewModel.sendGetSSOTokenRequest("6")
                return
            }
            R.id.tvBlueLinkVideo -> {
                AnalyticsTracker.logEvent("Bluelink")
                ssoViewModel.sendGetSSOTokenRequest("7")
                return
            }
            R.id.tvVehicleHealthVideo -> {
                AnalyticsTracker.logEvent("VehicleHealth")
                ssoViewModel.sendGetSSOTokenRequest("4")
                return
            }
            R.id.tvManualVideo -> {
                AnalyticsTracker.logEvent("Manuals&Warranties")
                ssoViewModel.sendGetSSOTokenRequest("3")
                return
            }
            R.id.tvBluetoothVideo -> {
                AnalyticsTracker.logEvent("BluetoothAssistance")
                ssoViewModel.sendGetSSOTokenRequest("8")
                return
            }
            R.id.tvMultimediaVideo -> {
                AnalyticsTracker.logEvent("MultimediaAndNavigation")
                ssoViewModel.sendGetSSOTokenRequest("9")
                return
            }
            R.id.tvVehicleOperationVideo -> {
                AnalyticsTracker.logEvent("VehicleOperation")
                ssoViewModel.sendGetSSOTokenRequest("10")
                return
            }
            R.id.tvGeneralInfoVideo -> {
                AnalyticsTracker.logEvent("GeneralInformation")
                ssoViewModel.sendGetSSOTokenRequest("11")
                return
            }
            // Builds the registration web page intent and falls through to the shared
            // startActivity below.
            R.id.tvRegister -> {
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    resources.getString(R.string.btn_text_register)
                )
                intent.putExtra(
                    "url",
                    "https://www.carmaker.example/MyCarmaker/Registration"
                )
                intent.putExtra("icon", R.drawable.ssdm_switch_logo)
            }
            else -> return
        }

        // Reached only by branches that assigned a new intent above, so it never restarts the
        // intent this activity was launched with.
        this.startActivity(intent)
    }
}
