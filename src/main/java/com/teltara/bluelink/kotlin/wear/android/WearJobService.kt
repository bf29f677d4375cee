/*
 * Handles one wear request per instance. The companion builds a fresh WearJobService for each
 * intent, and its init connects a WearDataSender and subscribes to the view model's responses
 * before the intent is passed on. The first response is sent to the wear side and then the
 * observer is removed, so each instance replies once.
 */
package com.teltara.bluelink.kotlin.wear.android

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.dalsania.servermodule.model.wear.ResponseBasicEvent
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.wear.WearRequestViewModel
import com.teltara.commonlib.log.Logger
import org.jetbrains.anko.runOnUiThread

class WearJobService(context: Context) : StatusListener {

    private val dataSender = WearDataSender(context, this)
    private val viewModel = WearRequestViewModel(SDMApplication.getInstance())
    private val observer = Observer<ResponseBasicEvent> {
        Logger.verbose("WearJobService", "----Send----")
        dataSender.sendEvent(it)
        release()
    }

    companion object {
        fun handleIntent(context: Context, work: Intent) {
            // observeForever runs during construction and is a main-thread call, so construction
            // is posted to the UI thread. The application context keeps the instance from holding
            // an Activity.
            context.runOnUiThread {
                WearJobService(context.applicationContext).handleIntent(work)
            }
        }
    }

    init {
        dataSender.connect()
        viewModel.getResponse().observeForever(observer)
    }

    override fun onStateChanged(connected: Boolean) {
    }

    fun release() {
        viewModel.onCleared()
        viewModel.getResponse().removeObserver(observer)
    }

    fun handleIntent(intent: Intent) {
        viewModel.handleIntent(intent)
    }
}
