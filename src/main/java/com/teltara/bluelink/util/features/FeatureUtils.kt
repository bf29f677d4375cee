/*
 * Stateless helpers that copy server feature and driver models into secondary-driver models, sync
 * feature statuses between lists, find a driver's idmId by email, phrase missing profile fields,
 * label Genesis models and show an OK/Cancel dialog. Each function reads only its arguments, and
 * no state is kept between calls.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.text.TextUtils
import com.dalsania.servermodule.model.DriverDetail
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.FeatureDetails
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.dalsania.servermodule.model.secondarydriver.SDFeatureDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.util.common.Utils
import java.util.ArrayList
import java.util.Locale

object FeatureUtils {

    // Shifts the first (lower-case ASCII) letter to upper case
    private fun capitalize(string: String) = if (string.isEmpty()) string else string.toCharArray().apply {
        this[0] = this[0] - 32
    }.let(::String)

    /**
     * Returns a new list even for null or empty input, copying only status, id and name from each
     * entry, in order.
     */
    fun toSdFeatureDetails(featureDetails: ArrayList<FeatureDetails>?): ArrayList<SDFeatureDetail> {
        return ArrayList<SDFeatureDetail>().also {
            if (!featureDetails.isNullOrEmpty()) {
                featureDetails.forEach { fd ->
                    it.add(
                            SDFeatureDetail().apply {
                                featureStatus = fd.featureStatus
                                featureId = fd.featureId
                                featureName = fd.featureName
                            }
                    )
                }
            }
        }
    }

    /**
     * Updates featureStatuses in place, giving each entry the status of every featureDetails entry
     * with the same id, so the last match wins; TextUtils.equals also pairs two null ids.
     */
    fun syncFeatureStatus(featureStatuses: ArrayList<FeatureDetails>?, featureDetails: ArrayList<FeatureDetails>?) {
        if (!featureStatuses.isNullOrEmpty() && !featureDetails.isNullOrEmpty()) {
            featureDetails.forEach { fd ->
                featureStatuses.forEach { sf ->
                    if (TextUtils.equals(sf.featureId, fd.featureId)) sf.featureStatus = fd.featureStatus
                }
            }
        }
    }

    /**
     * Yields null when driver or its inner driver is null; linkedVin is stored in the model field.
     */
    fun toSdDriverDetail(driver: DriverDetail?, linkedVin: String?) = driver?.driver?.run {
        SDDriverDetail().apply {
            driverId = accountId
            isLinkProfileSetting = "Y".equals(driverUserProfile, true)
            driverEmail = email
            driverFirstName = firstName
            driverLastName = lastName
            model = linkedVin
        }
    }

    /**
     * Returns the first matching driver's idmId through a non-local return out of forEach, or null
     * when there is no vehicle, no driver list or no match; every entry must carry a driver, since
     * !! throws on null.
     */
    fun findIdmIdByEmail(vehicle: EnrolledVehicleDetail?, email: String?): String? = vehicle?.driverDetails?.run {
        forEach { d ->
            val driver = d.driver!!
            if (TextUtils.equals(email, driver.email)) return driver.idmId
        }
        null
    }

    /**
     * For example, first and email set gives "first name and email name", which capitalize turns
     * into "First name and email name"; nothing set gives the empty string.
     */
    fun describeMissingFields(first: Boolean, last: Boolean, email: Boolean) = ArrayList<String>().apply {
        if (first) add("first name")
        if (last) add("last name")
        if (email) add("email name")
    }.let {
        if (it.isEmpty()) ""
        else when (it.size) {
            1 -> it[0]
            2 -> "${it[0]} and ${it[1]}"
            3 -> "${it[0]}, ${it[1]} and ${it[2]}"
            else -> ""
        }
    }.run {
        capitalize(this)
    }

    /**
     * With brand "g" or "G", G90 is checked before G80, so "g80 sport" gives "GENESIS G80";
     * otherwise only a model equal to GENESIS in any case maps, and everything else returns null.
     */
    fun getGenesisModelName(model: String?, brandIndicator: String?) = if ("G".equals(brandIndicator, true)) {
        when {
            model?.toUpperCase(Locale.ENGLISH)?.contains("G90") == true -> "GENESIS G90"
            model?.toUpperCase(Locale.ENGLISH)?.contains("G80") == true -> "GENESIS G80"
            else -> "GENESIS"
        }
    } else {
        if ("GENESIS".equals(model, true)) "GENESIS"
        else null
    }

    fun showErrorDialog(activity: Activity, msg: String?, callback: DialogCallback?) {
        Utils.showDialog(activity, null, msg, activity.getString(R.string.ok),
                activity.getString(R.string.cancel), callback)
    }

}
