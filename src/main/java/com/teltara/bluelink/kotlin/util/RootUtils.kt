package com.teltara.bluelink.kotlin.util

import android.content.Context
import android.content.pm.PackageManager
import java.io.DataOutputStream
import java.io.IOException

/**
 * 检测手机是否 ROOT
 */
object RootUtils {
    /**
     * Returns true whenever su starts and the commands are written, whatever the exit code or
     * command result. Any exception, typically a missing su binary, gives false.
     */
    private fun readPathThroughSu(path: String): Boolean {
        val command = "ls -l $path"
        var process: Process? = null
        var curIn: DataOutputStream? = null
        try {
            process = Runtime.getRuntime().exec("su")
            curIn = DataOutputStream(process.outputStream)
            curIn.writeBytes("$command\n")
            curIn.writeBytes("exit\n")
            curIn.flush()
            // Blocks the calling thread until the su shell exits.
            process.waitFor()
        } catch (ioe: Exception) {
            return false
        } finally {
            try {
                curIn?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            process?.destroy()
        }

        return true
    }

    private fun isPackageInstalled(packagename: String, context: Context): Boolean {
        val pm = context.packageManager
        try {
            // Only NameNotFoundException counts as not installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

        return true
    }

    /**
     * 通过 su 读取应用包的信息，或检测是否安装了 SuperSU，满足其一即认为已 ROOT
     */
    fun isRooted(context: Context): Boolean {
        val path = context.packageCodePath
        // Evaluation short-circuits, so the package checks run only if the su attempt fails.
        return (readPathThroughSu(path) ||
                isPackageInstalled("eu.chainfire.supersu", context) ||
                isPackageInstalled("eu.chainfire.supersu.pro", context))
    }
}
