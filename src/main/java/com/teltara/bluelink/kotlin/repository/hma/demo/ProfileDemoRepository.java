/*
 * Answers the profile and secondary-driver calls with fixed results rather than server requests.
 * Read calls go to a freshly built HMADemoDataFactory along with a response class and a
 * RemoteTypeAction key. The factory's return value, including any suspension marker, is passed
 * straight back under the Kotlin suspend-function convention. Write calls such as nickname,
 * settings and driver-invite changes complete immediately with a CommonResponse around an empty
 * JSON object, so nothing sent is kept and later reads are unaffected. The class has no fields and
 * shares no state between calls.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo;

import com.dalsania.servermodule.model.FeatureDetails;
import com.dalsania.servermodule.model.request.ProfileSettingRequest;
import com.dalsania.servermodule.model.request.SDDriverPermissionRequest;
import com.dalsania.servermodule.model.request.SDInviteDriverDeleteRequest;
import com.dalsania.servermodule.model.request.SDInviteDriverRequest;
import com.dalsania.servermodule.model.request.UpdateNicknameRequest;
import com.dalsania.servermodule.model.request.UpdateUserRequest;
import com.dalsania.servermodule.model.response.EmergencyContactInfoResponse;
import com.dalsania.servermodule.model.response.SDInviteDriverResponse;
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse;
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.kotlin.repository.hma.ProfileRepository;
import com.teltara.bluelink.model.RemoteTypeAction;
import com.teltara.bluelink.model.UserInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ProfileDemoRepository implements ProfileRepository {
   @Override
   public Object updateUser(UserInfo userInfo, UpdateUserRequest updateUserRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // Returns a completed result, not the suspension marker, so the caller resumes at once. The
      // body is recreated per call because an OkHttp ResponseBody can be consumed only once.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object linkUnlinkDriverSettings(UserInfo userInfo, String cardId, String checkSum, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // cardId and checkSum are not validated, and linking and unlinking give the same result.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object getProfileSettings(UserInfo userInfo, boolean b, Continuation<? super CommonResponse<ProfileSettingResponse>> continuation) {
      // The boolean flag is ignored, so both of its values read the GET_PROFILE_SETTINGS entry.
      return new HMADemoDataFactory().execute(ProfileSettingResponse.class, RemoteTypeAction.GET_PROFILE_SETTINGS, continuation);
   }

   @Override
   public Object updateNickname(UserInfo userInfo, UpdateNicknameRequest updateNicknameRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The new nickname is discarded; a later getProfileSettings returns the same data as before.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object deletePendingDriver(UserInfo userInfo, SDDriverDetail sdDriverDetail, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The driver is not removed anywhere, so getInviteDrivers keeps returning the
      // GET_INVITE_DRIVER data.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object saveInviteDriverPermissions(UserInfo userInfo, String vin, String email, SDDriverPermissionRequest sdDriverPermissionRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // Permissions for the given vin and email are discarded, and getInviteDriverPermissions does
      // not reflect them.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object enableProfileSettings(UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      return null;
   }

   @Override
   public Object getInviteDriverPermissions(UserInfo userInfo, String vin, String email, Continuation<? super CommonResponse<List<FeatureDetails>>> continuation) {
      // Uses executeList with the array class FeatureDetails[] because the result is a List of
      // FeatureDetails, and a List class literal cannot carry its element type through erasure.
      // vin and email are not forwarded, so every driver gets the same permission list.
      return new HMADemoDataFactory().executeList(FeatureDetails[].class, RemoteTypeAction.GET_DRIVER_PERMISSION, continuation);
   }

   @Override
   public Object getEmergencyContactInfo(UserInfo userInfo, Continuation<? super CommonResponse<EmergencyContactInfoResponse>> continuation) {
      // Pairs the GET_PROFILE_SETTINGS key of getProfileSettings with the
      // EmergencyContactInfoResponse class, so changing the data under that key affects both
      // methods.
      return new HMADemoDataFactory().execute(EmergencyContactInfoResponse.class, RemoteTypeAction.GET_PROFILE_SETTINGS, continuation);
   }

   @Override
   public Object getInviteDrivers(UserInfo userInfo, Continuation<? super CommonResponse<SDInviteDriverResponse>> continuation) {
      // The invite list is fixed and is not changed by inviteDriver, deletePendingDriver or
      // deleteInvitedDriver.
      return new HMADemoDataFactory().execute(SDInviteDriverResponse.class, RemoteTypeAction.GET_INVITE_DRIVER, continuation);
   }

   @Override
   public Object setProfileSettings(UserInfo userInfo, ProfileSettingRequest profileSettingRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The settings request is dropped, and the call completes at once with an empty JSON body.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object inviteDriver(UserInfo userInfo, SDInviteDriverRequest sdInviteDriverRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The invitation is not recorded, so it does not appear in a later getInviteDrivers result.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }

   @Override
   public Object deleteInvitedDriver(UserInfo userInfo, String vin, SDInviteDriverDeleteRequest sdInviteDriverRequest, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      // The vin and delete request are ignored, and the result matches the other write calls.
      return new CommonResponse<>(ResponseBody.create(MediaType.get("application/json"), "{}"), null);
   }
}
