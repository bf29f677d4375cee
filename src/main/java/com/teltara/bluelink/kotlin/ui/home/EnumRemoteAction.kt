/*
 * Maps remote command data to display text and server codes for the home screen; each mapping is a
 * plain when expression, and values it does not list fall back to null or an empty string.
 */
package com.teltara.bluelink.kotlin.ui.home

import com.teltara.bluelink.model.remote.EnumRemoteAction
import java.util.Locale

/**
 * Upper-cases with the English locale so matching ignores case, e.g. sent or Sent both give
 * Request sent; a null or unknown status gives null.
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
 * Gives the request code for the ten menu remote actions listed; any other action, or null, yields
 * null.
 */
fun getActionCode(action: EnumRemoteAction?): String? = when (action) {
    EnumRemoteAction.MENU_ACTION_START -> "REMOTE_START"
    EnumRemoteAction.MENU_ACTION_STOP -> "REMOTE_STOP"
    EnumRemoteAction.MENU_ACTION_DOOR_LOCK -> "REMOTE_LOCK"
    EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK -> "REMOTE_UNLOCK"
    EnumRemoteAction.MENU_ACTION_FLASH_HORN -> "HORN_AND_LIGHTS"
    EnumRemoteAction.MENU_ACTION_FLASH -> "LIGHTS_ONLY"
    EnumRemoteAction.MENU_ACTION_START_CHARGE -> "REMOTE_CHARGE_START"
    EnumRemoteAction.MENU_ACTION_STOP_CHARGE -> "REMOTE_CHARGE_STOP"
    EnumRemoteAction.MENU_ACTION_CLIMATE_ON -> "REMOTE_CLIMATE_START"
    EnumRemoteAction.MENU_ACTION_CLIMATE_OFF -> "REMOTE_CLIMATE_STOP"
    else -> {
        null
    }
}


/**
 * Prefixes the message with the action's label, e.g. MENU_ACTION_STOP with Completed gives Remote
 * Stop - Completed; an unlisted or null action returns an empty string whatever the message.
 */
fun getActionMessage(action: EnumRemoteAction?, message: String?): String =
    when (action) {
        EnumRemoteAction.MENU_ACTION_START -> "Remote Start - "
        EnumRemoteAction.MENU_ACTION_STOP -> "Remote Stop - "
        EnumRemoteAction.MENU_ACTION_DOOR_LOCK -> "Remote Lock - "
        EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK -> "Remote Unlock - "
        EnumRemoteAction.MENU_ACTION_FLASH_HORN -> "Horn and Lights - "
        EnumRemoteAction.MENU_ACTION_FLASH -> "Flash Lights - "
        EnumRemoteAction.MENU_ACTION_START_CHARGE -> "Start Charge  - "
        EnumRemoteAction.MENU_ACTION_STOP_CHARGE -> "Stop Charge  - "
        EnumRemoteAction.MENU_ACTION_CLIMATE_ON -> "Climate Start - "
        EnumRemoteAction.MENU_ACTION_CLIMATE_OFF -> "Climate Stop - "
        else -> {
            null
        }
    }?.let { "$it$message" } ?: ""
