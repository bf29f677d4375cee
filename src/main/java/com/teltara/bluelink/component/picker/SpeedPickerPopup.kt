/*
 * Shows a fading popup with one option wheel filled from the caller's string array. Construction
 * sets the content view, looks up the wheel, hooks cancel and confirm, and then fills the wheel
 * starting on entry 0. When the array is null, the wheel is left unfilled. The caller's listener
 * is handed to the wheel, and both buttons only dismiss.
 */
package com.teltara.bluelink.component.picker

import android.app.Activity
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

class SpeedPickerPopup(activity: Activity?, private val items: Array<String>?,
                       private val wheelChangedListener: a_2.d_2)
    : BasePopupWindow(activity), android.view.View.OnClickListener {
    private var wheelPicker: OptionsPickerView? = null

    /**
     * This block is kept below wheelPicker's declaration so that its null initializer runs first.
     * If the field were declared after this block, its initializer would wipe the view found in
     * init().
     */
    init {
        init()
    }

    private fun init() {
        // BasePopup 3 takes the content view through setContentView, not an overridden factory.
        setContentView(onCreateContentView())
        //Pickers
        setupPicker()

        //Animation
        setDismissAnimation(createDismissAnimation())
        setShowAnimation(createShowAnimation())
    }

    //region Components
    private fun setupPicker(){
        wheelPicker = findViewById(R.id.speed_picker)

        findViewById<View>(R.id.cancel).setOnClickListener(this)
        findViewById<View>(R.id.confirm).setOnClickListener(this)

        val data = items
        if (data != null){
            // The array is spread into a List with listOf(*data) before it reaches
            // Utils.toArrayList.
            wheelPicker?.setPicker(Utils.toArrayList(listOf(*data)), wheelChangedListener)
            wheelPicker?.setSelectOptions(0)
            wheelPicker?.setCyclic(false)
        }
    }
    //endregion Components

    //region Animation
    private fun createDismissAnimation(): Animation {
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 300
        alphaAnimation.interpolator = DecelerateInterpolator()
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
        return createPopupById(R.layout.ui_alert_speed_picker)
    }

    /*
     * Getters and Setters
     */

    fun setSelectedIndex(pos: Int) {
        // pos is a 0-based index into items. The wheel is looked up during construction, before
        // any caller can reach this method.
        wheelPicker!!.setSelectOptions(pos)
    }

    /**
     * Listen events.
     * @param v View
     */
    override fun onClick(v: android.view.View) {
        // Cancel and confirm both just close the popup, and neither reads the wheel.
        if (v.id == R.id.cancel || v.id == R.id.confirm) {
            dismiss()
        }
    }
}
