/*
 * Hosts the form for inviting an additional driver by first name, last name and email, filled in
 * by hand or from a picked contact. Input goes from the form to SDMInviteSecondaryDriverViewModel
 * on button clicks and on contact picks. Results come back through three LiveData streams observed
 * in setupViewModelObservers: driver details refill the fields, errors show as toasts, and a sent
 * invitation closes the screen with RESULT_OK. mViewModel must be assigned in
 * setupViewModelObservers before onActivityResult or onInviteDriverClick use it.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.invitedriver

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.util.features.ContactReader
import com.teltara.commonlib.permissions.requestContacts

class SDMInviteSecondaryDriverActivity : SDMBaseActivity(R.layout.sdm_invite_secondary_driver_activity) {
    private lateinit var mViewModel: SDMInviteSecondaryDriverViewModel

    override fun setupViewModelObservers() {
        val vm = getViewModel(SDMInviteSecondaryDriverViewModel::class.java)
        if (vm is SDMBaseViewModel) {
            setupBaseViewModel(vm)
        }
        mViewModel = vm
        // Observers are bound to this activity's lifecycle, so they deliver only while it is at
        // least started and are removed when it is destroyed.
        mViewModel.getDriverDetailLiveData().observe(this) { sdDriverDetail ->
            setDriverDetailFields(sdDriverDetail)
        }
        mViewModel.getErrorLiveData().observe(this) { s ->
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        }
        // The emitted value is ignored, so any emission counts as success: the caller gets
        // RESULT_OK and the screen closes.
        mViewModel.getInviteSentLiveData().observe(this) {
            Toast.makeText(this, "Invitation Sent", Toast.LENGTH_SHORT).show()
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.lv2_back_arrow_button_selector,
                0,
                false,
                false,
                false,
                null,
                0,
                0,
                null,
                { finish() },
                null,
                null)
        setupTitle(getString(R.string.invite_additional_driver),
                R.drawable.app_bar_driver_icon,
                0,
                null,
                true,
                null,
                null,
                null)
        applyHintsWithAsterisks()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored and the fields stay unchanged. Request code 1 must match the
        // code passed to startActivityForResult in onInviteDriverClick.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // The contact goes to the view model, which posts it back through the
                    // driver-detail LiveData, and that refills the three fields.
                    val contactInfo = ContactReader.readContact(this, data)
                    mViewModel.setDriverFromContact(contactInfo)
                }
            }
        }
    }

    /**
     * Each hint ends in an asterisk, and one span object colours only that last character, from
     * length - 1 to length. For example, "First name*" has length 11, so only index 10 is
     * coloured.
     */
    private fun applyHintsWithAsterisks() {
        val asteriskSpan = ForegroundColorSpan(Color.parseColor("#26ABE2"))

        val firstNameHintString = SpannableString("First name*")
        firstNameHintString.setSpan(
            asteriskSpan,
            firstNameHintString.length - 1,
            firstNameHintString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val etFirstName = findViewById<EditText>(R.id.etFirstName)
        etFirstName.hint = firstNameHintString

        val lastNameHintString = SpannableString("Last name*")
        lastNameHintString.setSpan(
            asteriskSpan,
            lastNameHintString.length - 1,
            lastNameHintString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val etLastName = findViewById<EditText>(R.id.etLastName)
        etLastName.hint = lastNameHintString

        val emailHintString = SpannableString("Email address*")
        emailHintString.setSpan(
            asteriskSpan,
            emailHintString.length - 1,
            emailHintString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val etEmail = findViewById<EditText>(R.id.etEmail)
        etEmail.hint = emailHintString
    }

    /**
     * Shared click handler that dispatches on view id. A null view or an unlisted id does nothing.
     */
    fun onInviteDriverClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.btnSendInvitation -> {
                    val firstName = findViewById<EditText>(R.id.etFirstName).text.toString()
                    val lastName = findViewById<EditText>(R.id.etLastName).text.toString()
                    val email = findViewById<EditText>(R.id.etEmail).text.toString()

                    // The raw field text is passed without checks. The view model validates it and
                    // reports any failure through the error LiveData, which shows here as a toast.
                    mViewModel.sendInviteDriverRequest(firstName, lastName, email)
                }
                R.id.btnCancel -> {
                    // Cancel; just end activity
                    finish()
                }
                R.id.linClickToSelectContact -> {
                    // User selects a contact, read contact data into fields
                    requestContacts {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI
                        )
                        startActivityForResult(
                            intent,
                            1
                        )
                    }
                }
            }
        }
    }

    /**
     * A null detail, or null fields in it, leave the matching EditText empty, because
     * setText(null) shows no text.
     */
    private fun setDriverDetailFields(driverDetail: SDDriverDetail?) {
        findViewById<EditText>(R.id.etFirstName).setText(driverDetail?.driverFirstName)
        findViewById<EditText>(R.id.etLastName).setText(driverDetail?.driverLastName)
        findViewById<EditText>(R.id.etEmail).setText(driverDetail?.driverEmail)
    }
}
