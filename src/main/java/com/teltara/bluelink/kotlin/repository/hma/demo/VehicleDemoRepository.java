/*
 * Supplies the vehicle-service contract with canned data in place of remote calls. Read methods
 * each build a new HMADemoDataFactory, pass it the expected response class, a RemoteTypeAction key
 * and the continuation, and return the factory's result as is. Commands and settings writes
 * instead complete at once with an empty JSON body, so nothing sent changes later reads. Several
 * methods share one key: GET_MESSAGE serves getMessages and getUnreadMessages,
 * EV_GET_CHARGE_SCHEDULE serves two charge types, and VOID backs the SOC update, the force-update
 * check and power consumption. No state is kept between calls.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo;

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
import com.teltara.bluelink.kotlin.repository.hma.VehicleServiceRepository;
import com.teltara.bluelink.model.RemoteTypeAction;
import com.teltara.bluelink.model.UserInfo;

import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class VehicleDemoRepository implements VehicleServiceRepository {
   @Override
   public Object getMvrInfo(UserInfo userInfo, String vin, String type, Continuation<? super CommonResponse<MvrInfoRes>> continuation) {
      // vin and type are not passed on, so the MVR entry is used for every vehicle.
      return new HMADemoDataFactory().execute(MvrInfoRes.class, RemoteTypeAction.MVR, continuation);
   }

   @Override
   public Object registerDevice(UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // Registration completes at once with an empty JSON body built for this call, because an
      // OkHttp ResponseBody can be consumed only once.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object getSsoToken(String vin, String authCode, Continuation<? super CommonResponse<SSOTokenResponse>> continuation) {
      return null;
   }

   @Override
   public Object getMessages(UserInfo userInfo, Continuation<? super CommonResponse<MessagesResponse>> continuation) {
      // Uses the same key as getUnreadMessages, so the full and unread lists come from one entry.
      return new HMADemoDataFactory().execute(MessagesResponse.class, RemoteTypeAction.GET_MESSAGE, continuation);
   }

   @Override
   public Object getSvmInfo(Continuation<? super CommonResponse<SVMResponse>> continuation) {
      // Takes no user, so the SVM data is the same for every account.
      return new HMADemoDataFactory().execute(SVMResponse.class, RemoteTypeAction.SVM_DETAIL, continuation);
   }

   @Override
   public Object updateSocSettings(UserInfo userInfo, SOCSettingsRequest socSettingsRequest, Continuation<? super CommonResponse<VehicleStatusRes>> continuation) {
      // The SOC request is not applied. The result comes from the VOID entry, which
      // checkForceUpdate and getPowerConsumption share, each asking for its own response class.
      return new HMADemoDataFactory().execute(VehicleStatusRes.class, RemoteTypeAction.VOID, continuation);
   }

   @Override
   public Object getRemoteServiceHistory(UserInfo userInfo, String requestId, String type, Continuation<? super CommonResponse<RemoteServiceHistoryResponse>> continuation) {
      // requestId and type do not select a history record; the REMOTE_HISTORY entry supplies it.
      return new HMADemoDataFactory().execute(RemoteServiceHistoryResponse.class, RemoteTypeAction.REMOTE_HISTORY, continuation);
   }

   @Override
   public Object getEvChargeSchedule(UserInfo userInfo, boolean b, Continuation<? super CommonResponse<AEReservChargeInfoBase>> continuation) {
      // The boolean flag has no effect. getChargeReservation reads the same EV_GET_CHARGE_SCHEDULE
      // key, but as a ChargeReservation instead of an AEReservChargeInfoBase.
      return new HMADemoDataFactory().execute(AEReservChargeInfoBase.class, RemoteTypeAction.EV_GET_CHARGE_SCHEDULE, continuation);
   }

   @Override
   public Object getSecurityQuestion(String securityType, Continuation<? super CommonResponse<SecurityQuestionResponse>> continuation) {
      // securityType is ignored, so every type gets the GET_QUESTIONS data.
      return new HMADemoDataFactory().execute(SecurityQuestionResponse.class, RemoteTypeAction.GET_QUESTIONS, continuation);
   }

   @Override
   public Object sendRemoteCommand(String commandId, String body, String commandType, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
      // Every remote command, whatever its id, body or type, is answered from the PIN_VERIFY
      // entry.
      return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.PIN_VERIFY, continuation);
   }

   @Override
   public Object getMessagesByType(UserInfo userInfo, String id, String versionID, boolean b, Continuation<? super CommonResponse<MessagesResponse>> continuation) {
      // id, versionID and the flag are ignored; unlike getMessages, this method reads
      // UPDATE_MESSAGE.
      return new HMADemoDataFactory().execute(MessagesResponse.class, RemoteTypeAction.UPDATE_MESSAGE, continuation);
   }

   @Override
   public Object checkForceUpdate(ForceUpdateRequest forceUpdateRequest, long timestamp, Continuation<? super CommonResponse<ForceUpdateResponse>> continuation) {
      // The request and timestamp are not used, so the force-update answer stays fixed.
      return new HMADemoDataFactory().execute(ForceUpdateResponse.class, RemoteTypeAction.VOID, continuation);
   }

   @Override
   public Object getUnreadMessages(UserInfo userInfo, Continuation<? super CommonResponse<MessagesResponse>> continuation) {
      return new HMADemoDataFactory().execute(MessagesResponse.class, RemoteTypeAction.GET_MESSAGE, continuation);
   }

   @Override
   public Object reportHpkp(String key, HPKPReportRequest hpkpReportRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The key and report are dropped, and the call completes immediately.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object getDtcInfo(UserInfo userInfo, Continuation<? super CommonResponse<DtcResponse>> continuation) {
      // The DTC data comes from VEHICLE_DTC regardless of the user.
      return new HMADemoDataFactory().execute(DtcResponse.class, RemoteTypeAction.VEHICLE_DTC, continuation);
   }

   @Override
   public Object getSxmInfo(UserInfo userInfo, Continuation<? super CommonResponse<SXMResponse>> continuation) {
      // The radio account data is read from the RADIO_ACCOUNT entry for every user.
      return new HMADemoDataFactory().execute(SXMResponse.class, RemoteTypeAction.RADIO_ACCOUNT, continuation);
   }

   @Override
   public Object getPowerConsumption(UserInfo userInfo, Continuation<? super CommonResponse<PowerConsumptionResponse>> continuation) {
      // Another reader of the shared VOID key, here asking for PowerConsumptionResponse.
      return new HMADemoDataFactory().execute(PowerConsumptionResponse.class, RemoteTypeAction.VOID, continuation);
   }

   @Override
   public Object createChargeReservation(UserInfo userInfo, ChargeReservation chargeReservation, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The reservation is not stored, so getChargeReservation returns unchanged data afterwards.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object updateNotificationSettings(UserInfo userInfo, NotificationSettingRequest notificationSettingRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The settings are discarded, so getNotificationSettings keeps returning its fixed entry.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object getSignalHistory(UserInfo userInfo, Continuation<? super CommonResponse<SignalHistoryRes>> continuation) {
      // Signal history comes from MVR_HISTORY, a different key from the MVR key used by
      // getMvrInfo.
      return new HMADemoDataFactory().execute(SignalHistoryRes.class, RemoteTypeAction.MVR_HISTORY, continuation);
   }

   @Override
   public Object getNotificationSettings(UserInfo userInfo, Continuation<? super CommonResponse<NotificationSettingResponse>> continuation) {
      return new HMADemoDataFactory().execute(NotificationSettingResponse.class, RemoteTypeAction.GET_NOTIFICATION_SETTINGS, continuation);
   }

   @Override
   public Object submitSecurityRequest(UserInfo userInfo, SecurityRequest securityRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The security answers are not checked, and every submission gets an equal empty JSON
      // result.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object getChargeReservation(UserInfo userInfo, boolean b, Continuation<? super CommonResponse<ChargeReservation>> continuation) {
      // The flag is ignored, and the result shares its key with getEvChargeSchedule.
      return new HMADemoDataFactory().execute(ChargeReservation.class, RemoteTypeAction.EV_GET_CHARGE_SCHEDULE, continuation);
   }

   @Override
   public Object updateChargeReservation(UserInfo userInfo, AEReservChargeInfoBase aeReservChargeInfoBase, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The update is not kept, so getEvChargeSchedule continues to read the unchanged entry.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object getVehicleStatus(UserInfo userInfo, LoggerHeader loggerHeader, boolean b, Continuation<? super CommonResponse<VehicleStatusRes>> continuation) {
      // loggerHeader and the flag do not alter the VEHICLE_STATUS result.
      return new HMADemoDataFactory().execute(VehicleStatusRes.class, RemoteTypeAction.VEHICLE_STATUS, continuation);
   }
}
