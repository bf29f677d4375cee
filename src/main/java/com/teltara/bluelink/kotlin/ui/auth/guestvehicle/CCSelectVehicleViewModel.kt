/*
 * Clears the stored vehicle and head-unit selection on creation when saved state has IsClear set
 * to true. A null bundle or a missing flag keeps both values.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle

import android.os.Bundle
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel

class CCSelectVehicleViewModel : SDMBaseViewModel() {

    fun clearIfRequested(savedState: Bundle?) {
        savedState?.let { state ->
            if (state.getBoolean("IsClear", false)) {
                PreferenceProvider.getSharePreference().ccVehicle = null
                PreferenceProvider.getSharePreference().selectedUnitItem = null
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        clearIfRequested(savedState)
    }
}
