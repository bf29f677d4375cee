package com.teltara.bluelink.kotlin.repository.hma;

import com.dalsania.servermodule.model.AEReservChargeInfoBase;
import com.dalsania.servermodule.model.ChargeReservation;
import com.dalsania.servermodule.model.LoggerHeader;
import com.dalsania.servermodule.model.messagecenter.MessagesResponse;
import com.dalsania.servermodule.model.request.ForceUpdateRequest;
import com.dalsania.servermodule.model.request.HPKPReportRequest;
import com.dalsania.servermodule.model.request.NotificationSettingRequest;
import com.dalsania.servermodule.model.request.SOCSettingsRequest;
import com.dalsania.servermodule.model.response.DtcResponse;
import com.dalsania.servermodule.model.response.ForceUpdateResponse;
import com.dalsania.servermodule.model.response.MvrInfoRes;
import com.dalsania.servermodule.model.response.NotificationSettingResponse;
import com.dalsania.servermodule.model.response.PowerConsumptionResponse;
import com.dalsania.servermodule.model.response.RemoteResponse;
import com.dalsania.servermodule.model.response.RemoteServiceHistoryResponse;
import com.dalsania.servermodule.model.response.SSOTokenResponse;
import com.dalsania.servermodule.model.response.SVMResponse;
import com.dalsania.servermodule.model.response.SXMResponse;
import com.dalsania.servermodule.model.response.SignalHistoryRes;
import com.dalsania.servermodule.model.response.VehicleStatusRes;
import com.dalsania.servermodule.model.security.SecurityQuestionResponse;
import com.dalsania.servermodule.model.security.SecurityRequest;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.model.UserInfo;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Reads with a refresh flag pass it on to the implementation. Most writes return the raw
 * ResponseBody; all results are wrapped in CommonResponse.
 */
public interface VehicleServiceRepository {
    /**
     * Needs no UserInfo; the timestamp is passed as a separate long next to the request.
     */
    Object checkForceUpdate(ForceUpdateRequest forceUpdateRequest, long timestamp, Continuation<? super CommonResponse<ForceUpdateResponse>> continuation);

    /**
     * Create takes a ChargeReservation, while updateChargeReservation takes
     * AEReservChargeInfoBase; the two are different types.
     */
    Object createChargeReservation(UserInfo userInfo, ChargeReservation chargeReservation, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object getChargeReservation(UserInfo userInfo, boolean refresh, Continuation<? super CommonResponse<ChargeReservation>> continuation);

    Object getDtcInfo(UserInfo userInfo, Continuation<? super CommonResponse<DtcResponse>> continuation);

    Object getMessages(UserInfo userInfo, Continuation<? super CommonResponse<MessagesResponse>> continuation);

    Object getMessagesByType(UserInfo userInfo, String type, String subType, boolean refresh, Continuation<? super CommonResponse<MessagesResponse>> continuation);

    /**
     * Takes the vin explicitly even though UserInfo is also passed.
     */
    Object getMvrInfo(UserInfo userInfo, String vin, String mvrId, Continuation<? super CommonResponse<MvrInfoRes>> continuation);

    Object getNotificationSettings(UserInfo userInfo, Continuation<? super CommonResponse<NotificationSettingResponse>> continuation);

    Object getPowerConsumption(UserInfo userInfo, Continuation<? super CommonResponse<PowerConsumptionResponse>> continuation);

    Object getReservationChargeInfo(UserInfo userInfo, boolean refresh, Continuation<? super CommonResponse<AEReservChargeInfoBase>> continuation);

    /**
     * Takes only a username, not UserInfo.
     */
    Object getSecurityQuestion(String username, Continuation<? super CommonResponse<SecurityQuestionResponse>> continuation);

    Object getSignalHistory(UserInfo userInfo, Continuation<? super CommonResponse<SignalHistoryRes>> continuation);

    /**
     * Takes a username and token instead of UserInfo.
     */
    Object getSsoToken(String username, String token, Continuation<? super CommonResponse<SSOTokenResponse>> continuation);

    /**
     * The only method whose sole argument is the continuation.
     */
    Object getSvmInfo(Continuation<? super CommonResponse<SVMResponse>> continuation);

    Object getSxmInfo(UserInfo userInfo, Continuation<? super CommonResponse<SXMResponse>> continuation);

    Object getUnreadMessages(UserInfo userInfo, Continuation<? super CommonResponse<MessagesResponse>> continuation);

    /**
     * The only read that also takes a LoggerHeader.
     */
    Object getVehicleStatus(UserInfo userInfo, LoggerHeader loggerHeader, boolean refresh, Continuation<? super CommonResponse<VehicleStatusRes>> continuation);

    Object registerDevice(UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * Dates are plain Strings; no format is enforced at this level.
     */
    Object remoteServiceHistory(UserInfo userInfo, String startDate, String endDate, Continuation<? super CommonResponse<RemoteServiceHistoryResponse>> continuation);

    /**
     * The target url comes from the caller, not from a fixed endpoint.
     */
    Object reportHpkp(String url, HPKPReportRequest hpkpReportRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * Takes a vin and transactionId instead of UserInfo; all three arguments are Strings, so the
     * compiler does not check their order.
     */
    Object sendRemoteCommand(String vin, String serviceType, String transactionId, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object submitSecurityRequest(UserInfo userInfo, SecurityRequest securityRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object updateChargeReservation(UserInfo userInfo, AEReservChargeInfoBase chargeInfo, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object updateNotificationSettings(UserInfo userInfo, NotificationSettingRequest notificationSettingRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * Unlike the other writes, returns VehicleStatusRes rather than a ResponseBody.
     */
    Object updateSocSettings(UserInfo userInfo, SOCSettingsRequest socSettingsRequest, Continuation<? super CommonResponse<VehicleStatusRes>> continuation);
}
