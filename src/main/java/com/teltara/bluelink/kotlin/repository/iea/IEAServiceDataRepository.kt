/*
 * Sends encrypted, signed event uploads. Each request serializes its model to JSON with Gson,
 * AES-encrypts it with the key and IV from SignContext, and signs the ciphertext with a timestamp
 * nonce. It then posts an IEBaseRequest through a fresh service from IEAServiceFactory.
 * requestCall wraps the result or the error in a CommonResponse.
 */
package com.teltara.bluelink.kotlin.repository.iea

import com.google.gson.Gson
import com.dalsania.servermodule.context.SignContext
import com.dalsania.servermodule.model.response.iea.EventPayload
import com.dalsania.servermodule.model.response.iea.EventUploadResponse
import com.dalsania.servermodule.model.response.iea.IAEUpdateVinRequest
import com.dalsania.servermodule.model.response.iea.IEBaseRequest
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.util.features.MD5Util
import security.crypto.CipherUtil

class IEAServiceDataRepository : IEAServiceBaseRepository(), IEARepository {

    /**
     * Concatenates ciphertext, the per-request nonce and SignContext's nonce in that order, then
     * hashes the result with MD5Util and uppercases it. Changing the order or the casing changes
     * the signature.
     */
    private fun computeSign(payload: String, tmpNonce: String): String {
        val toSignValue = payload + tmpNonce + SignContext.getNonce()
        return MD5Util.getMD5((toSignValue)).toUpperCase()
    }

    override suspend fun sendIAEPushRequest(eventPayload: EventPayload): CommonResponse<EventUploadResponse?> {
        return requestCall {
            val iEBaseRequest = IEBaseRequest()
            // The nonce is the current epoch milliseconds as a decimal string, so two requests
            // built in the same millisecond carry the same nonce.
            val tempNonce = System.currentTimeMillis().toString()
            val payloadStr = Gson().toJson(eventPayload)
            val encodeStr = CipherUtil.encryptAes(payloadStr, SignContext.getIEKey(), SignContext.getIEIV())
            // The signature covers the encrypted string, not the plain JSON. The same nonce string
            // that went into the signature is set on the request below.
            val sign = computeSign(encodeStr, tempNonce)
            iEBaseRequest.nonce = tempNonce
            iEBaseRequest.sign = sign
            iEBaseRequest.payload = encodeStr
            IEAServiceFactory().createService().postIEventToServer(iEBaseRequest)
        }
    }

    /**
     * Follows the same encrypt-and-sign steps as sendIAEPushRequest, but posts to the VIN update
     * endpoint.
     */
    override suspend fun sendIAEUpdateVinRequest(vinRequest: IAEUpdateVinRequest): CommonResponse<EventUploadResponse?> {
        return requestCall {
            val iEBaseRequest = IEBaseRequest()
            val tempNonce = System.currentTimeMillis().toString()
            val payloadStr = Gson().toJson(vinRequest)
            val encodeStr = CipherUtil.encryptAes(payloadStr, SignContext.getIEKey(), SignContext.getIEIV())
            val sign = computeSign(encodeStr, tempNonce)
            iEBaseRequest.nonce = tempNonce
            iEBaseRequest.sign = sign
            iEBaseRequest.payload = encodeStr
            IEAServiceFactory().createService().postIEventUpdateVin(iEBaseRequest)
        }
    }
}
