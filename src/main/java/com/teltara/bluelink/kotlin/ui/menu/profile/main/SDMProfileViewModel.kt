/*
 * Gathers the selected vehicle's profile data from several repository calls and turns it into an
 * ordered list of section items that the screen observes through profileItems. onCreate computes
 * the feature flags and then calls sendGetProfileAllAPIRequest. That method runs the
 * profile-settings, enrollment, optional emergency-contact, invited-driver and radio-account
 * fetches one after another in a single coroutine, storing each result in a private field.
 * publishItems then rebuilds displayItems from those fields and the cached vehicle response and
 * pushes it to liveItems. Action methods call the repository and, when a body comes back, rerun
 * the whole fetch, while the update methods patch one section in place and re-emit the list.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evernote.android.state.State
import com.dalsania.servermodule.model.EmergencyContact
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.Phone
import com.dalsania.servermodule.model.User
import com.dalsania.servermodule.model.request.SDInviteDriverDeleteRequest
import com.dalsania.servermodule.model.response.EmergencyContactInfoResponse
import com.dalsania.servermodule.model.response.SDInviteDriverResponse
import com.dalsania.servermodule.model.response.SXMResponse
import com.dalsania.servermodule.model.response.VehicleResponse
import com.dalsania.servermodule.model.response.profilesetting.Picture
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileAdditionalItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileBlueLinkPkgItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileContactInfoItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileDriversItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileEmergencyInfoItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfilePerInfoItem
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileVehicleInfoItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.helper.PreferenceProvider as SharePreference
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton
import com.teltara.bluelink.model.profilesetting.UserItem
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.PhotoUtil
import com.teltara.bluelink.util.features.ContactInfoHelper
import com.teltara.bluelink.util.features.FeatureUtils
import com.teltara.bluelink.util.features.ProfileSettingMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The list fields are reused across refreshes: each is cleared only by the step that refills it,
 * so a step that gets no data leaves the previous contents in place.
 */
class SDMProfileViewModel: SDMBaseViewModel() {
    /**
     * Most emits assign the same displayItems instance, so observers receive one list object that
     * is mutated in place. updateEmergencyInfo and updateContactInfo emit a copy instead.
     */
    private val liveItems = MutableLiveData<ArrayList<Any>>()
    val profileItems: LiveData<ArrayList<Any>>
        get() = liveItems

    /**
     * These flags are computed in onCreate. showDriverSection also gates
     * sendGetProfileSettingsRequest and the drivers section in publishItems, showLinkUnlink is
     * copied onto every driver, and allowUploadPicture gates requestPictureUpload.
     */
    @State var showDriverSection = false
    @State var showLinkUnlink = false
    @State var allowUploadPicture = false
    @State var userEnrolled = false

    /**
     * Filled from the selected vehicle's driverDetails in onVehicleResponse. pendingDrivers comes
     * from the invite-driver response, and publishItems lists the two together, secondary drivers
     * first.
     */
    private val secondaryDrivers = ArrayList<SDDriverDetail>()
    private val pendingDrivers = ArrayList<SDDriverDetail>()
    private val displayItems = ArrayList<Any>()
    /**
     * Replaced only when the radio call returns a response, so a failed call keeps the previous
     * value.
     */
    private var sxmInfo: SXMResponse? = null
    private var emergencyContactInfo: EmergencyContactInfoResponse? = null
    /**
     * Set by sendGetProfileSettingsRequest: true only for error code -21, false for any other
     * error code or when a response arrives.
     */
    private var profileSettingUnavailable = false
    private val userItems = ArrayList<UserItem>()
    /**
     * Fixed at construction: true only when vehicleGeneration is exactly "1", and false when there
     * is no selected vehicle. It selects the emergency-contact source and hides the
     * additional-drivers section.
     */
    private val firstGeneration: Boolean
    /**
     * Loaded by sendGetProfileSettingsRequest and read by onVehicleResponse, so it must be fetched
     * first within a refresh.
     */
    private var pictureSettings: ArrayList<Picture>? = null

    init {
        val vehicleDetail = UserInfo.getInstance().selectedVehicleDetail
        firstGeneration = "1" == vehicleDetail?.vehicleDetails?.vehicleGeneration
    }

    /**
     * Picks the selected vehicle from the response and stores it on the UserInfo singleton. It
     * then rebuilds userItems from pictureSettings (skipped when null, keeping the old items) and
     * refills secondaryDrivers from the vehicle's driver list.
     */
    private fun onVehicleResponse(vehicleResponse: VehicleResponse) {
        secondaryDrivers.clear()
        val selectedVehicleDetail = ContactInfoHelper.findSelectedVehicleDetail(vehicleResponse.enrolledVehicleDetails)
        UserInfo.getInstance().selectedVehicleDetail = selectedVehicleDetail

        pictureSettings?.let {
            userItems.clear()
            val result = ArrayList<UserItem>()

            for ((index, picture) in it.withIndex()) {
                val userItem = UserItem()
                userItem.imageBase64 = picture.binary
                // An entry is flagged primary when its rolecode equals "SUB", ignoring case.
                userItem.isPrimaryDriver = "SUB".equals(picture.rolecode, ignoreCase = true)
                // Only the picture whose loginid matches the signed-in user's loginId, ignoring
                // case, gets the address with phone and the full name.
                val hasSettingsPermission = picture.loginid.equals(vehicleResponse.user?.loginId, ignoreCase = true)
                userItem.hasSettingsPermission = hasSettingsPermission
                userItem.loginId = picture.loginid

                if (hasSettingsPermission) {
                    userItem.address = ContactInfoHelper.formatAddressWithPhone(vehicleResponse.addressDetails, vehicleResponse.user?.phones, picture.loginid)
                    // String concatenation on nullable names turns a missing name into the text
                    // "null".
                    userItem.userName = vehicleResponse.user?.originalFirstName + " " + vehicleResponse.user?.originalLastName
                } else {
                    userItem.address = picture.loginid
                }

                // Flagged entries get -1, below every loop index. For example, pictures at
                // positions 0 and 1, with the second flagged, get orderIndex 0 and -1.
                userItem.orderIndex = if (userItem.isPrimaryDriver) -1 else index

                // a secondary driver only sees their own entry
                if (FeatureUtil.isSecondaryDriver()) {
                    if (hasSettingsPermission) {
                        result.add(userItem)
                        // break stops at the first matching entry, so a secondary driver gets at
                        // most one item, and none when no picture matches their login.
                        break
                    }
                } else {
                    result.add(userItem)
                }
            }
            userItems.addAll(result)
        }

        //get secondary drivers of the selected vehicle
        selectedVehicleDetail?.driverDetails?.let { driverDetailList ->
            if (driverDetailList.isNotEmpty()) {
                driverDetailList.forEach {
                    // A null conversion becomes an empty SDDriverDetail, so every driver in the
                    // response keeps a slot in the list.
                    val sdDriverDetail = FeatureUtils.toSdDriverDetail(it, FeatureUtils.getGenesisModelName(selectedVehicleDetail.vehicleDetails?.series, selectedVehicleDetail.vehicleDetails?.brandIndicator)) ?: SDDriverDetail()
                    secondaryDrivers.add(sdDriverDetail)
                }
            }
        }
    }

    /**
     * Returns null when the additional-drivers section is absent (secondary driver or first
     * generation) or when no driver has isLinkProfileSetting true.
     */
    private fun findLinkedProfileEmail() = displayItems.filterIsInstance<ProfileAdditionalItem>().firstOrNull()?.drivers?.firstOrNull { it.isLinkProfileSetting == true }?.driverEmail

    /**
     * Branches are checked in order. With no feature id, the section is hidden. With the feature
     * disabled for reason VBR, it is hidden. A secondary driver is shown the section only if
     * SECONDARY_DRIVER_PROFILE_SUPPORTED is on. Everyone else sees it. Example: a secondary driver
     * with both features enabled and userProfileStatus "N" gets false.
     */
    private fun canShowDriverSection(): Boolean =
            with(VehicleFeature.EnumFeature.USER_PROFILE_SUPPORTED) {
                when {
                    !FeatureUtil.hasFeatureId(code) -> false
                    !FeatureUtil.isFeatureEnabled(code) && FeatureUtil.getFeature(this) != null
                            && VehicleFeature.ReasonCode.VBR == FeatureUtil.getFeature(this)?.reasonCode -> false
                    FeatureUtil.isSecondaryDriver() && !FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.SECONDARY_DRIVER_PROFILE_SUPPORTED.code) -> false
                    FeatureUtil.isSecondaryDriver() && FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.SECONDARY_DRIVER_PROFILE_SUPPORTED.code) -> {
                        // True when userProfileStatus is "Y" in any case, or when
                        // USER_PROFILE_SUPPORTED itself is disabled.
                        if ("Y".equals(UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.userProfileStatus, ignoreCase = true)
                                || !FeatureUtil.isFeatureEnabled(code)) true else false
                    }
                    else -> true
                }
            }

    /**
     * Reads every field the fetches stored, so it must run after them. Section order is the five
     * base sections, then drivers, then additional drivers, then radio info.
     */
    private fun publishItems() {
        buildProfileItems(SharePreference.getSharePreference().vehicleResponse)
        if (showDriverSection) displayItems.add(ProfileDriversItem(userItems))

        // Building a new list leaves both source lists unchanged, but the SDDriverDetail objects
        // are shared, so the flag set next also changes them.
        val allDrivers = ArrayList(secondaryDrivers).apply { addAll(pendingDrivers) }
        allDrivers.forEach { it.isShowLinkUnlink = showLinkUnlink }

        if (!FeatureUtil.isSecondaryDriver() && !firstGeneration) {
            displayItems.add(ProfileAdditionalItem(allDrivers))
        }

        sxmInfo?.let {
            // return@let skips only the radio item; the list is still published below.
            if (it.attributeList?.notEquippedFlag == true) return@let
            displayItems.add(it)
        }

        // LiveData setValue must be called on the main thread, which holds here because the
        // callers run on viewModelScope's main dispatcher.
        liveItems.value = displayItems
    }

    /**
     * Clears displayItems and adds exactly five sections in a fixed order: vehicle, package,
     * personal, contact, emergency. The update methods later patch the first item of each type.
     */
    private fun buildProfileItems(vehicleResponse: VehicleResponse?) {
        // Empty fallback objects let every field below fall through to the not-available text
        // instead of failing on null.
        val vehicleDetail = UserInfo.getInstance().selectedVehicleDetail ?: EnrolledVehicleDetail()
        val user = vehicleResponse?.user ?: User()

        displayItems.clear()

        //ProfileVehicleInfoItem
        displayItems.add(
                ProfileVehicleInfoItem(
                        nickName = vehicleDetail.vehicleDetails?.nickName.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.not_avilable),
                        vin = vehicleDetail.vehicleDetails?.vin ?: getString(R.string.not_avilable),
                        vehicle = String.format("%s %s", vehicleDetail.vehicleDetails?.modelYear
                                ?: "-", vehicleDetail.vehicleDetails?.series ?: "-"),
                        secDriver = ContactInfoHelper.getOtherDriverName(user.accountId)
                )
        )

        //ProfileBlueLinkPkgItem
        displayItems.add(ProfileBlueLinkPkgItem(vehicleDetail.packageDetails ?: ArrayList()))

        //ProfilePerInfoItem
        displayItems.add(
                ProfilePerInfoItem(prefix = user.prefix ?: getString(R.string.not_avilable),
                        firstName = user.originalFirstName ?: getString(R.string.not_avilable),
                        lastName = user.originalLastName ?: getString(R.string.not_avilable),
                        middleInit = user.middleInitial ?: getString(R.string.not_avilable),
                        suffix = user.suffix ?: getString(R.string.not_avilable))
        )

        //ProfileContactInfoItem
        ContactInfoHelper.run {
            val mobile = findPhonesOptIn(user.phonesOptIn, "MOBILE")
            val landline = findPhonesOptIn(user.phonesOptIn, "LANDLINE")

            displayItems.add(
                    ProfileContactInfoItem(formatAddress(vehicleResponse?.addressDetails),
                            mobileTitle = if ("YES".equals(mobile.primaryPhoneIndicator, ignoreCase = true)) "Mobile(Primary):" else "Mobile:",
                            mobile = formatPhoneNumber(mobile.number) ?: getString(R.string.not_avilable),
                            landLineTitle = if ("YES".equals(landline.primaryPhoneIndicator, ignoreCase = true)) "Landline(Primary):" else "Landline:",
                            landLine = formatPhoneNumber(landline.number) ?: getString(R.string.not_avilable),
                            accountEmail = user.email ?: getString(R.string.not_avilable),
                            notificationEmail = user.notificationEmail ?: getString(R.string.not_avilable))
            )
        }

        //ProfileEmergencyInfoItem
        ContactInfoHelper.run {
            val firstContact = getFirstEmergencyContact(vehicleResponse?.emergencyContacts) ?: EmergencyContact()
            val firstPhone = getFirstContactPhone(firstContact) ?: Phone()

            // First-generation vehicles take emergency data from the separate emergencyContactInfo
            // call. Their titles have no colon, and "Home" selects Landline. Other vehicles use
            // the first contact in the vehicle response, where "LANDLINE" selects Landline.
            if (firstGeneration) {
                displayItems.add(
                        ProfileEmergencyInfoItem(
                                firstName = emergencyContactInfo?.firstName ?: getString(R.string.not_avilable),
                                lastName = emergencyContactInfo?.lastName ?: getString(R.string.not_avilable),
                                relationship = emergencyContactInfo?.relationship ?: getString(R.string.not_avilable),
                                mobileTitle = if (("Home".equals(emergencyContactInfo?.primaryPhoneType, ignoreCase = true))) "Landline" else "Mobile",
                                mobile = if (TextUtils.isEmpty(emergencyContactInfo?.primaryPhone)) getString(R.string.not_avilable) else emergencyContactInfo?.primaryPhone!!,
                                email = emergencyContactInfo?.email ?: getString(R.string.not_avilable),
                                isGen1 = true)
                )
            } else {
                displayItems.add(
                        ProfileEmergencyInfoItem(
                                firstName = firstContact.firstName ?: getString(R.string.not_avilable),
                                lastName = firstContact.lastName ?: getString(R.string.not_avilable),
                                relationship = firstContact.relationship ?: getString(R.string.not_avilable),
                                mobileTitle = if (("LANDLINE".equals(firstPhone.type, ignoreCase = true))) "Landline:" else "Mobile:",
                                mobile = if (TextUtils.isEmpty(firstPhone.number)) getString(R.string.not_avilable) else firstPhone.number!!,
                                email = firstContact.email ?: getString(R.string.not_avilable),
                                isGen1 = false)
                )
            }
        }
    }

    /**
     * Encodes the picked image and applies it to the singleton's profile-settings response for
     * that login. It then sends a request built from that response and updates the on-screen
     * picture.
     */
    private fun sendSetProfileSettingRequest(fileUri: Uri?, userItem: UserItem) {
        viewModelScope.launch {
            showLoading()

            // A null uri gives an empty path to the encoder.
            val imgFile = fileUri?.path ?: ""
            val resultBase64 = PhotoUtil.imageToBase64(imgFile, 100)
            val profileSettingResponse = ProfileSettingSingleton.getInstance().changeUserImage(userItem.loginId, resultBase64)
            val request = ProfileSettingMapper.buildRequestFromResponse(profileSettingResponse)

            AnalyticsTracker.logBeforeEvent("Profile Image")
            val result = HMARepositoryFactory.createProfileRepository().setProfileSettings(UserInfo.getInstance(), request)
            AnalyticsTracker.logAfterEvent("Profile Image")
            val error = result?.error

            result?.response as ResponseBody?
            error?.let { postCommonError(it) }

            // Runs whether or not an error was posted, so the displayed picture changes either
            // way.
            updateDriverImage(userItem, resultBase64)

            hideProgressDialog()
        }
    }

    /**
     * Does nothing when the drivers section is absent. Otherwise it sets the image only on the
     * entry whose loginId matches.
     */
    private fun updateDriverImage(userItem: UserItem, imageBase64: String?) {
        val profileAllDriverItem = displayItems.filterIsInstance<ProfileDriversItem>().firstOrNull()
        if (profileAllDriverItem != null) {
            profileAllDriverItem.userItemList.firstOrNull { userItem.loginId == it.loginId }?.imageBase64 = imageBase64
            liveItems.value = displayItems
        }
    }

    fun linkOrUnlinkProfile(toUserId: String) {
        // Read before the coroutine starts, from the list currently shown; an empty string is sent
        // when no driver is linked.
        val driverEmail = findLinkedProfileEmail()
        viewModelScope.launch {
            showLoading()

            val result = HMARepositoryFactory.createProfileRepository().linkUnlinkDriverSettings(UserInfo.getInstance(), driverEmail.orEmpty(), toUserId)
            hideProgressDialog()

            val error = result?.error
            val body = result?.response as ResponseBody?
            error?.run {
                postCommonError(this)
                hideProgressDialog()
            }

            // A body triggers a full refresh, which shows and hides the loader again.
            body?.let { sendGetProfileAllAPIRequest() }
        }
    }

    /**
     * An error posts the message and hides the loader. A body shows a toast and refreshes, and
     * that refresh hides the loader it reshows.
     */
    fun deletePendingDriver(driverDetail: SDDriverDetail) {
        viewModelScope.launch {
            showLoading()

            val result = HMARepositoryFactory.createProfileRepository().deletePendingDriver(UserInfo.getInstance(), driverDetail)
            val error = result?.error
            val body = result?.response as ResponseBody?

            error?.run {
                postCommonError(this)
                hideProgressDialog()
            }

            body?.run {
                Toast.makeText(context, "Invitation Deleted", Toast.LENGTH_SHORT).show()
                sendGetProfileAllAPIRequest()
            }
        }
    }

    /**
     * The loader is hidden before the result is checked; a body triggers a full refresh.
     */
    fun sendEnableDriverSettingsRequest() {
        viewModelScope.launch {
            showLoading()

            val result = HMARepositoryFactory.createProfileRepository().enableProfileSettings(UserInfo.getInstance())
            hideProgressDialog()

            val body = result?.response as ResponseBody?

            result?.error?.let { postCommonError(it) }
            body?.let { sendGetProfileAllAPIRequest() }
        }
    }

    /**
     * The request carries the vin from the base view model, the driver's login and the signed-in
     * user's name as the primary driver. A null login is passed to the call as an empty string.
     */
    fun deleteInvitedDriver(loiginId: String?) {
        viewModelScope.launch {
            showLoading()

            val request = SDInviteDriverDeleteRequest().apply {
                vin = this@SDMProfileViewModel.vin
                driverLoginId = loiginId
                primaryDriverLoginId = UserInfo.getInstance().userName
            }

            AnalyticsTracker.logBeforeEvent("RemoveSecondayDriver")
            val response = HMARepositoryFactory.createProfileRepository().deleteInvitedDriver(UserInfo.getInstance(), loiginId
                    ?: "", request)
            val error = response?.error
            val invitesponse = response?.response as ResponseBody?
            error?.let {
                postCommonError(it)
                hideProgressDialog()
            }

            invitesponse?.run {
                Toast.makeText(context, "Successfully Deleted", Toast.LENGTH_SHORT).show()
                sendGetProfileAllAPIRequest()
            }
        }
    }

    /**
     * Only called for first-generation vehicles. Without a response the field becomes null, so
     * buildProfileItems then shows not-available values.
     */
    private suspend fun sendGetEmergencyContactInfoRequest() {
        val result = HMARepositoryFactory.createProfileRepository().getEmergencyContactInfo(UserInfo.getInstance())
        val error = result?.error

        error?.let { postCommonError(it) }
        emergencyContactInfo = result?.response as EmergencyContactInfoResponse?
    }

    /**
     * Caches the vehicle response in preferences before onVehicleResponse, because
     * buildProfileItems and the update methods read it back from there. On failure, the cache and
     * the lists keep their old values.
     */
    private suspend fun sendGetEnrollmentRequest() {
        val resp = HMARepositoryFactory.createAuthRepository().getVehicle(UserInfo.getInstance().authToken, UserInfo.getInstance().userName
                ?: "", true)
        val vehicleResponse = resp?.response as VehicleResponse?
        val error = resp?.error
        error?.let { postCommonError(it) }

        vehicleResponse?.let { res ->
            SharePreference.getSharePreference().vehicleResponse = res
            onVehicleResponse(res)
        }
    }

    /**
     * pendingDrivers is replaced only when a response arrives; a response with null driverDetails
     * leaves it empty.
     */
    private suspend fun sendGetInviteDriverStatusRequest() {
        val resp = HMARepositoryFactory.createProfileRepository().getInviteDrivers(UserInfo.getInstance())
        val inviteDriverResponse = resp?.response as SDInviteDriverResponse?
        val error = resp?.error

        inviteDriverResponse?.let {
            pendingDrivers.clear()
            it.driverDetails?.let { pending -> pendingDrivers.addAll(pending) }
        }

        error?.let { postCommonError(it) }
    }

    /**
     * The steps are sequential and their order matters. Profile settings come before enrollment
     * because onVehicleResponse reads pictureSettings, and publishItems runs last, back on the
     * launch dispatcher, after every field is set.
     */
    fun sendGetProfileAllAPIRequest() {
        viewModelScope.launch {
            showLoading()

            sendGetProfileSettingsRequest()
            withContext(Dispatchers.IO) { sendGetEnrollmentRequest() }

            if (firstGeneration) sendGetEmergencyContactInfoRequest()

            withContext(Dispatchers.IO) { sendGetInviteDriverStatusRequest() }
            withContext(Dispatchers.IO) { sendGetRadioAccountInformation() }

            publishItems()

            hideProgressDialog()
        }
    }

    /**
     * Errors from this call are not posted; only a response changes sxmInfo.
     */
    private suspend fun sendGetRadioAccountInformation() {
        val resp = HMARepositoryFactory.createOthersRepository().getSxmInfo(UserInfo.getInstance())
        val sxmInfoResponse = resp?.response as SXMResponse?

        sxmInfoResponse?.let { sxmInfo = it }
    }

    private suspend fun sendGetProfileSettingsRequest() {
        // When skipped, pictureSettings keeps its previous value, so onVehicleResponse reuses old
        // pictures or leaves userItems alone when it is null.
        if (!showDriverSection || !FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.USER_PROFILE_SUPPORTED.code)) return

        val resp = HMARepositoryFactory.createProfileRepository().getProfileSettings(UserInfo.getInstance(), false)
        val profileSettingResponse = resp?.response as ProfileSettingResponse?
        val error = resp?.error

        error?.let { profileSettingUnavailable = it.errorCode == -21 }
        profileSettingResponse?.apply {
            profileSettingUnavailable = false
            pictureSettings = picturesettings
            // Stores the response on the singleton both as origin and as current.
            // sendSetProfileSettingRequest later builds its upload from this singleton.
            ProfileSettingSingleton.getInstance().apply {
                setOriginProfileSettingResponse(profileSettingResponse)
                this.profileSettingResponse = profileSettingResponse
            }
        }
    }

    /**
     * The flags are set before the fetch because sendGetProfileSettingsRequest and publishItems
     * read showDriverSection and showLinkUnlink.
     */
    override fun onCreate() {
        super.onCreate()
        showDriverSection = canShowDriverSection()
        showLinkUnlink = FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.USER_PROFILE_SUPPORTED.code) && FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.SECONDARY_DRIVER_PROFILE_SUPPORTED.code)
        allowUploadPicture = FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.PICTURE_SETTINGS_SUPPORTED.code)
        userEnrolled = "ENROLLED".equals(UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.deviceStatus, ignoreCase = true)
        sendGetProfileAllAPIRequest()
    }

    /**
     * A null userItem is ignored, and the upload starts only when allowUploadPicture is true.
     */
    fun requestPictureUpload(fileUri: Uri?, userItem: UserItem?) {
        userItem ?: return
        run {
            if (allowUploadPicture) sendSetProfileSettingRequest(fileUri, userItem)
        }
    }

    /**
     * A whitespace-only nickname shows the not-available text; any other value is stored
     * untrimmed, so " Car " keeps its spaces.
     */
    fun updateNickname(nickname: String) {
        val profileVehicleInfoItem = displayItems.filterIsInstance<ProfileVehicleInfoItem>().firstOrNull()
        if (profileVehicleInfoItem != null) {
            profileVehicleInfoItem.nickName = if (nickname.trim().isEmpty()) getString(R.string.not_avilable) else nickname
            liveItems.value = displayItems
        }
    }

    /**
     * Rereads the cached vehicle response. Unlike buildProfileItems, an empty string here also
     * shows the not-available text.
     */
    fun updatePersonalInfo() {
        val vehicleResponse = SharePreference.getSharePreference().vehicleResponse
        val user = vehicleResponse?.user ?: User()

        val profilePerInfoItem = displayItems.filterIsInstance<ProfilePerInfoItem>().firstOrNull()
        if (profilePerInfoItem != null) {
            profilePerInfoItem.prefix = if (user.prefix.isNullOrEmpty()) getString(R.string.not_avilable) else user.prefix!!
            profilePerInfoItem.firstName = if (user.originalFirstName.isNullOrEmpty()) getString(R.string.not_avilable) else user.originalFirstName!!
            profilePerInfoItem.lastName = if (user.originalLastName.isNullOrEmpty()) getString(R.string.not_avilable) else user.originalLastName!!
            profilePerInfoItem.middleInit = if (user.middleInitial.isNullOrEmpty()) getString(R.string.not_avilable) else user.middleInitial!!
            profilePerInfoItem.suffix = if (user.suffix.isNullOrEmpty()) getString(R.string.not_avilable) else user.suffix!!
            liveItems.value = displayItems
        }
    }

    /**
     * Always takes the first contact from the cached vehicle response and leaves isGen1 as it was,
     * for any vehicle generation.
     */
    fun updateEmergencyInfo() {
        val vehicleResponse = SharePreference.getSharePreference().vehicleResponse

        val firstContact = ContactInfoHelper.getFirstEmergencyContact(vehicleResponse?.emergencyContacts)
                ?: EmergencyContact()
        val firstPhone = ContactInfoHelper.getFirstContactPhone(firstContact)
                ?: Phone()

        val profileEmergencyInfoItem = displayItems.filterIsInstance<ProfileEmergencyInfoItem>().firstOrNull()
        if (profileEmergencyInfoItem != null) {
            profileEmergencyInfoItem.firstName = firstContact.firstName ?: getString(R.string.not_avilable)
            profileEmergencyInfoItem.lastName = firstContact.lastName ?: getString(R.string.not_avilable)
            profileEmergencyInfoItem.relationship = firstContact.relationship
                    ?: getString(R.string.not_avilable)
            profileEmergencyInfoItem.mobile = if (firstPhone.number.isNullOrEmpty()) getString(R.string.not_avilable) else firstPhone.number!!
            profileEmergencyInfoItem.mobileTitle = if (("LANDLINE".equals(firstPhone.type, ignoreCase = true))) "Landline:" else "Mobile:"
            profileEmergencyInfoItem.email = firstContact.email ?: getString(R.string.not_avilable)
            // Emits a copy of the list, so observers get a new list instance, although the item
            // objects inside are shared.
            liveItems.value = ArrayList(displayItems)
        }
    }

    /**
     * Re-derives the contact section from the cached vehicle response with the same title and
     * fallback rules as buildProfileItems; it does nothing when that section is absent.
     */
    fun updateContactInfo() {
        val vehicleResponse = SharePreference.getSharePreference().vehicleResponse

        ContactInfoHelper.run {
            val mobile = findPhonesOptIn(vehicleResponse?.user?.phonesOptIn, "MOBILE")
            val landline = findPhonesOptIn(vehicleResponse?.user?.phonesOptIn, "LANDLINE")

            val profileContactInfoItem = displayItems.filterIsInstance<ProfileContactInfoItem>().firstOrNull()
            if (profileContactInfoItem != null) {
                profileContactInfoItem.accountEmail = vehicleResponse?.user?.email ?: getString(R.string.not_avilable)
                profileContactInfoItem.address = formatAddress(vehicleResponse?.addressDetails)
                profileContactInfoItem.landLine = formatPhoneNumber(landline.number) ?: getString(R.string.not_avilable)
                profileContactInfoItem.landLineTitle = if ("YES".equals(landline.primaryPhoneIndicator, ignoreCase = true)) "Landline(Primary):" else "Landline:"
                profileContactInfoItem.mobile = formatPhoneNumber(mobile.number) ?: getString(R.string.not_avilable)
                profileContactInfoItem.mobileTitle = if ("YES".equals(mobile.primaryPhoneIndicator, ignoreCase = true)) "Mobile(Primary):" else "Mobile:"
                profileContactInfoItem.notificationEmail = vehicleResponse?.user?.notificationEmail ?: getString(R.string.not_avilable)
                liveItems.value = ArrayList(displayItems)
            }
        }
    }
}
