/*
 * Builds the OkHttp clients and Retrofit instances for the telematics API. A caller gets a builder
 * from newClientBuilder, passes it through configureClient, builds the client, and hands it to
 * buildRetrofit or buildRetrofitWithNulls. Certificate pins are shared state kept in the HPKP
 * preference. configureClient first reseeds that store when no unexpired pins remain, then reads
 * it back, so on a first run the seeded defaults are the pins that get applied.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import com.google.gson.GsonBuilder
import com.dalsania.servermodule.context.SignContext
import com.dalsania.servermodule.model.request.CertificatePIN
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.util.LoggingInterceptor
import com.teltara.bluelink.kotlin.repository.util.NetworkInterceptor
import com.teltara.bluelink.kotlin.repository.util.PinHeaderInterceptor
import com.teltara.bluelink.kotlin.repository.util.ResponseConverterFactory
import com.teltara.bluelink.kotlin.repository.util.TokenRefreshInterceptor
import com.teltara.commonlib.CommonLog
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object HmaNetworkFactory {
    fun newClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }
    /**
     * Mutates and returns the same builder, so the caller's builder is changed in place.
     * Interceptors run in the order added: pin header (remote calls only), network, token refresh,
     * and logging last. Read and connect timeouts default to 60 seconds.
     */
    fun configureClient(
        client: OkHttpClient.Builder,
        timeoutSeconds: Long = 60L,
        isRemote: Boolean = false
    ): OkHttpClient.Builder = client.apply {
        readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        // OkHttp will not quietly retry a failed connection, so the failure reaches the
        // interceptors and the caller at once.
        retryOnConnectionFailure(false)
        if (isRemote) addInterceptor(PinHeaderInterceptor())
        addInterceptor(NetworkInterceptor())
        addInterceptor(TokenRefreshInterceptor())
        // This must run before the pins are read below, so that an empty or fully expired store is
        // refilled first.
        ensureDefaultPins()

        // Only pins that have not expired yet are applied
        val pins = filterUnexpiredPins(PreferenceProvider.getHpkpPreference().HttpPINs)
        // A null or empty list sets no certificatePinner, so the client keeps OkHttp's default
        // pinner.
        if (!pins.isNullOrEmpty()) {
            val builder = CertificatePinner.Builder()
            // Every pin is bound to the one API host. A stored entry with a null pin makes !!
            // throw here, before the client is finished.
            pins.forEach { builder.add("api.telematics.example", it.pin!!) }
            certificatePinner(builder.build())
        }

        if (CommonLog.enabled) {
            addInterceptor(LoggingInterceptor("HMAOKHttpServiceUtil", true))
        }
    }
    /**
     * Returns null for null input. Otherwise it returns a new list of the entries whose time in
     * epoch milliseconds is strictly later than now, so an entry whose time equals the current
     * millisecond is dropped.
     */
    private fun filterUnexpiredPins(pins: List<CertificatePIN>?): ArrayList<CertificatePIN>? =
        pins?.filterTo(ArrayList()) { it.time > System.currentTimeMillis() }
    // Stores five default pins, valid for 60 days, when no unexpired pins are saved
    private fun ensureDefaultPins() {
        if (filterUnexpiredPins(PreferenceProvider.getHpkpPreference().HttpPINs).isNullOrEmpty()) {
            val defpins = ArrayList<CertificatePIN>()
            // 60 days is 60·24·60·60·1000 = 5,184,000,000 ms. The 60L keeps the math in Long,
            // because this product exceeds Int.MAX_VALUE (2,147,483,647).
            val time = System.currentTimeMillis() + 60L * 24 * 60 * 60 * 1000
            // All five entries share one expiry, so they lapse together and the whole batch is
            // reseeded in a single call.
            defpins.add(CertificatePIN().apply {
                this.time = time
                reportURL = "http://reports.pinning.example/hpkp/"
                reportMode = false
                pin = SignContext.getPIN1(true)
            })
            defpins.add(CertificatePIN().apply {
                this.time = time
                reportURL = "http://reports.pinning.example/hpkp/"
                reportMode = false
                pin = SignContext.getPIN2(true)
            })
            defpins.add(CertificatePIN().apply {
                this.time = time
                reportURL = "http://reports.pinning.example/hpkp/"
                reportMode = false
                pin = SignContext.getPIN3(true)
            })
            defpins.add(CertificatePIN().apply {
                this.time = time
                reportURL = "http://reports.pinning.example/hpkp/"
                reportMode = false
                pin = SignContext.getPIN4(true)
            })
            defpins.add(CertificatePIN().apply {
                this.time = time
                reportURL = "http://reports.pinning.example/hpkp/"
                reportMode = false
                pin = SignContext.getPIN5(true)
            })
            // Replaces the entire stored list instead of appending to it.
            PreferenceProvider.getHpkpPreference().HttpPINs = defpins
        }
    }
    /**
     * serializeNulls writes null fields into request bodies as JSON null, whereas buildRetrofit
     * omits them. The base URL comes from the system property "hma.baseUrl" with a built-in
     * fallback. ResponseConverterFactory is registered before the Gson factory, so Retrofit offers
     * it each type first.
     */
    fun buildRetrofitWithNulls(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .serializeNulls()
            .create()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("hma.baseUrl", "https://api.telematics.example/"))
            .addConverterFactory(ResponseConverterFactory(gson))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }
    fun buildRetrofit(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder().create()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("hma.baseUrl", "https://api.telematics.example/"))
            .addConverterFactory(ResponseConverterFactory(gson))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }
}
