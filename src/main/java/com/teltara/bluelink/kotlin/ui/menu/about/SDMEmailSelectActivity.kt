/*
 * Runs a six-page wizard in a ViewFlipper where the user picks a vin, feature name, date, time,
 * key location and connection type, then hands the picks back to the calling activity as a result.
 * onCreate reads the start page, the earlier picker indexes and the date and time strings from the
 * intent. initViews then builds the pages, the four option pickers and the date and time pickers.
 * Picker callbacks keep the value and index fields in step, and flagArr records each page that has
 * been shown. On finish or back, doCheck turns unset pickers into -1 (shown) or -2 (never shown)
 * codes before the result intent is built.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import android.widget.ViewFlipper
import com.andexert.library.RippleView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.util.common.Utils
import caldenia.pickerview.OptionsPickerView
import java.util.Calendar

class SDMEmailSelectActivity : SDMBaseActivity(R.layout.act_email_info), RippleView.OnRippleCompleteListener {
    /**
     * These are flipper children 0 to 5 in field order. The inflated layouts are not in name
     * order: page3 holds content5 and page6 holds content6.
     */
    private var page1: View? = null
    private var page2: View? = null
    private var page3: View? = null
    private var page4: View? = null
    private var page5: View? = null
    private var page6: View? = null

    /**
     * These seed the DatePicker. The month is zero-based as in Calendar, so an incoming "…/05/07"
     * gives month 4 and day 7.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    private var hour = 0
    private var minute = 0
    private var minuteStr: String? = null

    /**
     * These strings go back to the caller. The date is year/MM/dd with the month and day
     * zero-padded. The time is hour:mm with only the minute padded, e.g. "9:05".
     */
    private var date: String? = null
    private var time: String? = null

    /**
     * This is the index of the flipper child on screen. It starts from the clickFlag extra and
     * must be 0 to 5, since it indexes flagArr.
     */
    private var pageNum = 0

    private var vin: String? = null
    private var featureName: String? = null
    private var keyLoc: String? = null
    private var connectionType: String? = null

    /**
     * These are the picker positions. A position of 0 with a null value means nothing was picked,
     * and doCheck rewrites that to -1 or -2.
     */
    private var vinIndex = 0
    private var featureNameIndex = 0
    private var keyLocIndex = 0
    private var connectionTypeIndex = 0

    /**
     * Marks the pages that have been shown, by page index: 0 vin, 1 feature name, 2 date, 3 time,
     * 4 key location, 5 connection type.
     */
    private val flagArr = BooleanArray(6)
    private val totalPageRange = 6
    /**
     * Holds the page the caller asked to open, and is sent back on back press. It is -1 when the
     * extra is absent.
     */
    private var clickFlag = -1

    /**
     * Slots hold the vin, feature name, key location and connection type indexes, in that order.
     * Negative entries mean no pick.
     */
    private var idArr = IntArray(4)


    /**
     * Parses the incoming date into the DatePicker fields, or falls back to today. A given time is
     * written straight into the TimePicker. This runs before the time listener is attached, so it
     * does not rewrite the time field.
     */
    private fun formatDateTime(date: String?, time: String?) {
        if (date != null) {
            val arr = date.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            year = arr[0].toInt()
            month = arr[1].toInt() - 1
            day = arr[2].toInt()
        } else {
            val calendar = Calendar.getInstance()
            year = calendar[Calendar.YEAR]
            month = calendar[Calendar.MONTH]
            day = calendar[Calendar.DAY_OF_MONTH]
        }

        if (time != null) {
            val arr = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            hour = arr[0].toInt()
            minute = arr[1].toInt()
            val timePicker = findViewById<TimePicker>(R.id.timePicker)
            timePicker.hour = hour
            timePicker.minute = minute
        }
    }

    /**
     * Turns incoming index codes into current values. A negative slot clears the value and parks
     * the picker on position 0. Otherwise the value is read from the matching SDMEmailActivity
     * list at that index.
     */
    private fun showSelectedItem(selectId: IntArray) {
        if (selectId[0] < 0) {
            vin = null
            vinIndex = 0
        } else {
            vinIndex = selectId[0]
            vin = SDMEmailActivity.vins[vinIndex]
        }
        if (selectId[1] < 0) {
            featureName = null
            featureNameIndex = 0
        } else {
            featureNameIndex = selectId[1]
            featureName = SDMEmailActivity.featureNames[featureNameIndex]
        }
        if (selectId[2] < 0) {
            keyLoc = null
            keyLocIndex = 0
        } else {
            keyLocIndex = selectId[2]
            keyLoc = SDMEmailActivity.keyLocations[keyLocIndex]
        }
        if (selectId[3] < 0) {
            connectionType = null
            connectionTypeIndex = 0
        } else {
            connectionTypeIndex = selectId[3]
            connectionType = SDMEmailActivity.connectionTypes[connectionTypeIndex]
        }

        // Scrolls each picker to the restored position so the screen matches the fields.
        findViewById<OptionsPickerView>(R.id.opvVin).setSelectOptions(vinIndex)
        findViewById<OptionsPickerView>(R.id.opvFeatureName).setSelectOptions(featureNameIndex)
        findViewById<OptionsPickerView>(R.id.opvConnectionType).setSelectOptions(connectionTypeIndex)
        findViewById<OptionsPickerView>(R.id.opvKeyLocation).setSelectOptions(keyLocIndex)
    }

    /**
     * Lint's InflateParams warning is suppressed because the pages are inflated without a parent
     * and then added to the flipper.
     */
    @SuppressLint("InflateParams")
    private fun initPages(flag: Int) {
        page1 = LayoutInflater.from(this).inflate(R.layout.layout_email_page2_content3, null)
        page2 = LayoutInflater.from(this).inflate(R.layout.layout_email_page2_content4, null)
        page6 = LayoutInflater.from(this).inflate(R.layout.layout_email_page2_content6, null)
        page5 = LayoutInflater.from(this).inflate(R.layout.layout_email_page2_content7, null)
        page3 = LayoutInflater.from(this).inflate(R.layout.layout_email_page2_content5, null)
        page4 = LayoutInflater.from(this).inflate(R.layout.layout_email_page2_content8, null)

        val viewFlipper = findViewById<ViewFlipper>(R.id.viewFlipper)
        viewFlipper.addView(page1)
        viewFlipper.addView(page2)
        viewFlipper.addView(page3)
        viewFlipper.addView(page4)
        viewFlipper.addView(page5)
        viewFlipper.addView(page6)

        // Advances flag times so child number flag is on screen; e.g. flag 2 shows page3.
        var i = 0
        while (i < flag) {
            findViewById<ViewFlipper>(R.id.viewFlipper).showNext()
            i++
        }

        // Only the last page offers Finish. onComplete tells the two cases apart by whether Next
        // is shown.
        if (flag == totalPageRange - 1) {
            findViewById<TextView>(R.id.tvNext).visibility = View.GONE
            findViewById<TextView>(R.id.tvFinish).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvFinish).visibility = View.GONE
        }

        markVisiblePage(flag)
    }

    /**
     * Order matters here. Pages and pickers are built first, then showSelectedItem and
     * formatDateTime load the saved state, and only after that are the date and time listeners
     * attached.
     */
    private fun initViews() {
        findViewById<RippleView>(R.id.rippleBottom).setOnRippleCompleteListener(this)
        initPages(pageNum)

        // Each picker callback stores both the index and the value, so a pick leaves a non-null
        // value that doCheck keeps.
        findViewById<OptionsPickerView>(R.id.opvVin).setPicker(Utils.toArrayList(SDMEmailActivity.vins)) { options1, _, _ ->
            vin = SDMEmailActivity.vins[options1]
            vinIndex = options1
        }
        findViewById<OptionsPickerView>(R.id.opvFeatureName).setPicker(Utils.toArrayList(
            SDMEmailActivity.featureNames
        )) { options1, _, _ ->
            featureNameIndex = options1
            featureName = SDMEmailActivity.featureNames[options1]
        }
        findViewById<OptionsPickerView>(R.id.opvKeyLocation).setPicker(Utils.toArrayList(
            SDMEmailActivity.keyLocations
        )) { options1, _, _ ->
            keyLocIndex = options1
            keyLoc = SDMEmailActivity.keyLocations[options1]
        }
        findViewById<OptionsPickerView>(R.id.opvConnectionType).setPicker(Utils.toArrayList(
            SDMEmailActivity.connectionTypes
        )) { options1, _, _ ->
            connectionTypeIndex = options1
            connectionType = SDMEmailActivity.connectionTypes[options1]
        }

        showSelectedItem(idArr)
        formatDateTime(date, time)

        // This listener fires only on user changes, so an untouched date keeps the incoming string
        // or stays null. The month is shifted back to one-based and padded, e.g. month 4, day 7
        // gives "/05/07".
        findViewById<DatePicker>(R.id.datePicker).init(year, month, day) { _, year, month, dayOfMonth ->
            val tempMonth = month + 1
            val tempMonthString: String =
                if (tempMonth < 10) "0$tempMonth" else tempMonth.toString()
            val tempDay = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()

            date = "$year/$tempMonthString/$tempDay"
        }
        // Rules out picking a future date.
        findViewById<DatePicker>(R.id.datePicker).maxDate = Calendar.getInstance().timeInMillis
        // Only the minute is padded, so 9 and 5 become "9:05".
        findViewById<TimePicker>(R.id.timePicker).setOnTimeChangedListener { _, hourOfDay, minute ->
            minuteStr = if (minute < 10) "0$minute" else minute.toString() + ""
            time = "$hourOfDay:$minuteStr"
        }
    }

    /**
     * Discards the pick for the given page index, using the same mapping as flagArr. Picker slots
     * get -2, and date or time becomes null.
     */
    private fun markHiddenPage(index: Int) {
        when (index) {
            0 -> idArr[0] = -2
            1 -> idArr[1] = -2
            2 -> date = null
            3 -> time = null
            4 -> idArr[2] = -2
            5 -> idArr[3] = -2
        }
    }

    /**
     * Codes each untouched picker: -1 when its page was shown, -2 when it never was. E.g. vin
     * still null at index 0 with flagArr[0] true gives -1. A shown date or time page that was
     * never changed gets the current date or time. The codes are copied into idArr at the end.
     */
    private fun doCheck() {
        if (vinIndex == 0 && vin == null && flagArr[0]) {
            vinIndex = -1
        }
        // If the test above set -1, the index is no longer 0, so only one of the two codes is ever
        // applied.
        if (vinIndex == 0 && vin == null && !flagArr[0]) {
            vinIndex = -2
        }
        if (featureNameIndex == 0 && featureName == null && flagArr[1]) {
            featureNameIndex = -1
        }
        if (featureNameIndex == 0 && featureName == null && !flagArr[1]) {
            featureNameIndex = -2
        }
        if (keyLocIndex == 0 && keyLoc == null && flagArr[4]) {
            keyLocIndex = -1
        }
        if (keyLocIndex == 0 && keyLoc == null && !flagArr[4]) {
            keyLocIndex = -2
        }
        if (connectionTypeIndex == 0 && connectionType == null && flagArr[5]) {
            connectionTypeIndex = -1
        }
        if (connectionTypeIndex == 0 && connectionType == null && !flagArr[5]) {
            connectionTypeIndex = -2
        }

        // One Calendar snapshot feeds both the date and time defaults.
        val calendar = Calendar.getInstance()
        if (flagArr[2] && date == null) {
            val tempMonth = calendar[Calendar.MONTH] + 1
            val tempMonthString: String =
                if (tempMonth < 10) "0$tempMonth" else tempMonth.toString()
            val tempDay = calendar[Calendar.DAY_OF_MONTH]
            val tempDayString: String
            tempDayString = if (tempDay < 10) "0$tempDay" else tempDay.toString()
            date = "" + calendar[Calendar.YEAR] + "/" + tempMonthString + "/" + tempDayString
        }

        // The hour stays unpadded, matching the TimePicker listener format.
        if (flagArr[3] && time == null) {
            val currentMinute = calendar[Calendar.MINUTE]
            minuteStr = if (currentMinute < 10) "0$currentMinute" else "$currentMinute"
            time = "" + calendar[Calendar.HOUR_OF_DAY] + ":" + minuteStr
        }

        idArr[0] = vinIndex
        idArr[1] = featureNameIndex
        idArr[2] = keyLocIndex
        idArr[3] = connectionTypeIndex
    }

    /**
     * flag must be 0 to 5, or the array access throws.
     */
    private fun markVisiblePage(flag: Int) {
        flagArr[flag] = true
    }

    /**
     * Serves both Next and Finish on the single ripple button. While Next is shown, it moves one
     * page on and marks that page shown. On the last page it codes the fields and returns them.
     */
    override fun onComplete(rippleView: RippleView?) {
        if (findViewById<TextView>(R.id.tvNext).isShown) {
            findViewById<ViewFlipper>(R.id.viewFlipper).showNext()
            pageNum++
            if (pageNum == totalPageRange - 1) {
                findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                findViewById<TextView>(R.id.tvFinish).visibility = View.VISIBLE
            }

            markVisiblePage(pageNum)
        } else {
            doCheck()

            val intent = Intent()
            intent.putExtra("selectId", idArr)
            intent.putExtra("date", date)
            intent.putExtra("time", time)
            // A clickFlag of 2 or less, including the -1 default, is returned as 2. A larger one
            // adds no clickFlag extra.
            if (clickFlag <= 2) {
                intent.putExtra("clickFlag", 2)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun setupViewModelObservers() {
    }

    override fun onBackPressed() {
        // Keeps the picks of earlier pages but drops the one on screen. markHiddenPage must come
        // after doCheck, which writes idArr and may fill date or time that it then clears.
        doCheck()
        markHiddenPage(pageNum)

        val intent = Intent()
        intent.putExtra("clickFlag", clickFlag)
        intent.putExtra("selectId", idArr)
        intent.putExtra("date", date)
        intent.putExtra("time", time)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar back button leaves without setting a result
        setupToolbar(R.drawable.ic_base_back, onLeftClick = { super.onBackPressed() })
        setupTitle(getString(R.string.email_app_support_txt), R.drawable.mail_bg, showLine = true)

        // The same extra gives both the start page and clickFlag, with different defaults: 0 and
        // -1.
        pageNum = intent.getIntExtra("clickFlag", 0)
        clickFlag = intent.getIntExtra("clickFlag", -1)
        // Missing indexes become four zeros, which showSelectedItem reads as picks at position 0.
        idArr = intent.getIntArrayExtra("selectId") ?: IntArray(4)
        date = intent.getStringExtra("date")
        time = intent.getStringExtra("time")
        initViews()
    }
}
