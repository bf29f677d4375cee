/*
 * Screen for editing contact details: a RecyclerView of address and phone items plus an email
 * field, where each edit is forwarded to SDMEditContactViewModel, which publishes the item list
 * back to the adapter. setupViewModelObservers obtains two view models. The edit model drives the
 * list and a successful save, which returns RESULT_OK and closes the screen. The SSO model turns
 * each token response into a web view launch. Saving and the accessories link go through
 * onEditContactClick by view id.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editcontact

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.dalsania.servermodule.model.AddressDetail
import com.dalsania.servermodule.model.PhonesOptIn
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.databinding.ActivitySdmeditContactBinding
import com.teltara.bluelink.kotlin.model.entity.profile.contact.ContactAddressItem
import com.teltara.bluelink.kotlin.model.entity.profile.contact.ContactPhoneItem
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.sso.GetSSOTokenViewModel
import com.teltara.bluelink.model.web.SSOBodyWithUrl
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.text.CommonPickerTextView
import com.teltara.commonlib.util.openBrowser
import kotlinx.android.synthetic.main.activity_sdmedit_contact.*

class SDMEditContactActivity : SDMBaseActivity(R.layout.activity_sdmedit_contact), ContactAddressViewBinder.AddressBinderListener,
    ContactPhoneViewBinder.PhoneBinderListener, CommonPickerTextView.OnPickerTextListener {
    // Holds both address and phone items, and its whole list is replaced each time the view model
    // emits.
    private val adapter = MultiTypeAdapter()
    // Assigned in setupViewModelObservers, and every listener callback below uses it, so none of
    // them may fire before that assignment.
    private lateinit var viewModel: SDMEditContactViewModel
    private lateinit var ssoViewModel: GetSSOTokenViewModel

    // Each item class must have a registered binder before the adapter receives items of that
    // class, otherwise MultiTypeAdapter has no binder for it.
    private fun initRecyclerView() {
        adapter.register(ContactAddressItem::class.java, ContactAddressViewBinder(this))
        // Only the cancel branch of this callback acts: it logs the event and requests an SSO
        // token with argument "2", and the answer arrives through ssoBodyWithUrl below.
        adapter.register(ContactPhoneItem::class.java, ContactPhoneViewBinder(this, object : DialogCallback {
            override fun onConfirm() {}
            override fun onCancel() {
                AnalyticsTracker.logEvent("EditPhoneNumber")
                ssoViewModel.sendGetSSOTokenRequest("2")
            }
        }))
        rvContactInfo.layoutManager = LinearLayoutManager(this)
        rvContactInfo.isNestedScrollingEnabled = false
        rvContactInfo.adapter = adapter

        // The activity listens to the email field itself, and of the two callbacks only text
        // changes do anything.
        ptvEmail.setOnPickerTextListener(this)
    }

    override fun onAddAddressClick() {
        viewModel.addAddress()
    }

    override fun onAddressesChanged(address: List<AddressDetail>, index: Int) {
        viewModel.replaceAddress(address, index)
    }

    override fun onAddressRemoved(index: Int) {
        viewModel.removeAddress(index)
    }

    override fun onAddPhoneClick() {
        viewModel.addPhone()
    }

    override fun onPhonesChanged(phones: List<PhonesOptIn>, index: Int) {
        viewModel.restorePhone(phones, index)
    }

    // The warning dialog appears only when the user unticks consent by tapping (clicked true,
    // consent false), and its confirm button opens the contact page in a browser.
    override fun onOptInChanged(consent: Boolean, index: Int, clicked: Boolean) {
        if (clicked && !consent) {
            Utils.showCancelableDialog(this@SDMEditContactActivity, null, resources.getString(R.string.alert_consent_warning),
                resources.getString(R.string.alert_contact_us), resources.getString(R.string.cancel), object : DialogCallback {
                    override fun onConfirm() {
                        Utils.openBrowser(this@SDMEditContactActivity, "https://owners.automaker.example/us/en/contact-us.html")
                    }

                    override fun onCancel() {}
                })
        }
        // This runs right after the dialog is shown, so the opt-in is stored with whatever value
        // came in, whatever the user later picks in the dialog.
        viewModel.setPhoneFccOptIn(consent, index)
    }

    override fun onPhoneDeleted(index: Int) {
        viewModel.removePhone(index)
    }

    override fun onPhoneEdited(index: Int) {
        viewModel.setPrimaryPhone(index)
    }

    override fun onPickerSelected(view: View?, content: String?) {}

    override fun onTextChanged2(view: View?, content: String?, changeType: Int) {
        // Every change to the email text is forwarded, whatever its changeType.
        viewModel.setEmail(content)
    }

    override fun setupViewModelObservers() {
        // The is-check only decides whether setupBaseViewModel runs. The cast below still throws
        // ClassCastException if the returned model is not an SDMEditContactViewModel.
        val vm = getViewModel(SDMEditContactViewModel::class.java)
        if (vm is SDMBaseViewModel) {
            setupBaseViewModel(vm)
        }
        viewModel = vm as SDMEditContactViewModel
        viewModel.getItems().observe(this, Observer { t ->
            adapter.items = t
            // The whole list is swapped and redrawn on each emission, with no per-item change
            // notices.
            adapter.notifyDataSetChanged()
        })
        viewModel.getUpdateSuccess().observe(this, Observer {
            // The caller gets RESULT_OK with an empty Intent. The toast still shows because
            // finish() does not end this method.
            setResult(RESULT_OK, Intent())
            finish()
            Toast.makeText(this, getString(R.string.success_update_contact_info), Toast.LENGTH_LONG).show()
        })

        val vm1 = getViewModel(GetSSOTokenViewModel::class.java)
        if (vm1 is SDMBaseViewModel) {
            setupBaseViewModel(vm1)
        }
        ssoViewModel = vm1 as GetSSOTokenViewModel
        // Each SSO response opens the web view with the posted body and URL under the phone
        // service title.
        ssoViewModel.ssoBodyWithUrl.observe(this, Observer<SSOBodyWithUrl> { b ->
            val intent = Intent(this, SDMWebViewActivity::class.java)
            intent.putExtra("PostData", b.ssoWebBody)
            intent.putExtra("url", b.url)
            intent.putExtra("title", getString(R.string.phone_number_service))
            intent.putExtra("show_bottombar", true)
            startActivity(intent)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This attaches viewModel to the layout's data binding, if the content root has one.
        // viewModel is lateinit, so setupViewModelObservers must already have run by this line or
        // it throws.
        DataBindingUtil.findBinding<ActivitySdmeditContactBinding>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))?.setViewModel(viewModel)

        setupToolbar(R.drawable.icn_back, onLeftClick = { finish() })

        setupTitle(getString(R.string.edit_contact_info), R.drawable.hin_share)

        // LiveData delivers values only once the activity is started, so the binders registered
        // here are in place before the first item list reaches the adapter.
        initRecyclerView()
    }

    // A null view, or any id other than the two handled here, does nothing.
    fun onEditContactClick(view: View?) {
        when (view?.id) {
            R.id.btnSave -> {
                // The save finishes through getUpdateSuccess, whose observer closes the screen.
                viewModel.sendUpdateContactRequest()
            }
            R.id.tvSDMService -> {
                AnalyticsTracker.logEvent("Accessories")
                val intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.title_accessories))
                intent.putExtra("url", "http://www.accessories-shop.example/")
                intent.putExtra("icon", R.drawable.icn_close_grey)
                intent.putExtra("show_bottombar", true)
                startActivity(intent)
            }
        }
    }
}
