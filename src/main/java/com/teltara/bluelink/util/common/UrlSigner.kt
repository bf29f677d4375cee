package com.teltara.bluelink.util.common

import com.google.android.gms.common.util.Base64Utils
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object UrlSigner {
    fun signUrl(inputUrl: String): String {
        val url: URL
        try {
            url = URL(inputUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return inputUrl
        }

        var signature: String? = null
        try {
            signature = computeSignature(url.path, url.query ?: "", "REPLACE_WITH_URL_SIGNING_SECRET")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        // The result is protocol, host and port, then the signed path and query. The fragment is
        // not kept.
        return url.protocol + "://" + url.authority + signature
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class
    )
    /**
     * Returns "path?query&signature=..." where the signature is the HMAC-SHA1 of "path?query".
     */
    private fun computeSignature(path: String, query: String, secret: String): String {
        //Replace - and _ characters to restore string to it's original form
        val keyString = secret.replace('-', '+').replace('_', '/')
        val decodedKey = Base64Utils.decode(keyString)
        val uri = "$path?$query"

        // Get an hmac instance maker object and initialize it with signing algorithm and secret
        val sha1_HMAC = Mac.getInstance("HmacSHA1")
        val secretKey = SecretKeySpec(decodedKey, "HmacSHA1")
        sha1_HMAC.init(secretKey)

        //Get the unsigned hash
        val data = sha1_HMAC.doFinal(uri.toByteArray())
        //Encode to base64
        val encodedData = Base64Utils.encode(data)
        // Replace + and / values and append signature to the original address
        return uri + "&signature=" + encodedData.replace('+', '-').replace('/', '_')
    }
}
