/*
 * Suspend contract for the vehicle alert settings: curfew, geofence, speed and valet alerts can be
 * created and read, the notification alert and vehicle switch status can be read and written back,
 * and getAlertStatus reads an AlertStatusEnum. Every call needs the signed-in UserInfo and
 * resolves to a nullable CommonResponse, so callers must handle a null result as well as the
 * wrapper's own outcome. Create and update calls return the raw body, so any reading of it is up
 * to the caller.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.AlertStatusEnum
import com.dalsania.servermodule.model.VehicleSwitchStatusItem
import com.dalsania.servermodule.model.request.AlertCurfewRequest
import com.dalsania.servermodule.model.request.AlertGeoRequest
import com.dalsania.servermodule.model.request.AlertSpeedEmptyRequest
import com.dalsania.servermodule.model.request.AlertSpeedRequest
import com.dalsania.servermodule.model.request.AlertValetRequest
import com.dalsania.servermodule.model.response.CurfewAlertGetResponse
import com.dalsania.servermodule.model.response.GeofenceAlertGetResponse
import com.dalsania.servermodule.model.response.NotificationAlertGetResponse
import com.dalsania.servermodule.model.response.SpeedAlertGetResponse
import com.dalsania.servermodule.model.response.ValetAlertGetResponse
import com.dalsania.servermodule.model.response.VehicleSwitchStatusRes
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.UserInfo
import java.util.ArrayList
import okhttp3.ResponseBody

/**
 * Each call takes UserInfo. Writes return the raw ResponseBody and reads return a typed response,
 * all wrapped in CommonResponse.
 */
interface AlertRepository {

    /**
     * The create calls all take UserInfo first and the alert-specific request second. They resolve
     * to a wrapper whose ResponseBody may itself be null, so a caller checks both levels. No
     * delete operation is declared, so removing an alert is not part of this contract.
     */
    suspend fun createCurfewAlert(userInfo: UserInfo, alertCurfewRequest: AlertCurfewRequest): CommonResponse<ResponseBody?>?

    suspend fun createGeofenceAlert(userInfo: UserInfo, alertGeoRequest: AlertGeoRequest): CommonResponse<ResponseBody?>?

    suspend fun createSpeedAlert(userInfo: UserInfo, alertSpeedRequest: AlertSpeedRequest): CommonResponse<ResponseBody?>?

    /**
     * A separate create call for AlertSpeedEmptyRequest; createSpeedAlert takes AlertSpeedRequest
     * instead, so the request type decides which one to call.
     */
    suspend fun createSpeedEmptyAlert(userInfo: UserInfo, alertSpeedEmptyRequest: AlertSpeedEmptyRequest): CommonResponse<ResponseBody?>?

    suspend fun createValetAlert(userInfo: UserInfo, alertValetRequest: AlertValetRequest): CommonResponse<ResponseBody?>?

    /**
     * Returns AlertStatusEnum directly rather than a response object.
     */
    suspend fun getAlertStatus(userInfo: UserInfo): CommonResponse<AlertStatusEnum>?

    suspend fun getCurfewAlert(userInfo: UserInfo): CommonResponse<CurfewAlertGetResponse>?

    suspend fun getGeofenceAlert(userInfo: UserInfo): CommonResponse<GeofenceAlertGetResponse>?

    suspend fun getNotificationAlert(userInfo: UserInfo): CommonResponse<NotificationAlertGetResponse>?

    suspend fun getSpeedAlert(userInfo: UserInfo): CommonResponse<SpeedAlertGetResponse>?

    suspend fun getValetAlert(userInfo: UserInfo): CommonResponse<ValetAlertGetResponse>?

    suspend fun getVehicleSwitchStatus(userInfo: UserInfo): CommonResponse<VehicleSwitchStatusRes>?

    /**
     * Takes the same type that getNotificationAlert returns, so a fetched object can be edited and
     * sent back.
     */
    suspend fun updateNotificationAlert(userInfo: UserInfo, notificationAlertGetResponse: NotificationAlertGetResponse): CommonResponse<ResponseBody?>?

    /**
     * Takes the concrete ArrayList, so callers holding another List type must copy it first.
     */
    suspend fun updateVehicleSwitchStatus(userInfo: UserInfo, switchStatusItems: ArrayList<VehicleSwitchStatusItem>): CommonResponse<ResponseBody?>?
}
