/*
 * Builds RequestBasicEvent commands and sends them over two channels: locally through
 * WearJobService.handleIntent, and through SamsungConnectManager.command. Logout, enrollment,
 * finish-parking and reset-parking go to both channels, local first. Get-parking and push go only
 * to SamsungConnectManager. The parking and push events are built by hand with a millisecond
 * timestamp taken when the call is made. WearRequestViewModel uses that timestamp to drop requests
 * older than 60000 ms. startSamsungService passes a Context to
 * SamsungConnectManager.instance.init.
 */
package com.teltara.bluelink.kotlin.wear

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.wear.ActionType
import com.dalsania.servermodule.model.wear.RequestBasicEvent
import com.dalsania.servermodule.model.wear.RequestHeader
import com.dalsania.servermodule.model.wear.VehicleGenerationResponse
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.RequestEventFactory
import com.teltara.bluelink.kotlin.wear.android.WearJobService
import com.teltara.bluelink.kotlin.wear.tizen.SamsungConnectManager

object WearCommandSender {

    fun startSamsungService(context: Context) {
        // SamsungProviderService is an accessory agent, not an Android service: the accessory SDK
        // hands it out through SamsungConnectManager, which command() then reaches.
        SamsungConnectManager.instance.init(context)
    }

    fun sendLogout() {
        // The same event instance is wrapped in two separate Intents, one for each channel, under
        // the key "RequestBasicEvent".
        RequestEventFactory.createNoRequestEvent(ActionType.LOGOUT).also { requestBasicEvent ->
            val initialIntent = Intent().apply {
                putExtra("RequestBasicEvent", requestBasicEvent)
            }
            // The local dispatch runs before the SamsungConnectManager command.
            WearJobService.handleIntent(SDMApplication.getAppContext(), initialIntent)

            val intent = Intent().apply {
                putExtra("RequestBasicEvent", requestBasicEvent)
            }
            SamsungConnectManager.instance.command(intent)
        }
    }

    fun sendGetEnrollment(gen: String?, selectedVehicle: EnrolledVehicleDetail?) {
        // vehicleResponse and featureResponse are read from the shared preference at call time, so
        // the payload reflects whatever was stored most recently.
        val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse
        val vehicleGenerationResponse = VehicleGenerationResponse().apply {
            this.vehicleResponse = vehicleResponse
            this.gen = gen
            this.selectedVehicle = selectedVehicle
            this.featureResponse = PreferenceProvider.getSharePreference().featureResponse
        }

        // The payload is the Gson JSON of VehicleGenerationResponse. gen and selectedVehicle may
        // be null, and Gson omits null fields by default.
        RequestEventFactory.createRequestEvent(
            ActionType.GET_ENROLLMENT,
            Gson().toJson(vehicleGenerationResponse)
        ).also { requestBasicEvent ->
            val initialIntent = Intent().apply {
                putExtra("RequestBasicEvent", requestBasicEvent)
            }
            WearJobService.handleIntent(SDMApplication.getAppContext(), initialIntent)

            val intent = Intent().apply {
                putExtra("RequestBasicEvent", requestBasicEvent)
            }
            SamsungConnectManager.instance.command(intent)
        }
    }

    @JvmStatic
    fun sendFinishParkingMeter() {
        val requestId = ActionType.FINISH_PARKING_METER
        val requestHeader = RequestHeader().apply {
            this.actionID = requestId.value
            // Epoch milliseconds at send time. When WearRequestViewModel handles the event,
            // anything more than 60000 ms older than its own clock is dropped.
            this.timeStamp = System.currentTimeMillis()
        }
        val requestBasicEvent = RequestBasicEvent().apply {
            this.header = requestHeader
            // There is no payload; the action id alone identifies the request.
            this.payload = null
        }
        val initialIntent = Intent().apply {
            putExtra("RequestBasicEvent", requestBasicEvent)
        }
        // As with logout, the local handler gets the event first and SamsungConnectManager second.
        WearJobService.handleIntent(SDMApplication.getAppContext(), initialIntent)
        val intent = Intent().apply {
            putExtra("RequestBasicEvent", requestBasicEvent)
        }
        SamsungConnectManager.instance.command(intent)
    }

    fun sendResetParkingMeter() {
        // This is the same construction as sendFinishParkingMeter, differing only in the action
        // id.
        val requestId = ActionType.RESET_PARKING_METER
        val requestHeader = RequestHeader().apply {
            this.actionID = requestId.value
            this.timeStamp = System.currentTimeMillis()
        }
        val requestBasicEvent = RequestBasicEvent().apply {
            this.header = requestHeader
            this.payload = null
        }
        val initialIntent = Intent().apply {
            putExtra("RequestBasicEvent", requestBasicEvent)
        }
        WearJobService.handleIntent(SDMApplication.getAppContext(), initialIntent)
        val intent = Intent().apply {
            putExtra("RequestBasicEvent", requestBasicEvent)
        }
        SamsungConnectManager.instance.command(intent)
    }

    /**
     * Unlike finish and reset, this request goes only to SamsungConnectManager and is not passed
     * to WearJobService.
     */
    fun sendGetParkingMeter() {
        val requestId = ActionType.GET_PARKING_METER
        val requestHeader = RequestHeader().apply {
            this.actionID = requestId.value
            this.timeStamp = System.currentTimeMillis()
        }
        val requestBasicEvent = RequestBasicEvent().apply {
            this.header = requestHeader
            this.payload = null
        }
        val intent = Intent().apply {
            putExtra("RequestBasicEvent", requestBasicEvent)
        }
        SamsungConnectManager.instance.command(intent)
    }

    fun sendPush(pushPayload: String?) {
        val requestId = ActionType.PUSH
        val requestHeader = RequestHeader().apply {
            this.actionID = requestId.value
            this.timeStamp = System.currentTimeMillis()
        }
        val requestBasicEvent = RequestBasicEvent().apply {
            this.header = requestHeader
            // The push payload is passed through unchanged and may be null.
            this.payload = pushPayload
        }
        val intent = Intent().apply {
            putExtra("RequestBasicEvent", requestBasicEvent)
        }
        SamsungConnectManager.instance.command(intent)
    }
}
