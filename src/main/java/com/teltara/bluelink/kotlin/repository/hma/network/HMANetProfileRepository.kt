package com.teltara.bluelink.kotlin.repository.hma.network

import app.request.headers.RequestHeaders
import com.dalsania.servermodule.model.FeatureDetails
import com.dalsania.servermodule.model.request.ProfileSettingRequest
import com.dalsania.servermodule.model.request.SDDriverPendingDeleteRequest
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
import com.teltara.bluelink.kotlin.repository.hma.ProfileRepository
import com.teltara.bluelink.model.UserInfo
import okhttp3.ResponseBody

/**
 * ProfileSettings
 */

class HMANetProfileRepository : HMABaseDataRepository(), ProfileRepository {

    override suspend fun getProfileSettings(userInfo: UserInfo, force: Boolean): CommonResponse<ProfileSettingResponse> {
        // Every method in this class follows this shape. requestCall is given a block in which
        // createApi receives a lambda that passes its argument into a RequestHeaders builder. The
        // endpoint call on the returned API is the block's result. The api label differs per
        // method, and some methods pass none.
        return requestCall(api = "GetUserProfileSettings") {
            // Headers come from userInfo.toHeaderInfo(). The force argument takes no part in
            // building this request.
            createApi(
                block = {
                    RequestHeaders.buildUserVinOffsetRequest(
                        it,
                        userInfo.toHeaderInfo()
                    )
                }
            ).getProfileSettings()

        }
    }

    override suspend fun updateNickname(userInfo: UserInfo, request: UpdateNicknameRequest): CommonResponse<ResponseBody> {
        return requestCall {
            // Only authToken feeds the header builder, not toHeaderInfo(). updateUser is the one
            // other method built this way.
            createApi(
                block = {
                    RequestHeaders.buildTokenOnlyRequest(
                        it,
                        userInfo.authToken
                    )
                }
            ).postUpdateNickName(request)
        }
    }

    /**
     * The edited settings travel in request. Headers come from buildUserSecretRequest, a different
     * builder from the one the read call above uses, and no api label is given to requestCall.
     */
    override suspend fun setProfileSettings(userInfo: UserInfo, request: ProfileSettingRequest): CommonResponse<ResponseBody> {
        return requestCall {
            createApi(
                block = {
                    RequestHeaders.buildUserSecretRequest(
                        it,
                        userInfo.toHeaderInfo()
                    )
                }
            ).setProfileSettings(request)
        }
    }

    override suspend fun enableProfileSettings(userInfo: UserInfo): CommonResponse<ResponseBody> {
        return requestCall(api = "EnableUserProfileSettings") {
            // No body is sent. enableDriverSettings() takes no arguments, so the call carries only
            // the headers built from userInfo.
            createApi(
                block = {
                    RequestHeaders.buildClientUserVinRequest(
                        it,
                        userInfo.toHeaderInfo()
                    )
                }
            ).enableDriverSettings()
        }
    }

    override suspend fun getEmergencyContactInfo(userInfo: UserInfo): CommonResponse<EmergencyContactInfoResponse> {
        return requestCall(api = "EmergencyContactInfo") {
            // This is a read with no body or arguments. Everything the endpoint receives comes
            // from the buildGenVinRequest headers.
            createApi(
                block = {
                    RequestHeaders.buildGenVinRequest(it, userInfo.toHeaderInfo())
                }
            ).getEmergencyContactInfo()
        }
    }

    override suspend fun linkUnlinkDriverSettings(userInfo: UserInfo, fromUserId: String, toUserId: String): CommonResponse<ResponseBody> {
        return requestCall(api = "LinkToProfile2") {
            // Both user ids go into the header builder beside toHeaderInfo() rather than into a
            // body. postLinkUnlinkDriverSettings() takes no arguments, so these ids are the only
            // call-specific input.
            createApi(
                block = {
                    RequestHeaders.buildSecondaryDriverRequest(
                        it,
                        userInfo.toHeaderInfo(),
                        fromUserId,
                        toUserId
                    )
                }
            ).postLinkUnlinkDriverSettings()
        }
    }

    override suspend fun getInviteDrivers(userInfo: UserInfo): CommonResponse<SDInviteDriverResponse> {
        return requestCall(api = "DriverInvitations") {
            createApi(block = {
                RequestHeaders.buildUserVinLanguageRequest(it, userInfo.toHeaderInfo())
            }).getInvitePendingDriver()
        }
    }

    override suspend fun inviteDriver(userInfo: UserInfo, request: SDInviteDriverRequest): CommonResponse<ResponseBody> {
        return requestCall(api = "SaveDriverInvitations") {
            // The invitation data goes in request as the body. Headers come from
            // buildSaveActionRequest, unlike the list call above, which uses
            // buildUserVinLanguageRequest.
            createApi(block = {
                RequestHeaders.buildSaveActionRequest(it, userInfo.toHeaderInfo())
            }).postInviteDriver(request)
        }
    }

    override suspend fun deletePendingDriver(userInfo: UserInfo, detail: SDDriverDetail): CommonResponse<ResponseBody> {
        return requestCall {
            createApi(block = {
                RequestHeaders.buildDeleteActionRequest(it, userInfo.toHeaderInfo())
            }).postDeleteInvitePendingDriver(
                SDDriverPendingDeleteRequest().apply {
                    // The single detail is wrapped in a new one-element list. Each call therefore
                    // sends exactly one driver detail, even though the request type holds a list.
                    driverDetails = arrayListOf(detail)
                }
            )
        }
    }

    override suspend fun getInviteDriverPermissions(
        userInfo: UserInfo,
        driverId: String,
        secDriverId: String
    ): CommonResponse<List<FeatureDetails>> {
        // UserInfo.vin is nullable. A null VIN is passed as an empty string instead of stopping
        // the call here. The endpoint arguments are driverId, vin and secDriverId, in that order.
        return requestCall(api = "SecondaryDriverPermissions") {
            createApi(
                block = { RequestHeaders.buildVinLanguageRequest(it, userInfo.toHeaderInfo()) }
            ).getInviteDriverPermission(driverId, userInfo.vin ?: "", secDriverId)
        }
    }

    override suspend fun saveInviteDriverPermissions(
        userInfo: UserInfo,
        driverId: String,
        secDriverId: String,
        request: SDDriverPermissionRequest
    ): CommonResponse<ResponseBody> {
        return requestCall(api = "SaveSecondaryDriverPermissions") {
            // This uses the same header builder, the same null-VIN handling and the same argument
            // order as getInviteDriverPermissions, with request appended as the last argument.
            createApi(
                block = {
                    RequestHeaders.buildVinLanguageRequest(it, userInfo.toHeaderInfo())
                }
            ).postInviteDriverPermission(
                driverId,
                userInfo.vin ?: "",
                secDriverId,
                request
            )
        }
    }

    override suspend fun deleteInvitedDriver(
        userInfo: UserInfo,
        driverId: String,
        request: SDInviteDriverDeleteRequest
    ): CommonResponse<ResponseBody> {
        return requestCall(api = "removeSecDriver") {
            // Both vin and userName are turned from null into an empty string before they reach
            // postDeleteInvitedDriver, after driverId and before request.
            createApi(block = {
                RequestHeaders.buildVinLanguageRequest(it, userInfo.toHeaderInfo())
            }).postDeleteInvitedDriver(
                driverId,
                userInfo.vin ?: "",
                userInfo.userName ?: "",
                request
            )
        }
    }

    override suspend fun updateUser(userInfo: UserInfo, request: UpdateUserRequest): CommonResponse<ResponseBody> {
        return requestCall {
            // As in updateNickname, only authToken feeds the headers, and requestCall again gets
            // no api label.
            createApi(block = {
                RequestHeaders.buildTransactionOffsetRequest(it, userInfo.authToken)
            })
                .postUserUpdate(request)
        }
    }

}
