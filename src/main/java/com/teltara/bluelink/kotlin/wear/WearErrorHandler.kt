/*
 * Converts a CommonError into an error WearResult for the action id the handler was created with.
 * For some error codes it also opens SDMSignInActivity in a fresh task as a side effect. First
 * comes the redirect stage: codes -4, -5, -7 and -17, each with its own extras. Then comes result
 * selection. HTTP errors map -2 to REQUEST_TIMEOUT_ERROR, -1 to NETWORK_ERROR and anything else to
 * OTHER_NETWORK_ERROR. Other errors use RemoteUtil's retry message as PIN_ERROR if there is one,
 * and ERROR_CODE_ERROR otherwise. A null error skips every redirect and reaches the last branch.
 */
package com.teltara.bluelink.kotlin.wear

import android.content.Context
import android.content.Intent
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.wear.ResponseAction
import com.dalsania.servermodule.model.wear.WearResult
import com.teltara.bluelink.helper.ActionMessageResolver
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.wear.WearResultFactory.createErrorResult
import com.teltara.bluelink.util.features.RemoteUtil

class WearErrorHandler(
    private val actionId: Int, private val appContext: Context
) {
    fun handleError(error: CommonError?): WearResult {
        // session errors send the user back to the sign-in screen
        val isLogout = error?.errorCode == -4
        if (isLogout) {
            val ls = Intent(appContext, SDMSignInActivity::class.java)
            ls.putExtra("isLogout", isLogout)
            // appContext is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to start an
            // activity from it. CLEAR_TASK empties the existing task, leaving sign-in as the only
            // screen.
            ls.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            appContext.startActivity(ls)
        } else if (error?.errorCode == -5) {
            val ls = Intent(appContext, SDMSignInActivity::class.java)
            ls.putExtra("isTimeOut", true)
            ls.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            appContext.startActivity(ls)
        } else if ((error?.errorCode == -7) || (error?.errorCode == -17)) {
            val ls = Intent(appContext, SDMSignInActivity::class.java)
            ls.putExtra("isLogout", true)
            ls.putExtra("clearAllFields", true)
            ls.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            appContext.startActivity(ls)
        }
        // A redirect does not return early; every error still produces a result, so the requester
        // receives an error response as well.
        return if (error != null && error.isHttpError()) {
            // Example: errorCode -2 gives REQUEST_TIMEOUT_ERROR, and action.value becomes both the
            // responseCode and the errorCode of the result.
            val action = when (error.errorCode) {
                -2 -> ResponseAction.REQUEST_TIMEOUT_ERROR
                -1 -> ResponseAction.NETWORK_ERROR
                else -> ResponseAction.OTHER_NETWORK_ERROR
            }
            val response = ActionMessageResolver.resolveErrorMessage(
                appContext, action, error.errorMessage
            )
            createErrorResult(actionId, response, action.value)
        } else {
            // A null error also reaches this call, and RemoteUtil receives that null.
            val pinRetryLimitErrorMsg = RemoteUtil.getRetryErrorMessage(error)
            if (pinRetryLimitErrorMsg != null) {
                createErrorResult(
                    actionId, pinRetryLimitErrorMsg, ResponseAction.PIN_ERROR.value
                )
            } else {
                val response = ActionMessageResolver.resolveErrorMessage(
                    appContext, ResponseAction.ERROR_CODE_ERROR, error?.errorMessage
                )
                createErrorResult(actionId, response, ResponseAction.ERROR_CODE_ERROR.value)
            }
        }
    }
}
