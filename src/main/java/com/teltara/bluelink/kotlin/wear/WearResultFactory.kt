/*
 * Builds WearResult values that wrap a ResponseBasicEvent for a given action id. There are three
 * shapes. createErrorResult sets only errorCode. createStatusErrorResult sets statusCode and
 * errorCode to the same code. createOkResult sets statusCode to ResponseAction.OK and carries a
 * payload. Both error shapes leave the payload null. fromErrorResponse delegates to
 * WearErrorHandler, which in turn builds its result with createErrorResult.
 */
package com.teltara.bluelink.kotlin.wear

import android.content.Context
import com.dalsania.servermodule.model.wear.ResponseAction
import com.dalsania.servermodule.model.wear.ResponseBasicEvent
import com.dalsania.servermodule.model.wear.WearResult
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse

object WearResultFactory {
    fun <T> fromErrorResponse(
        response: CommonResponse<T>,
        actionId: Int,
        appContext: Context
    ): WearResult {
        // A new handler is created per call, so any sign-in redirect for the error code happens
        // here as a side effect.
        return WearErrorHandler(actionId, appContext).handleError(response.error)
    }

    fun createErrorResult(actionId: Int, errorMessage: String?, errorCode: Int): WearResult {
        val responseBasicEvent = ResponseBasicEvent().apply {
            this.actionID = actionId
            this.message = errorMessage
            this.responseCode = errorCode
            this.payload = null
        }
        val wearResult = WearResult().apply {
            this.errorCode = errorCode
            this.respEventWrapper = responseBasicEvent
        }
        return wearResult
    }

    fun createStatusErrorResult(actionId: Int, errorMessage: String?, errorCode: Int): WearResult {
        val responseBasicEvent = ResponseBasicEvent().apply {
            this.actionID = actionId
            this.message = errorMessage
            this.responseCode = errorCode
            this.payload = null
        }
        val wearResult = WearResult().apply {
            // This is the only difference from createErrorResult: statusCode is set too, to the
            // same error code.
            this.statusCode = errorCode
            this.errorCode = errorCode
            this.respEventWrapper = responseBasicEvent
        }
        return wearResult
    }

    fun createOkResult(actionId: Int, message: String?, payload: String?): WearResult {
        val responseBasicEvent = ResponseBasicEvent().apply {
            this.actionID = actionId
            this.message = message
            this.responseCode = ResponseAction.OK.value
            this.payload = payload
        }
        val wearResult = WearResult().apply {
            // errorCode is left at its default, and the OK code is stored in both statusCode and
            // responseCode.
            this.statusCode = ResponseAction.OK.value
            this.respEventWrapper = responseBasicEvent
        }
        return wearResult
    }
}
