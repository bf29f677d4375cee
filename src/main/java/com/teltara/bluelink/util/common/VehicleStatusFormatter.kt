/*
 * Turns vehicle status data from the server model into display strings, styled text, drawable
 * resource ids and millisecond values, and sorts vehicles by their evStatus and hmaModel codes.
 * Most vehicle checks read the currently selected vehicle from the UserInfo singleton through
 * `!!`, so they throw unless a vehicle with details has been selected first. Remaining charge time
 * flows from getRemainingChargeTime through getDurationMillis into one of two hours:minutes
 * formatters. The object keeps no state of its own; every result is computed fresh from its
 * arguments or from UserInfo.
 */
package com.teltara.bluelink.util.common

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.dalsania.servermodule.model.DoorOpen
import com.dalsania.servermodule.model.EVUnit
import com.dalsania.servermodule.model.VehicleDetails
import com.dalsania.servermodule.model.VehicleStatus
import com.dalsania.servermodule.model.WindowOpen
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.model.UserInfo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object VehicleStatusFormatter {

    // The evStatus values ("E" EV, "Y" PHEV, "OSEV" with "E") are the ones EVCalculateUtil tests.
    val isSelectedVehicleEvBlank: Boolean
        get() = "Y".equals(UserInfo.instance.selectedVehicleDetail!!.vehicleDetails!!.evStatus, ignoreCase = true)

    /**
     * Maps a coded time option to a display value by building three parallel lists and returning
     * the entry at the index where the input matches. Null or empty input returns null before any
     * list is built.
     */
    fun convertTimeOption(input: String?, timeType: Int): String? {
        if (TextUtils.isEmpty(input)) return null
        if (input != null && !input.contains("")) return input
        if (input == "") {
            return input
        }

        var timeDataList = mutableListOf<String>()
        var sHour = mutableListOf<String>()
        var eHour = mutableListOf<String>()

        var timeText: String? = null
        var i0 = 0
        // Two outer passes of 10 digit entries plus 6 letter entries give 32 codes; removing the
        // first and appending one keeps the count at 32.
        while (i0 < 2) {
            var i1 = 0
            while (i1 < 10) {
                timeText = String.format(Locale.ENGLISH, "", i0, i1)
                timeDataList.add(timeText)
                i1++
            }
            var i1c = 'A'.toInt()
            while (i1c < 'A'.toInt() + 6) {
                var c = i1c.toChar()
                timeText = String.format(Locale.ENGLISH, "", i0, c)
                timeDataList.add(timeText)
                i1c += 1
            }
            i0++
        }
        timeDataList.removeAt(0)
        timeDataList.add("")

        var index = 0
        sHour.add("")
        // One leading entry plus 31 formatted steps gives 32 entries, matching the code list index
        // by index; the steps pass 17.0, 17.5, and so on up to 32.0.
        while (index < 31) {
            val st = if (index % 2 == 0) "" else ""
            sHour.add(String.format(Locale.ENGLISH, st, (index * 0.5) + 17.0))
            index += 1
        }

        var index2 = 0
        eHour.add("")
        // One leading entry plus 29 values from 62 to 90, with 63 and 89 added twice, also gives
        // 32 entries, so eHour stays aligned with timeDataList.
        while (index2 < 29) {
            val ets = ""
            val temp = String.format(Locale.ENGLISH, ets, index2 + 62)
            eHour.add(temp)
            if (index2 == 1 || index2 == 27)
                eHour.add(temp)
            index2 += 1
        }

        // Unknown time types keep searching and end with null
        timeDataList.indices.forEach {
            // Only the first matching code is used, because both recognised time types return at
            // once.
            if (input == timeDataList[it]) {
                when (timeType) {
                    0 -> return sHour[it]
                    1 -> return eHour[it]
                }
            }
        }

        return null
    }

    /**
     * A modelYear that is null or not a whole number counts as 0, so it never passes the 2019
     * check.
     */
    fun isRecentEvModel() : Boolean {
        val detail = UserInfo.instance.selectedVehicleDetail!!
        val details = detail.vehicleDetails!!
        return "".equals(details.evStatus, ignoreCase = true) && (details.modelYear?.toIntOrNull() ?: 0) >= 2019
    }

    /**
     * Returns null when the status, its evStatus or every usable duration is missing, or when the
     * computed time is zero.
     */
    fun getRemainingChargeTime(status: VehicleStatus?) : String? {
        var charge : String? = null
        status?.evStatus?.let { evStatus ->
            if (isVehicleEvUnset() || isVehicleEvBlank) {
                // For these two EV classifications only the single remainTime2.atc value is used,
                // and a zero duration yields null through formatUnitDuration.
                evStatus.remainTime2?.let { remain ->
                    charge = remain.atc?.let { formatUnitDuration(it) }
                }
            } else {
                // Otherwise all remainTime entries are summed in milliseconds, for example unit 0
                // value 1 plus unit 1 value 30 gives 3,600,000 + 1,800,000 = 5,400,000, shown as
                // "01:30".
                charge = evStatus.remainTime?.let { remain ->
                    if (remain.isNotEmpty()) {
                        // The isNotEmpty guard is required because reduce throws on an empty list.
                        remain.map {
                            getDurationMillis(it)
                        }.reduce { acc, value ->
                            acc + value
                        }.let { millis ->
                            if (millis != 0L) formatDurationMillis(millis) else null
                        }
                    } else {
                        null
                    }
                }
            }
        }
        return charge
    }

    /**
     * Any code outside 0 to 3, including null, takes the else branch.
     */
    fun getUnitLabel(label: Int?) = when (label) {
        0 -> ""
        1 -> ""
        2 -> ""
        3 -> ""
        else -> ""
    }.toString()

    /**
     * Chooses the hot or cold icon by comparing the numeric frontTemp against a threshold picked
     * by temp.
     */
    fun getTempIconRes(frontTemp: String?, temp: Int?) : Int {
        if ("".equals(frontTemp, ignoreCase = true)) {
            return R.drawable.vehicle_temp_hot
        }
        // Null or non-numeric text makes the `!!` or toInt throw, and the catch turns either into
        // 0, which gives the cold icon.
        val tValue: Int = try {
            frontTemp!!.toInt()
        } catch (e : Exception) {
            0
        }
        return when (temp) {
            // Example: "23" with temp 0 reaches 22 and gives hot, while "70" with temp 1 stays
            // under 72 and gives cold; any other temp is always cold.
            0 -> {
                if (tValue >= 22) R.drawable.vehicle_temp_hot else R.drawable.vehicle_temp_cold
            }
            1 -> {
                if (tValue >= 72) R.drawable.vehicle_temp_hot else R.drawable.vehicle_temp_cold
            }
            else -> R.drawable.vehicle_temp_cold
        }
    }

    /**
     * Scales the value by a factor chosen by the unit code, for example value 2.5 with unit 3
     * gives 4000.0; unknown codes return 0.0.
     */
    fun getScaledValue(unit: EVUnit): Double {
        return when (unit.unit) {
            0 -> unit.value * 0.3
            1 -> unit.value * 1000
            2 -> unit.value.toDouble()
            3 -> unit.value * 1600
            else -> 0.0
        }
    }

    /**
     * Writes the value cut to an integer followed by a unit label; a null value or an unknown unit
     * code gives an empty string.
     */
    fun formatUnitText(value: EVUnit?) : String {
        return StringBuffer().run {
            when (value?.unit) {
                0 -> {
                    append("${value.value.toInt()}")
                    append(" ")
                    append("feet")
                }
                1 -> {
                    append("${value.value.toInt()}")
                    append(" ")
                    append("")
                }
                2 -> {
                    append("${value.value.toInt()}")
                    append(" ")
                    append("")
                }
                3 -> {
                    val dist = value.value.toInt()
                    append("${dist}")
                    append(" ")
                    // The plural is used only above 1, so both 0 and 1 read "mile".
                    append(if (dist > 1) "miles" else "mile")
                }
            }
            toString()
        }
    }

    // Converts an EVUnit duration to milliseconds
    private fun getDurationMillis(unit: EVUnit?): Long {
        if (unit == null) {
            return 0L
        }
        return when (unit.unit) {
            0 -> unit.value.toLong() * 3600 * 1000
            1 -> unit.value.toLong() * 60 * 1000
            2 -> unit.value.toLong()
            3 -> unit.value.toLong() * 1000
            else -> 0L
        }
    }

    /**
     * Returns null for a zero duration so that callers show nothing instead of "00:00".
     */
    private fun formatUnitDuration(value: EVUnit): String? {
        val millis = getDurationMillis(value)
        if (millis == 0L) {
            return null
        }
        millis.let {
            val hh = it / (60 * 60 * 1000)
            val mm1 = it % (60 * 60 * 1000)
            val mm2 = mm1 / (60 * 1000)
            val ss1 = mm1 % (60 * 1000)
            val ss2 = ss1 / 1000
            val ss3 = ss1 % 1000
            // Any leftover seconds or milliseconds round the minutes up: 90,500 ms gives 0 hours,
            // 1 minute and 30 seconds, shown as "00:02".
            val mm = if ((ss2 in 1..59) || (ss3 != 0L)) {
                mm2 + 1
            } else {
                mm2
            }
            return StringBuffer().run {
                // Only single digits are padded, so hours above 99 print in full and are never
                // wrapped into days.
                append(if ("$hh".length < 2) "0${hh}" else "$hh")
                append(":")
                append(if ("$mm".length < 2) "0${mm}" else "$mm")
                return@run toString()
            }
        }
    }

    /**
     * Same hours:minutes rounding as formatUnitDuration but with no zero check, since
     * getRemainingChargeTime calls it only when the total is non-zero.
     */
    private fun formatDurationMillis(millis: Long): String {
        val hour = millis / (60 * 60 * 1000)
        val mim1 = millis % (60 * 60 * 1000)
        val min2 = mim1 / (60 * 1000)
        val sec1 = mim1 % (60 * 1000)
        val sec2 = sec1 / 1000
        val sec3 = sec1 % 1000
        val min = if ((sec2 in 1..59) || (sec3 != 0L)) {
            min2 + 1
        } else {
            min2
        }
        return StringBuffer().run {
            append(if (hour.toString().length < 2) "0${hour}" else "$hour")
            append(":")
            append(if (min.toString().length < 2) "0${min}" else "$min")
            return@run toString()
        }
    }

    /**
     * Builds one line per door whose flag is non-zero; a null argument returns null.
     */
    fun getDoorOpenText(value: DoorOpen?) : String? {
        return value?.let { door ->
            val topLeft = if (door.frontLeft != 0) "Front" else ""
            val topRight = if (door.frontRight != 0) "" else ""
            val bottomLeft = if (door.backLeft != 0) "Rear" else ""
            val bottomRight = if (door.backRight != 0) "Rear" else ""

            var text = ""

            if (!TextUtils.isEmpty(topLeft))
                text += "$topLeft Driver\n"
            if (!TextUtils.isEmpty(topRight))
                text += "$topRight Passenger\n"
            if (!TextUtils.isEmpty(bottomLeft))
                text += "$bottomLeft Passenger L\n"
            if (!TextUtils.isEmpty(bottomRight))
                text += "$bottomRight Passenger R\n"

            // The "Open:" header is added only when at least one line was built, and the final
            // trim drops the trailing newline.
            if (!TextUtils.isEmpty(text.trim({ it <= ' ' })))
                text = "Open:" + "\n" + text
            text.trim { it <= ' ' }
        }
    }

    /**
     * Same line building as getDoorOpenText for window flags, but with no header line.
     */
    fun getWindowOpenText(windows: WindowOpen?): String? {
        return windows?.let { window ->
            val topLeft = if (window.frontLeft != 0) "Front" else ""
            val topRight = if (window.frontRight != 0) "" else ""
            val bottomLeft = if (window.backLeft != 0) "Rear" else ""
            val bottomRight = if (window.backRight != 0) "Rear" else ""

            var text = ""

            if (!TextUtils.isEmpty(topLeft))
                text += "$topLeft Driver\n"
            if (!TextUtils.isEmpty(topRight))
                text += "$topRight Passenger\n"
            if (!TextUtils.isEmpty(bottomLeft))
                text += "$bottomLeft Passenger L\n"
            if (!TextUtils.isEmpty(bottomRight))
                text += "$bottomRight Passenger R\n"

            text.trim { it <= ' ' }
        }
    }

    fun isOffPeakEligible(): Boolean {
        // The elvis binds tighter than the comparison, so a missing vehicle, details or count
        // becomes 0 and the result is true only for 2 or more.
        return UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.offPeakNum ?: 0 > 1
    }

    /**
     * Like the checks below, this throws if no vehicle is selected or it has no details.
     */
    val isVehicleEvBlank: Boolean
        get() = "".equals(UserInfo.instance.selectedVehicleDetail!!.vehicleDetails!!.evStatus, ignoreCase = true)

    fun isVehicleEvUnset() = "E".equals(UserInfo.instance.selectedVehicleDetail!!.vehicleDetails!!.evStatus, ignoreCase = true)

    /**
     * Unlike the selected-vehicle checks this one is null-safe, and null details give false.
     */
    fun isNonHmaEv(details: VehicleDetails?): Boolean {
        return "".equals(details?.evStatus, ignoreCase = true) && "" == details?.hmaModel
    }

    /**
     * Returns the time in epoch milliseconds, or 0 for null input or text neither pattern can
     * parse.
     */
    fun getTimestampMillis(timestamp: String?): Long {

        return if (timestamp == null) {
            0L
        } else {
            var dateFormat: SimpleDateFormat

            // Removing the T and Z separators lets an ISO-style UTC timestamp fit the
            // space-separated pattern below.
            val gmtTime = timestamp
                    .replace("T", " ")
                    .replace("Z", "")

            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            // Strict parsing makes out-of-range fields fail here, so they go to the second pattern
            // instead of rolling over.
            dateFormat.isLenient = false
            var dt: Date?
            try {
                dt = dateFormat.parse(gmtTime)
            } catch (e : ParseException) {
                // The fallback formatter is new, so it uses the device's default time zone and
                // default leniency rather than GMT.
                dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.ENGLISH)
                dt = try {
                    dateFormat.parse(gmtTime)
                } catch (e : ParseException) {
                   null
                }
            }
            return dt?.time ?: 0L
        }
    }

    /**
     * Throws when no vehicle is selected; true when any of the four classifications holds.
     */
    fun isAnyEvStatus() = isVehicleEvUnset() || isOsevVehicle() || isVehicleEvBlank || isSelectedVehicleEvBlank

    /**
     * Null details make all four checks false, so the result is false.
     */
    fun isAnyEvDetail(details: VehicleDetails?)
        = isEvStatusNotSet(details) || isOsevEvBlank(details) || isEvStatusUnset(details) || isEvStatusBlankC(details)

    // The same four checks as isAnyEvStatus, on the given vehicle's details.
    private fun isEvStatusNotSet(details: VehicleDetails?) = "E".equals(details?.evStatus, ignoreCase = true)

    private fun isOsevEvBlank(details: VehicleDetails?) = "OSEV".equals(details?.hmaModel, ignoreCase = true) && "E".equals(details?.evStatus, ignoreCase = true)

    private fun isEvStatusUnset(details: VehicleDetails?) = "".equals(details?.evStatus, ignoreCase = true)

    private fun isEvStatusBlankC(details: VehicleDetails?) = "Y".equals(details?.evStatus, ignoreCase = true)

    fun isEvUnsetSelected() = "".equals(UserInfo.instance.selectedVehicleDetail!!.vehicleDetails!!.evStatus, ignoreCase = true)

    fun isOsevVehicle() = "OSEV".equals(UserInfo.instance.selectedVehicleDetail!!.vehicleDetails!!.hmaModel, ignoreCase = true) && "E".equals(UserInfo.instance.selectedVehicleDetail!!.vehicleDetails!!.evStatus, ignoreCase = true)

    /**
     * Returns null when there is no status or no lamp wire status; a missing lamp group or flag
     * counts as working.
     */
    fun getLampWarningText(status: VehicleStatus?): SpannableString? {
        val lampWire = status?.lampWireStatus ?: return null
        val message = StringBuilder()
        val head = lampWire.headLamp
        val stop = lampWire.stopLamp
        val turn = lampWire.turnSignalLamp

        val driverLowBeam = head?.isLeftLowLamp
        val passengerLowBeam = head?.isRightLowLamp
        val driverHighBeam = head?.isLeftHighLamp
        val passengerHighBeam = head?.isRightHighLamp
        val driverBiFunction = head?.isLeftBifuncLamp
        val passengerBiFunction = head?.isRightBifuncLamp

        val driverBreakLight = stop?.isLeftLamp
        val passengerBreakLight = stop?.isRightLamp

        val driverFrontTurn = turn?.isLeftFrontLamp
        val passengerFrontTurn = turn?.isRightFrontLamp
        val driverRearTurn = turn?.isLeftRearLamp
        val passengerRearTurn = turn?.isRightRearLamp

        val anyOn = driverBiFunction ?: false ||
                driverLowBeam ?: false ||
                passengerLowBeam ?: false ||
                driverHighBeam ?: false ||
                passengerHighBeam ?: false ||
                passengerBiFunction ?: false ||
                driverBreakLight ?: false ||
                passengerBreakLight ?: false ||
                driverFrontTurn ?: false ||
                passengerFrontTurn ?: false ||
                driverRearTurn ?: false ||
                passengerRearTurn ?: false

        // When no flag is true a plain, unstyled message is returned.
        return if (!anyOn) {
            SpannableString("All lights operational")
        } else {
            // A bi-function lamp failure reports both the low and the high beam
            message
                    .append(if (driverBiFunction == true || driverLowBeam == true) "Driver-side low beam\n" else "")
                    .append(if (driverBiFunction == true || driverHighBeam == true) "" else "")
                    .append(if (passengerBiFunction == true || passengerLowBeam == true) "Passenger-side low beam\n" else "")
                    .append(if (passengerBiFunction == true || passengerHighBeam == true) "Passenger-side high beam\n" else "")
                    .append(if (driverBreakLight == true) "Driver-side brake light\n" else "")
                    .append(if (passengerBreakLight == true) "Passenger-side brake light\n" else "")
                    .append(if (driverFrontTurn == true) "Driver-side front turn sig\n" else "")
                    .append(if (passengerFrontTurn == true) "Passenger-side front turn sig\n" else "")
                    .append(if (driverRearTurn == true) "Driver-side rear turn sig\n" else "")
                    .append(if (passengerRearTurn == true) "Passenger-side rear turn sig\n" else "")

            // The span covers characters 0 to 21, the 20-character header plus its newline, so
            // only the header takes the colour read through the application context.
            SpannableString("Malfunction detected" + "\n" +
                    message.toString().trim { it <= ' ' }).apply {
                setSpan(
                        ForegroundColorSpan(
                                ContextCompat.getColor(
                                        SDMApplication.get(),
                                        R.color.completion_progress)),
                        0,
                        21,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * Throws if no vehicle is selected; the model year itself may be null.
     */
    fun getModelYear(): String? {
        val detail = UserInfo.instance.selectedVehicleDetail!!
        return detail.vehicleDetails!!.modelYear
    }

    /**
     * Picks one of 16 icons matching every open and closed combination of the four doors; a null
     * argument gives the closed icon.
     */
    fun getDoorIconRes(value: DoorOpen?): Int {
        return value?.let { door ->
            val topLeft = door.frontLeft != 0
            val topRight = door.frontRight != 0
            val bottomLeft = door.backLeft != 0
            val bottomRight = door.backRight != 0

            // A non-zero flag counts as open.
            if (!topLeft && !topRight && !bottomLeft && !bottomRight)
                return R.drawable.vehicle_status_door // all closed

            if (topLeft && topRight && bottomLeft && bottomRight)
                return R.drawable.vehicle_status_door_select  // all open
            else if (topLeft && !topRight && !bottomLeft && !bottomRight)
                return R.drawable.vehicle_status_door_select_four_top_left // top-left open
            else if (!topLeft && topRight && !bottomLeft && !bottomRight)
                return R.drawable.vehicle_status_door_select_four_top_right // top-right open
            else if (!topLeft && !topRight && bottomLeft && !bottomRight)
                return R.drawable.vehicle_status_door_select_four_bottom_left // bottom-left open
            else if (!topLeft && !topRight && !bottomLeft && bottomRight)
                return R.drawable.vehicle_status_door_select_four_bottom_right // bottom-right open
            else if (topLeft && !topRight && bottomLeft && !bottomRight)
                return R.drawable.vehicle_status_door_select_three_left  // left open
            else if (!topLeft && topRight && !bottomLeft && bottomRight)
                return R.drawable.vehicle_status_door_select_three_right // right open
            else if (!topLeft && !topRight && bottomLeft && bottomRight)
                return R.drawable.vehicle_status_door_select_three_bottom // bottom open
            else if (topLeft && topRight && !bottomLeft && !bottomRight)
                return R.drawable.vehicle_status_door_select_three_top // top open
            else if (!topLeft && topRight && bottomLeft && !bottomRight)
                return R.drawable.vehicle_status_door_select_diagonal_bottom_left_top_right // bottom-left + top-right open
            else if (topLeft && !topRight && !bottomLeft && bottomRight)
                return R.drawable.vehicle_status_door_select_diagonal_top_left_bottom_right // top-left + bottom-right open
            else if (!topLeft && topRight && bottomLeft && bottomRight)
                return R.drawable.vehicle_status_door_select_two_bottom // bottom + right open
            else if (topLeft && !topRight && bottomLeft && bottomRight)
                return R.drawable.vehicle_status_door_select_two_left // left + bottom open
            else if (topLeft && topRight && !bottomLeft && bottomRight)
                return R.drawable.vehicle_status_door_select_two_right // right + top open
            else if (topLeft && topRight && bottomLeft && !bottomRight)
                return R.drawable.vehicle_status_door_select_two_top // top + left open
            else
                return R.drawable.vehicle_status_door
        }
            ?: return R.drawable.vehicle_status_door
    }
}
