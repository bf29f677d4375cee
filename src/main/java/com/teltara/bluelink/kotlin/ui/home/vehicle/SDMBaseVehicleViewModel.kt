/*
 * Holds two Boolean LiveData signals that subclasses fire and screens observe through read-only
 * getters, and maps a 0 to 100 level to a color resource.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel

open class SDMBaseVehicleViewModel : SDMBaseViewModel() {

    private val refreshTrigger: MutableLiveData<Boolean> = MutableLiveData()

    private val warningTrigger: MutableLiveData<Boolean> = MutableLiveData()

    fun triggerRefresh() {
        refreshTrigger.setValue(true)
    }

    fun getRefreshTrigger(): LiveData<Boolean> {
        return refreshTrigger
    }

    fun triggerWarning() {
        warningTrigger.setValue(true)
    }

    fun getWarningTrigger(): LiveData<Boolean> {
        return warningTrigger
    }

    @ColorRes
    fun getProgressTintColor(level: Int, isAmerica: Boolean? = false): Int {
        // Ranges are inclusive: 20 gives the bad color, 21 medium and 41 good; negative or above
        // 100 gives transparent. A null isAmerica counts as false.
        return when (level) {
            in 0..20 -> R.color.evCircularBadLevel
            in 21..40 -> R.color.evCircularMediumLevel
            in 41..100 -> if (isAmerica == true) R.color.evCircularGoodLevelUS else R.color.evCircularGoodLevel
            else -> android.R.color.transparent
        }
    }
}
