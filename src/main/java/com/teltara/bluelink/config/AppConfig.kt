/*
 * Exposes settings that are read through System.getProperty on every call and fall back to
 * built-in defaults. A property changed at run time is therefore picked up by the next call. The
 * holder objects are created once, together with the object.
 */
package com.teltara.bluelink.config

/**
 * Addresses and ids that depend on where the app runs. Each is read from a system property when
 * asked for, so a run can point the app at its own servers; the defaults are the production hosts'
 * stand-ins.
 */
object AppConfig {

    /** Calendar event ("IEA") service. */
    val apiEnvironment = ApiEnvironment("iea.baseUrl", "https://iea.telematics.example/")

    val urls = Urls()

    val virtualAssistantConfig = VirtualAssistantConfig()

    /** Sent with every push registration to tell this app from the others on the account. */
    @JvmStatic
    fun getAppId(): String = System.getProperty("app.id", "com.teltara.bluelink")

    class ApiEnvironment(private val property: String, private val defaultUrl: String) {
        // Retrofit needs a base URL that ends in '/'.
        fun getBaseUrl(): String = System.getProperty(property, defaultUrl).let { if (it.endsWith("/")) it else "$it/" }
    }

    class Urls {
        fun safetyRecallUrl(): String =
            System.getProperty("safetyRecall.url", "https://owners.carmaker.example/us/en/page/safety-recall.html")
    }

    class VirtualAssistantConfig {
        fun dashboardUrl(): String =
            System.getProperty("virtualAssistant.dashboardUrl", "https://support.carbrand.example/us/en/virtual-assistant/dashboard.html")

        fun menuUrl(): String =
            System.getProperty("virtualAssistant.menuUrl", "https://support.carbrand.example/us/en/virtual-assistant/menu.html")
    }
}
