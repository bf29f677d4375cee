/*
 * Sends and fetches vehicle alert settings over HTTP: curfew, geofence, speed, valet, notification
 * preferences and per-alert switch status. Every method follows one path. requestCall wraps a
 * block, and most read calls pass it a string label. Inside the block, createApi receives a lambda
 * that builds request headers from its argument plus userInfo.toHeaderInfo(), and one endpoint is
 * then called on the returned API object. The class keeps no state of its own, so each call
 * depends only on the UserInfo and request passed in.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import com.dalsania.servermodule.api.RemoteHttpHeader
import com.dalsania.servermodule.model.AlertStatusEnum
import com.dalsania.servermodule.model.VehicleSwitchStatusItem
import com.dalsania.servermodule.model.request.AlertCurfewRequest
import com.dalsania.servermodule.model.request.AlertGeoRequest
import com.dalsania.servermodule.model.request.AlertSpeedEmptyRequest
import com.dalsania.servermodule.model.request.AlertSpeedRequest
import com.dalsania.servermodule.model.request.AlertValetRequest
import com.dalsania.servermodule.model.request.AlertsVerifyRequest
import com.dalsania.servermodule.model.response.CurfewAlertGetResponse
import com.dalsania.servermodule.model.response.GeofenceAlertGetResponse
import com.dalsania.servermodule.model.response.NotificationAlertGetResponse
import com.dalsania.servermodule.model.response.SpeedAlertGetResponse
import com.dalsania.servermodule.model.response.ValetAlertGetResponse
import com.dalsania.servermodule.model.response.VehicleSwitchStatusRes
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.AlertRepository
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.CurfewAlertHelper
import okhttp3.ResponseBody

/**
 * Implements AlertRepository using requestCall and createApi from HMABaseDataRepository, and
 * declares no fields of its own.
 */
class HMANetAlertsDataRepository : HMABaseDataRepository(), AlertRepository {

    /**
     * Wraps the list in a VehicleSwitchStatusRes, the same type that getVehicleSwitchStatus
     * returns, so a status list read there can be edited and posted back. It uses the set-status
     * header builder rather than the read one.
     */
    override suspend fun updateVehicleSwitchStatus(
            userInfo: UserInfo, statusItems: ArrayList<VehicleSwitchStatusItem>,
    ): CommonResponse<ResponseBody?> = requestCall("SaveAlertStatus") {
        val response = VehicleSwitchStatusRes()
        response.alertStatus = statusItems
        createApi {
            RemoteHttpHeader.getSetAlertsStatusHeader(it, userInfo.toHeaderInfo())
        }.postAlertsStatus(response)
    }

    /**
     * The create and update methods call requestCall without a label, unlike most of the getters.
     */
    override suspend fun createCurfewAlert(
            userInfo: UserInfo, request: AlertCurfewRequest,
    ): CommonResponse<ResponseBody?> = requestCall {
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.setCurfewAlerts(request)
    }

    override suspend fun createGeofenceAlert(
            userInfo: UserInfo, request: AlertGeoRequest,
    ): CommonResponse<ResponseBody?> = requestCall {
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.setGeoFenceAlerts(request)
    }

    /**
     * Posts back the same NotificationAlertGetResponse type that getNotificationAlert returns, so
     * callers edit the fetched object and send it whole.
     */
    override suspend fun updateNotificationAlert(
            userInfo: UserInfo, response: NotificationAlertGetResponse,
    ): CommonResponse<ResponseBody?> = requestCall {
        createApi {
            RemoteHttpHeader.getSetNotificationAlertsHeader(it, userInfo.toHeaderInfo())
        }.postNotificationAlerts(response)
    }

    /**
     * The raw result of postAlertsPreferences is not returned directly:
     * CurfewAlertHelper.resolveAlertStatus turns it into an AlertStatusEnum, and that value
     * becomes the block result and the response type.
     */
    override suspend fun getAlertStatus(
            userInfo: UserInfo,
    ): CommonResponse<AlertStatusEnum> = requestCall("GetVehicleAppDownloadStatus") {
        val request = AlertsVerifyRequest()
        request.vin = userInfo.vin
        // regId becomes null when no vehicle is selected or the selected one has no
        // vehicleDetails, and the request is still sent.
        request.regId = userInfo.selectedVehicleDetail?.vehicleDetails?.regid
        CurfewAlertHelper.resolveAlertStatus(
            createApi {
                RemoteHttpHeader.getVerifyVehicleHeader(it, userInfo.toHeaderInfo())
            }.postAlertsPreferences(request)
        )
    }

    //region Curfew Alert
    override suspend fun getCurfewAlert(
            userInfo: UserInfo,
    ): CommonResponse<CurfewAlertGetResponse> = requestCall("GetCurfewAlert") {
        // The read methods send no body; the alerts header built from the user's header info is
        // all that identifies the vehicle.
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.getCurfewAlerts()
    }
    //endregion

    //region Geofence Alert
    override suspend fun getGeofenceAlert(
            userInfo: UserInfo,
    ): CommonResponse<GeofenceAlertGetResponse> = requestCall("GetGeoFenceAlert") {
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.getGeoFenceAlerts()
    }
    //endregion

    //region Speed Alert
    override suspend fun getSpeedAlert(
            userInfo: UserInfo,
    ): CommonResponse<SpeedAlertGetResponse> = requestCall("GetSpeedAlert") {
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.getSpeedAlerts()
    }

    /**
     * createSpeedAlert and createSpeedEmptyAlert both go through postSpeedAlerts and differ only
     * in the request type they send.
     */
    override suspend fun createSpeedAlert(
            userInfo: UserInfo, request: AlertSpeedRequest,
    ): CommonResponse<ResponseBody?> = requestCall {
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.postSpeedAlerts(request)
    }
    //endregion

    //region Vehicle Switch Alert
    override suspend fun getVehicleSwitchStatus(
            userInfo: UserInfo,
    ): CommonResponse<VehicleSwitchStatusRes> = requestCall("GetAlertStatus") {
        val httpRequest = AlertsVerifyRequest()
        httpRequest.vin = userInfo.vin
        httpRequest.regId = userInfo.selectedVehicleDetail?.vehicleDetails?.regid
        // Reads use getAlertsStatusHeader, while updateVehicleSwitchStatus writes with
        // getSetAlertsStatusHeader.
        createApi {
            RemoteHttpHeader.getAlertsStatusHeader(it, userInfo.toHeaderInfo())
        }.getAlertsStatus()
    }
    //endregion

    //region Notification Alert
    override suspend fun getNotificationAlert(
            userInfo: UserInfo,
    ): CommonResponse<NotificationAlertGetResponse> = requestCall("GetNotificationPreference") {
        // Notification preferences use their own header builder instead of getAlertsHeader, both
        // here and in updateNotificationAlert.
        createApi {
            RemoteHttpHeader.getNotificationAlertsHeader(it, userInfo.toHeaderInfo())
        }.getNotificationAlerts()
    }
    //endregion

    override suspend fun createValetAlert(
            userInfo: UserInfo, request: AlertValetRequest,
    ): CommonResponse<ResponseBody?> = requestCall {
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.setValetAlerts(request)
    }

    /**
     * Sends an AlertSpeedEmptyRequest to the same endpoint that createSpeedAlert uses.
     */
    override suspend fun createSpeedEmptyAlert(
            userInfo: UserInfo, request: AlertSpeedEmptyRequest,
    ): CommonResponse<ResponseBody?> = requestCall {
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.postSpeedAlerts(request)
    }

    /**
     * Like the other getters, it passes a label to requestCall and returns the typed valet
     * response.
     */
    override suspend fun getValetAlert(
            userInfo: UserInfo,
    ): CommonResponse<ValetAlertGetResponse> = requestCall("GetValetAlert") {
        createApi {
            RemoteHttpHeader.getAlertsHeader(it, userInfo.toHeaderInfo())
        }.getValetAlerts()
    }
}
