/*
 * Turns a server response action into user-facing text. resolveErrorMessage maps known error
 * actions to localized string resources and otherwise passes the caller's default message through.
 * getActionMessage picks a fixed status line for a request type. Both functions keep no state and
 * only need a Context when a resource string is read.
 */
package com.teltara.bluelink.helper

import android.content.Context
import com.dalsania.servermodule.model.wear.ActionType
import com.dalsania.servermodule.model.wear.ResponseAction
import com.teltara.bluelink.R

object ActionMessageResolver {
    fun resolveErrorMessage(context: Context, action: ResponseAction?, defaultMessage: String?): String? {
        // A missing action means no mapping applies, so the caller's default is returned
        // unchanged, and that default may itself be null.
        if (action == null) return defaultMessage

        return when (action) {
            // Only the PIN error lets a supplied message win; every other mapped action ignores
            // defaultMessage entirely.
            ResponseAction.PIN_ERROR -> defaultMessage ?: context.getString(R.string.wrong_pin)
            ResponseAction.PIN_COUNT_ERROR -> context.getString(R.string.pin_count_error)
            ResponseAction.NETWORK_ERROR,
            ResponseAction.NO_NETWORK_ERROR -> context.getString(R.string.network_issue)

            ResponseAction.OTHER_NETWORK_ERROR -> context.getString(R.string.retry)
            ResponseAction.REMOTE_REPEATE_ERROR -> context.getString(R.string.repeat_schedule)
            ResponseAction.REQUEST_TIMEOUT_ERROR -> context.getString(R.string.req_timeout)
            ResponseAction.CANNOT_LOCATE_CAR_ERROR -> context.getString(R.string.no_location)
            ResponseAction.VEHICLE_STOLEN_ERROR -> context.getString(R.string.vehicle_stolen)
            ResponseAction.OUT_OF_RANGE_ERROR -> context.getString(R.string.out_of_range)
            ResponseAction.VEHICLE_TC_UNACCEPT -> context.getString(R.string.tc_unaccepted)
            ResponseAction.VEHICLE_NO_ENROLLED -> context.getString(R.string.not_enrolled)
            ResponseAction.VEHICLE_GENESIS_G -> context.getString(R.string.genesis_g)
            ResponseAction.VEHICLE_DE_PROSISIONED -> context.getString(R.string.de_provisioned)
            else -> defaultMessage
        }
    }

    fun getActionMessage(type: ActionType?): String {
        // A null type, or any type other than CAR_FINDER, falls to the generic text.
        return when (type) {
            ActionType.CAR_FINDER -> "Success! Tap to view"
            else -> "Request Sent!"
        }
    }
}
