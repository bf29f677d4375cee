/*
 * Edits two off-peak charging windows, one for weekdays and one for weekends, each made of a start
 * and an end time, plus an on/off detail switch, and returns the result to the caller. On start it
 * reads an AEOffpeakPowerInfo extra, turns its 24-hour times into 12-hour text and shows them in
 * the two labels. For each window a two-tab segment control picks whether the wheel edits the
 * start or the end, and the wheel callback writes into the matching string. Saving turns the four
 * strings back into 24-hour form, checks them, and either sends the info back with RESULT_OK or
 * shows a hint dialog.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.aev

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.andexert.library.RippleView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.AEOffpeakPowerInfo
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.TimePickerHelper
import com.teltara.bluelink.helper.TimePickerHelper.TimeSelectListener
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.chargeschedule.HR24
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.AnimationUtil
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.common.Utils
import caldenia.pickerview.OptionsPickerView

class SDMAEOffPeakScheduleActivity : SDMBaseActivity(R.layout.activity_sdmae_off_peak_schedule), RippleView.OnRippleCompleteListener {
    /**
     * Tab position 0 stands for the start time and any other position for the end time; the wheel
     * listeners read this to decide which string to overwrite.
     */
    private var weekdaysTabIndex = 0
    private var weekendsTabIndex = 0
    private var weekdaysWheelHelper: TimePickerHelper? = null
    private var weekendsWheelHelper: TimePickerHelper? = null
    /**
     * Stays null when the "OffPeak" extra is missing or is not an AEOffpeakPowerInfo; it is then
     * created on save.
     */
    private var offPeakInfo: AEOffpeakPowerInfo? = null
    /**
     * These four strings hold 12-hour display text and are the only source the save path converts;
     * they stay empty until a loaded schedule or a wheel pick fills them.
     */
    private var weekdaysStart = ""
    private var weekdaysEnd = ""
    private var weekendsStart = ""
    private var weekendsEnd = ""

    private val weekdaysTabListener: OnTabSelectListener =
        object : OnTabSelectListener {
            // Sets the tab index first, then moves the wheel to the time that tab edits and
            // redraws the label. loadScheduleFromIntent also calls this directly with 0 to sync
            // the wheel after loading.
            override fun onTabSelect(position: Int) {
                weekdaysTabIndex = position
                weekdaysWheelHelper?.setTimeFromText(if (position == 0) weekdaysStart else weekdaysEnd)
                val tvTime = findViewById<TextView>(R.id.tvWeekdaysTime)
                tvTime.text = String.format("%s - %s", weekdaysStart, weekdaysEnd)
            }

            override fun onTabReselect(position: Int) {}
        }

    private val weekendsTabListener: OnTabSelectListener =
        object : OnTabSelectListener {
            // Mirrors the weekdays tab listener for the weekend window, using its own index, wheel
            // helper and label.
            override fun onTabSelect(position: Int) {
                weekendsTabIndex = position
                weekendsWheelHelper?.setTimeFromText(if (position == 0) weekendsStart else weekendsEnd)
                val tvTime = findViewById<TextView>(R.id.tvWeekendsTime)
                tvTime.text = String.format("%s - %s", weekendsStart, weekendsEnd)
            }

            override fun onTabReselect(position: Int) {}
        }

    private val weekdaysWheelListener: TimeSelectListener =
        object : TimeSelectListener {
            // Builds the time as hour:minute plus period, e.g. hour 8, minute 5 and period "PM"
            // give "08:05 PM", stored as start or end by the current tab.
            override fun onTimeSelected(hour: Int, minute: Int, period: String) {
                if (weekdaysTabIndex == 0) {
                    weekdaysStart = String.format("%s:%s %s", padTwoDigits(hour), padTwoDigits(minute), period)
                } else {
                    weekdaysEnd = String.format("%s:%s %s", padTwoDigits(hour), padTwoDigits(minute), period)
                }
                val tvTime = findViewById<TextView>(R.id.tvWeekdaysTime)
                tvTime.text = String.format("%s - %s", weekdaysStart, weekdaysEnd)
            }
        }

    private val weekendsWheelListener: TimeSelectListener =
        object : TimeSelectListener {
            // Same as the weekdays wheel listener, but driven by weekendsTabIndex and writing into
            // the weekend strings.
            override fun onTimeSelected(hour: Int, minute: Int, period: String) {
                if (weekendsTabIndex == 0) {
                    weekendsStart = String.format("%s:%s %s", padTwoDigits(hour), padTwoDigits(minute), period)
                } else {
                    weekendsEnd = String.format("%s:%s %s", padTwoDigits(hour), padTwoDigits(minute), period)
                }
                val tvTime = findViewById<TextView>(R.id.tvWeekendsTime)
                tvTime.text = String.format("%s - %s", weekendsStart, weekendsEnd)
            }
        }

    private val weekdaysAnimListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            // A rotation of 0 when the arrow animation starts makes the wheel panel visible, so it
            // is shown while the animation runs.
            override fun onAnimationStart(animation: Animator) {
                val ivWeekdaysDown = findViewById<ImageView>(R.id.ivWeekdaysDown)
                if (ivWeekdaysDown.rotation == 0f) {
                    val llWeekdaysWheels = findViewById<LinearLayout>(R.id.llWeekdaysWheels)
                    llWeekdaysWheels.visibility = View.VISIBLE
                }
            }

            // At the end, a rotation of 0 hides the wheels; any other rotation leaves them
            // visible, so the arrow angle decides whether the panel stays open.
            override fun onAnimationEnd(animation: Animator) {
                val llWeekdaysWheels = findViewById<LinearLayout>(R.id.llWeekdaysWheels)
                val ivWeekdaysDown = findViewById<ImageView>(R.id.ivWeekdaysDown)
                llWeekdaysWheels.visibility = if (ivWeekdaysDown.rotation == 0f) View.GONE else View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }

    private val weekendsAnimListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            // Same show-at-start rule as the weekdays animation, applied to the weekend arrow and
            // wheel panel.
            override fun onAnimationStart(animation: Animator) {
                val ivWeekendsDown = findViewById<ImageView>(R.id.ivWeekendsDown)
                if (ivWeekendsDown.rotation == 0f) {
                    val llWeekendsWheels = findViewById<LinearLayout>(R.id.llWeekendsWheels)
                    llWeekendsWheels.visibility = View.VISIBLE
                }
            }

            // Same end-of-animation rule as weekdays: rotation 0 hides the weekend wheels, any
            // other angle keeps them shown.
            override fun onAnimationEnd(animation: Animator) {
                val llWeekendsWheels = findViewById<LinearLayout>(R.id.llWeekendsWheels)
                val ivWeekendsDown = findViewById<ImageView>(R.id.ivWeekendsDown)
                llWeekendsWheels.visibility = if (ivWeekendsDown.rotation == 0f) View.GONE else View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back arrow in the toolbar simply finishes the activity without setting a result.
        setupToolbar(R.drawable.ic_arrow_left_white, 0, false, false, false, null, 0, 0, null, { finish() })
        val title = getString(R.string.off_peak_schedule)
        setupTitle(title, R.drawable.bl_aeev_off_peak_icon_header, 0, null, true)

        // setupViews must run first: loading calls the tab listeners, which use the wheel helpers
        // created there; without them the ?. calls would skip syncing the wheels.
        setupViews()
        loadScheduleFromIntent()
    }

    private fun setupViews() {
        findViewById<RippleView>(R.id.rippleSave).setOnRippleCompleteListener(this)

        // Both segment controls share one title array; by the listeners' logic its first entry
        // edits the start time.
        val weekDays = resources.getStringArray(R.array.offpeak_segment_titles)
        findViewById<SegmentTabLayout>(R.id.tabWeekdays).setTabData(weekDays)
        findViewById<SegmentTabLayout>(R.id.tabWeekdays).setOnTabSelectListener(weekdaysTabListener)
        findViewById<SegmentTabLayout>(R.id.tabWeekends).setTabData(weekDays)
        findViewById<SegmentTabLayout>(R.id.tabWeekends).setOnTabSelectListener(weekendsTabListener)

        weekdaysWheelHelper =
            TimePickerHelper(this, findViewById<OptionsPickerView>(R.id.opvWeekdaysWheels))
        weekdaysWheelHelper?.setScrollContainer(findViewById<ScrollView>(R.id.svOffPeak))
        weekdaysWheelHelper?.setListener(weekdaysWheelListener)
        // The wheel opens at "0800" and keeps it unless a loaded schedule moves it through
        // onTabSelect(0).
        weekdaysWheelHelper?.setTimeFromString("0800")

        weekendsWheelHelper =
            TimePickerHelper(this, findViewById<OptionsPickerView>(R.id.opvWeekendsWheels))
        weekendsWheelHelper?.setScrollContainer(findViewById<ScrollView>(R.id.svOffPeak))
        weekendsWheelHelper?.setListener(weekendsWheelListener)
        weekendsWheelHelper?.setTimeFromString("0800")

        findViewById<SwitchButton>(R.id.sbDetail).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val tvDetailTitle = findViewById<TextView>(R.id.tvDetailTitle)
                // The switch only dims or brightens the detail title here; its checked state is
                // read again on save.
                tvDetailTitle.alpha = if (isChecked) 1f else 0.5f
            }
        })

        // Each arrow toggles its own rotation, and the matching animator listener shows or hides
        // that window's wheels.
        findViewById<ImageView>(R.id.ivWeekdaysDown).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnimationUtil.toggleRotation(findViewById(R.id.ivWeekdaysDown), weekdaysAnimListener)
            }
        })
        findViewById<ImageView>(R.id.ivWeekendsDown).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnimationUtil.toggleRotation(findViewById(R.id.ivWeekendsDown), weekendsAnimListener)
            }
        })
    }

    private fun loadScheduleFromIntent() {
        val scheduleBase = intent.getParcelableExtra<Parcelable>("ScheduleBase") as? AEReservChargeInfoBase
        // The as? cast gives null for a missing or wrongly typed extra, and then the early return
        // leaves the labels empty and the switch unchanged.
        offPeakInfo = intent.getParcelableExtra<Parcelable>("OffPeak") as? AEOffpeakPowerInfo
        val info = offPeakInfo ?: return
        val weekdayStart = info.offPeakPowerTime1?.startTime
        val weekdayEnd = info.offPeakPowerTime1?.endTime
        // Both ends must be present; a window with either end null keeps its empty strings and
        // label.
        if (weekdayStart != null && weekdayEnd != null) {
            val weekdayStartHr = HR24(info.offPeakPowerTime1?.startTime)
            val weekdayEndHr = HR24(info.offPeakPowerTime1?.endTime)
            weekdaysStart = weekdayStartHr.toHR12().toString()
            weekdaysEnd = weekdayEndHr.toHR12().toString()
            val tvWeekdaysTime = findViewById<TextView>(R.id.tvWeekdaysTime)
            tvWeekdaysTime.text = String.format("%s - %s", weekdaysStart, weekdaysEnd)
            // Resets the weekdays tab index to 0 and puts the wheel on the loaded start time so
            // both match the label.
            weekdaysTabListener.onTabSelect(0)
        }
        val weekendStart = info.offPeakPowerTime2?.startTime
        val weekendEnd = info.offPeakPowerTime2?.endTime
        if (weekendStart != null && weekendEnd != null) {
            val weekendsStartHr = HR24(info.offPeakPowerTime2?.startTime)
            val weekendsEndHr = HR24(info.offPeakPowerTime2?.endTime)
            weekendsStart = weekendsStartHr.toHR12().toString()
            weekendsEnd = weekendsEndHr.toHR12().toString()
            val tvWeekendsTime = findViewById<TextView>(R.id.tvWeekendsTime)
            tvWeekendsTime.text = String.format("%s - %s", weekendsStart, weekendsEnd)
            // Same sync for weekends: index 0, wheel placed on the loaded weekend start time.
            weekendsTabListener.onTabSelect(0)
        }
        // Flag value 2 means the switch is on; every other value, null included, leaves it off.
        findViewById<SwitchButton>(R.id.sbDetail).setCheckedImmediately(offPeakInfo?.offPeakPowerFlag == 2)
    }

    override fun setupViewModelObservers() {}
    /**
     * Only the save ripple is handled; other ids and a null view do nothing.
     */
    override fun onComplete(rv: RippleView?) {
        if (rv == null) {
            return
        }
        when (rv.id) {
            R.id.rippleSave -> {
                AnalyticsTracker.logEvent("OffPeakCharging")
                if (offPeakInfo == null) {
                    offPeakInfo = AEOffpeakPowerInfo()
                }
                // The ?. chains write times only when offPeakPowerTime1 and offPeakPowerTime2
                // exist. The values are stored before validation, so a failed check still leaves
                // offPeakInfo holding the new times.
                offPeakInfo?.offPeakPowerTime1?.startTime = DateUtil2.formatTo24Hour(weekdaysStart)
                offPeakInfo?.offPeakPowerTime1?.endTime = DateUtil2.formatTo24Hour(weekdaysEnd)
                offPeakInfo?.offPeakPowerTime2?.startTime = DateUtil2.formatTo24Hour(weekendsStart)
                offPeakInfo?.offPeakPowerTime2?.endTime = DateUtil2.formatTo24Hour(weekendsEnd)
                val sbDetail = findViewById<SwitchButton>(R.id.sbDetail)
                // Maps the switch back to the flag used on load: checked gives 2, unchecked gives
                // 1.
                offPeakInfo?.offPeakPowerFlag = if (sbDetail.isChecked) 2 else 1

                // Checks run in order: any field equal to the not-set text gives the missing-time
                // hint; otherwise matching start and end text in either window gives the same-time
                // hint; only if both pass does the result go back.
                val hint: String? = if (
                    getString(R.string.ev_time_not_set) == weekdaysStart
                    || getString(R.string.ev_time_not_set) == weekdaysEnd
                    || getString(R.string.ev_time_not_set) == weekendsStart
                    || getString(R.string.ev_time_not_set) == weekendsEnd
                ) {
                    getString(R.string.ev_offpeak_time_missing)
                } else if (
                    TextUtils.equals(weekdaysStart, weekdaysEnd)
                    || TextUtils.equals(weekendsStart, weekendsEnd)
                ) {
                    getString(R.string.ev_offpeak_same_time)
                } else {
                    // The result carries the same info object under "OffPeakPowerInfo", and the
                    // return skips the dialog below.
                    val data = Intent()
                    data.putExtra("OffPeakPowerInfo", offPeakInfo)
                    setResult(RESULT_OK, data)
                    finish()
                    return
                }
                // Reached only when a check failed, so hint holds one of the two messages and the
                // activity stays open.
                Utils.showDialog(this, null, hint, getString(R.string.dialog_ok), null, null)
            }

            else -> {}
        }
    }

    /**
     * Adds a leading zero only below 10, so 7 gives "07" and 12 gives "12".
     */
    private fun padTwoDigits(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }
}
