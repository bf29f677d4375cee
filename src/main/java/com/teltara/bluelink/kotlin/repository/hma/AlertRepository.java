package com.teltara.bluelink.kotlin.repository.hma;

import com.dalsania.servermodule.model.AlertStatusEnum;
import com.dalsania.servermodule.model.VehicleSwitchStatusItem;
import com.dalsania.servermodule.model.request.AlertCurfewRequest;
import com.dalsania.servermodule.model.request.AlertGeoRequest;
import com.dalsania.servermodule.model.request.AlertSpeedEmptyRequest;
import com.dalsania.servermodule.model.request.AlertSpeedRequest;
import com.dalsania.servermodule.model.request.AlertValetRequest;
import com.dalsania.servermodule.model.response.CurfewAlertGetResponse;
import com.dalsania.servermodule.model.response.GeofenceAlertGetResponse;
import com.dalsania.servermodule.model.response.NotificationAlertGetResponse;
import com.dalsania.servermodule.model.response.SpeedAlertGetResponse;
import com.dalsania.servermodule.model.response.ValetAlertGetResponse;
import com.dalsania.servermodule.model.response.VehicleSwitchStatusRes;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.model.UserInfo;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Each call takes UserInfo. Writes return the raw ResponseBody and reads return a typed response,
 * all wrapped in CommonResponse.
 */
public interface AlertRepository {
    Object createCurfewAlert(UserInfo userInfo, AlertCurfewRequest alertCurfewRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object createGeofenceAlert(UserInfo userInfo, AlertGeoRequest alertGeoRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object createSpeedAlert(UserInfo userInfo, AlertSpeedRequest alertSpeedRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * A separate create call for AlertSpeedEmptyRequest; createSpeedAlert takes AlertSpeedRequest
     * instead, so the request type decides which one to call.
     */
    Object createSpeedEmptyAlert(UserInfo userInfo, AlertSpeedEmptyRequest alertSpeedEmptyRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object createValetAlert(UserInfo userInfo, AlertValetRequest alertValetRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * Returns AlertStatusEnum directly rather than a response object.
     */
    Object getAlertStatus(UserInfo userInfo, Continuation<? super CommonResponse<AlertStatusEnum>> continuation);

    Object getCurfewAlert(UserInfo userInfo, Continuation<? super CommonResponse<CurfewAlertGetResponse>> continuation);

    Object getGeofenceAlert(UserInfo userInfo, Continuation<? super CommonResponse<GeofenceAlertGetResponse>> continuation);

    Object getNotificationAlert(UserInfo userInfo, Continuation<? super CommonResponse<NotificationAlertGetResponse>> continuation);

    Object getSpeedAlert(UserInfo userInfo, Continuation<? super CommonResponse<SpeedAlertGetResponse>> continuation);

    Object getValetAlert(UserInfo userInfo, Continuation<? super CommonResponse<ValetAlertGetResponse>> continuation);

    Object getVehicleSwitchStatus(UserInfo userInfo, Continuation<? super CommonResponse<VehicleSwitchStatusRes>> continuation);

    /**
     * Takes the same type that getNotificationAlert returns, so a fetched object can be edited and
     * sent back.
     */
    Object updateNotificationAlert(UserInfo userInfo, NotificationAlertGetResponse notificationAlertGetResponse, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * Takes the concrete ArrayList, so callers holding another List type must copy it first.
     */
    Object updateVehicleSwitchStatus(UserInfo userInfo, ArrayList<VehicleSwitchStatusItem> switchStatusItems, Continuation<? super CommonResponse<ResponseBody>> continuation);
}
