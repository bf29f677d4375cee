/*
 * Drives the home screen by gathering vehicle, user and weather data into the HomeDataUIItem and
 * exposing screen events through LiveData. onCreate starts location tracking, fills the header
 * fields, registers the device for push messages, loads the unread inbox count and subscribes to
 * refresh events. When calendar sync is enabled, onCreate also fetches profile settings. onResume
 * refreshes the greeting, vehicle header and connection warning. Network work runs in
 * viewModelScope and writes results back on completion, reading shared state from the UserInfo
 * singleton and PreferenceProvider. navigationStack links the calendar permission request to a
 * back navigation issued on a later resume.
 */
package com.teltara.bluelink.kotlin.ui.home

import android.location.Location
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evernote.android.state.State
import com.dalsania.servermodule.model.AdditionalVehicleDetails
import com.dalsania.servermodule.model.Dealer
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.ConnectWarningReminder
import com.teltara.bluelink.appstate.ProfileUpdateReminder
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.iea.SyncCalendarLauncher
import com.teltara.bluelink.kotlin.model.entity.home.HomeDataUIItem
import com.teltara.bluelink.kotlin.model.entity.home.RefreshMessageEvent
import com.teltara.bluelink.kotlin.model.entity.home.UserMessageItem
import com.teltara.bluelink.kotlin.repository.aeris.WeatherRepositoryFactory
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.util.WeatherIconLoader
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.profilesetting.UserItem
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.UpdateDialogLauncher
import com.teltara.commonlib.eventbus.EventBus
import com.teltara.commonlib.location.GpsLocationHelper
import com.teltara.commonlib.location.LocationUpdateListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Stack
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalsania.servermodule.model.VehicleImage
import com.teltara.commonlib.image.GlideImageLoader

/**
 * Returns null at once for a null or empty list; otherwise returns the first image whose URL Glide
 * reports ready, or null once every URL has failed. For example, with three URLs where the first
 * fails and the second loads, the second image is returned and the third is never requested.
 */
suspend fun getFirstValidImageUrl(
    context: Context,
    images: List<VehicleImage>?
): VehicleImage? {
    var index = 0
    var foundValid = false
    if (images == null || images.isEmpty()) {
        return null
    }
    var result: VehicleImage? = null
    // Loads one image at a time and polls until a load succeeds or all images failed.
    while (index < images.size) {
        val image: VehicleImage = images[index]
        // foundValid means a load is in flight, so later passes only wait. Each callback clears
        // it, and onLoadFailed also advances index so the next pass starts the following URL.
        if (!foundValid) {
            GlideImageLoader.loadUrlWithListener(context,
                image.url,
                true,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        index++
                        foundValid = false
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        result = image
                        // Setting index to the list size ends the while loop on its next check, so
                        // result is returned.
                        index = images.size
                        foundValid = false
                        return false
                    }
                })
            foundValid = true
        }
        // The callbacks change index and foundValid outside this loop's flow, so the loop re-reads
        // them every 20 ms.
        delay(20)
    }
    return result
}

class SDMHomeViewModel : SDMBaseViewModel(), LocationUpdateListener {

    /**
     * Created in onCreate with this view model as listener, so startLocationUpdates and
     * stopLocationUpdates must not be called before onCreate.
     */
    private lateinit var mLocationDataManager: GpsLocationHelper

    /**
     * May be null; onLocationChanged treats a null value here as "no fix yet" when deciding
     * whether to fetch weather.
     */
    private var lastLocation: Location? = null

    @State
    private var currentUserItem: UserItem? = null
    /**
     * Receives an action only after the availability check in setRemoteAction passes.
     */
    private val remoteAction: MutableLiveData<EnumRemoteAction> = MutableLiveData()
    private val location: MutableLiveData<Location> = MutableLiveData()
    /**
     * Fed both by getInboxMessages, which caps the count at 99, and by RefreshMessageEvent, which
     * sets the raw count.
     */
    private val unreadCount: MutableLiveData<Int> = MutableLiveData()
    private val dialogVisible = MutableLiveData<Boolean>()
    private val refreshVisible = MutableLiveData<Boolean>()
    private val remoteActionEnabled = MutableLiveData<Boolean>()
    private val badgeCount = MutableLiveData<Int>()
    private val warningMessageVisible = MutableLiveData<Boolean>()
    private val refreshEnabled = MutableLiveData<Boolean>()
    private val navigateBack = MutableLiveData<Boolean>()
    // Asks the screen for the calendar permission that calendar sync needs.
    private val permissionRequest = MutableLiveData<Boolean>()

    private val additionalVehicleDetailsLive = MutableLiveData<AdditionalVehicleDetails>()
    private val userMessage = MutableLiveData<UserMessageItem>()
    private val bannerText = MutableLiveData<String>()
    private val dealerLive = MutableLiveData<Dealer>()

    private val homeData = HomeDataUIItem()

    private var initialLoad = true
    /**
     * Each entry stands for a screen left for another flow. getProfileSettingsRequest pushes one
     * before asking for calendar permission, and each onResume pops one and emits navigateBack.
     */
    private val navigationStack = Stack<String>()

    /**
     * Publishes the unread count only when the result list is present; counts above 99 are capped,
     * e.g. 150 becomes 99 while 42 stays 42.
     */
    private fun getInboxMessages() {
        viewModelScope.launch {
            val userInfo = UserInfo.getInstance()
            val result = HMARepositoryFactory.createOthersRepository().getMessages(userInfo)

            val data = result?.response
            if (data?.responseString?.results != null) {
                val unreadCountInt = data.responseString?.unreadCount!!
                val unreadCount = if (unreadCountInt > 99) 99 else unreadCountInt
                this@SDMHomeViewModel.unreadCount.value = unreadCount
            }
        }
    }

    private fun getProfileSettingsRequest(token: String) {
        viewModelScope.launch {
            val result =
                HMARepositoryFactory
                    .createProfileRepository()
                    .getProfileSettings(UserInfo.getInstance(), false)

            val vehicleResponse = result?.response

            // Only the first calendar setting is consulted, and its calendarSync must equal Yes
            // ignoring case; anything else, including a missing list, skips both the permission
            // request and the sync.
            val calendarSync = vehicleResponse?.calendarSetting?.getOrNull(0)?.calendarSync
            if ("Yes".equals(calendarSync, true)) {
                //First time without Calendar Permission
                val isRequired = PreferenceProvider.getSharePreference().isFirstTimeRequireCalendarPermission
                // The preference flag is cleared before the events are emitted, so the permission
                // request is raised only while the flag is still set. The pushed Calendar entry
                // lets the next onResume pop it and emit navigateBack again.
                if (isRequired) {
                    PreferenceProvider.getSharePreference().isFirstTimeRequireCalendarPermission = false
                    navigationStack.push("Calendar")
                    navigateBack.value = true
                    permissionRequest.value = true
                }
                //Calendar sync enabled > set up calendar sync
                SyncCalendarLauncher.scheduleSync(context, UserInfo.getInstance().userName, vin, token)
            }
        }
    }

    /**
     * Ignores a null location. Otherwise it asks the weather service for current conditions at
     * that point, using the degree and language options from string resources, and writes the
     * Fahrenheit temperature and matching icon into homeData. A missing response leaves the
     * previous values in place.
     */
    private fun getWeatherInfo(location: Location?) {
        viewModelScope.launch {
            if (location == null) return@launch
            val repository = WeatherRepositoryFactory.INSTANCE.getRepository()
            val resp = repository.sendCurrentWeather(
                location.latitude,
                location.longitude,
                getString(R.string.options_degree_page),
                getString(R.string.options_language_page)
            )
            val currentWeather = resp?.response
            currentWeather?.let {
                homeData.temperature.set(String.format(it.tempF.toString() + ""))
                homeData.weatherIcon.set(
                    WeatherIconLoader.loadWeatherIcon(
                        context,
                        it.icon
                    )
                )
            }
        }
    }

    /**
     * Fills homeData synchronously from the cached vehicle response and the selected vehicle, then
     * loads the vehicle image in a coroutine. It also publishes the additional vehicle details,
     * the profile update banner and any user message not yet shown.
     */
    private fun initHomeInfo() {

        val userInfo = UserInfo.getInstance()
        val vehicleDetail = userInfo.selectedVehicleDetail
        val additionalDetail = vehicleDetail?.vehicleDetails?.additionalVehicleDetails
        val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse

        // The photo is keyed by DEMO in demo mode and by user name otherwise, the same key
        // updatePhoto writes, so a saved photo is found again here.
        val imagePath = PreferenceProvider.getSharePreference()
            .getPhotoUser(if (isDemoMode) "DEMO" else userInfo.userName)

        imagePath?.let {
            homeData.userImagePath.set(imagePath)
        }

        additionalVehicleDetailsLive.value = additionalDetail

        //Digital Key Display
        homeData.menuDigitalKeyDisplay.set(additionalDetail?.dkCapable.equals("", true))

        val odoStr = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.odometer ?: "0"
        val odometer = TextFormatter.formatOdometer(odoStr)
        // True only when exactly one vehicle is enrolled; a missing list counts as zero.
        val onlyOneEnrolledCar =
            if (vehicleResponse?.enrolledVehicleDetails?.size ?: 0 == 1) true else false
        homeData.onlyOneCar.set(onlyOneEnrolledCar)
        homeData.vin.set("Odometer: $odometer")
        homeData.placeHolder.set(0)


        // The image lookup suspends while URLs are tried one by one, so it runs in its own
        // coroutine; vehicle_thumb is set as the error image whatever the result.
        viewModelScope.launch {
            val vehicleUrl =
                getFirstValidImageUrl(
                    SDMApplication.getInstance(),
                    UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.imagesURLList?.map { VehicleImage(it, false) },
                )
            homeData.vehicleImageUrl.set(vehicleUrl?.url)
            homeData.vehicleErrorImage.set(R.drawable.vehicle_thumb)
        }

        val vehicleGeneration =
            UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
        // enrollmentStatus is matched against CANCELLED ignoring case; a null status counts as not
        // cancelled.
        val isCanceled =
            UserInfo
                .getInstance()
                .selectedVehicleDetail
                ?.vehicleDetails
                ?.enrollmentStatus
                .equals("CANCELLED", true)
        homeData.vehicleStatusDisplay.set((!vehicleGeneration.equals("")) && !isCanceled)

        homeData.isSupportValet.set(FeatureUtil.isFeatureEnabled(VehicleFeature.EnumFeature.VALET_PARKING.code))

        //Display profile update alert banner
        val userProfileUpdate = vehicleResponse?.user?.additionalUserDetails?.userProfileUpdate
        if ("" == userProfileUpdate && ProfileUpdateReminder.INSTANCE.isProfileUpdateDue()) {
            val contactInfo = Utils.buildContactInfo(context, vehicleResponse)
            bannerText.value = contactInfo
        }

        //Process User message to be displayed
        val userMessageFromVehicleStatus =
            vehicleResponse?.user?.additionalUserDetails?.hyundaiUserMessage
        // The message is a #-separated string read as id, message, call center and call center
        // time, e.g. 7#Text#Center#Hours yields id 7.
        val userMessageItems = userMessageFromVehicleStatus?.split("#")
        //Get the list of user/message ids that have already been displayed.
        val userMessageIds = PreferenceProvider.getSharePreference().getUserMessageIDList()
        //If valid user message has not been seen, show the message UI.
        if (userMessageItems?.size?.let { it >= 4 } == true && !userMessageIds.contains(
                userMessageItems.getOrNull(
                    0
                )
            )
        ) {
            userMessage.value = (
                UserMessageItem(
                    /*id*/ userMessageItems.getOrNull(0),
                    /*message */ userMessageItems.getOrNull(1),
                    /*callcenter */ userMessageItems.getOrNull(2),
                    /*callCenterTime */ userMessageItems.getOrNull(3)
                )
                )
        }
    }

    /**
     * Chooses the greeting from the current hour: 0 to 11 gives the morning text, 12 to 16 the
     * afternoon text and 17 to 23 the evening text, so hour 14 gives the afternoon text. A missing
     * first name leaves the greeting followed by a space.
     */
    private fun updateGreeting() {

        val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse

        var firstName = vehicleResponse?.user?.originalFirstName
        if (firstName == null) {
            firstName = ""
        }
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        val greetingMsg = when {
            hour in 0..11 -> {
                getString(R.string.home_hello)             // Morning
            }
            hour in 12..16 -> {
                getString(R.string.home_good_afternoon)    // Afternoon
            }
            else -> {
                getString(R.string.home_good_evening)      // Evening
            }
        }
        homeData.greet.set("$greetingMsg $firstName")
    }

    /**
     * Skipped in demo mode or when no push token is stored; a stored register time of 0 is
     * replaced by the current time before formatting.
     */
    private fun sendDeviceRegisterRequest() {
        if (!PreferenceProvider.getSharePreference().isDemoMode) {
            val token = PreferenceProvider.getGcmPreference().GCMToken
            if (!TextUtils.isEmpty(token)) {
                viewModelScope.launch {

                    var registerTime = PreferenceProvider.getGcmPreference().GCMRegisterTime
                    if (registerTime == 0L) {
                        registerTime = System.currentTimeMillis()
                    }
                    val timeStr = Utils.formatDate(registerTime)

                    val userInfo: UserInfo = UserInfo.getInstance()
                    val result = HMARepositoryFactory.createRegisterRepository().sendGCMRegisterRequest(
                        userInfo,
                        userInfo.vin ?: "",
                        token,
                        timeStr,
                        "REGISTER",
                        PreferenceProvider.getSharePreference().isRememberMe
                    )

                    val error = result?.error
                    val data = result?.response

                    // An error is only logged to analytics; the response body is still checked on
                    // its own.
                    if (error != null) {
                        AnalyticsTracker.logAfterEvent("Register")
                    }

                    // A reply of type REGISTER records the current vin as the registered vehicle;
                    // any other type is shown in an error dialog with the reply's type and
                    // message.
                    data?.let {
                        if (TextUtils.equals(
                                "REGISTER", it.type
                            )
                        ) {
                            PreferenceProvider.getSharePreference()
                                .registeredVIN = UserInfo.getInstance().vin
                        } else {
                            UpdateDialogLauncher.showErrorDialog(context, it.type, it.message)
                        }
                    }
                }
            }
        }
    }

    fun showRefresh() {
        refreshVisible.value = true
    }

    val navigateBackLive: LiveData<Boolean> get() = navigateBack

    val permissionRequestLive: LiveData<Boolean> get() = permissionRequest

    fun getRefreshEnabled(): LiveData<Boolean> = refreshEnabled

    fun getRefreshVisible(): LiveData<Boolean> = refreshVisible

    fun getCurrentUserItem(): UserItem? {
        return currentUserItem
    }

    fun getAdditionalVehicleDetailsLive(): LiveData<AdditionalVehicleDetails> {
        return additionalVehicleDetailsLive
    }

    val unreadCountLive: LiveData<Int>
        get() = unreadCount

    val locationLive: LiveData<Location>
        get() = location

    /**
     * Returns the stack itself, so callers that push or pop change what onResume sees.
     */
    fun getNavigationStack(): Stack<String> = navigationStack

    fun getDealerLive(): MutableLiveData<Dealer> = dealerLive

    /**
     * On a server error, publishes the preferred dealer cached earlier for the current vin, which
     * may be null. On success, caches the new dealer for that vin, logs an analytics event and
     * publishes it. The progress dialog is hidden before either branch.
     */
    fun showDealerServiceOffers() {
        viewModelScope.launch {
            showProgressDialog()
            val response = HMARepositoryFactory.createPoiRepository().getDealer(UserInfo.getInstance())
            val error = response?.error
            val data = response?.response

            hideProgressDialog()
            if (error != null) {
                val dealer: Dealer? =
                    PreferenceProvider.getSharePreference().getPreferredDealer(UserInfo.getInstance().vin)
                dealerLive.value = dealer
            }
            if (data != null) {
                PreferenceProvider.getSharePreference().setPreferredDealer(
                    UserInfo.getInstance().vin,
                    data
                )
                AnalyticsTracker.logEvent("After ScheduleService")
                dealerLive.value = data
            }
        }
    }


    fun isInitialLoad(): Boolean {
        return initialLoad
    }

    val remoteActionLiveData: LiveData<EnumRemoteAction>
        get() = remoteAction

    fun getRemoteActionEnabled(): LiveData<Boolean> {
        return remoteActionEnabled
    }

    val badgeCountLive: LiveData<Int>
        get() = badgeCount

    val warningMessageVisibleLive: LiveData<Boolean>
        get() = warningMessageVisible

    val dialogVisibleLive: LiveData<Boolean> get() = dialogVisible

    val bannerTextLive: LiveData<String> get() = bannerText
    val userMessageLive: LiveData<UserMessageItem> get() = userMessage

    fun getHomeData() = homeData

    fun updatePhoto(filePath: String) {
        val userInfo = UserInfo.getInstance()
        PreferenceProvider.getSharePreference()
            .setPhotoUser(if (isDemoMode) "DEMO" else userInfo.userName, filePath)
        homeData.userImagePath.set(filePath)
    }

    /**
     * Appends to the stored list that initHomeInfo checks, so a user message with this id is not
     * shown again.
     */
    fun addUserMessageId(userMsgId: String?) {
        val sharePrefs = PreferenceProvider.getSharePreference()
        val userMessageIds = sharePrefs.getUserMessageIDList()
        userMessageIds.add(userMsgId ?: "")
        sharePrefs.setUserMessageIDList(userMessageIds)
    }

    fun setRemoteActionEnabled(enabled: Boolean) {
        remoteActionEnabled.value = enabled
    }

    fun setCurrentUserItem(currentUserItem: UserItem?) {
        this.currentUserItem = currentUserItem
    }

    /**
     * Shows progress while checking whether the remote service can be reached. The action is
     * published only when the check passes, and the progress dialog is hidden in both cases.
     */
    fun setRemoteAction(action: EnumRemoteAction) {
        viewModelScope.launch {
            showProgressDialog()
            val isExternalUrlAvailable = HMARepositoryFactory.checkRemoteAvailable()
            if (isExternalUrlAvailable) {
                remoteAction.value = action
            } else {
                showLoading()
            }
            hideProgressDialog()
        }
    }

    fun setInitialLoad(initialLoad: Boolean) {
        this.initialLoad = initialLoad
    }

    fun setBadgeCount(badgeCount: Int) {
        this.badgeCount.value = badgeCount
    }

    /**
     * The EventBus subscription made here under the class's simple name is the one onDestroy
     * removes. Profile settings, which drive calendar sync, are requested only when a push token
     * exists and the selected vehicle reports calendar sync enabled.
     */
    override fun onCreate() {
        super.onCreate()

        mLocationDataManager = GpsLocationHelper(this)
        mLocationDataManager.init(SDMApplication.getInstance())

        initHomeInfo()

        sendDeviceRegisterRequest()

        refreshEnabled.value = true

        getInboxMessages()
        EventBus.register(
            SDMHomeViewModel::class.java.simpleName,
            eventClass = RefreshMessageEvent::class.java
        ) {
            // Refresh events overwrite the unread count directly, without the 99 cap used by
            // getInboxMessages.
            unreadCount.value = it.unReadCount
        }

        val token: String = PreferenceProvider.getGcmPreference().GCMToken
        //Check whether calendar is enabled for the selected vehicle
        val calendarEnable =
            UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.getCalendarEnable()
        if (token.isNotEmpty() && calendarEnable == true) {
            getProfileSettingsRequest(token)
        }
    }

    override fun onDestroy() {
        EventBus.unregister(SDMHomeViewModel::class.java.simpleName)
        super.onDestroy()
    }

    /**
     * Weather is fetched and the location published only on a change from no location to a fix.
     * lastLocation is replaced on every callback, null ones included, so a null update followed by
     * a new fix fetches weather again. Every callback also forwards the value to the application.
     */
    override fun onLocationChanged(location: Location?) {
        if (lastLocation == null && location != null) {
            getWeatherInfo(location)
            this.location.value = location
        }
        lastLocation = location

        SDMApplication.getInstance().setLastLocation(lastLocation)
    }

    override fun onResume() {
        super.onResume()

        updateGreeting()
        updateVehicleHeader()
        // The connection warning shows only when tmuSleepMode is Yes, ignoring case, and the
        // reminder's dismiss period is over.
        homeData.connectedWarning.set("Yes".equals(UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.tmuSleepMode,true) && ConnectWarningReminder.INSTANCE.isConnectWarningDismissPeriodOver())

        // Each resume consumes at most one entry, so two pushed entries produce navigateBack on
        // two separate resumes.
        if (navigationStack.isNotEmpty()) {
            navigationStack.pop()
            navigateBack.value = true
        }
    }

    fun showDialog() {
        dialogVisible.value = true
    }

    /**
     * Shows the warning for 2000 ms and then hides it. Overlapping calls each run their own timer,
     * so the first one to finish hides the message.
     */
    fun showWarningMessage() {
        viewModelScope.launch {
            warningMessageVisible.value = true
            delay(2000)
            warningMessageVisible.value = false
        }
    }

    fun startLocationUpdates() {
        mLocationDataManager.startUpdates()
    }

    fun stopLocationUpdates() {
        mLocationDataManager.stopUpdates()
    }

    /**
     * The vehicle name falls back from the nickname to the model year, and then to a space plus
     * the series value held in the local modelYear.
     */
    fun updateVehicleHeader() {
        val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse
        val fName = vehicleResponse?.user?.originalFirstName ?: ""
        val lName = vehicleResponse?.user?.originalLastName ?: ""
        val nickName = String.format("", fName, lName)

        val modelYear =
            UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.series ?: ""

        val vehicleName = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.nickName
            ?: UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.modelYear
            ?: (" " + modelYear)

        homeData.nickName.set(nickName)
        homeData.vehicleName.set(vehicleName)
    }
}
