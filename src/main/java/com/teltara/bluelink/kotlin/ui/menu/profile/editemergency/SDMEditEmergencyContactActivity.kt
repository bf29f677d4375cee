/*
 * Shows a form for editing the user's first emergency contact, prefilled from the cached vehicle
 * response, and sends the edited values to SDMEditEmergencyContactViewModel. onCreate sets up the
 * toolbar and title, then initViews registers this activity as the text and picker listener on six
 * fields, and loadEmergencyContact fills them. Each text change re-checks all six fields to enable
 * tvSave, and a click on ivGoToLeft passes the field values to the view model, whose success
 * LiveData returns RESULT_OK and closes the screen. A separate SSO token view model feeds a web
 * view for managing phone numbers once the user confirms a rationale dialog.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editemergency

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.sso.GetSSOTokenViewModel
import com.teltara.bluelink.model.web.SSOBodyWithUrl
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.ContactInfoHelper
import com.teltara.commonlib.text.CommonPickerTextView

class SDMEditEmergencyContactActivity: SDMBaseActivity(R.layout.edit_emergency_contact_layout), CommonPickerTextView.OnPickerTextListener {
    /**
     * Assigned in setupViewModelObservers; as a lateinit property, any read before that runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: SDMEditEmergencyContactViewModel
    /**
     * Same lateinit rule; only the tvManageNumber branch uses it, to request the SSO token that
     * the ssoBodyWithUrl observer turns into a web view.
     */
    private lateinit var mSSOViewModel: GetSSOTokenViewModel

    /**
     * Prefills the form from the cached vehicle response; with no cached response or no first
     * emergency contact the fields keep their layout contents. ContactInfoHelper decides which
     * contact counts as first.
     */
    private fun loadEmergencyContact() {
        val response = PreferenceProvider.getSharePreference().vehicleResponse
        if (response != null) {
            val contactInfoHelper = ContactInfoHelper
            val emergencyContact = contactInfoHelper.getFirstEmergencyContact(response.emergencyContacts)
            if (emergencyContact != null) {
                val ptvFirstName = findViewById<CommonPickerTextView>(R.id.ptvFirstName)
                ptvFirstName.setText(emergencyContact.firstName)
                val ptvLastName = findViewById<CommonPickerTextView>(R.id.ptvLastName)
                ptvLastName.setText(emergencyContact.lastName)
                val ptvEmail = findViewById<CommonPickerTextView>(R.id.ptvEmail)
                ptvEmail.setText(emergencyContact.email)
                val ptvRelationShip = findViewById<CommonPickerTextView>(R.id.ptvRelationShip)
                ptvRelationShip.setText(emergencyContact.relationship)
                // Phone fields are filled only when the contact has a phone, so a contact without
                // one leaves mobile and mobile type as they were.
                val firstPhone = contactInfoHelper.getFirstContactPhone(emergencyContact)
                if (firstPhone != null) {
                    val ptvMobile = findViewById<CommonPickerTextView>(R.id.ptvMobile)
                    // The number is shown formatted, the title-cased phone type becomes the mobile
                    // field's title, and the raw type also selects the entry in the mobile type
                    // picker.
                    ptvMobile.setText(Utils.formatPhoneNumber(firstPhone.number))
                    ptvMobile.setTitle(TextFormatter.toTitleCase(firstPhone.type), false)
                    val ptvMobileType = findViewById<CommonPickerTextView>(R.id.ptvMobileType)
                    ptvMobileType.setPickerItem(firstPhone.type)
                }
            }
        }
    }

    /**
     * Starts with save disabled and dimmed to 0.5 alpha; only onTextChanged2 turns it back on. All
     * six fields get this activity as listener so edits and picker choices reach onTextChanged2
     * and onPickerSelected.
     */
    private fun initViews() {
        findViewById<TextView>(R.id.tvSave).apply {
            isEnabled = false
            alpha = 0.5F
        }

        val ptvFirstName = findViewById<CommonPickerTextView>(R.id.ptvFirstName)
        ptvFirstName.setOnPickerTextListener(this)
        val ptvLastName = findViewById<CommonPickerTextView>(R.id.ptvLastName)
        ptvLastName.setOnPickerTextListener(this)

        val ptvRelationShip = findViewById<CommonPickerTextView>(R.id.ptvRelationShip)
        ptvRelationShip.setOnPickerTextListener(this)

        val ptvMobile = findViewById<CommonPickerTextView>(R.id.ptvMobile)
        ptvMobile.setOnPickerTextListener(this)

        val ptvMobileType = findViewById<CommonPickerTextView>(R.id.ptvMobileType)
        ptvMobileType.setOnPickerTextListener(this)

        val ptvEmail = findViewById<CommonPickerTextView>(R.id.ptvEmail)
        ptvEmail.setOnPickerTextListener(this)
    }

    /**
     * Only choices in the mobile type picker matter: the chosen type becomes the mobile field's
     * title and empty-state text, e.g. picking "Home" labels the number field "Home". A null item
     * changes nothing.
     */
    override fun onPickerSelected(view: View?, item: String?) {
        if (view?.id == R.id.ptvMobileType) {
            if (item != null) {
                val ptvMobile = findViewById<CommonPickerTextView>(R.id.ptvMobile)
                ptvMobile.setTitle(item, false)
                ptvMobile.setEmptyText(item)
            }
        }
    }

    override fun onTextChanged2(v: View?, text: String?, keyCode: Int) {
        // Saving is only allowed once every field has been filled in
        val canSave = !TextUtils.isEmpty(findViewById<CommonPickerTextView>(R.id.ptvFirstName).text) &&
                !TextUtils.isEmpty(findViewById<CommonPickerTextView>(R.id.ptvLastName).text) &&
                !TextUtils.isEmpty(findViewById<CommonPickerTextView>(R.id.ptvRelationShip).text) &&
                !TextUtils.isEmpty(findViewById<CommonPickerTextView>(R.id.ptvEmail).text) &&
                !TextUtils.isEmpty(findViewById<CommonPickerTextView>(R.id.ptvMobile).text) &&
                !TextUtils.isEmpty(findViewById<CommonPickerTextView>(R.id.ptvMobileType).text)
        // The check reads all six fields on every call rather than just v, so clearing any single
        // field, e.g. the email, disables save again and drops alpha back to 0.5.
        findViewById<TextView>(R.id.tvSave).apply {
            isEnabled = canSave
            alpha = if (isEnabled) 1F else 0.5F
        }
    }

    /**
     * Each view model goes through setupBaseViewModel when it is an SDMBaseViewModel, and both are
     * stored before their LiveData is observed with this activity as lifecycle owner.
     */
    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMEditEmergencyContactViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        mViewModel = viewModel

        // Any emission ends the screen: the caller gets RESULT_OK with an empty intent, and the
        // toast is shown after finish, which only schedules the activity to close.
        mViewModel.getUpdateSuccess().observe(this, Observer<Boolean> {
            setResult(RESULT_OK, Intent())
            finish()
            Toast.makeText(this, getString(R.string.user_information_updated_success), Toast.LENGTH_LONG).show()
        })

        val ssoViewModel = getViewModel(GetSSOTokenViewModel::class.java)
        if (ssoViewModel is SDMBaseViewModel) {
            setupBaseViewModel(ssoViewModel)
        }
        mSSOViewModel = ssoViewModel
        // Each SSO body and url pair from the token request opens the web view, with the body
        // handed over under the PostData extra next to the target url.
        mSSOViewModel.ssoBodyWithUrl.observe(this, Observer<SSOBodyWithUrl> {
            val intent = Intent(this@SDMEditEmergencyContactActivity, SDMWebViewActivity::class.java)
            intent.putExtra("PostData", it.ssoWebBody)
            intent.putExtra("url", it.url)
            intent.putExtra("title", getString(R.string.label_manage_phone_number))
            intent.putExtra("show_bottombar", true)
            startActivity(intent)
        })

    }

    /**
     * initViews runs before loadEmergencyContact, so the listeners are registered and save is
     * already disabled when the prefilled values are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(leftIcon = R.drawable.icon_back_arrow, onLeftClick = {
            finish()
        })

        setupTitle(getString(R.string.edit_emergency_contact_contact_us), rightIcon = R.drawable.ic_vehicle)
        initViews()
        loadEmergencyContact()
    }

    /**
     * Dispatches clicks by view id; ids not listed here do nothing.
     */
    fun onEditEmergencyClick(v: View?) {
        when (v?.id) {
            R.id.tvCancel -> {
                AnalyticsTracker.logEvent("Accessories")
                val intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.nav_title_accessories))
                intent.putExtra("url", "http://www.shop.example/")
                intent.putExtra("icon", R.drawable.porsche_logo)
                intent.putExtra("show_bottombar", true)
                startActivity(intent)
            }

            // Arguments follow the view model's parameter order: first name, last name,
            // relationship, mobile number, mobile type, email.
            R.id.ivGoToLeft -> {
                mViewModel.sendUpdateUserRequest(
                    findViewById<CommonPickerTextView>(R.id.ptvFirstName).text,
                    findViewById<CommonPickerTextView>(R.id.ptvLastName).text,
                    findViewById<CommonPickerTextView>(R.id.ptvRelationShip).text,
                    findViewById<CommonPickerTextView>(R.id.ptvMobile).text,
                    findViewById<CommonPickerTextView>(R.id.ptvMobileType).text,
                    findViewById<CommonPickerTextView>(R.id.ptvEmail).text
                )
            }

            // Nothing is requested unless the user confirms the rationale dialog; confirming logs
            // the event and asks for the SSO token, whose result arrives through the
            // ssoBodyWithUrl observer.
            R.id.tvManageNumber -> {
                Utils.showPermissionRationale(this, object : DialogCallback {
                    override fun onCancel() {}

                    override fun onConfirm() {
                        AnalyticsTracker.logEvent("EditPhoneNumber")
                        mSSOViewModel.sendGetSSOTokenRequest("2")
                    }
                })
            }
        }
    }
}
