/*
 * Shows the terms and conditions as HTML in a WebView. Text stored in preferences is used when
 * present. Otherwise SDMTermsViewModel is asked for the text, and the getTermsText observer loads
 * the result when it arrives. setupViewModelObservers must assign viewModel before onCreate calls
 * loadTerms, or the lateinit access in the fallback branch throws.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.lifecycle.Observer
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.UserInfo
import kotlinx.android.synthetic.main.screen_terms.*

class SDMTermsActivity : SDMBaseActivity(R.layout.screen_terms) {
    private lateinit var viewModel: SDMTermsViewModel
    @SuppressLint("ObsoleteSdkInt")
    private fun loadTerms() {
        val userSetting = wvWebView.settings
        // Text autosizing is applied only from KitKat on, and older versions keep the normal
        // layout.
        userSetting.layoutAlgorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING else WebSettings.LayoutAlgorithm.NORMAL
        // getDimension returns pixels, so the WebView font size is that pixel value with its
        // fraction dropped.
        userSetting.defaultFontSize = resources.getDimension(R.dimen.fontsize_regular).toInt()
        // Only termsConditions is checked for content here. The text actually loaded is
        // termsConditions1 or termsConditions2, chosen by the selected vehicle's generation. A
        // missing vehicle, missing details or null generation all go to the second branch.
        if(!TextUtils.isEmpty(PreferenceProvider.getSharePreference().termsConditions)) {
            val vehicleSettings = UserInfo.getInstance().selectedVehicleDetail
            val vGen = vehicleSettings?.vehicleDetails?.vehicleGeneration
            loadHtml(if ("" == vGen) {
                PreferenceProvider.getSharePreference().termsConditions1
            } else {
                PreferenceProvider.getSharePreference().termsConditions2
            })
        }else {
            viewModel.sendTermsConditionsRequest()
        }
    }

    private fun loadHtml(terms: String?) {
        // The charset is given in the MIME type, and the encoding is null, so the markup is not
        // treated as base64.
        wvWebView.loadData(terms, "text/html; charset=UTF-8", null)
    }

    override fun setupViewModelObservers() {
        viewModel = getViewModel(SDMTermsViewModel ::class.java)
        setupBaseViewModel(viewModel)
        viewModel.getTermsText().observe(this, Observer {
            loadHtml(it)
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.backarrow, onLeftClick = { finish() })
        setupTitle(getString(R.string.terms_txt), R.drawable.termsandconditions)
        loadTerms()
    }
}
