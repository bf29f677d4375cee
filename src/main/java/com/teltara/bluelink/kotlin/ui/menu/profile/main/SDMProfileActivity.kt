/*
 * Hosts the profile screen: a RecyclerView whose row types each map to a binder, with this
 * activity as the listener for all of them. Row data arrives from SDMProfileViewModel's
 * profileItems; a GetSSOTokenViewModel supplies the subscription web page. Clicks from the rows
 * either start edit screens for a result or call view-model requests. onActivityResult then
 * matches the returned request code to the view-model refresh for that screen. Any other code goes
 * to the ImagePicker, which also gets permission results for the photo upload flow.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.drakeet.multitype.MultiTypeAdapter
import com.dalsania.servermodule.model.response.SXMResponse
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileAdditionalItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileBlueLinkPkgItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileContactInfoItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileDriversItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileEmergencyInfoItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfilePerInfoItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileVehicleInfoItem
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.profile.driversetting.SDMDriverSettingsActivity
import com.teltara.bluelink.kotlin.ui.menu.profile.editcontact.SDMEditContactActivity
import com.teltara.bluelink.kotlin.ui.menu.profile.editemergency.SDMEditEmergencyContactActivity
import com.teltara.bluelink.kotlin.ui.menu.profile.editnickname.SDMEditNickNameActivity
import com.teltara.bluelink.kotlin.ui.menu.profile.editpermission.SDMEditPermissionActivity
import com.teltara.bluelink.kotlin.ui.menu.profile.editpersonal.SDMEditPersonalInfoActivity
import com.teltara.bluelink.kotlin.ui.menu.profile.invitedriver.SDMInviteSecondaryDriverActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.sso.GetSSOTokenViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.profilesetting.UserItem
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.features.FeatureUtils
import com.teltara.commonlib.imagepicker.cropper.CropImage
import com.teltara.commonlib.imagepicker.cropper.CropImageView
import com.teltara.commonlib.picker.ImagePicker

class SDMProfileActivity : SDMBaseActivity(R.layout.sdm_activity_profile), RippleView.OnRippleCompleteListener, DriversBinder.DriverActionListener, ProfileMainListener {
    /**
     * Both view models are lateinit and assigned only in setupViewModelObservers, so every handler
     * that reads them depends on that having run first.
     */
    private lateinit var viewModel: SDMProfileViewModel
    private lateinit var ssoViewModel: GetSSOTokenViewModel
    private val adapter = MultiTypeAdapter()
    private val imagePicker = ImagePicker()

    /**
     * The check allows at most four additional drivers. With three drivers it returns true; with
     * four or more it shows a long toast and returns false.
     */
    private fun canAddDriver(item: ProfileAdditionalItem): Boolean {
        if (item.drivers.size < 4) return true

        Toast.makeText(
            this,
            "You have reached your Additional Driver limit of 4. Please remove an Additional Driver if you wish to continue.",
            Toast.LENGTH_LONG
        ).show()
        return false
    }

    /**
     * Besides the list, this also configures the picker to crop with a titled chooser and hooks
     * the accessories ripple to onComplete.
     */
    private fun initRecycler() {
        imagePicker.setTitle("Choose image")
        imagePicker.setCropEnabled(true)
        findViewById<RippleView>(R.id.rippleAccessories).setOnRippleCompleteListener(this)
        // Each row class gets its own binder, and the adapter picks a binder by the runtime class
        // of each item in profileItems.
        adapter.register(ProfileVehicleInfoItem::class.java, VehicleInfoBinder(this))
        adapter.register(ProfileBlueLinkPkgItem::class.java, BlueLinkPkgBinder(this))
        adapter.register(ProfilePerInfoItem::class.java, PersonalInfoBinder(this))
        adapter.register(ProfileContactInfoItem::class.java, ContactInfoViewBinder(this))
        adapter.register(ProfileEmergencyInfoItem::class.java, EmergencyContactBinder(this))
        // The radio row is bound straight from the server response type, so that object must be
        // placed into profileItems as is.
        adapter.register(SXMResponse::class.java, RadioViewBinder(this))
        adapter.register(ProfileDriversItem::class.java, DriversBinder(this))
        adapter.register(ProfileAdditionalItem::class.java, AdditionalDriversBinder(this))

        val rvHome = findViewById<RecyclerView>(R.id.rvProfile)
        rvHome.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvProfile).adapter = adapter
    }

    override fun onAddressUpdated(url: String, title: String) {
        val intent = Intent(this, SDMWebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("icon", R.drawable.ic_menu_profile_address_white)
        intent.putExtra("show_bottombar", true)
        startActivity(intent)
    }

    /**
     * Request code 3 makes onActivityResult reload contact info when this screen returns OK.
     */
    override fun onEditProfile() {
        val intent = Intent(this, SDMEditContactActivity::class.java)
        startActivityForResult(intent, 3)
    }

    /**
     * Fires when the ripple animation finishes, not on the first touch, and opens the accessories
     * web page with the bottom bar shown.
     */
    override fun onComplete(rippleView: RippleView?) {
        AnalyticsTracker.logEvent("Accessories")
        val intent = Intent(this, SDMWebViewActivity::class.java)
        intent.putExtra("title", getString(R.string.accessories))
        intent.putExtra("url", "http://www.shop.example/")
        intent.putExtra("icon", R.drawable.accessories_icon)
        intent.putExtra("show_bottombar", true)
        startActivity(intent)
    }

    /**
     * A successful invite returns with code 15, which reloads the whole profile so the new driver
     * appears.
     */
    override fun onAdditionalItemClicked(item: ProfileAdditionalItem) {
        if (canAddDriver(item)) {
            val intent = Intent(this, SDMInviteSecondaryDriverActivity::class.java)
            startActivityForResult(intent, 15)
        }
    }

    /**
     * The gates always stop a user who is not enrolled. They only choose which dialog to show: the
     * feature-specific one when uploads are not allowed and the profile feature is enabled, else
     * the generic one.
     */
    override fun onUserItemClicked(user: UserItem?, position: Int) {
        if (!viewModel.allowUploadPicture) {
            if (FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.USER_PROFILE_SUPPORTED.code)) {
                if (!viewModel.userEnrolled) {
                    FeatureUtil.showFeatureDialogFor(this, VehicleFeature.EnumFeature.USER_PROFILE_SUPPORTED)
                    return
                }
            }
        }

        if (!viewModel.userEnrolled) {
            FeatureUtil.showFeatureDialogFor(this, null)
            return
        }

        imagePicker.pickImage(this, object : ImagePicker.PickerCallback() {
            // Turns off auto zoom and guidelines and fixes a 1:1 rectangle, so the uploaded
            // picture is always square.
            override fun onCropResult(builder: CropImage.CropImageBuilder?) {
                builder?.setAutoZoomEnabled(false)
                builder?.setGuidelines(CropImageView.Guidelines.OFF)
                builder?.setCropShape(CropImageView.CropShape.RECTANGLE)
                builder?.setAspectRatio(1, 1)
            }

            override fun onCropSuccess(uri: Uri) {
                // Only the cropped image is uploaded, tagged with the user row that was tapped.
                viewModel.requestPictureUpload(uri, user)
            }

            override fun onImagePicked(uri: Uri) {

            }
        })
    }

    /**
     * The token response arrives through ssoBodyWithUrl, whose observer opens the web view.
     */
    override fun onDeleteDriver() {
        ssoViewModel.sendGetSSOTokenRequest("1")
    }

    /**
     * The action is chosen by the tapped view's id; any other id is ignored.
     */
    override fun onDriverItemClicked(view: View?, driver: SDDriverDetail?) {
        when (view?.id) {
            R.id.btn_invite_failed -> {
                // Nothing happens if the driver or its email is null.
                driver?.driverEmail?.let {
                    viewModel.linkOrUnlinkProfile(it)
                }
                return
            }
            R.id.button_remove_additional_driver -> {
                driver ?: return
                // The id is looked up from the selected vehicle's details by email before the
                // dialog opens, so the value used on confirm is fixed at tap time.
                val idmId = FeatureUtils.findIdmIdByEmail(UserInfo.instance.selectedVehicleDetail, driver.driverEmail)
                // The status test ignores case, so a status of "pending" also takes the pending
                // branch. There the whole driver object is deleted, while other statuses delete by
                // the looked-up id.
                if ("PENDING".equals(driver.invitationStatus, true)) {
                    FeatureUtils.showErrorDialog(this, getString(R.string.sd_resend_invitation_email),
                        object : DialogCallback {
                            override fun onCancel() {}

                            override fun onConfirm() {
                                viewModel.deletePendingDriver(driver)
                            }
                        })
                } else {
                    FeatureUtils.showErrorDialog(this, getString(R.string.sd_confirm_delete),
                            object : DialogCallback {
                                override fun onCancel() {}

                                override fun onConfirm() {
                                    viewModel.deleteInvitedDriver(idmId)
                                }
                            })
                }
                return
            }
            R.id.button_resend_additional_driver -> {
                val intent = Intent(this, SDMEditPermissionActivity::class.java)
                // The driver is passed as an extra even when null, and the permission screen is
                // opened without awaiting a result.
                intent.putExtra("SDDriverDetail", driver)
                startActivity(intent)
                return
            }
        }
    }

    override fun onPhoneClicked(nickName: String) {
        val intent = Intent(this, SDMEditNickNameActivity::class.java)
        intent.putExtra("Nickname", nickName)
        // Code 1 returns the edited nickname in the same "Nickname" extra key.
        startActivityForResult(intent, 1)
    }

    override fun onMoreClicked() {
        viewModel.sendEnableDriverSettingsRequest()
    }

    /**
     * Applies the same enrolment gates as onUserItemClicked, then opens driver settings.
     */
    override fun onRetryRequested() {
        if (!viewModel.allowUploadPicture) {
            if (FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.USER_PROFILE_SUPPORTED.code)) {
                if (!viewModel.userEnrolled) {
                    FeatureUtil.showFeatureDialogFor(this, VehicleFeature.EnumFeature.USER_PROFILE_SUPPORTED)
                    return
                }
            }
        }

        if (!viewModel.userEnrolled) {
            FeatureUtil.showFeatureDialogFor(this, null)
            return
        }

        startActivity(Intent(this, SDMDriverSettingsActivity::class.java))
    }

    override fun setupViewModelObservers() {
        // Registers base handling for each view model before storing it, then observes its
        // LiveData against this activity's lifecycle.
        getViewModel(SDMProfileViewModel::class.java).apply {
            if (this is SDMBaseViewModel) setupBaseViewModel(this)
            viewModel = this

            profileItems.observe(this@SDMProfileActivity, Observer {
                // Each emission replaces the full item list and redraws every row.
                adapter.items = it
                adapter.notifyDataSetChanged()
            })
        }

        getViewModel(GetSSOTokenViewModel::class.java).apply {
            if (this is SDMBaseViewModel) setupBaseViewModel(this)
            ssoViewModel = this

            ssoBodyWithUrl.observe(this@SDMProfileActivity, Observer {
                AnalyticsTracker.logEvent("SSOManageSubscription")
                var intent = Intent(this@SDMProfileActivity, SDMWebViewActivity::class.java)
                // The web view receives the SSO body as POST data together with the target URL.
                intent.putExtra("PostData", it.ssoWebBody)
                intent.putExtra("url", it.url)
                intent.putExtra("title", getString(R.string.magazine))
                intent.putExtra("show_bottombar", true)
                this@SDMProfileActivity.startActivity(intent)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than OK are dropped, including any for the image picker.
        if (resultCode == Activity.RESULT_OK) {
            // Request codes match the ones used to start the edit screens above
            when (requestCode) {
                1 -> {
                    // A missing extra becomes an empty nickname rather than skipping the update.
                    val nickName = data?.getStringExtra("Nickname") ?: ""
                    viewModel.updateNickname(nickName)
                }
                2 -> viewModel.updatePersonalInfo()
                3 -> viewModel.updateContactInfo()
                4 -> viewModel.updateEmergencyInfo()
                // Reloads the full profile rather than a single section.
                15 -> viewModel.sendGetProfileAllAPIRequest()
                else -> imagePicker.onActivityResult(this, requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logEvent("Edit User Profile")

        setupToolbar(
            R.drawable.ic_back,
            onLeftClick = { this.finish() }
        )
        setupTitle(title = getString(R.string.profile_subtitle), rightIcon = R.drawable.ic_edit)
        initRecycler()

        // Restores view-model state from the bundle when the activity is recreated.
        savedInstanceState?.let { viewModel.restoreState(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The picker handles the result first, then the base activity.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Repeats the restore that onCreate already performs for the same bundle.
        viewModel.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves view-model state after the base class has written its own.
        viewModel.saveState(outState)
    }

    override fun onPhotoClicked() {
        // Opens the emergency-contact editor; its OK result (code 4) refreshes emergency info.
        startActivityForResult(Intent(this, SDMEditEmergencyContactActivity::class.java), 4)
    }

    override fun onBackClicked() {
        // Opens the personal-info editor; its OK result (code 2) refreshes personal info.
        startActivityForResult(Intent(this, SDMEditPersonalInfoActivity::class.java), 2)
    }
}
