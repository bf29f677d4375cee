/*
 * Schedules, restores and cancels the two exact wake-up alarms that drive the parking meter for
 * the current VIN. The first is an alert broadcast (request code 1, alerttype 1) before time runs
 * out, and the second an expiry broadcast (request code 2, alerttype 2) at the end, both to
 * ParkingBroadcastReceiver. Start and restore store the ParkingTimer, set both alarms, mark it
 * START and post Parking_receiver_start on EventBus. Cancel removes the stored timer, stops
 * CountDownHelper, cancels both alarms and announces Parking_receiver_stop. Cancel works by
 * rebuilding PendingIntents with the same receiver and request codes, because extras play no part
 * in matching them.
 */
package com.teltara.bluelink.util.features

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.teltara.bluelink.helper.CountDownHelper
import com.teltara.bluelink.helper.ParkingTimerStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.parking.ParkingBroadcastReceiver
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.parkingmeter.ParkingMessenger
import com.teltara.bluelink.model.parkingmeter.Status
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.commonlib.eventbus.EventBus

object ParkingAlarms {
    /**
     * 恢复未到期的计费器闹钟
     */
    fun restoreParkingAlarms(context: Context) {
        val parkingTimer = ParkingTimerStore.getOrCreateParkingTimer(UserInfo.instance.vin)
        // Nothing is restored when no end time was saved (0) or it has already passed. If only the
        // saved alert time is past, AlarmManager delivers that alarm at once.
        if (parkingTimer.totalPakingTime == 0L || parkingTimer.totalPakingTime <= System.currentTimeMillis()) {
            return
        }
        val vin = UserInfo.instance.vin
        PreferenceProvider.getSharePreference().setParkingMeterObj(vin, parkingTimer)
        val intent = Intent(context, ParkingBroadcastReceiver::class.java)
        val intent2 = Intent(context, ParkingBroadcastReceiver::class.java)

        intent.putExtra("alertVIN", vin)
        intent.putExtra("alerttype", 1)
        intent2.putExtra("alertVIN", vin)
        intent2.putExtra("alerttype", 2)
        // alertmeter is the alert lead time in minutes (1 h 15 min gives 75); only the alert
        // intent carries it.
        intent.putExtra("alertmeter", parkingTimer.alertHour * 60 + parkingTimer.alertMin)

        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same request code, so the
        // new extras take effect.
        val sender = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val sender2 = PendingIntent.getBroadcast(context, 2, intent2, PendingIntent.FLAG_CANCEL_CURRENT)

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Both times are absolute wall-clock milliseconds, and RTC_WAKEUP wakes the device to
        // deliver them.
        am.setExact(AlarmManager.RTC_WAKEUP, parkingTimer.totlaAlertTime, sender)
        am.setExact(AlarmManager.RTC_WAKEUP, parkingTimer.totalPakingTime, sender2)

        parkingTimer.status = Status.START
        ParkingTimerStore.saveParkingTimer(UserInfo.instance.vin, parkingTimer)
        val parkingMessenger = ParkingMessenger()
        parkingMessenger.action = "com.teltara.bluelink.Home.Parking_receiver_start"
        EventBus.post(parkingMessenger, 0L)
    }

    /**
     * 启动计费器
     */
    fun startParkingTimer(
        context: Context,
        parkingHour: Int,
        parkingMin: Int,
        alertHour: Int,
        alertMin: Int,
        notes: String?
    ) {
        // 总指定时间
        val totalParkingTime =
            (parkingHour * 3600 + parkingMin * 60) * 1000 + System.currentTimeMillis()

        // 告警时间
        val totlaAlertTime =
            ((parkingHour * 3600 + parkingMin * 60) - alertHour * 3600 - alertMin * 60).toLong() * 1000 + System.currentTimeMillis()

        // Worked case: 2 h 0 min of parking with a 0 h 15 min alert, started at time T, gives an
        // end time of T+7,200,000 ms and an alert time of T+6,300,000 ms, which is 105 minutes in.
        val parkingTimer = ParkingTimerStore.getOrCreateParkingTimer(UserInfo.instance.vin)
        parkingTimer.parkingHour = parkingHour
        parkingTimer.parkingMin = parkingMin
        parkingTimer.alertHour = alertHour
        parkingTimer.alertMin = alertMin
        parkingTimer.totalPakingTime = totalParkingTime
        parkingTimer.totlaAlertTime = totlaAlertTime
        parkingTimer.createTime = System.currentTimeMillis()
        // Null or empty notes leave the timer's existing notes unchanged.
        if (TextFormatter.isNotNullOrEmpty(notes)) {
            parkingTimer.notes = notes
        }
        val vin = UserInfo.instance.vin
        PreferenceProvider.getSharePreference().setParkingMeterObj(vin, parkingTimer)
        val intent = Intent(context, ParkingBroadcastReceiver::class.java)
        val intent2 = Intent(context, ParkingBroadcastReceiver::class.java)

        intent.putExtra("alertVIN", vin)
        intent.putExtra("alerttype", 1)
        intent2.putExtra("alertVIN", vin)
        intent2.putExtra("alerttype", 2)
        intent.putExtra("alertmeter", alertHour * 60 + alertMin)

        val sender = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val sender2 = PendingIntent.getBroadcast(context, 2, intent2, PendingIntent.FLAG_CANCEL_CURRENT)

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.setExact(AlarmManager.RTC_WAKEUP, totlaAlertTime, sender)
        am.setExact(AlarmManager.RTC_WAKEUP, totalParkingTime, sender2)

        // START is saved only after both alarms are set, and only then is the start posted on
        // EventBus.
        parkingTimer.status = Status.START
        ParkingTimerStore.saveParkingTimer(UserInfo.instance.vin, parkingTimer)
        val parkingMessenger = ParkingMessenger()
        parkingMessenger.action = "com.teltara.bluelink.Home.Parking_receiver_start"
        EventBus.post(parkingMessenger, 0L)
    }

    /**
     * 取消计费器
     */
    fun cancelParkingTimer(context: Context) {
        ParkingTimerStore.removeParkingTimer(UserInfo.instance.vin)
        CountDownHelper.getInstance().stop()

        // These intents carry no extras but still match the scheduled ones by component and
        // request code, which is what AlarmManager.cancel compares.
        val intent = Intent(context, ParkingBroadcastReceiver::class.java)
        val intent2 = Intent(context, ParkingBroadcastReceiver::class.java)

        val sender = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val sender2 = PendingIntent.getBroadcast(context, 2, intent2, PendingIntent.FLAG_CANCEL_CURRENT)

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.cancel(sender)
        am.cancel(sender2)

        PreferenceProvider.getSharePreference().removeParkingMeterObj(UserInfo.instance.vin)
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the stop broadcast reach receivers in stopped apps.
        // The same action is also posted on EventBus.
        val it = Intent("com.teltara.bluelink.Home.Parking_receiver_stop")
        it.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        context.sendBroadcast(it)

        val parkingMessenger = ParkingMessenger()
        parkingMessenger.action = "com.teltara.bluelink.Home.Parking_receiver_stop"
        EventBus.post(parkingMessenger, 0L)
    }
}
