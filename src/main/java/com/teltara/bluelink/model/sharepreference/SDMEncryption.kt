/*
 * Implements Hawk's Encryption interface with Conceal. A plaintext string becomes bytes, is
 * encrypted under one shared entity, and is Base64-encoded without line breaks. decrypt reverses
 * these steps in the opposite order.
 */
package com.teltara.bluelink.model.sharepreference

import android.content.Context
import android.util.Base64

import com.facebook.android.crypto.keychain.AndroidConceal
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Crypto
import com.facebook.crypto.CryptoConfig
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.orhanobut.hawk.Encryption
import com.dalsania.servermodule.context.SignContext

import java.io.IOException

class SDMEncryption(context: Context): Encryption {
    private val crypto: Crypto
    private val saltKey: String

    init {
        // SharedPrefsBackedKeyChain keeps the 256-bit key in shared preferences, so stored
        // ciphertext can only be decrypted while that key remains.
        val keyChain = SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256)
        crypto = AndroidConceal.get().createDefaultCrypto(keyChain)
        saltKey = SignContext.getAESKey()
    }

    /**
     * Hawk uses this result to learn whether Conceal's native crypto is usable.
     */
    override fun init(): Boolean {
        return crypto.isAvailable
    }

    @Throws(CryptoInitializationException::class, IOException::class)
    override fun encrypt(key: String, plainText: String): String {
        // Every value uses the same entity from SignContext.getAESKey(), whatever the key argument
        // is. decrypt must build an identical entity, or Conceal's integrity check fails.
        val entity = Entity.create(saltKey)
        val plainTextBytes = plainText.toByteArray()
        val encrypt = crypto.encrypt(plainTextBytes, entity)
        return Base64.encodeToString(encrypt, Base64.NO_WRAP)
    }

    @Throws(CryptoInitializationException::class, IOException::class)
    override fun decrypt(key: String, cipherText: String): String {
        val entity = Entity.create(saltKey)
        val encryptedBytes = Base64.decode(cipherText, Base64.NO_WRAP)
        val bytes = crypto.decrypt(encryptedBytes, entity)
        // Kotlin's toByteArray and String(bytes) both use UTF-8, so text round-trips unchanged.
        return String(bytes)
    }
}
