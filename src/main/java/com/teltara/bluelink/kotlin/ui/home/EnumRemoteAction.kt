package com.teltara.bluelink.kotlin.ui.home

import com.teltara.bluelink.model.remote.EnumRemoteAction
import java.util.Locale

/**
 * Upper-cases with Locale.ENGLISH so the match does not depend on the device locale. A null or
 * unknown status gives null.
 */
fun getStatusText(status: String?): String? = when (status?.toUpperCase(Locale.ENGLISH)) {
    "PENDING" -> "Pending"
    "ERROR" -> "Failed"
    "SUCCESS" -> "Success"
    "SENT" -> "Request sent"
    else -> {
        null
    }
}

/**
 * Only the ten listed actions have a code; any other action, or null, gives null.
 */
fun getActionCode(action: EnumRemoteAction?): String? = when (action) {
    EnumRemoteAction.REMOTE_START -> "REMOTE_START"
    EnumRemoteAction.REMOTE_STOP -> "REMOTE_STOP"
    EnumRemoteAction.REMOTE_LOCK -> "REMOTE_LOCK"
    EnumRemoteAction.REMOTE_UNLOCK -> "REMOTE_UNLOCK"
    EnumRemoteAction.HORN_AND_LIGHTS -> "HORN_AND_LIGHTS"
    EnumRemoteAction.LIGHTS_ONLY -> "LIGHTS_ONLY"
    EnumRemoteAction.REMOTE_CHARGE_START -> "REMOTE_CHARGE_START"
    EnumRemoteAction.REMOTE_CHARGE_STOP -> "REMOTE_CHARGE_STOP"
    EnumRemoteAction.REMOTE_CLIMATE_START -> "REMOTE_CLIMATE_START"
    EnumRemoteAction.REMOTE_CLIMATE_STOP -> "REMOTE_CLIMATE_STOP"
    else -> {
        null
    }
}


/**
 * Puts the action label in front of the message. For example, REMOTE_LOCK with "Done" gives
 * "Remote Lock - Done". An unlisted or null action gives "" and drops the message.
 */
fun getActionMessage(action: EnumRemoteAction?, message: String?): String =
    when (action) {
        EnumRemoteAction.REMOTE_START -> "Remote Start - "
        EnumRemoteAction.REMOTE_STOP -> "Remote Stop - "
        EnumRemoteAction.REMOTE_LOCK -> "Remote Lock - "
        EnumRemoteAction.REMOTE_UNLOCK -> "Remote Unlock - "
        EnumRemoteAction.HORN_AND_LIGHTS -> "Horn and Lights - "
        EnumRemoteAction.LIGHTS_ONLY -> "Flash Lights - "
        EnumRemoteAction.REMOTE_CHARGE_START -> "Start Charge  - "
        EnumRemoteAction.REMOTE_CHARGE_STOP -> "Stop Charge  - "
        EnumRemoteAction.REMOTE_CLIMATE_START -> "Climate Start - "
        EnumRemoteAction.REMOTE_CLIMATE_STOP -> "Climate Stop - "
        else -> {
            null
        }
    }?.let { "$it$message" } ?: ""
