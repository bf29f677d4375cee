/*
 * Keeps track of which stored surround-view image is on screen, as an image index and a time
 * index, and publishes the matching file through LiveData. On creation it restores both indices
 * from saved state, then resolves the file from the two indices and the vin through
 * SVMUtils.getImageFile. nextImage and previousImage move only the image index and republish.
 * Saving to the gallery and sharing run in viewModelScope with the current file and indices.
 */
package com.teltara.bluelink.kotlin.ui.home.svm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.util.SVMUtils
import java.io.File
import kotlinx.coroutines.launch

class SDMSVMPreviewViewModel : SDMBaseViewModel() {

    private val currentImageFile = MutableLiveData<File>()
    private var imagePosition = 0
    private var timePosition = 0

    override fun onCreate() {
        super.onCreate()
        restoreSavedState()
    }

    private fun restoreSavedState() {
        // Both keys must be present; if only one was saved, both indices stay at 0.
        if (savedState.containsKey("currentImagePosition") && savedState.containsKey("currentTimePosition")) {
            imagePosition = savedState.getInt("currentImagePosition", 0)
            timePosition = savedState.getInt("currentTimePosition", 0)
        }
        // Runs even when nothing was restored, so observers always get a first file, for (0, 0) in
        // that case.
        currentImageFile.value = imageFile
    }

    /**
     * Resolved again on every read, so it always matches the current indices and vin.
     */
    val imageFile: File
        get() = SVMUtils.getImageFile(timePosition, vin, imagePosition)

    val imageFileLiveData: LiveData<File>
        get() = currentImageFile

    fun getTimePosition(): Int = timePosition
    fun getImagePosition(): Int = imagePosition


    fun nextImage() {
        // The time index is unchanged; image 2 at time 1 becomes image 3 at time 1.
        imagePosition++
        currentImageFile.value = imageFile
    }

    fun previousImage() {
        imagePosition--
        currentImageFile.value = imageFile
    }

    fun saveImageToGallery(activity: Activity) {
        viewModelScope.launch {
            val uri = SVMUtils.saveImageToGallery(
                activity,
                imageFile,
                timePosition,
                vin,
                imagePosition
            )
            // Only a returned uri shows the toast; a null result shows nothing.
            if (uri != null) {
                showToast("Download Complete")
            }
        }
    }

    fun shareImage() {
        viewModelScope.launch {
            SVMUtils.shareImg(
                context,
                imageFile,
                timePosition,
                vin,
                imagePosition
            )
        }
    }
}
