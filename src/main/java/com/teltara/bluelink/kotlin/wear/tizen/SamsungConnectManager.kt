/*
 * Process-wide holder for the accessory agent. init asks SAAgentV2 for a SamsungProviderService,
 * onAgentAvailable stores it and calls its onCreate, and command forwards intents to it. Commands
 * that arrive before the agent is available are dropped, because the field is still null.
 */
package com.teltara.bluelink.kotlin.wear.tizen

import android.content.Context
import android.content.Intent
import com.samsung.android.sdk.accessory.SAAgentV2
import com.teltara.commonlib.log.Logger
import kotlin.LazyThreadSafetyMode

class SamsungConnectManager : SAAgentV2.RequestAgentCallback {
    private var samsungProviderService: SamsungProviderService? = null

    fun command(intent: Intent?) {
        samsungProviderService?.startCommand(intent)
    }

    fun init(context: Context?) {
        SAAgentV2.requestAgent(
            context, SamsungProviderService::class.java.name, this
        )
    }

    override fun onAgentAvailable(saAgentV2: SAAgentV2) {
        Logger.info("SamsungProviderService", "----onAgentAvailable----" + saAgentV2.serviceProfileName)
        // An agent of any other type is not kept, which leaves command a no-op.
        if (saAgentV2 is SamsungProviderService) {
            samsungProviderService = saAgentV2
            samsungProviderService?.onCreate()
        }
    }

    override fun onError(errorCode: Int, message: String) {
        Logger.error("SamsungProviderService", "----onError----" + errorCode + "detail: " + message)
    }

    companion object {
        @JvmStatic
        val instance: SamsungConnectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SamsungConnectManager()
        }
    }
}
