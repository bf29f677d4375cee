/*
 * Contract for terms and push registration: accepting the terms, fetching terms content for a
 * TCContentRequest, and registering for push messages. Push registration goes through either of
 * two methods with identical parameters, both returning a wrapped GCMResponse.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.request.TCContentRequest
import com.dalsania.servermodule.model.response.GCMResponse
import com.dalsania.servermodule.model.response.TermsAndConditionsRes
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.UserInfo
import okhttp3.ResponseBody

/**
 * Same suspend-style contract as the other repositories. The four Strings of
 * sendGCMRegisterRequest and sendAsyncGCMRegisterRequest share a type, so any reordering still
 * compiles; keep them in order.
 */
interface TermsRepository {

    /**
     * Accepting the terms returns only a raw ResponseBody, so any result has to be read from the
     * body by the caller.
     */
    suspend fun sendTNCAcceptRequest(userInfo: UserInfo): CommonResponse<ResponseBody>?

    suspend fun sendTCContentRequest(userInfo: UserInfo, contentRequest: TCContentRequest): CommonResponse<TermsAndConditionsRes>?

    suspend fun sendGCMRegisterRequest(userInfo: UserInfo, str: String?, str2: String?, str3: String?, str4: String?, flag: Boolean): CommonResponse<GCMResponse>?

    suspend fun sendAsyncGCMRegisterRequest(userInfo: UserInfo, str: String?, str2: String?, str3: String?, str4: String?, flag: Boolean): CommonResponse<GCMResponse>?
}
