/*
 * Handles Firebase push messages and token refreshes. onMessageReceived passes the "message",
 * "msg" and "optional" data fields to handleMessage. handleMessage picks an action from the JSON
 * optional payload only when its VIN matches UserInfo.instance.vin, then shows a dialog activity
 * or a notification and forwards the text to the wearable. onNewToken stores the token and its
 * time in the GCM preferences and clears isTokenToServer. For a user with a VIN outside demo mode,
 * it launches a coroutine that runs sendRegistrationToServer and then sendToCovisint, which set
 * the flag from the server result.
 */
package com.teltara.bluelink.kotlin.fcm

import android.content.Intent
import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.dalsania.servermodule.model.response.GCMResponse
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.hma.TermsRepository
import com.teltara.bluelink.kotlin.ui.fcmdialog.SDMGCMMessageDialogActivity
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.gcm.GCMCustom
import com.teltara.bluelink.model.gcm.GCMOptional
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.NotificationHelper
import com.teltara.bluelink.util.features.UpdateDialogLauncher
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The service keeps no fields of its own; the state it shares across calls lives in
 * PreferenceProvider and UserInfo.instance.
 */
class FCMService : FirebaseMessagingService() {

    companion object {
        private val logTag = FCMService::class.java.simpleName
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID
     */
    private fun handleMessage(from: String?, message: String?, msg: String?, optional: String?) {
        CommonLog.debug(logTag, "From: $from")    // This is sender ID.
        CommonLog.debug(logTag, "Message: $message")
        CommonLog.debug(logTag, "msg: $msg")
        CommonLog.debug(logTag, "optional: $optional")

        // message wins over msg: message=null, msg="Hi" gives "Hi". If both are null nothing runs,
        // and an empty string returns before any dialog, notification or wear push.
        val finalMsg = message ?: msg
        finalMsg?.let { msgString ->
            if ("" == msgString) return

            var action: String? = null
            if (!TextUtils.isEmpty(optional)) { // Parse
                var gcmOptional: GCMOptional? = null
                // A parse failure leaves gcmOptional null, so action stays null but the message is
                // still shown.
                try {
                    gcmOptional = Gson().fromJson(optional, GCMOptional::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                gcmOptional?.let {
                    val custom: GCMCustom? = it.custom
                    // TextUtils.equals treats two nulls as equal, so a payload without custom
                    // matches when UserInfo.instance.vin is also null.
                    if (TextUtils.equals(custom?.vin, UserInfo.instance.vin)) {
                        val msgType = it.msgType
                        // Each branch sets action only when both msgType and source match,
                        // ignoring case. For example, msgType "lmg_1" with source
                        // "LAST_MILE_GUIDANCE" gives "LastMileGuidance", and any other pair leaves
                        // action null.
                        when {
                            msgType.equals("M", ignoreCase = true) -> {
                                if ("Maintenance".equals(it.source, ignoreCase = true)) action = "Maintenance"
                            }

                            msgType.equals("LMG_1", ignoreCase = true) -> {
                                if ("last_mile_guidance".equals(it.source, ignoreCase = true)) {
                                    action = "LastMileGuidance"
                                }
                            }

                            msgType.equals("BAT_1", ignoreCase = true) -> {
                                if ("batter_discharge".equals(it.source, ignoreCase = true)) {
                                    action = "BatteryDischarge"
                                }
                            }

                            msgType.equals("LOCK", ignoreCase = true) -> {
                                if ("car_status_alert".equals(it.source, ignoreCase = true)) {
                                    action = "DoorsUnlocked"
                                }
                            }

                            msgType.equals("SVM", ignoreCase = true) -> {
                                var enableSvm = false

                                // The VIN test repeats the check made above, so here enableSvm in
                                // effect depends only on source.
                                if ("find_mycar_svm".equals(it.source, ignoreCase = true)) {
                                    if (TextUtils.equals(it.custom?.vin, UserInfo.instance.vin)) {
                                        enableSvm = true
                                    }
                                }

                                if (enableSvm) action = "SVM"
                            }

                            "THL_1".equals(msgType, ignoreCase = true) -> {
                                if ("tail_hazard_lamp".equals(it.source, ignoreCase = true)) {
                                    action = "AlarmLamp"
                                }
                            }
                        }
                    }
                }
            }

            // Both paths carry the same three values, the text, the action and the raw optional
            // JSON, to the dialog extras or to the notification.
            if (Utils.isAppFeatureEnabled()){
                val messageDialogIntent = Intent(applicationContext, SDMGCMMessageDialogActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a
                // service context rather than an activity.
                messageDialogIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                messageDialogIntent.putExtra("gcm_msg", msgString)
                messageDialogIntent.putExtra("gcm_action", action)
                messageDialogIntent.putExtra("gcm_optional_string", optional)
                startActivity(messageDialogIntent)
            }else{
                NotificationHelper.showGcmNotification(this,msgString, action, optional)
            }

            // The wear push runs whichever display path was taken and whatever the action is.
            WearCommandSender.sendPush(msgString)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A missing data key yields null, which handleMessage accepts for every field.
        handleMessage(remoteMessage.from, remoteMessage.data["message"], remoteMessage.data["msg"], remoteMessage.data["optional"])
    }

    /**
     * Called when the FCM token is updated.
     */
    override fun onNewToken(token: String) {
        CommonLog.debug(logTag, "Refreshed token: $token")

        // GCMRegisterTime is stored here because sendToCovisint reads it later as the registration
        // timestamp.
        PreferenceProvider.getGcmPreference().GCMToken = token
        PreferenceProvider.getGcmPreference().GCMRegisterTime = System.currentTimeMillis()
        // A new token has not been sent yet, so it must be registered again.
        PreferenceProvider.getGcmPreference().isTokenToServer = false

        // Send the token to the app server if it has not been sent yet.
        if (!PreferenceProvider.getGcmPreference().isTokenToServer) {
            // Registration is skipped without a VIN or in demo mode; isTokenToServer then stays
            // false.
            if (!TextUtils.isEmpty(UserInfo.instance.vin) && !PreferenceProvider.getSharePreference().isDemoMode) {
                // 차량 등록 안되면 여기서는 서버등록 안한다.

                CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                    try {
                        sendRegistrationToServer(token)
                    } catch (e: Exception) {
                        e.printLogTrace(CommonLog.enabled)
                    }
                }
            }
        }
    }

    /**
     * Sends the token to the server.
     *
     * @param token The new token.
     */
    suspend fun sendRegistrationToServer(token: String?) {
        // A null or empty token is dropped without a request.
        token?.let {
            if (!TextUtils.isEmpty(it)) {
                val vin: String? = UserInfo.instance.vin
                // send registration to Covisint Server.
                sendToCovisint(token, "REGISTER", vin)
            }
        }
    }

    suspend fun sendToCovisint(token: String?, type: String?, vin: String?) {
        // A stored time of 0 is replaced with the current time before Utils.formatDate formats it.
        var registerTime = PreferenceProvider.getGcmPreference().GCMRegisterTime

        // 혹시몰라 알 경우를 대비해 0이면 현재시간으로 setting
        if (registerTime == 0L) {
            registerTime = System.currentTimeMillis()
        }

        val resTime = Utils.formatDate(registerTime)
        val userInfo = UserInfo.instance
        val linkRepo: TermsRepository = HMARepositoryFactory.createRegisterRepository()
        // A null VIN is sent as an empty string.
        val vin2 = vin ?: ""
        val isRememberMe = PreferenceProvider.getSharePreference().isRememberMe
        val response = linkRepo.sendGCMRegisterRequest(userInfo, vin2, token, resTime, type, isRememberMe)

        // Only a non-null error counts as failure, so a null response also goes to the success
        // branch, and the flag is set true.
        if (response?.error != null) {
            // GCM Register Fail
            PreferenceProvider.getGcmPreference().isTokenToServer = false
        } else {
            // When the response carries a GCMResponse, its type and message go to showErrorDialog
            // even on this success path.
            val gcmResponse = response?.response as GCMResponse?
            gcmResponse?.run {
                UpdateDialogLauncher.showErrorDialog(this@FCMService, this.type, this.message)
            }

            // The VIN saved here is the current UserInfo.instance.vin, not the vin parameter that
            // was sent.
            PreferenceProvider.getSharePreference().registeredVIN = UserInfo.instance.vin
            // GCM Register Success
            PreferenceProvider.getGcmPreference().isTokenToServer = true
        }
    }
}
