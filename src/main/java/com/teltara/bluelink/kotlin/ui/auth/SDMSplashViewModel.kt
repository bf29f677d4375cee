/*
 * Asks the server whether this app version must or may update and turns the answer into a
 * CheckVersion that the splash screen observes. The request carries the version name and app name.
 * The reply's app_message_disposition, compared without case, sets forceUpdate. "E" gives true,
 * "W" gives false, and anything else, or no response, gives null fields.
 */
package com.teltara.bluelink.kotlin.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.request.ForceUpdateRequest
import com.dalsania.servermodule.model.response.ForceUpdateResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.auth.CheckVersion
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.hma.VehicleServiceRepository as IOthersRepository
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.util.common.Utils
import kotlinx.coroutines.launch

class SDMSplashViewModel : SDMBaseViewModel() {

    private val versionResult = MutableLiveData<CheckVersion>()

    val version: LiveData<CheckVersion> get() = versionResult

    /**
     * SEND CHECK APP VERSION REQUEST API
     *
     */
    fun sendCheckAppVersionRequest() {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared, and
        // the result is assigned on the main dispatcher.
        viewModelScope.launch {
            val apiRepository: IOthersRepository =
                HMARepositoryFactory.createOthersRepository()
            val requestModel = ForceUpdateRequest(
                Utils.getVersionName(context),
                context.getString(R.string.app_name)
            )

            val response = apiRepository.checkForceUpdate(
                requestModel,
                5L
            )
            // A null response or payload yields CheckVersion(null, null); a non-null payload of
            // another type would make this cast throw.
            versionResult.value = when (val checkVersionResponse =
                response?.response as ForceUpdateResponse?) {
                null -> {
                    CheckVersion(null, null)
                }
                else -> {
                    when {
                        "E".equals(
                            checkVersionResponse.app_message_disposition,
                            ignoreCase = true
                        ) -> {
                            CheckVersion(checkVersionResponse.app_message, true)
                        }
                        "W".equals(
                            checkVersionResponse.app_message_disposition,
                            ignoreCase = true
                        ) -> {
                            CheckVersion(checkVersionResponse.app_message, false)
                        }
                        else -> CheckVersion(null, null)
                    }

                }
            }
        }
    }


}
