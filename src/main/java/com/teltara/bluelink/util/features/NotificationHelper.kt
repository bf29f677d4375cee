/*
 * Builds and posts two kinds of system notification: parking meter alerts that open
 * SDMParkingMeterDialogActivity, and push messages that open SDMGCMMessageDialogActivity. Both
 * methods set up a NotificationCompat.Builder in the same way before calling notify. On Android O
 * and later they first create a default-importance channel that uses the app_name string as both
 * id and name. The builder then gets the app's small icon, primary color, title and a wearable
 * extender with the gcm_bg background. The parking notification uses fixed numbers (request code
 * 1, notification id 11), so each one replaces the last. Push messages take both numbers from the
 * current timestamp.
 */
package com.teltara.bluelink.util.features

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.fcmdialog.SDMGCMMessageDialogActivity
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterDialogActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.parkingmeter.ParkingTimer
import java.util.Calendar

object NotificationHelper {
    // 1. 停车计费器通知
    fun showParkingNotification(context: Context, alerttype: Int, alertmeter: Int, parkingTimer: ParkingTimer?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From API 26 every notification needs a channel. Creating a channel whose id already
        // exists keeps that channel, so this step can run on every call.
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.getString(R.string.app_name),
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "AutoConnect Channel description"
            }
            notificationManager.createNotificationChannel(channel)
            NotificationCompat.Builder(context, context.getString(R.string.app_name))
        } else {
            NotificationCompat.Builder(context)
        }

        // 获取当前车辆的 VIN
        val userCar = UserInfo.instance.vin
        // Alert type 1 with a nonzero minute count uses the meter-alert text with every "5"
        // replaced by the count; for example, alertmeter 15 turns each "5" into "15". Any other
        // type, or a count of 0, uses the stop-meter text.
        val notificationContent: String = if (alerttype == 1 && alertmeter != 0) {
            context.getString(R.string.parking_alert_meter_notification).replace("5", alertmeter.toString() + "", false)
        } else {
            context.getString(R.string.parking_stop_meter_notification)
        }
        builder.setContentText(notificationContent)
        val intent = Intent()
        // With no VIN in UserInfo nothing is posted, and the content text set above is simply
        // dropped.
        if (userCar != null) {
            intent.putExtra("alerttype", alerttype)
            intent.putExtra("alertMinute", alertmeter)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            intent.setClass(context, SDMParkingMeterDialogActivity::class.java)
            // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and
            // overwrites its extras with the latest alerttype and alertMinute values.
            val pendingIntent = PendingIntent.getActivity(
                context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            builder.setSmallIcon(R.drawable.launch_icon_notification_white)
                .setColor(ContextCompat.getColor(context, R.color.color_primary))
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())

            // hintHideIcon false keeps the app icon on the wearable card, and gcm_bg becomes its
            // background.
            val wearableExtender = NotificationCompat.WearableExtender()
            wearableExtender.contentAction = 0
            wearableExtender.hintHideIcon = false
            wearableExtender.setBackground(
                BitmapFactory.decodeResource(context.resources, R.drawable.gcm_bg)
            )
            builder.extend(wearableExtender)
            builder.setAutoCancel(true)
            // The fixed id 11 makes a newer parking notification replace one still showing.
            notificationManager.notify(11, builder.build())
        }
    }

    // 2. 推送消息通知
    fun showGcmNotification(context: Context, gcm_msg: String?, gcm_action: String?, gcm_optional_str: String?) {
        // The current time in milliseconds becomes the message id passed to the dialog activity.
        val calendar = Calendar.getInstance()
        val gcm_msg_id = calendar.time.time

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setClass(context, SDMGCMMessageDialogActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        intent.putExtra("gcm_msg", gcm_msg)
        intent.putExtra("gcm_action", gcm_action)
        intent.putExtra("gcm_optional_string", gcm_optional_str)
        intent.putExtra("gcm_msg_id", gcm_msg_id)

        // 将时间戳截断为 Int 作为请求码和通知 ID
        val requestCode = gcm_msg_id.toInt()

        // Long.toInt keeps only the low 32 bits, so the code may be negative. Messages posted in
        // different milliseconds get their own PendingIntent and notification id instead of
        // replacing each other.
        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Sound is set here from the default notification ringtone, whereas the parking
        // notification relies on DEFAULT_ALL.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder: NotificationCompat.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    context.getString(R.string.app_name),
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = "AutoConnect Channel description"
                }
                notificationManager.createNotificationChannel(channel)
                NotificationCompat.Builder(context, context.getString(R.string.app_name))
            } else {
                NotificationCompat.Builder(context)
            }

        // 设置通知内容
        builder.setSmallIcon(R.drawable.launch_icon_notification_white)
            .setColor(ContextCompat.getColor(context, R.color.color_primary))
            .setContentTitle(context.getString(R.string.app_name))
            .setSound(defaultSoundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(gcm_msg)) // 设置展开的文本
            .setContentText(gcm_msg)

        // 设置通知的点击意图
        builder.setContentIntent(pendingIntent)

        // 点击后自动取消通知
        builder.setAutoCancel(true)

        // 可穿戴设备上的展示
        val wearableExtender = NotificationCompat.WearableExtender()
        wearableExtender.contentAction = 0
        wearableExtender.hintHideIcon = false
        wearableExtender.setBackground(
            BitmapFactory.decodeResource(context.resources, R.drawable.gcm_bg)
        )
        builder.extend(wearableExtender)
        notificationManager.notify(requestCode, builder.build())
    }
}
