/*
 * Wraps the AndroidX BiometricPrompt so callers can check for biometric hardware and enrollment,
 * then show a prompt whose outcome comes back through BiometryCallback. showPrompt checks
 * availability first, and authenticate builds the prompt. The prompt gets a main-thread executor
 * and an adapter from getAuthenticationCallback that turns prompt events into onSuccess, onLockout
 * or onFailure.
 */
package com.teltara.bluelink.kotlin.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import java.security.Signature
import java.util.concurrent.Executor

object BiometryUtil {

    /**
     * Receives the prompt outcome; onSuccess gets the Signature from the result's CryptoObject, or
     * null when the prompt ran without one.
     */
    interface BiometryCallback {
        fun onSuccess(cryptoObject: Signature?)
        fun onLockout()
        fun onFailure()
    }

    /**
     * Posts every prompt callback to the main looper, so BiometryCallback methods run on the UI
     * thread.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    private fun isBiometricAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // True only for BIOMETRIC_SUCCESS, so a device with hardware but nothing enrolled counts
        // as unavailable.
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    private fun getAuthenticationCallback(callback: BiometryCallback?): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Temporary and permanent lockout both map to onLockout; any other error,
                // including the user pressing the negative button, maps to onFailure.
                when (errorCode) {
                    BiometricPrompt.ERROR_LOCKOUT,
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> callback?.onLockout()
                    else -> callback?.onFailure()
                }
            }

            /**
             * Fires for each rejected attempt while the prompt stays open, so onFailure may be
             * called several times for one prompt.
             */
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                callback?.onFailure()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                if (callback != null) {
                    val signature = if (result.cryptoObject != null) result.cryptoObject?.signature else null
                    callback.onSuccess(signature)
                }
            }
        }
    }

    private fun createMainExecutor(): Executor {
        return MainThreadExecutor()
    }

    private fun authenticate(
        activity: FragmentActivity,
        title: String,
        subtitle: String?,
        description: String,
        cancelBtn: String,
        signature: Signature?,
        callback: BiometryCallback?
    ) {
        val authenticationCallback = getAuthenticationCallback(callback)
        val biometricPrompt = BiometricPrompt(activity, createMainExecutor(), authenticationCallback)
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setDescription(description)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(cancelBtn)
            .build()

        // Cancels any authentication already running for this activity before the new one starts.
        biometricPrompt.cancelAuthentication()

        if (signature != null) {
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
        } else {
            biometricPrompt.authenticate(promptInfo)
        }
    }

    fun isBiometryAvailable(context: Context): Boolean {
        return isBiometricAvailable(context.applicationContext)
    }

    fun isBiometricSupported(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Broader than isBiometryAvailable: with hardware but no enrolled biometric,
        // canAuthenticate returns BIOMETRIC_ERROR_NONE_ENROLLED, so this returns true while the
        // other returns false.
        return biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE &&
                biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }

    fun showPrompt(context: FragmentActivity, title: String,  description: String, cancelBtn: String, callback: BiometryCallback) {
        // When biometrics are unavailable, nothing is shown and no callback method runs; otherwise
        // the prompt has no subtitle and no Signature, so onSuccess receives null.
        if (isBiometryAvailable(context.applicationContext)) {
            try {
                authenticate(context, title, null, description, cancelBtn, null, callback)
            } catch (ex: Exception) {

            }
        }
    }

}
