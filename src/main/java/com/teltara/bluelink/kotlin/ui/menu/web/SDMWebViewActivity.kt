/*
 * Shows a web page in a WebView with a bottom bar of back, forward, stop and refresh buttons.
 * onCreate reads the address, title, icon, PDF flag, optional SSO body and analytics tag from the
 * launching Intent. It then normalises the address, sets up the bottom bar and calls loadPage.
 * loadPage configures the WebView and either posts the SSO form fields or does a plain GET.
 * PageWebViewClient keeps the buttons in step with loading and history, and sends non-web links to
 * other apps. GeoChromeClient asks the user before a page gets location access.
 */
package com.teltara.bluelink.kotlin.ui.menu.web

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.web.SSOWebBody
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.CommonLog
import kotlinx.android.synthetic.main.activity_web.*
import java.net.URLEncoder

class SDMWebViewActivity : SDMBaseActivity(R.layout.activity_web) {
    /**
     * Set from the isPDF extra; when true the address is wrapped in a document-viewer URL and the
     * bottom bar is hidden.
     */
    private var isPdf = false
    /**
     * When non-null, loadPage sends its four fields as a POST body instead of a plain GET.
     */
    private var postData: SSOWebBody? = null
    private var url: String? = null
    /**
     * Tag passed to AnalyticsTracker.logAfterEvent each time a page finishes loading; null means
     * nothing is logged.
     */
    private var flurryAfterTag: String? = null
    /**
     * Defaults to true from the show_bottombar extra, and is forced to false for PDFs.
     */
    private var showBottomBar = true
    private val webViewClient: PageWebViewClient = PageWebViewClient()
    override fun setupViewModelObservers() {
    }

    /**
     * Applies all settings and attaches both clients before loading, so the first page already
     * uses them. File access and file-URL access are off, while JavaScript, DOM storage, databases
     * and geolocation are on. Initial scale 1 with a wide viewport and overview mode fits pages to
     * the screen width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(pageUrl: String?) {
        val webSettings = wvWebView.settings
        webSettings.displayZoomControls = false
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.setGeolocationEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.setAppCacheEnabled(true)
        webSettings.allowContentAccess = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.databaseEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        wvWebView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        wvWebView!!.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        wvWebView!!.setInitialScale(1)
        wvWebView!!.webViewClient = webViewClient
        wvWebView!!.webChromeClient = GeoChromeClient()

        if (postData != null) {
            // With SSO data, the WebView user agent is replaced by the JVM http.agent property.
            val userAgent = System.getProperty("http.agent")
            webSettings.userAgentString = userAgent
            // Each field is URL-encoded as UTF-8 so the body is valid form data; for example a
            // user name "a b" becomes USERNAME=a+b.
            val data = String.format("USERNAME=%s&SSO=%s&REFID=%s&VIN=%s", *arrayOf(URLEncoder.encode(postData?.userName, "UTF-8"), URLEncoder.encode(postData?.sso, "UTF-8"), URLEncoder.encode(postData?.refID, "UTF-8"), URLEncoder.encode(postData?.vin, "UTF-8")))
            wvWebView!!.postUrl(pageUrl, data.toByteArray())
        } else {
            wvWebView!!.loadUrl(pageUrl)
        }
    }

    private inner class PageWebViewClient : WebViewClient() {
        /**
         * After each page, refresh is enabled, stop is disabled and back/forward follow the
         * WebView history; the ivRefresh check skips this when the views are gone.
         */
        override fun onPageFinished(view: WebView?, pageUrl: String?) {
            super.onPageFinished(view, pageUrl)
            if (flurryAfterTag != null) {
                AnalyticsTracker.logAfterEvent(flurryAfterTag!!)
            }
            if (ivRefresh != null) {
                ivRefresh!!.isEnabled = true
                ivStop!!.isEnabled = false
                ivPrevious!!.isEnabled = wvWebView!!.canGoBack()
                ivNext!!.isEnabled = wvWebView!!.canGoForward()
            }
        }

        override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
            super.onPageStarted(view, pageUrl, favicon)
            ivStop!!.isEnabled = true
            ivRefresh!!.isEnabled = false
        }

        /**
         * A failed load leaves the buttons as a finished load would, so the user can retry with
         * refresh.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (ivRefresh != null) {
                ivRefresh!!.isEnabled = true
                ivStop!!.isEnabled = false
                ivPrevious!!.isEnabled = wvWebView!!.canGoBack()
                ivNext!!.isEnabled = wvWebView!!.canGoForward()
            }
        }

        /**
         * Returns false, letting the WebView load the request itself, only when the request has no
         * URL. http and https links are loaded into this same WebView and true is returned. Any
         * other scheme, such as tel: or mailto:, is opened with ACTION_VIEW, and if that throws
         * the link is dropped by returning true.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request?.getUrl() == null) {
                return false
            }
            try {
                // Non-web schemes are handed to other apps
                if (!request.getUrl().toString().startsWith("http://") && !request.getUrl().toString().startsWith("https://")) {
                    val intent = Intent(Intent.ACTION_VIEW, request.getUrl())
                    startActivity(intent)
                    return true
                }
                if (view == null) {
                    return true
                }
            } catch (e: Exception) {
                return true
            }
            view!!.loadUrl(request.getUrl().toString())
            return true
        }
    }

    /**
     * Back, forward and refresh start disabled until the first page finishes; the bar and its
     * divider line are removed when showBottomBar is false.
     */
    private fun setupBottomBar() {
        ivPrevious!!.isEnabled = false
        ivNext!!.isEnabled = false
        ivRefresh!!.isEnabled = false
        if (!showBottomBar) {
            llBottomLayout.visibility = View.GONE
            vBottomLine.visibility = View.GONE
        }
    }

    /**
     * Click handler for the bottom-bar icons, chosen by view id. Stop enables refresh at once, and
     * going back disables refresh until the earlier page finishes.
     */
    fun onWebViewClick(view: View) {
        when (view.id) {
            R.id.ivStop -> if (wvWebView != null) {
                ivStop!!.isEnabled = false
                ivRefresh!!.isEnabled = true
                wvWebView!!.stopLoading()
            }
            R.id.ivNext -> if (wvWebView != null) {
                CommonLog.verbose("TAG", "wvWebView.canGoForward() : " + wvWebView!!.canGoForward())
                wvWebView!!.goForward()
            }
            R.id.ivPrevious -> if (wvWebView != null) {
                wvWebView!!.goBack()
                ivRefresh!!.isEnabled = false
            }
            R.id.ivRefresh -> if (wvWebView != null) {
                wvWebView!!.reload()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.ic_back, onLeftClick = { this@SDMWebViewActivity.finish() })
        // A missing title becomes an empty string, so setupTitle always gets a value.
        var title = intent.getStringExtra("title")
        if (title == null) {
            title = ""
        }
        url = intent.getStringExtra("url")
        showBottomBar = intent.getBooleanExtra("show_bottombar", true)
        // The icon shows on every page except the discover page.
        setupTitle(title,
            if (title != getString(R.string.menu_discover)) intent.getIntExtra("icon", R.drawable.ic_discover) else 0)
        isPdf = intent.getBooleanExtra("isPDF", false)
        postData = intent.getParcelableExtra<SSOWebBody>("PostData")
        flurryAfterTag = intent.getStringExtra("flurryAfterTag")
        // A PDF address is URL-encoded into the query of an embedded viewer page, and the bottom
        // bar is turned off; a null url is encoded as an empty string.
        if (isPdf) {
            showBottomBar = false
            url = "https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(url.orEmpty(), "UTF-8")
        }
        setupBottomBar()
        if (url?.startsWith("http://", true) == false && url?.startsWith("https://", true) == false) {
            url = String.format("https://%s", url)
        }
        loadPage(url)
    }

    override fun onDestroy() {
        Utils.clearCookies()
        super.onDestroy()
    }
    /**
     * Back steps through the WebView history first and only closes the screen when there is
     * nothing to go back to.
     */
    override fun onBackPressed() {
        if (wvWebView != null && wvWebView!!.canGoBack()) {
            wvWebView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each location request shows a dialog with the requesting origin. OK grants access, while
     * Cancel or dismissing the dialog denies it. The last argument, false, means the choice is not
     * kept, so the prompt appears again on later requests.
     */
    private inner class GeoChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            AlertDialog.Builder(this@SDMWebViewActivity)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
                .setOnCancelListener { callback.invoke(origin, false, false) }
                .show()
        }
    }
}
