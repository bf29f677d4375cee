/*
 * Lets the user edit an off-peak charging window and charging option, then hands the edited
 * AEOffpeakPowerInfo back to the caller. It reads the incoming info from the "OffPeak" extra and
 * returns it under "OffPeakPowerInfo" with RESULT_OK. onCreate must build the OffPeakTimePicker
 * before loadOffPeakInfo fills the picker and the check images. After that, the picker calls
 * onChange on each edit to enable or disable saving. The two check images act as exclusive toggles
 * that can both be off, and saving encodes them as flag 0, 1 or 2.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.osev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.dalsania.servermodule.model.AEOffpeakPowerInfo
import com.teltara.bluelink.R
import com.teltara.bluelink.component.OffPeakTimePicker
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import java.util.HashMap

class SDMOSEVOffPeakActivity : SDMBaseActivity(R.layout.osev_setting_offpeak), OffPeakTimePicker.TimeChangeListener, View.OnClickListener {

    /**
     * Assigned in initViewModel; reading it before then throws, so every path that reads the times
     * runs after initViewModel.
     */
    private lateinit var mScheduleOffPeakEditViewModel: OffPeakTimePicker
    /**
     * Stays null when the caller sends no usable extra; the save handler then creates a new
     * instance.
     */
    private var offPeakInfo:AEOffpeakPowerInfo? = null

    override fun setupViewModelObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setupToolbar(R.drawable.btn_topbar_back, showLeftText = false, showBadge = false, onLeftClick = { onBackPressed() })

        val title = this.getString(R.string.osev_schedule_offpeak_title)
        setupTitle(title, R.drawable.icon_refresh_blue, showLine = true)
        // Must run before loadOffPeakInfo, which calls setTimes and onChange on the lateinit
        // picker.
        initViewModel()
        loadOffPeakInfo()
    }

    private fun initViewModel() {
        mScheduleOffPeakEditViewModel = OffPeakTimePicker(this,findViewById(R.id.osev_offpeak_layout), findViewById<ScrollView>(R.id.sv_schedule))
        mScheduleOffPeakEditViewModel.setOnChangeListener(this)

        (findCachedView(R.id.osev_offpeak_priority_fl) as FrameLayout).setOnClickListener(this)
        (findCachedView(R.id.osev_offpeak_only_fl) as FrameLayout).setOnClickListener(this)
        (findCachedView(R.id.mSaveTextView) as TextView).setOnClickListener(this)
        (findCachedView(R.id.mPriorityCheckImage) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.mOnlyCheckImage) as ImageView).setOnClickListener(this)
    }

    private fun loadOffPeakInfo() {
        // The safe cast turns a missing extra, or a Parcelable of another type, into null rather
        // than throwing.
        offPeakInfo = intent.getParcelableExtra<Parcelable>("OffPeak") as? AEOffpeakPowerInfo

        if (offPeakInfo!= null) {
            // Times are pushed only when an end time exists; a null start time is still passed
            // through to setTimes.
            if (offPeakInfo?.offPeakPowerTime1?.endTime != null) {
                mScheduleOffPeakEditViewModel.setTimes(offPeakInfo?.offPeakPowerTime1?.startTime, offPeakInfo?.offPeakPowerTime1?.endTime)
            }

            applyPowerFlag(offPeakInfo!!.offPeakPowerFlag)
        }

        // Called even without incoming info, so the save button state matches whatever times the
        // picker starts with.
        onChange()
    }

    override fun onChange() {
        val start = mScheduleOffPeakEditViewModel.startTime24
        val end = mScheduleOffPeakEditViewModel.endTime24
        // TextUtils.equals treats two nulls as equal, so saving stays disabled until both times
        // differ; for example, 22:00 and 06:00 enable it.
        setSaveEnabled(!TextUtils.equals(start,end))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mSaveTextView -> {

                AnalyticsTracker.logEvent("OffPeakCharging")

                if (offPeakInfo == null) {
                    // If this object's time slots are null, the safe calls below skip those
                    // assignments and only the flag is written.
                    offPeakInfo = AEOffpeakPowerInfo()
                }

                // Both time slots take the picked start and end times
                offPeakInfo?.offPeakPowerTime1?.startTime = mScheduleOffPeakEditViewModel.startTime24
                offPeakInfo?.offPeakPowerTime1?.endTime = mScheduleOffPeakEditViewModel.endTime24

                offPeakInfo?.offPeakPowerTime2?.startTime = mScheduleOffPeakEditViewModel.startTime24
                offPeakInfo?.offPeakPowerTime2?.endTime = mScheduleOffPeakEditViewModel.endTime24

                offPeakInfo?.offPeakPowerFlag = getPowerFlag()

                // A zero-length window shows a dialog and returns without setting a result,
                // leaving the screen open with offPeakInfo already overwritten.
                if (TextUtils.equals(offPeakInfo?.offPeakPowerTime1?.startTime, offPeakInfo?.offPeakPowerTime1?.endTime)){
                    val message = this.getString(R.string.sdm_wrong_off_peak_time)

                    Utils.showDialog(
                        this,
                        null,
                        message,
                        this.getString(R.string.sdm_ok),
                        null,
                        null)
                    return
                }

                val intent = Intent()
                // The result key differs from the "OffPeak" key read in loadOffPeakInfo.
                intent.putExtra("OffPeakPowerInfo", offPeakInfo)
                this.setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.mOnlyCheckImage -> {
                val chk = findCachedView(R.id.mOnlyCheckImage) as ImageView
                // Tapping toggles this image, and selecting it clears the other one; deselecting
                // leaves both off, which later saves as flag 0.
                val isSelected = !chk.isSelected
                chk.isSelected = isSelected
                if (isSelected) {
                    (findCachedView(R.id.mPriorityCheckImage) as ImageView).isSelected = false
                }
            }
            R.id.mPriorityCheckImage -> {
                val chk = findCachedView(R.id.mPriorityCheckImage) as ImageView
                val isSelected = !chk.isSelected
                chk.isSelected = isSelected
                if (isSelected) {
                    (findCachedView(R.id.mOnlyCheckImage) as ImageView).isSelected = false
                }
            }
            R.id.osev_offpeak_priority_fl -> {
                val txt = findCachedView(R.id.mPriorityInfoTextView) as TextView
                // isShown is also false when an ancestor is hidden, so that case takes the VISIBLE
                // branch.
                if (txt.isShown) {
                    txt.visibility = View.GONE
                } else {
                    txt.visibility = View.VISIBLE
                }
            }
            R.id.osev_offpeak_only_fl -> {
                val txt = findCachedView(R.id.mOnlyInfoTextView) as TextView
                if (txt.isShown) {
                    txt.visibility = View.GONE
                } else {
                    txt.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setSaveEnabled(isEnable: Boolean) {
        val saveButon = findCachedView(R.id.mSaveTextView) as TextView
        if (isEnable) {
            saveButon.alpha = 1f
        } else {
            // Dims the button to a quarter opacity while it is disabled.
            saveButon.alpha = 0.25f
        }
        saveButon.isEnabled = isEnable
    }

    // Flag 1 selects the priority option, flag 2 the only option
    private fun applyPowerFlag(flag: Int?) {
        val mWithPriority = findCachedView(R.id.mPriorityCheckImage) as ImageView
        val mOnly = findCachedView(R.id.mOnlyCheckImage) as ImageView

        // Flag 0, null and any other value all clear both images, so only 1 and 2 select anything.
        if (flag != null && flag == 1) {
            mWithPriority.isSelected = true
            mOnly.isSelected = false
        }else if (flag != null && flag == 2) {
            mWithPriority.isSelected = false
            mOnly.isSelected = true
        } else if (flag != null && flag == 0) {
            mWithPriority.isSelected = false
            mOnly.isSelected = false
        } else {
            mWithPriority.isSelected = false
            mOnly.isSelected = false
        }
    }

    private fun getPowerFlag(): Int {
        val mWithPriority = findCachedView(R.id.mPriorityCheckImage) as ImageView
        val mOnly = findCachedView(R.id.mOnlyCheckImage) as ImageView
        var flag = 0
        // Priority is checked first, so it wins if both images were ever selected; only "only"
        // selected gives 2, and neither gives 0.
        if (mWithPriority.isSelected) {
            flag = 1
        } else if (mOnly.isSelected) {
            flag = 2
        }
        return flag
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Creates the map on first use and fills it per id; an id that finds no view stores null and
     * is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        var viewCache = this.viewCache
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache[id] = view
        }
        return view
    }
}
