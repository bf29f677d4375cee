/*
 * Wraps Navigation component calls that find a NavController from an Activity plus view id, or
 * from a View, and then navigate or pop. Only navigate2 passes through the shared 1000 ms click
 * throttle kept in lastClickTime, while navigateTo and popBackStack2 act on every call.
 */
package com.teltara.bluelink.kotlin.util

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.Navigation

/**
 * 对 navigate 提供统一的方法
 */
object NavUtils {
    @Volatile
    private var lastClickTime: Long = 0

    /**
     * 防止重复点击
     */
    private val isDoubleClick: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            val timeD = currentTime - lastClickTime
            // The time is stored only when a call gets through, so blocked calls do not extend the
            // window: calls at T, T+500 and T+1001 give false, true, false.
            if (timeD <= 1000) {
                return true
            }
            lastClickTime = currentTime
            return false
        }

    /**
     * @param from         导航所在的Activity
     * @param currentView  当前Activity的根布局的Id
     * @param navigationId 导航分支的id
     */
    fun navigateTo(from: Activity, @IdRes currentView: Int,
                   @IdRes navigationId: Int, args: Bundle?) {
        Navigation.findNavController(from, currentView).navigate(navigationId, args)
    }

    /**
     * @param from         当前界面的View
     * @param navigationId 导航分支的id
     */
    fun navigate2(from: View, @IdRes navigationId: Int) {
        // A repeat within a second is dropped silently, with no navigation.
        if (isDoubleClick) {
            return
        }
        Navigation.findNavController(from).navigate(navigationId)
    }

    /**
     * @param from         当前Activity
     * @param currentView  当前Activity的根布局的Id
     * @param navigationId 导航分支的id
     */
    fun popBackStack2(from: Activity, @IdRes currentView: Int, @IdRes navigationId: Int): Boolean {
        return Navigation.findNavController(from, currentView).popBackStack(navigationId, false)
    }
}
