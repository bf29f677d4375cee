/*
 * Lets the user edit their name fields, prefilled from the vehicle response kept in shared
 * preferences, and hands the Save tap to SDMEditPersonalInfoViewModel. The Save button is enabled
 * only while both the first and last name are non-empty, which is tracked through picker text
 * callbacks. When the view model's updateResult emits, the screen returns RESULT_OK to its caller,
 * closes and shows a confirmation toast. The accessories ripple opens a web view screen.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editpersonal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.andexert.library.RippleView
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.text.CommonPickerTextView

import kotlinx.android.synthetic.main.activity_edit_personal_info.*

/**
 * Filename: SDMEditPersonalInfoActivity.kt
 */
class SDMEditPersonalInfoActivity: SDMBaseActivity(R.layout.activity_edit_personal_info), RippleView.OnRippleCompleteListener, CommonPickerTextView.OnPickerTextListener {
    // Assigned in setupViewModelObservers; Save taps call into it, so it must be set before any
    // tap arrives.
    private lateinit var mViewModel: SDMEditPersonalInfoViewModel

    // Updated only by onTextChanged2; both start false, so Save stays disabled until each name
    // field reports non-empty text.
    private var firstNameFilled = false
    private var lastNameFilled = false

    override fun setupViewModelObservers() {
        mViewModel = getViewModel(SDMEditPersonalInfoViewModel::class.java)

        setupBaseViewModel(mViewModel)
        // Any emission finishes the screen with RESULT_OK, whatever its Boolean value; the view
        // model only emits true, after a non-null response body.
        mViewModel.updateResult.observe(this, Observer {
            setResult(Activity.RESULT_OK, Intent())
            finish()

            Toast.makeText(this, getString(R.string.user_information_updated), Toast.LENGTH_LONG).show()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(R.drawable.ic_back, onLeftClick = {
            finish()
        })

        setupTitle(getString(R.string.edit_personal_information), R.drawable.img_profile_default)

        populateUserInfo()
    }

    // Listeners are attached before the fields are filled; if no vehicle response or user is
    // stored, the fields are left as they are.
    private fun populateUserInfo() {
        rippleAccessories.setOnRippleCompleteListener(this)
        ptvFirstName.setOnPickerTextListener(this)
        ptvLastName.setOnPickerTextListener(this)

        val sdmPreference = PreferenceProvider.getSharePreference()
        val vehicleResponse = sdmPreference.vehicleResponse
        val user = vehicleResponse?.user

        user?.let { // update name
            ptvPrefix.setPickerItem(it.prefix)
            ptvFirstName.setText(it.originalFirstName)
            ptvLastName.setText(it.originalLastName)
            ptvMiddleInit.setText(it.middleInitial)
            ptvSuffix.setPickerItem(it.suffix)
        }
    }

    // For the back view this only hides the keyboard; ids other than ibBack and tvSave are
    // ignored.
    fun onEditPersonalInfoClick(view: View?) {
        when (view?.id) {
            R.id.ibBack -> {
                Utils.hideKeyboard(this)
            }
            // Sends each field's current text as it stands, including an empty prefix, middle
            // initial or suffix.
            R.id.tvSave -> {
                val prefix = ptvPrefix.text
                val firstName = ptvFirstName.text
                val lastName = ptvLastName.text
                val middleInit = ptvMiddleInit.text
                val suffix = ptvSuffix.text

                mViewModel.sendUpdateUserRequest(prefix, firstName, lastName, middleInit, suffix)
            }
        }
    }

    // Each call updates only the flag of the field that changed, then recomputes Save from both
    // flags; for example, first name "Ann" with the last name cleared gives true && false, so Save
    // is disabled and drawn at half opacity.
    override fun onTextChanged2(view: View?, value: String?, type: Int) {
        when (view?.id) {
            R.id.ptvFirstName -> {
                firstNameFilled = !TextUtils.isEmpty(value)
            }
            R.id.ptvLastName -> {
                lastNameFilled = !TextUtils.isEmpty(value)
            }
        }

        tvSave.isEnabled = firstNameFilled && lastNameFilled
        tvSave.alpha = if (tvSave.isEnabled) 1.0f else 0.5f
    }

    // Picker selections are not tracked; prefix and suffix are read straight from their fields on
    // Save.
    override fun onPickerSelected(view: View?, value: String?) {

    }

    // Logs the Accessories event, then opens SDMWebViewActivity with title, URL, icon and
    // bottom-bar extras.
    override fun onComplete(view: RippleView?) {
        AnalyticsTracker.logEvent("Accessories")

        val intent = Intent(this, SDMWebViewActivity::class.java).apply {
            putExtra("title", getString(R.string.accessories))
            putExtra("url", "http://www.parts-store.example/")
            putExtra("icon", R.drawable.icon_nav_accessory)
            putExtra("show_bottombar", true)
        }

        startActivity(intent)
    }
}
