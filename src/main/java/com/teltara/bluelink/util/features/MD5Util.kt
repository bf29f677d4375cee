/*
 * Hashes strings with MD5 and renders the digest as hex.
 */
package com.teltara.bluelink.util.features

import java.security.MessageDigest

object MD5Util {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; the IEA signature upper-cases it.
     */
    @JvmStatic
    fun getMD5(value: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
        // %02x keeps leading zeros and prints negative bytes unsigned, so 0x0a gives "0a" and -1
        // gives "ff", 16 bytes making 32 digits.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
