/*
 * Turns parking-meter alarm broadcasts into user alerts for the vehicle currently selected.
 * onReceive reads the minute, VIN and type extras and loads the stored ParkingTimer for the
 * current VIN. It acts only when the broadcast's VIN matches that VIN. Type 1 is an advance
 * warning, and type 2 is expiry: expiry first deletes the stored timer and tells the wearable the
 * meter finished. showAlert then reads the fields onReceive just set, so they must be assigned
 * before it is called.
 */
package com.teltara.bluelink.kotlin.ui.parking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.ParkingTimerStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.parkingmeter.ParkingTimer
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.NotificationHelper
import com.teltara.commonlib.log.Logger

class ParkingBroadcastReceiver : BroadcastReceiver() {
  /**
   * Stays 0 when neither type branch runs. showAlert reads this field and alertMinute, so
   * onReceive must set them first.
   */
  private var alertType: Int = 0
  private var alertMinute: Int = 0
  private var parkingTimer: ParkingTimer? = null

  /**
   * Does nothing when alertVIN is null or alerts are suppressed. Otherwise it opens the dialog
   * activity with the type and minute, or posts a notification that also gets the timer.
   */
  private fun showAlert(context: Context, alertVIN: String?) {
    alertVIN?.let {
      if (!SDMApplication.getInstance().shouldSuppressAlerts()) {
        if (Utils.isAppFeatureEnabled()) {
          val activityIntent = Intent().apply {
            putExtra("alerttype", alertType)
            putExtra("alertMinute", alertMinute)
            // NEW_TASK is required because a receiver's context is not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            setClass(context, SDMParkingMeterDialogActivity::class.java)
          }
          context.startActivity(activityIntent)
        } else {
          NotificationHelper.showParkingNotification(context, alertType, alertMinute, parkingTimer)
        }
      }
    }
  }

  override fun onReceive(context: Context, intent: Intent) {
    // Missing extras default to 0. For type 1, the dialog turns minute 0 into the plain expired
    // message.
    alertMinute = intent.getIntExtra("alertmeter", 0)
    val alertVIN = intent.getStringExtra("alertVIN")
    val currentVin = UserInfo.instance.vin
    parkingTimer = PreferenceProvider.getSharePreference().getParkingMeterObj(currentVin)

    // TextUtils.equals treats two nulls as equal, but showAlert then exits at once because the VIN
    // is null.
    if (TextUtils.equals(currentVin, alertVIN)) {
      if (intent.getIntExtra("alerttype", 0) == 1) {
        alertType = 1

        if (parkingTimer != null) {
          val currentTimeMillis = System.currentTimeMillis()
          val absoluteExpiryTime = parkingTimer!!.totlaAlertTime

          // A 2000 ms grace window applies. With totlaAlertTime 100000, a broadcast handled at
          // 101500 still alerts, while one at 102500 is dropped.
          if (currentTimeMillis < absoluteExpiryTime + 2000) {
            showAlert(context, currentVin)
          }
        }
      } else if (intent.getIntExtra("alerttype", 0) == 2) {
        alertType = 2
        ParkingTimerStore.removeParkingTimer(UserInfo.instance.vin)
        // Cleared before showAlert, so the expiry notification is built without a timer.
        parkingTimer = null
        WearCommandSender.sendFinishParkingMeter()
        showAlert(context, currentVin)
      }
    }
    Logger.info("Alertminute", alertMinute.toString())
    Logger.info("Alertminute", "alertVin: $alertVIN")
    Logger.info("Alerttype", alertType.toString())
  }
}
