/*
 * Binds the views of one climate card, found inside the given root view, and keeps them in step
 * with vehicle values pushed through update. The constructor registers this object for both button
 * clicks and hands the caller's checked-change listener straight to the title switch. update
 * rewrites the temperature, defrost and switch state, and isClimateOn reads the switch back.
 * Clicks on the info button show or hide the info text, and clicks on the details button go to the
 * optional ClimateListener.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kyleduo.switchbutton.SwitchButton
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.TextFormatter

/**
 * Binds the climate card views and handles its clicks.
 */
class ClimateView
    (
        mView: View,
        private val listener: ClimateListener?,
        checkedChangeListener: CompoundButton.OnCheckedChangeListener?
    ) : View.OnClickListener
{
    private val statusLayout: View
    private val infoText: TextView
    private val tempValueText: TextView
    private val titleSwitch: SwitchButton
    private val defrostText: TextView

    // Reads the live switch, so it reflects both user toggles and the last state set by update.
    val isClimateOn: Boolean
        get() = titleSwitch.isChecked

    // Its single callback fires only from the details button in onClick.
    interface ClimateListener {
        fun onDetailsRequested()
    }

    init {
        mView.findViewById<View>(R.id.ButtonInfo).setOnClickListener(this)
        mView.findViewById<View>(R.id.ButtonDetails).setOnClickListener(this)
        statusLayout = mView.findViewById(R.id.climate_status_ll)
        infoText = mView.findViewById(R.id.climate_info_txt)
        tempValueText = mView.findViewById(R.id.climate_temp_value_txt)
        titleSwitch = mView.findViewById(R.id.climate_title_switch)
        titleSwitch.setOnCheckedChangeListener(checkedChangeListener)
        defrostText = mView.findViewById(R.id.climate_defrost_txt)
    }

    fun update(context: Context, hvacTempValue: String?, defrostOn: Boolean, windshieldHeatingOn: Boolean, climateOn: Boolean) {
        // A null temperature is treated as climate off: the text shows the off string at 18sp, is
        // disabled, and the status row is removed from layout. "HI" is checked before "LO", so a
        // value containing both shows "HI".
        if (hvacTempValue != null) {
            tempValueText.text = when {
                hvacTempValue.contains("HI") -> "HI"
                hvacTempValue.contains("LO") -> "LO"
                else -> TextFormatter.toHiLoLabel(hvacTempValue)
            }
            tempValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            tempValueText.isEnabled = true
            statusLayout.visibility = View.VISIBLE
        } else {
            tempValueText.text = context.getString(R.string.str_text_off)
            tempValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tempValueText.isEnabled = false
            statusLayout.visibility = View.GONE
        }
        defrostText.text = String.format("Defrost %s", if (defrostOn) "ON" else "OFF")
        defrostText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        // Sets the switch without firing its listener, so pushing vehicle state does not trigger
        // the constructor's checkedChangeListener.
        titleSwitch.setCheckedImmediatelyNoEvent(climateOn)
    }

    override fun onClick(view: View) {
        val id = view.id
        // Details falls through to the listener, info toggles the text, and any other id returns
        // without effect.
        if (id != R.id.ButtonDetails) {
            if (id == R.id.ButtonInfo) {
                // isShown is also false when an ancestor is hidden, so in that case this sets the
                // text VISIBLE rather than GONE.
                infoText.visibility = if (infoText.isShown) View.GONE else View.VISIBLE
            }
            return
        }
        if (listener != null) {
            listener.onDetailsRequested()
        }
    }
}
