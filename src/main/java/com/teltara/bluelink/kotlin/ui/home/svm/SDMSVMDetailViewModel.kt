/*
 * Loads SVM detail records from the server or from a response cached per vin in preferences, saves
 * five cropped views of each record's image as files, and exposes the record times plus the
 * current record's door and trunk state to the UI. processData fills timeItems and returns the
 * time strings. showDisplayTimes publishes those strings and calls selectTime(0), which updates
 * uiItem and then calls selectImage(0), so the record list must be refreshed before any selection
 * can reflect it. The gallery, share and getImageFile calls all use the file chosen by the current
 * timeIndex and imageIndex.
 */
package com.teltara.bluelink.kotlin.ui.home.svm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.SVMResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.home.SVMUIItem
import com.teltara.bluelink.kotlin.model.entity.home.SVMUITimeItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.util.SVMUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class SDMSVMDetailViewModel : SDMBaseViewModel() {

    /**
     * Together with timeIndex, this picks the file that getImageFile returns. selectTime stores
     * the index even when no record exists at that position.
     */
    private var imageIndex = 0
    private var timeIndex = 0

    private val uiItem = SVMUIItem()
    /**
     * This list is replaced only by processData. selectTime and hasValidTimes read it.
     */
    private var timeItems = ArrayList<SVMUITimeItem>()
    private val displayTimes = MutableLiveData<ArrayList<String>>()
    private val remoteResponse = MutableLiveData<RemoteResponse>()
    private val message = MutableLiveData<String>()
    private val loading3 = MutableLiveData<Boolean>()
    private val buttonEnabled = MutableLiveData<Boolean>()

    private fun showDisplayTimes(dates: ArrayList<String>) {
        displayTimes.value = dates
        // The title follows the list size, so three dates give "Your Last 3 Requests" and an empty
        // list gives "Your Last 0 Requests".
        uiItem.timeListTitleText.set(String.format("Your Last %d Requests", dates.size))
        uiItem.requestImageButtonText.set(getString(R.string.image_remote))
        selectTime(0)
    }

    fun requestSvmDetails() {
        viewModelScope.launch {
            showProgressDialog()
            val response = HMARepositoryFactory.createOthersRepository().getSvmInfo()
            val svmResponse = response?.response
            val error = response?.error
            svmResponse?.let {
                // A non-empty response is cached under vin before it is processed. Otherwise
                // processData(null) falls back to whatever response an earlier call cached.
                val timeStrings = if (it.svmDetails?.isNotEmpty() == true) {
                    PreferenceProvider.getSharePreference().setSVMDetailResponse(vin, it)
                    processData(svmResponse)
                } else {
                    processData(null)
                }
                showDisplayTimes(timeStrings)
            }

            // After an error, the cached data is still shown. If neither a response nor an error
            // arrives, the list is left unchanged and only the dialog is hidden.
            error?.let {
                postCommonError(it)
                showDisplayTimes(processData(null))
            }
            hideProgressDialog()
        }
    }

    fun requestImages(pin: String?) {
        viewModelScope.launch {
            showProgressDialog()
            uiItem.requestImageButtonText.set(getString(R.string.image_remote_loading))
            uiItem.requestImageButtonStatus.set(false)
            val response = HMARepositoryFactory.createRemoteRepository().sendSVMImageRequest(pin ?: "")
            // The button is restored before the outcome is checked, so it comes back on both
            // success and failure.
            uiItem.requestImageButtonStatus.set(true)
            uiItem.requestImageButtonText.set(getString(R.string.image_remote))
            hideProgressDialog()
            val remoteResponse = response?.response
            val error = response?.error
            remoteResponse?.let {
                // A response is published only when it carries a pin validity value.
                if (remoteResponse.isBlueLinkServicePinValid != null) {
                    this@SDMSVMDetailViewModel.remoteResponse.value = remoteResponse
                }
            }
            error?.let { postCommonError(it) }
        }
    }

    fun getImageFile(): File {
        // The argument order differs from saveImageToFile, but both address the same record index,
        // vin and view slot.
        return SVMUtils.getImageFile(timeIndex, vin, imageIndex)
    }

    fun getImageIndex(): Int {
        return imageIndex
    }

    fun getTimeIndex(): Int {
        return timeIndex
    }

    fun getDisplayTimes(): LiveData<ArrayList<String>> {
        return displayTimes
    }

    fun getRemoteResponse(): LiveData<RemoteResponse> {
        return remoteResponse
    }

    fun getButtonEnabled(): LiveData<Boolean> {
        return buttonEnabled
    }

    fun getLoading3(): LiveData<Boolean> {
        return loading3
    }

    fun getMessage(): LiveData<String> {
        return message
    }

    fun getUiItem(): SVMUIItem {
        return uiItem
    }

    fun selectTime(index: Int){
        timeIndex = index
        timeItems.getOrNull(index)?.let {
            // When both door and trunk states are known, exactly one of the four flags is true. If
            // detail or trunkOpen is null, all four flags are false.
            uiItem.isDoorOpen.set(it.detail?.isDoorOpen() == true && it.detail?.trunkOpen == false)
            uiItem.isTrunkOpen.set(it.detail?.trunkOpen == true && it.detail?.isDoorOpen() == false)
            uiItem.isAllClose.set(it.detail?.isDoorOpen() == false && it.detail?.trunkOpen == false)
            uiItem.isAllOpen.set(it.detail?.isDoorOpen() == true && it.detail?.trunkOpen == true)

            selectImage(0)
        }
    }

    fun selectImage(index: Int) {
        imageIndex = index
        uiItem.currentImage.set(getImageFile())
    }

    fun hasValidTimes(): Boolean {
        return SVMUtils.hasRecentItems(timeItems)
    }

    /**
     * Bitmap decoding and cropping run on Dispatchers.Default. Each returned string sits at the
     * same index as its record in timeItems, and a null displayTime becomes "".
     */
    private suspend fun processData(response: SVMResponse?) = withContext(Dispatchers.Default) {
        val resultList = java.util.ArrayList<String>()

        val svmResponse = response ?: PreferenceProvider.getSharePreference().getSVMDetailResponse(vin)
        svmResponse?.let {
            if (svmResponse.svmDetails?.isNotEmpty() == true) {
                timeItems = SVMUtils.toTimeItems(svmResponse.svmDetails!!)
                timeItems.forEachIndexed lit@{ index, item ->
                    resultList.add(item.displayTime ?: "")
                    // Split the image into its five views once all regions are known
                    SVMUtils.decodeBase64Bitmap(item.detail?.svmImage)?.let { image ->
                        item.detail?.imageSize?.let { regions ->
                            if ((regions.size ?: 0) < 5) return@lit

                            // Slots 0 to 4 match the imageIndex values used by selectImage:
                            // centre, top, left, right, bottom. A record whose image fails to
                            // decode, or that has fewer than five regions, saves no files but
                            // keeps its time, because the time was added first.
                            SVMUtils.saveImageToFile(SVMUtils.cropCenter(image, regions), index, vin, 0)
                            SVMUtils.saveImageToFile(SVMUtils.cropTop(image, regions), index, vin, 1)
                            SVMUtils.saveImageToFile(SVMUtils.cropLeft(image, regions), index, vin, 2)
                            SVMUtils.saveImageToFile(SVMUtils.cropRight(image, regions), index, vin, 3)
                            SVMUtils.saveImageToFile(SVMUtils.cropBottom(image, regions), index, vin, 4)
                        }
                    }
                }
            }
        }
        return@withContext resultList
    }

    fun saveImageToGallery(activity: Activity) {
        // The toast appears only when SVMUtils returns a non-null result.
        viewModelScope.launch { SVMUtils.saveImageToGallery(context, getImageFile(), timeIndex, vin, imageIndex)?.let {
            showToast("Download Complete")
        } }
    }

    fun shareImage() {
       viewModelScope.launch { SVMUtils.shareImg(context, getImageFile(), timeIndex, vin, imageIndex) }
    }

    override fun onCreate() {
        super.onCreate()
        // A server refresh happens when ForceRefresh is true or PushTag equals "SVM". Otherwise
        // only the cached response is processed, with no network call.
        if (savedState.containsKey("ForceRefresh") && savedState.getBoolean("ForceRefresh", false) ||
            savedState.containsKey("PushTag") && savedState.getString("PushTag", "") == "SVM") {
            requestSvmDetails()
        } else {
            viewModelScope.launch {
                showProgressDialog()
                showDisplayTimes(processData(null))
                hideProgressDialog()
            }
        }
    }
}
