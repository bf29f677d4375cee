/*
 * Builds wear request events. Each call makes a new header, with actionID taken from the
 * ActionType's value and the current time in milliseconds as its time stamp, and pairs it with a
 * payload.
 */
package com.teltara.bluelink.helper

import com.dalsania.servermodule.model.wear.ActionType
import com.dalsania.servermodule.model.wear.RequestBasicEvent
import com.dalsania.servermodule.model.wear.RequestHeader

object RequestEventFactory {
    /**
     * Sends the fixed payload "NoRequest" where no real payload exists.
     */
    fun createNoRequestEvent(type: ActionType): RequestBasicEvent {
        val requestHeader = RequestHeader().apply {
            actionID = type.value
            timeStamp = System.currentTimeMillis()
        }
        val requestBasicEvent = RequestBasicEvent().apply {
            header = requestHeader
            payload = "NoRequest"
        }
        return requestBasicEvent
    }

    /**
     * The payload is passed through unchanged and may be null.
     */
    fun createRequestEvent(
        type: ActionType,
        payload: String?
    ): RequestBasicEvent {
        val requestHeader = RequestHeader().apply {
            actionID = type.value
            timeStamp = System.currentTimeMillis()
        }
        val requestBasicEvent = RequestBasicEvent().apply {
            header = requestHeader
            this.payload = payload
        }
        return requestBasicEvent
    }
}
