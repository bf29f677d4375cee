/*
 * Covers the account profile: profile settings, nickname and user details, the emergency contact,
 * and secondary drivers, who can be invited, listed, given permissions, linked or unlinked and
 * deleted. Every call takes UserInfo first and resolves to a nullable CommonResponse. Several
 * driver calls take plain String parameters named str and str2 next to their request objects, so
 * the types give no guard against a mix-up and callers must match the expected order exactly.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.FeatureDetails
import com.dalsania.servermodule.model.request.ProfileSettingRequest
import com.dalsania.servermodule.model.request.SDDriverPermissionRequest
import com.dalsania.servermodule.model.request.SDInviteDriverDeleteRequest
import com.dalsania.servermodule.model.request.SDInviteDriverRequest
import com.dalsania.servermodule.model.request.UpdateNicknameRequest
import com.dalsania.servermodule.model.request.UpdateUserRequest
import com.dalsania.servermodule.model.response.EmergencyContactInfoResponse
import com.dalsania.servermodule.model.response.SDInviteDriverResponse
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.UserInfo
import okhttp3.ResponseBody

/**
 * Each method suspends, so call these only from a coroutine. Writes yield a raw ResponseBody the
 * caller must read itself; reads yield typed models.
 */
interface ProfileRepository {

    /**
     * Deleting an invited driver takes a String plus an SDInviteDriverDeleteRequest, while
     * deletePendingDriver takes a whole SDDriverDetail, so these are separate calls with different
     * inputs. getProfileSettings takes an extra flag, and enableProfileSettings takes nothing
     * beyond UserInfo.
     */
    suspend fun deleteInvitedDriver(userInfo: UserInfo, str: String, driverDeleteRequest: SDInviteDriverDeleteRequest): CommonResponse<ResponseBody>?

    suspend fun getEmergencyContactInfo(userInfo: UserInfo): CommonResponse<EmergencyContactInfoResponse>?

    /**
     * The two Strings share a type, so swapping them still compiles; keep the argument order.
     */
    suspend fun getInviteDriverPermissions(userInfo: UserInfo, str: String, str2: String): CommonResponse<List<FeatureDetails>>?

    suspend fun getInviteDrivers(userInfo: UserInfo): CommonResponse<SDInviteDriverResponse>?

    suspend fun getProfileSettings(userInfo: UserInfo, flag: Boolean): CommonResponse<ProfileSettingResponse>?

    suspend fun inviteDriver(userInfo: UserInfo, inviteDriverRequest: SDInviteDriverRequest): CommonResponse<ResponseBody>?

    suspend fun enableProfileSettings(userInfo: UserInfo): CommonResponse<ResponseBody>?

    suspend fun linkUnlinkDriverSettings(userInfo: UserInfo, str: String, str2: String): CommonResponse<ResponseBody>?

    /**
     * Both Strings come before the request body and are not checked against each other by type, so
     * their order matters.
     */
    suspend fun saveInviteDriverPermissions(userInfo: UserInfo, str: String, str2: String, permissionRequest: SDDriverPermissionRequest): CommonResponse<ResponseBody>?

    suspend fun updateNickname(userInfo: UserInfo, updateNicknameRequest: UpdateNicknameRequest): CommonResponse<ResponseBody>?

    suspend fun setProfileSettings(userInfo: UserInfo, profileSettingRequest: ProfileSettingRequest): CommonResponse<ResponseBody>?

    suspend fun deletePendingDriver(userInfo: UserInfo, driverDetail: SDDriverDetail): CommonResponse<ResponseBody>?

    suspend fun updateUser(userInfo: UserInfo, updateUserRequest: UpdateUserRequest): CommonResponse<ResponseBody>?
}
