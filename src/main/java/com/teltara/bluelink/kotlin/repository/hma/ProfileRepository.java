package com.teltara.bluelink.kotlin.repository.hma;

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
import com.teltara.bluelink.model.UserInfo;

import java.util.List;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;

/**
 * Each method is suspend-style. The Continuation resumes with the CommonResponse, and the Object
 * returned is either that response or the coroutine suspension marker, so call these only from a
 * coroutine. Writes yield a raw ResponseBody the caller must read itself; reads yield typed
 * models.
 */
public interface ProfileRepository {
    Object deleteInvitedDriver(UserInfo userInfo, String str, SDInviteDriverDeleteRequest driverDeleteRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object getEmergencyContact(UserInfo userInfo, Continuation<? super CommonResponse<EmergencyContactInfoResponse>> continuation);

    /**
     * The two Strings share a type, so swapping them still compiles; keep the argument order.
     */
    Object getFeatureDetails(UserInfo userInfo, String str, String str2, Continuation<? super CommonResponse<List<FeatureDetails>>> continuation);

    Object getInviteDriver(UserInfo userInfo, Continuation<? super CommonResponse<SDInviteDriverResponse>> continuation);

    Object getProfileSetting(UserInfo userInfo, boolean flag, Continuation<? super CommonResponse<ProfileSettingResponse>> continuation);

    Object inviteDriver(UserInfo userInfo, SDInviteDriverRequest inviteDriverRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object resetProfile(UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object updateContact(UserInfo userInfo, String str, String str2, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * Both Strings come before the request body and are not checked against each other by type, so
     * their order matters.
     */
    Object updateDriverPermission(UserInfo userInfo, String str, String str2, SDDriverPermissionRequest permissionRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object updateNickname(UserInfo userInfo, UpdateNicknameRequest updateNicknameRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object updateProfileSetting(UserInfo userInfo, ProfileSettingRequest profileSettingRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object updateSecondaryDriver(UserInfo userInfo, SDDriverDetail driverDetail, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object updateUser(UserInfo userInfo, UpdateUserRequest updateUserRequest, Continuation<? super CommonResponse<ResponseBody>> continuation);
}
