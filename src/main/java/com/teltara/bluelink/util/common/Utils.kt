/*
 * Collects stateless helpers for an Android app: alert dialogs and their callbacks, opening other
 * apps, settings, browsers and PDFs, keyboard and focus control, string formatting for phones,
 * dealer hours and contact sharing, and device, version and network queries. Several prompts route
 * through showCancelableDialog, and the install prompts hand off to openAppOrMarket, which itself
 * relies on appInstalledOrNot. The only state touched is outside the object: the stored device
 * UUID in PreferenceProvider, the selected vehicle in UserInfo, and the phone list inside a
 * VehicleResponse, which buildContactInfo edits in place.
 */
package com.teltara.bluelink.util.common

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.dalsania.servermodule.model.DealerOperation
import com.dalsania.servermodule.model.response.VehicleResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.appstate.ActivityTracker
import com.teltara.bluelink.callback.BiometryDialogCallback
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.download.FileDownloaderService
import com.teltara.bluelink.kotlin.ui.menu.about.SDMPDFReaderActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.util.features.ContactInfoHelper
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.permissions.requestCallPhone
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.roundToLong

object Utils {
    /**
     * Formats a phone number to the US format: (AAA) BBB-CCCC
     */
    @JvmStatic
    fun formatPhoneNumber(phoneNumber: String?): String? {
        // A null input gives null; any other input that cannot be formatted comes back unchanged.
        if (phoneNumber == null) return null

        // Only spaces are removed, so "212 555 1234" becomes "2125551234" and is then formatted as
        // "(212) 555-1234".
        val formattedPhoneNumber = phoneNumber.replace(" ", "")
        return if ((formattedPhoneNumber.length != 10) || !isNumeric(formattedPhoneNumber)) phoneNumber else
            "(${formattedPhoneNumber.substring(0,3)}) " +
                    "${formattedPhoneNumber.substring(3,6)}-" +
                    formattedPhoneNumber.substring(6)
    }

    @JvmStatic
    fun showBiometryDialog(context: Context?,
                           title: String?,
                           message: String?,
                           positive: String?,
                           negative: String?,
                           neutral: String?,
                           callback: BiometryDialogCallback?): AlertDialog {
        // A null context fails here with an exception. Unlike showCancelableDialog, this dialog is
        // cancelable, and because no cancel listener is set, dismissing it with back or an outside
        // tap calls none of the callback methods.
        return AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { dialog, _ -> callback?.onConfirm() }
            .setNegativeButton(negative) { dialog, _ -> callback?.onCancel() }
            .setNeutralButton(neutral) { dialog, _ -> callback?.onNeutral() }
            .setCancelable(true)
            .show()
    }

    /**
     * Delegates with the default cancelable value of false, so these dialogs cannot be dismissed
     * with back.
     */
    @JvmStatic
    fun showDialog(context: Context?,
                   title: String?,
                   message: String?,
                   positive: String?,
                   negative: String?,
                   callback: DialogCallback?) =
        showCancelableDialog(context, title, message, positive, negative, callback)

    @JvmStatic
    fun showCancelableDialog(context: Context?,
                             title: String?,
                             message: String?,
                             positive: String?,
                             negative: String?,
                             callback: DialogCallback?,
                             cancelable:Boolean = false) =
        AlertDialog.Builder(context!!).apply {
            // Title and buttons are added only when non-null, so passing null for negative gives a
            // single-button dialog.
            title?.let { setTitle(it) }
            setCancelable(false)
            setMessage(message)
            positive?.let { setPositiveButton(it) { _, _ -> callback?.onConfirm() } }
            negative?.let { setNegativeButton(it) { _, _ -> callback?.onCancel() } }
        }.create().apply {
            setCancelable(cancelable)
            show()
        }

    @Suppress("UnnecessaryVariable")
    fun showPermissionRationale(
        context: Context,
        callback: DialogCallback?) {
        // With a null title, showCancelableDialog skips setTitle, so the rationale dialog has no
        // title.
        val title = null
        val message = context.getString(R.string.permission_rationale1_message)
        val positive = context.getString(R.string.permission_rationale1_ok_button)
        val negative = context.getString(R.string.btn_cancel)
        showDialog(context, title, message, positive, negative, callback)
    }

    @JvmStatic
    fun promptGenesisApp(context: Context) {
        // Both the message and the positive button text follow the install state, but the action
        // is always openAppOrMarket, which launches the app or opens its store page.
        val isInstalled = appInstalledOrNot(context, "com.teltara.genesis")
        val message = if (isInstalled) {
            context.getString(R.string.genesis_open)
        } else {
            context.getString(R.string.genesis_app_uninstall_msg)
        }
        val positive = if (isInstalled) {
            context.getString(R.string.open)
        } else {
            context.getString(R.string.install_txt)
        }
        val negative = context.getString(R.string.cancel)
        showCancelableDialog(context, null, message, positive, negative, object : DialogCallback {
            override fun onConfirm() {
                openAppOrMarket(context, "com.teltara.genesis")
            }

            override fun onCancel() {
            }
        })
    }

    fun showKeyboard(context: Activity, view: View?) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the input method may decline.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showSettingsDialog(context: Context): Dialog =
        showCancelableDialog(
            context,
            context.getString(R.string.app_permission),
            context.getString(R.string.app_permission_message_sum),
            context.getString(R.string.go_to_settings),
            context.getString(R.string.btn_cancel),
            SettingsDialogCallback(context)
        )

    /**
     * Sends the user to this app's system details page, where permissions can be granted by hand.
     */
    class SettingsDialogCallback(private val context: Context): DialogCallback {
        override fun onConfirm() {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            ).apply {
                // NEW_TASK lets the settings screen start even when the context is not an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        override fun onCancel() {
        }
    }

    @JvmStatic
    fun promptInstallApp(context: Context, packageName: String) {
        val message = context.getString(R.string.app_install_message)
        // The button reads as open even when the app is missing; openAppOrMarket decides whether
        // to launch it or go to the store.
        val positive = context.getString(R.string.open)
        val negative = context.getString(R.string.cancel)
        showCancelableDialog(context, null, message, positive, negative, object : DialogCallback {
            override fun onConfirm() {
                openAppOrMarket(context, packageName)
            }

            override fun onCancel() {
            }
        })
    }

    @JvmStatic
    fun startFileDownload(context: Context?, vehicle: CCVehicle?, downloadTag: String?) {
        val fileIntent = Intent().apply {
            putExtra("DownloadTag", downloadTag)
            putExtra("CCVehicle", vehicle)
        }
        // A null context throws here; the vehicle and tag travel as extras on an intent with no
        // component set.
        FileDownloaderService.enqueue(context!!, fileIntent)
    }

    @JvmStatic
    fun openPdfReader(context: Context, subTitle: String?, filePath: String?) {
        // A null or empty path starts nothing.
        if (!TextUtils.isEmpty(filePath)) {
            val intentPdf = Intent(context, SDMPDFReaderActivity::class.java)
            intentPdf.putExtra("SubTitle", subTitle)
            intentPdf.putExtra("FilePath", filePath)
            context.startActivity(intentPdf)
        }
    }

    fun openBrowser(context: Context, urlString: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(urlString)
        // Wrapping in a chooser asks the user to pick a handler on every call instead of using a
        // default.
        context.startActivity(Intent.createChooser(intent, "Please choose a browser"))
    }

    fun <T> toArrayList(list: List<T>?): ArrayList<T> {
        val arrayList = ArrayList<T>()
        // Returns a new list, so changes to it do not touch the input; a null input throws.
        arrayList.addAll(list!!)
        return arrayList
    }

    /**
     * Spaces are removed, the values are split on commas, and the result is sorted ascending: " 3,
     * 1,2" gives [1, 2, 3]. Any part that is not an integer, including an empty string, makes the
     * whole result null.
     */
    fun parseIntegerArray(string: String): Array<Int>? {
        return try {
            val stringArray = string.replace(" ", "").split(",")
            val intArray = stringArray.map { it.toInt() }.toTypedArray()
            intArray.sort()
            intArray
        } catch (e: Exception) {
            null
        }
    }

    fun formatDate(time: Long): String {
        val dateFormat = SimpleDateFormat("", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(Date(time))
    }

    fun appInstalledOrNot(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not found, which
            // maps to false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun checkNonConnectedVehicle(context: Context?): Boolean {
        // Throws if no vehicle is selected. When the vehicle is non-connected, an OK-only dialog
        // is shown and true is returned so the caller can stop.
        val vehicle = UserInfo.getInstance().selectedVehicleDetail!!
        val isNonConnected = vehicle.isIsNonConnectedVehicle
        if (isNonConnected) {
            showDialog(
                context,
                null,
                context?.resources?.getString(R.string.notConnectedVehicle),
                context?.resources?.getString(R.string.OK),
                null,
                null
            )
        }
        return isNonConnected
    }

    fun clearCookies() {
        try {
            val cookieManager = CookieManager.getInstance()
            // Session cookies are removed before all cookies, and flush writes the cleared store
            // to disk. Any exception is swallowed.
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } catch (ex: Exception) {
            // ignore
        }
    }

    fun getResourceIds(context: Context, arrayRes: Int): IntArray {
        val ta = context.resources.obtainTypedArray(arrayRes)
        val len = ta.length()
        val resIds = IntArray(len)
        for (i in 0 until len) {
            // Entries that are not resources are stored as 0.
            resIds[i] = ta.getResourceId(i, 0)
        }
        // TypedArray instances are pooled, so recycle must run after the last read.
        ta.recycle()
        return resIds
    }

    fun createPopupWindow(popupView: View, animationStyle: Int, width: Int, height: Int): PopupWindow {
        val popup = PopupWindow(popupView, width, height)
        // With no background drawable, the view supplies all visuals. Focusable lets the popup
        // take key and text input, and ADJUST_RESIZE shrinks it when the soft keyboard opens.
        popup.setBackgroundDrawable(null)
        popup.animationStyle = animationStyle
        popup.isFocusable = true
        popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupView.isFocusableInTouchMode = true
        return popup
    }

    fun dialWithHandFree(context: Activity, phoneNumber: String?) {
        phoneNumber?.apply {
            // Trims spaces and control characters at both ends, then removes inner spaces, so "
            // 800 555 0100 " dials "8005550100".
            val inputNumber = trim { it <= ' ' }.replace(" ", "")
            if (TextUtils.isEmpty(phoneNumber).not()) {
                // Denial, permanent denial and rationale all lead to the settings dialog; the call
                // starts only from the granted branch.
                context.requestCallPhone(
                    QuickPermissionsOptions(
                        rationaleMethod = { showSettingsDialog(context) },
                        permanentDeniedMethod = { showSettingsDialog(context) },
                        permissionsDeniedMethod = { showSettingsDialog(context) }
                    ),
                    {
                        try {
                            // Permission is checked again before ACTION_CALL, and any failure to
                            // start the call is swallowed.
                            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                context.startActivity(
                                    Intent(Intent.ACTION_CALL, Uri.parse("tel:$inputNumber"))
                                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                                )
                            }
                        } catch (ex: Exception) {
                            // ignore
                        }
                    }
                )
            }
        }
    }

    fun setAutoCompleteFocusable(editText: AutoCompleteTextView, focusable:Boolean) {
        // Both focus flags are set together so touch and keyboard focus stay in step.
        editText.isFocusable = focusable
        editText.isFocusableInTouchMode = focusable
        if (focusable) {
            editText.requestFocus()
        } else {
            editText.clearFocus()
        }
    }

    fun setEditFocusable(editText: EditText, focusable:Boolean) {
        // Same as setAutoCompleteFocusable but for a plain EditText.
        editText.isFocusable = focusable
        editText.isFocusableInTouchMode = focusable
        if (focusable) {
            editText.requestFocus()
        } else {
            editText.clearFocus()
        }
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        val pm = context.packageManager
        var versionCode = 0
        try {
            val packageInfo = pm.getPackageInfo(context.packageName, 0)
            // Stays 0 when the package lookup fails.
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        // Returns an empty string when the name is null or empty, or when the lookup throws.
        return try {
            val versionName = context.packageManager
                .getPackageInfo(context.packageName, 0).versionName
            if (versionName?.isNotEmpty() == true)
                versionName
            else
                ""
        } catch (ex: Exception) {
            // ignore
            return ""
        }
    }

    fun formatDealerOperations(list: ArrayList<DealerOperation>?): String =
        list?.let { operations ->
            if (operations.isNullOrEmpty())
                null
            else {
                val stringBuilder = StringBuilder()
                operations.forEach { operation ->
                    stringBuilder.append(formatDealerHours(operation)).append("\n")
                }

                stringBuilder.toString()
            }
        } ?: ""

    fun formatDealerHours(dealer: DealerOperation): String {
        // Only the first and last days are used. With hour "9AM-5PM" and day
        // "Monday,Tuesday,Friday" the result is "9AM-5PM Mon-Fri"; with day "Saturday" it is
        // "9AM-5PM Sat". A null day gives "".
        val days = dealer.day?.split(",")

        return if (days.isNullOrEmpty())
            ""
        else {
            StringBuilder().apply {
                if (days.size > 1) {
                    append(dealer.hour).append(' ')
                    append(days.first().substring(0, 3)).append('-')
                    append(days.last().substring(0, 3))
                } else {
                    append(dealer.hour).append(' ')
                    append(days.first().substring(0, 3))
                }
            }.toString()
        }
    }

    /**
     * Falls back to the device's build name when the adapter reports no name.
     */
    fun getBluetoothName(): String = BluetoothAdapter.getDefaultAdapter().name ?: Build.DEVICE

    fun indexOfValue(values:Array<String>?, value: Int):Int {
        // A null array gives 0, while a value not in the array gives -1 from indexOf; the int is
        // matched against its decimal string form.
        return if (values == null)
            0
        else
            values.indexOf(value.toString())
    }

    fun getVisibleFrameTop(context: Activity): Int {
        val rect = Rect()
        val window = context.window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // The top edge, in window coordinates, of the area not covered by system decorations.
        return rect.top
    }

    @JvmStatic
    fun getDeviceUuid(context: Context): String {
        // A UUID is created only when none is stored. Once saved, the same value is returned on
        // every later call.
        var deviceUuid = PreferenceProvider.getIdsPreference().UUID
        var handledUuid = ""

        if (TextUtils.isEmpty(deviceUuid)) {
            val baseDeviceId = String.format(
                "", Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID))

            handledUuid = try {
                // A non-empty base id gives a name-based UUID, so the same id string always yields
                // the same UUID. Otherwise, or if creation throws, a random UUID is used.
                val uuid = if ("" != baseDeviceId) {
                    UUID.nameUUIDFromBytes(baseDeviceId.toByteArray(StandardCharsets.UTF_8))
                } else {
                    UUID.randomUUID()
                }

                uuid.toString()
            }
            catch (ex: Exception) {
                UUID.randomUUID().toString()
            }

            // Saved only when non-empty, so an empty result is created again on the next call.
            if (TextUtils.isEmpty(handledUuid).not())
                PreferenceProvider.getIdsPreference().UUID = handledUuid

            deviceUuid = handledUuid
        }
        Logger.debug("UUID", "uuid=$deviceUuid")

        return deviceUuid!!
    }

    fun buildContactInfo(context: Context, response: VehicleResponse?): String {
        val sbTextForShare = StringBuilder()

        var primaryPhone: String?
        var landLinePhone: String?
        var emergencyPhone: String?

        val phonesOptIn = response?.user?.phonesOptIn
        val helper = ContactInfoHelper

        // Mobile
        val parsedPhone = helper.findPhonesOptIn(phonesOptIn, "MOBILE")
        primaryPhone = helper.formatPhoneNumber(parsedPhone.number)

        if ((phonesOptIn?.size ?: 0) >= 1)
            phonesOptIn?.remove(parsedPhone)

        // Landline
        val landLine = helper.findPhonesOptIn(phonesOptIn, "LANDLINE")
        landLinePhone = helper.formatPhoneNumber(landLine.number)

        if ((phonesOptIn?.size ?: 0) >= 1)
            phonesOptIn?.remove(landLine)

        val emergency = phonesOptIn?.getOrNull(0)

        if (primaryPhone != null) {
            // Entries whose primary indicator is "YES", in any letter case, get the "(Primary)"
            // label.
            if ("YES".equals(parsedPhone.primaryPhoneIndicator, true)) {
                sbTextForShare.append("Mobile(Primary): ").append(primaryPhone)
            }
            else {
                sbTextForShare.append("Mobile: ").append(primaryPhone)
            }
            sbTextForShare.append("\n")
        }

        if (landLinePhone != null) {
            if ("YES".equals(landLine.primaryPhoneIndicator, true))
                sbTextForShare.append("Landline(Primary): ").append(landLinePhone)
            else sbTextForShare.append("Landline: ").append(landLinePhone)
            sbTextForShare.append("\n")
        }

        // Unlike the lines above it, the third phone line has no trailing newline.
        if (emergency?.number != null) {
            emergencyPhone = helper.formatPhoneNumber(emergency.number)
            sbTextForShare.append("Phone 3: ").append(emergencyPhone)
        }

        val prefix = response?.user?.prefix ?: ""
        val firstName = response?.user?.originalFirstName ?: ""
        val lastName = response?.user?.originalLastName ?: ""
        val suffix = response?.user?.suffix ?: ""
        // Missing name parts become empty strings but keep their separating spaces, so a user with
        // only first and last names gives " John Smith ".
        val name = "$prefix $firstName $lastName $suffix"
        val fullAddress = helper.formatAddress(response?.addressDetails)

        return context.getString(R.string.present_user_share_message, name, fullAddress, sbTextForShare.toString())
    }

    fun hideKeyboard(context: Activity) {
        // Does nothing when no view has focus, because the focused view's window token is needed.
        if (context.currentFocus != null) {
            val inputManager: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                context.currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    fun hideEditTextKeyboard(context: Activity, editText: EditText) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard even if it was opened explicitly, unlike HIDE_NOT_ALWAYS in
        // hideKeyboard.
        inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Reads stream into string.
     */
    @Throws(IOException::class)
    fun readStream(stream: InputStream): String {
        val buffer = ByteArrayOutputStream()

        // read source.
        val bufferSize = 4 * 1024
        val tmp = ByteArray(bufferSize)

        while (true) {
            // Reads up to 4 KiB per pass and appends each chunk until read returns -1 at end of
            // stream; the stream is not closed here.
            val length = stream.read(tmp)
            if (length == -1) {
                break
            }

            buffer.write(tmp, 0, length)
        }

        // decode once so multi-byte characters split across reads stay intact
        return String(buffer.toByteArray(), Charsets.UTF_8)
    }

    fun isNetworkAvailable(con: Context): Boolean {
        val cm = con.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only Wi-Fi and mobile are checked, and isAvailable reports that a network could be used,
        // not that it is connected.
        val wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

        return if (wifiInfo != null && wifiInfo.isAvailable) {
            true
        } else if (mobileInfo != null && mobileInfo.isAvailable) {
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun isNumeric(str: String?): Boolean {
        if (TextUtils.isEmpty(str))
            return false
        // Dots are removed before matching digits, so "12.5" passes and "1a" fails; empty or null
        // input returns false.
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str!!.replace(".", "")).matches()
    }

    /**
     * True only while the app is in the foreground, as reported by ActivityTracker.
     */
    fun isAppFeatureEnabled(): Boolean = ActivityTracker.isAppForeground()

    fun isValidEmail(email: String?): Boolean {
        if (TextUtils.isEmpty(email))
            return false

        val parts = email!!.split("@").toTypedArray()
        if (parts.size != 2)
            return false

        parts.forEachIndexed { index, s ->
            if (TextUtils.isEmpty(s)) return false
            if ((index == parts.size - 1) && (s.contains("..") || s.contains(".").not()))
                return false
        }

        return true
    }

    fun roundTwoDecimals(d: Double ): Double {
     // Rounds to two places and returns the whole number when there is no fraction: 2.456 gives
     // 246/100.0 = 2.46, and 3.001 gives 300/100.0 = 3.0, whose int value 3 matches, so 3.0 is
     // returned.
     val value = (d * 100).roundToLong() / 100.0
    val intValue = value.toInt()
    return if (intValue * 100 == (value * 100).toInt()) {
        intValue.toDouble()
    } else {
        value
    }
}

    fun openAppOrMarket(context: Context, packageName: String) {
        try {
            // A missing app opens its store page by package id. An installed app with no launch
            // intent starts nothing. Any exception, such as no store app being present, is
            // swallowed.
            if (!appInstalledOrNot(context, packageName)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                // NEW_TASK is required because the context may not be an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                context.startActivity(intent)
            } else {
                val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                intent?.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
            }
        }
        catch (ex: Exception) {
            // ignore
        }
    }
}
