/*
 * Appends diagnostic text entries to a per-user log file and builds a LoggerHeader of device and
 * app details. writeLogEntry picks the file from the user name, creates or restarts the file as
 * needed, then appends to it. buildLoggerHeader copies the device UUID, app version, build info
 * and the application's last location into a fresh header.
 */
package com.teltara.bluelink.util.features

import android.content.Context
import android.os.Build

import com.dalsania.servermodule.model.LoggerHeader
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.FileUtils
import com.teltara.bluelink.util.common.Utils

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

object DiagnosticLogger {

    /**
     * Each call appends the description, a line break, then the text indented by three spaces
     * after whatever the file already holds. Every IOException is caught and printed, so callers
     * never see a failure.
     */
    fun writeLogEntry(context: Context, description: String, text: String) {
        val userName = UserInfo.instance.userName
        // Only the part of the user name before the first @ names the file, and a name without @
        // is used whole. A null user name gives "null.txt" through the string template.
        val mobileNameArr = userName?.split("@")?.toTypedArray()
        val fileName = mobileNameArr?.get(0)
        var mFile = File(FileUtils.getCustomFilePath(context, ""), "$fileName.txt")
        if (!mFile.exists()) {
            try {
                mFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (mFile.length() > 2097152) {
            // Start a fresh file once the log grows beyond 2 MB
            mFile.delete()
            try {
                mFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            BufferedWriter(FileWriter(mFile, true)).use { bw ->
                bw.append(description)
                bw.newLine()
                bw.append("   $text")
                bw.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Create a LoggerHeader
     *
     * @param context Pass in the Android Context for Device / Application information
     *
     * @return A LoggerHeader filled with device and application information
     */
    fun buildLoggerHeader(context: Context): LoggerHeader {
        val header = LoggerHeader()
        // One UUID lookup fills both deviceId and deviceMeid.
        val deviceUUID = Utils.getDeviceUuid(context)
        header.appName = context.getString(R.string.app_name)
        header.appVersionName = Utils.getVersionName(context)
        header.deviceId = deviceUUID
        header.deviceMeid = deviceUUID
        header.deviceName = Build.DEVICE
        header.osVersion = Build.VERSION.RELEASE
        header.location = SDMApplication.getInstance().getLastLocation()
        return header
    }
}
