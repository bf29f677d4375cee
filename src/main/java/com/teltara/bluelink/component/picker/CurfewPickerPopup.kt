/*
 * Builds a fading popup with two option wheels: a three-column wheel filled from three
 * string-array resources and a one-column wheel filled from a fourth. Construction sets the
 * content view, hooks the cancel and confirm buttons, fills both wheels and installs the fades.
 * Each wheel gets its own caller-supplied listener. Callers move the wheels by label with
 * selectTime and selectAmpm, and turn positions into labels with the get...Value methods.
 */
package com.teltara.bluelink.component.picker

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.Utils
import caldenia.pickerview.OptionsPickerView
import pickerview.options.a_2
import razerdp.basepopup.BasePopupWindow

open class CurfewPickerPopup(context: Activity, private val listener: a_2.d_2,
                        private val ampmListener: a_2.d_2)
    : BasePopupWindow(context), android.view.View.OnClickListener {
    private val mContext: Context = context
    private var dayOptions:  ArrayList<String>? = null
    private var hourOptions:  ArrayList<String>? = null
    private var minuteOptions:  ArrayList<String>? = null
    private var ampmOptions:  ArrayList<String>? = null
    private var timePicker: OptionsPickerView? = null
    private var ampmPicker: OptionsPickerView? = null

    /**
     * This block must stay below the field declarations. Kotlin runs property initializers and
     * init blocks in source order, so a field declared after it would be set back to null after
     * init() had filled it.
     */
    init {
        init()
    }

    /**
     * The content view is set before any findViewById call, since the buttons and wheels are
     * looked up inside it.
     */
    private fun init() {
        // BasePopup 3 takes the content view through setContentView, not an overridden factory.
        setContentView(onCreateContentView())
        //Register listeners
        findViewById<View>(R.id.cancel).setOnClickListener(this)
        findViewById<View>(R.id.confirm).setOnClickListener(this)

        //Pickers
        setTimePicker()
        setAmpmPicker()


        //Animation
        setDismissAnimation(createDismissAnimation())
        setShowAnimation(createShowAnimation())
    }

    //region Components
    private fun setTimePicker(){
        dayOptions = Utils.toArrayList(listOf(*mContext.resources.getStringArray(R.array.days)))
        hourOptions = Utils.toArrayList(listOf(*mContext.resources.getStringArray(R.array.hours12)))
        minuteOptions = Utils.toArrayList(listOf(*mContext.resources.getStringArray(R.array.mins_delay15)))

        timePicker = findViewById(R.id.time_picker)
        timePicker?.setPickerThree(dayOptions, hourOptions, minuteOptions, listener)
        // Starts on the second day entry and on the first hour and minute entries. Indices count
        // from 0 into the three lists built above.
        timePicker?.setSelectOptionsThree(1, 0, 0)
        timePicker?.setCyclic(false)
        timePicker?.wheelOptions?.setWeight1(1)
        timePicker?.wheelOptions?.setWeight2(2)
        timePicker?.wheelOptions?.setWeight3(2)
    }

    private fun setAmpmPicker(){
        ampmOptions = Utils.toArrayList(listOf(*mContext.resources.getStringArray(R.array.timea_unit_array)))

        ampmPicker = findViewById(R.id.ampm_picker)
        ampmPicker?.setPicker(ampmOptions, ampmListener)
        ampmPicker?.setSelectOptions(0)
        ampmPicker?.setCyclic(false)
    }
    //endregion Components

    //region Animation
    private fun createDismissAnimation(): Animation {
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 300
        alphaAnimation.interpolator = DecelerateInterpolator()
        // fillAfter with fill enabled keeps the end alpha of 0 once the 300 ms fade finishes, so
        // the content does not flash back to full opacity before the window closes.
        alphaAnimation.fillAfter = true
        alphaAnimation.isFillEnabled = true
        return alphaAnimation
    }

    private fun createShowAnimation(): Animation {
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 300
        alphaAnimation.interpolator = AccelerateInterpolator()
        alphaAnimation.fillAfter = true
        alphaAnimation.isFillEnabled = true
        return alphaAnimation
    }
    //endregion Animation

    /**
     * This method is used to create the content view of the Picker Popup.
     * @return View
     */
    fun onCreateContentView(): View {
        return createPopupById(R.layout.ui_alert_curfew_datepicker)
    }

    /*
     * Getters and Setters
     */
    fun selectTime(day: String?, hour: String?, minute: String?){
        // indexOf gives -1 for a label that is absent from its list, null included, and that -1
        // goes to the wheel unchanged. The lists are assigned during construction, so the !! on
        // them holds.
        val dayIndex = dayOptions!!.indexOf(day)
        val hourIndex = hourOptions!!.indexOf(hour)
        val minuteIndex = minuteOptions!!.indexOf(minute)
        timePicker!!.setSelectOptionsThree(dayIndex, hourIndex, minuteIndex)
    }
    fun selectAmpm(ampm: String?){
        val index = ampmOptions!!.indexOf(ampm)
        ampmPicker!!.setSelectOptions(index)
    }
    fun getDayValue(pos: Int): String {
        return timePicker!!.getOption1Item(pos)
    }
    fun getHourValue(pos: Int): String {
        return timePicker!!.getOption2Item(pos)
    }
    fun getMinuteValue(pos: Int): String {
        return timePicker!!.getOption3Item(pos)
    }

    fun getAmpmValue(pos: Int): String {
        return ampmPicker!!.getOption1Item(pos)
    }

    /**
     * Listen events.
     * @param v View
     */
    override fun onClick(v: android.view.View) {
        // Both buttons only dismiss and no value is read here, so any choice has to come from the
        // wheel listeners or the getters.
        if (v.id == R.id.cancel || v.id == R.id.confirm) {
            dismiss()
        }
    }
}
