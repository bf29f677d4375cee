/*
 * Gathers home-screen helpers that fill the left and right floating menus, format last-update
 * times and launch the PIN entry screen. startPinWithBiometry chooses the path. With PIN
 * biometrics enabled and a stored PIN auth token, it hands off to BiometryFeatures with a
 * PinFallbackCallback. Otherwise it opens SDMEnterPinActivity at once. Every PIN launch passes the
 * same SubTitle and SubIcon extras and the caller's request code, so the result returns to the
 * starting activity or fragment.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.component.SDMFloatMenuLayout
import com.teltara.bluelink.kotlin.ui.home.SDMHomeActivity
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.menu.FloatMenuItem
import com.teltara.bluelink.callback.BiometryDialogCallback

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FeatureHelper {
    /**
     * A null layout is ignored; otherwise a fresh list of three items is built on every call and
     * passed to the layout in a single call.
     */
    fun setupLeftFloatMenu(floatMenuLayout: SDMFloatMenuLayout?) {
        if (null != floatMenuLayout) {
            val floatMenuItems: MutableList<FloatMenuItem> = mutableListOf()
            floatMenuItems.add(FloatMenuItem("Schedule Service", "ScheduleService_tag", R.drawable.music, 2))
            floatMenuItems.add(FloatMenuItem("Bluetooth", "Bluetooth_tag", R.drawable.contacts, 1))
            floatMenuItems.add(FloatMenuItem("Guides", "Guides_tag", R.drawable.guidebook, 0))
            floatMenuLayout.setLeftMenuItems(floatMenuItems)
        }
    }

    /**
     * Same pattern as the left menu, with the three search items set on the right side.
     */
    fun setupRightFloatMenu(floatMenuLayout: SDMFloatMenuLayout?) {
        if (null != floatMenuLayout) {
            val floatMenuItems: MutableList<FloatMenuItem> = mutableListOf()
            floatMenuItems.add(FloatMenuItem("Nearby Gas", "Gas_search_tag", R.drawable.fillingstation, 2))
            floatMenuItems.add(FloatMenuItem("POI Search", "Poi_search_tag", R.drawable.incar_poi, 1))
            floatMenuItems.add(FloatMenuItem("Hyundai Dealers", "Dealer_search_tag", R.drawable.dealer, 0))
            floatMenuLayout.setRightMenuItems(floatMenuItems)
        }
    }

    val homeActivityClass: Class<*>
        get() = SDMHomeActivity::class.java

    /**
     * Renders the timestamp in the device's default time zone as a 12-hour clock with an English
     * AM/PM marker, so one minute past five in the afternoon becomes "05:01 PM".
     */
    fun formatLastTime(lastUpdateMils: Long): String {
        val sdf: SimpleDateFormat
        sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val sdfDate = Date(lastUpdateMils)
        return sdf.format(sdfDate)
    }

    fun getLastUpdateText(lastUpdateMils: Long): String {
        return formatLastUpdateDate(lastUpdateMils)
    }

    /**
     * Days are compared as MM/dd/yy strings. Any time on the current calendar day gives the today
     * text, and any time on the previous day gives the yesterday text. Older or future timestamps
     * return the formatted date itself.
     */
    private fun formatLastUpdateDate(lastUpdateMils: Long): String {
        val dt = Date(lastUpdateMils)
        val sdf = SimpleDateFormat("MM/dd/yy", Locale.ENGLISH)
        val curCal = Calendar.getInstance()
        val yesCal = Calendar.getInstance()
        // Subtracting one DAY_OF_YEAR lets Calendar roll back across month and year boundaries.
        yesCal.add(Calendar.DAY_OF_YEAR, -1)
        val dateCal = Calendar.getInstance()
        dateCal.time = dt
        val curDate = sdf.format(curCal.time)
        val yesDate = sdf.format(yesCal.time)
        val inputDate = sdf.format(dateCal.time)
        if (curDate == inputDate) {
            return SDMApplication.getInstance().resources.getString(R.string.last_update_today)
        } else if (yesDate == inputDate) {
            return SDMApplication.getInstance().resources.getString(R.string.last_update_yesterday)
        }
        return inputDate
    }

    fun startPinWithBiometry(activity: FragmentActivity, title: String?, icon: Int, requestCode: Int, callback: BiometryUtil.BiometryCallback?) {
        // Both the biometrics flag and a non-null PIN auth token are required; missing either goes
        // straight to the PIN screen.
        if (UserInfo.instance.isEnablePINTouchID && UserInfo.instance.pinAuthToken != null) {
            BiometryFeatures.authenticateWithErrorCallback(activity, callback,
                    PinFallbackCallback(activity, title, icon, requestCode))
        } else {
            val intent = Intent(activity, SDMEnterPinActivity::class.java)
            intent.putExtra("SubTitle", title)
            intent.putExtra("SubIcon", icon)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun startPinActivity(activity: Activity, title: String?, icon: Int, requestCode: Int) {
        val intent = Intent(activity, SDMEnterPinActivity::class.java)
        intent.putExtra("SubTitle", title)
        intent.putExtra("SubIcon", icon)
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startPinFromFragment(fragment: Fragment, title: String?, icon: Int, requestCode: Int) {
        val intent = Intent(fragment.activity, SDMEnterPinActivity::class.java)
        intent.putExtra("isFromFMC", true)
        intent.putExtra("SubTitle", title)
        intent.putExtra("SubIcon", icon)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun sendToBackground(activity: Activity) {
        // Passing true moves the whole task back even when this activity is not the root of its
        // task.
        activity.moveTaskToBack(true)
    }

    /**
     * Keeps the activity, title, icon and request code so the neutral button can still open the
     * PIN screen later with the same extras as the direct path.
     */
    class PinFallbackCallback(private val activity: FragmentActivity, private val title: String?, private val icon: Int, private val requestCode: Int) : BiometryDialogCallback {
        override fun onCancel() {
            UserInfo.instance.isFirstShowBiometryDialog = false
        }

        override fun onConfirm() {
            BiometryFeatures.openSecuritySettings(activity)
        }

        override fun onNeutral() {
            val intent = Intent(activity, SDMEnterPinActivity::class.java)
            intent.putExtra("SubTitle", title)
            intent.putExtra("SubIcon", icon)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
