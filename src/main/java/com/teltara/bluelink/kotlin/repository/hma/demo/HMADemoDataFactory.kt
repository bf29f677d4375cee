/*
 * Builds canned responses for demo mode from JSON text instead of network calls. An action is
 * mapped to a file name, and the text is read from external storage or else from bundled assets.
 * Gson then parses it into one object or a list, wrapped in a CommonResponse. Remote history is
 * the exception: its JSON is built from the service history kept in shared preferences. Both entry
 * points run on Dispatchers.IO.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo

import android.text.TextUtils
import com.dalsania.servermodule.model.response.RemoteServiceHistoryResponse
import com.google.gson.Gson
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.RemoteTypeAction
import com.teltara.bluelink.model.RemoteTypeAction.*
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.FileUtils
import com.teltara.commonlib.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.ArrayList

class HMADemoDataFactory {

    /**
     * Returns null only for a null action. Any action without a case below maps to "null.json", so
     * it still goes through loading and fails only if that file can't be opened.
     */
    private fun getJsonFileName(action: RemoteTypeAction?): String? {
        if (action == null) {
            return null
        }
        return when (action) {
            LOGIN -> "Login.json"
            ENROLLMENT_DETAIL -> "Enrollment.json"
            FEATURE_DETAIL -> {
                // The ?. chain yields null when no vehicle detail is selected, and
                // TextUtils.equals treats that as unequal to "1", so the default Feature.json is
                // used.
                val genString = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
                if (TextUtils.equals("1", genString)) "Feature_gen1.json" else "Feature.json"
            }
            TC -> "TC.json"
            VEHICLE_STATUS -> "VehicleStatus.json"
            REMOTE_HISTORY -> "RemoteHistory.json"
            MVR_HISTORY -> "SignalHistory.json"
            MVR -> "MVRInfo.json"
            VEHICLE_DTC -> "VehicleHealthStatus.json"
            GET_MY_POI -> "Destination.json"
            GET_PREFER_DEALER -> "PreferedDealer.json"
            GET_NEARBY_DEALER -> "NearByDealer.json"
            SEARCH_ZIP_DEALER -> "DealerSearch.json"
            VEHICLE_LOCATION -> "FindMyCar.json"
            GET_FAQ -> "faq.json"
            GET_NOTIFICATION_SETTINGS -> "GetNotificationSettings.json"
            CHARGE_LIST -> "ChargePoints.json"
            EV_GET_CHARGE_SCHEDULE -> "EVGetChargeSchedule.json"
            GET_QUESTIONS -> "GetSecurityQuestions.json"
            GET_STATUS_ALERTS -> "GetAlertsStatus.json"
            GET_STATUSDOWNLOAD_ALERTS -> "GetVehicleAppsDownloadStatus.json"
            GET_GEOFENCE_ALERTS -> "GetGeoFenceAlerts.json"
            GET_CURFEW_ALERTS -> "GetCurfewAlerts.json"
            GET_VALET_ALERTS -> "GetValetAlerts.json"
            GET_SPEED_ALERTS -> "GetSpeedAlerts.json"
            GET_NOTIFICATION_ALERTS -> "GetNotificationAlerts.json"
            GET_PROFILE_SETTINGS -> "ProfileSettings.json"
            GET_INVITE_DRIVER -> "SecondaryDriverInvation.json"
            GET_DRIVER_PERMISSION -> "SecondaryDriverPermission.json"
            GET_MESSAGE -> "Inbox.json"
            RADIO_ACCOUNT -> "GetRadioAccount.json"
            VALET_MODE -> "ValetMode.json"
            SVM_DETAIL -> "SVMDetails.json"
            REMOTE_PRESET -> "RemotePreset.json"
            DEALER_CONTACT_INFO -> "DealerContactInfo.json"
            else -> "null.json"
        }
    }

    /**
     * Joins the lines with their terminators dropped, so multi-line JSON comes back as one line.
     * Returns null for a null stream and closes the stream after the last line is read.
     */
    @Throws(IOException::class)
    private fun readAll(stream: InputStream?): String? {
        return if (stream != null) {
            val reader = BufferedReader(InputStreamReader(stream))
            val builder = StringBuilder()
            var read: String?
            while (reader.readLine().also { read = it } != null) {
                builder.append(read)
            }
            stream.close()
            builder.toString()
        } else null
    }

    // Prefers a demo file on external storage and falls back to the bundled asset.
    @Throws(IOException::class)
    private fun loadJsonText(jsonName: String): String? {
        var stream: InputStream? = null
        val filePath = FileUtils.getSdcardFilePath("MyHyundaiDemo", jsonName)
        if (filePath != null) {
            try {
                // Any failure opening the external file is ignored, so the asset fallback below
                // runs.
                stream = openFile(filePath)
            } catch (e: Exception) {
            }
        }
        if (stream == null) {
            val mgr = SDMApplication.get().assets
            // AssetManager.open throws IOException when the asset is missing. The exception
            // propagates to the caller's catch, which yields a response with null data.
            stream = mgr.open(jsonName)
        }
        return readAll(stream)
    }

    /**
     * Copies the Gson-built array into a mutable ArrayList, and returns null when json is null.
     */
    private fun <M> parseList(json: String?, clazz: Class<Array<M>>?): List<M>? {
        json ?: return null
        val inArray = Gson().fromJson(json, clazz)
        val out = ArrayList<M>(listOf(*inArray))
        return out
    }

    /**
     * Returns null when clazz is null, and Gson itself returns null for a null json string.
     */
    private fun <T> parseObject(json: String?, clazz: Class<T>?): T? {
        clazz ?: return null
        return Gson().fromJson(json, clazz)
    }

    @Throws(FileNotFoundException::class)
    private fun openFile(filePath: String) : InputStream {
        return FileInputStream(filePath)
    }

    /**
     * Yields null only when action is null. A read or parse failure is logged and turned into a
     * CommonResponse with null data. Example: VEHICLE_STATUS loads VehicleStatus.json and parses
     * it into clazz.
     */
    suspend fun <T> execute(clazz: Class<T>?, action: RemoteTypeAction?): CommonResponse<T>? = withContext(Dispatchers.IO) {
        val jsonName = getJsonFileName(action)
        Logger.verbose("DEMO", "----DemoResponseFactory Json file name---$jsonName")
        jsonName ?: return@withContext null
        try {
            var json: String? = null
            // Remote history never reads a file; it is built from the stored service history, and
            // holds an empty list when none is stored.
            if (jsonName == "RemoteHistory.json") {
                // Remote history is served from the locally stored service history
                val list = PreferenceProvider.getSharePreference().serviceHistoryList
                // The list is wrapped in RemoteServiceHistoryResponse so the JSON has the object
                // shape clazz parses. The byte round trip through readAll returns the same
                // single-line text.
                json = Gson().toJson(RemoteServiceHistoryResponse(list ?: ArrayList()))
                val stream = ByteArrayInputStream(json.toByteArray(StandardCharsets.UTF_8))
                json = readAll(stream)
            }else {
                json = loadJsonText(jsonName)
            }
            val parsed = parseObject(json, clazz)
            return@withContext CommonResponse(parsed, null)
        } catch (e: Exception) {
            Logger.warn("DemoResponseFactory", e.message)
            return@withContext CommonResponse(null, null)
        }
    }



    /**
     * Same flow as execute, but the JSON must be an array, parsed into List<M> and cast unchecked
     * to T. T therefore has to be a List<M> type, and a mismatch surfaces only where the caller
     * uses the data, since the cast is erased.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <M, T> executeList(clazz: Class<Array<M>>?, action: RemoteTypeAction?): CommonResponse<T>? = withContext(Dispatchers.IO) {
        val jsonName = getJsonFileName(action)
        Logger.verbose("DEMO", "----DemoResponseFactory Json file name---$jsonName")
        jsonName ?: return@withContext null
        try {
            var json: String? = null
            if (jsonName == "RemoteHistory.json") {
                // Remote history is served from the locally stored service history
                val list = PreferenceProvider.getSharePreference().serviceHistoryList
                // Unlike execute, the bare list is serialized as a JSON array so parseList can
                // read it as Array<M>, and a missing list becomes [].
                json = Gson().toJson(list ?: ArrayList<Any>())
                val stream = ByteArrayInputStream(json.toByteArray(StandardCharsets.UTF_8))
                json = readAll(stream)
            }else {
                json = loadJsonText(jsonName)
            }
            val parsed = parseList(json, clazz)
            return@withContext CommonResponse(parsed as T?, null)
        } catch (e: Exception) {
            Logger.warn("DemoResponseFactory", e.message)
            return@withContext CommonResponse(null, null)
        }
    }

}
