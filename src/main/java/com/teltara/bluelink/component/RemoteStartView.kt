/*
 * Binds the remote start climate form: a TemperatureSelector wheel set and a heat switch, both
 * written by setValues and read back through the three getters. While the form is built, the note
 * text is chosen once. The OSEV note is used only for a vehicle that isOsevVehicle reports as OSEV
 * and whose model year is "2019".
 */
package com.teltara.bluelink.component

import android.content.Context
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.TemperatureSelector
import com.teltara.bluelink.util.common.VehicleStatusFormatter

/**
 * Binds the remote start climate form.
 */
class RemoteStartView
    ( context: Context?, private val view: View, container: ScrollView? )
{
    private val heatLayout: View
    private val noteText: TextView
    private val tempWheels: TemperatureSelector
    private val heatSwitch: SwitchButton

    // Index of the selected temperature unit, as reported by the selector.
    val wheelValue: Int
        get() = tempWheels.getTempUnitIndex()

    val wheelText: String
        get() = tempWheels.getTempValue()

    val isHeatOn: Boolean
        get() = heatSwitch.isChecked

    init {
        heatLayout = view.findViewById(R.id.remote_start_heat_ll)
        noteText = view.findViewById(R.id.remote_start_heat_note_txt)
        val localSwitch: SwitchButton = view.findViewById(R.id.climate_edit_heat_switch)
        heatSwitch = view.findViewById(R.id.climate_edit_temp_switch)
        // Throws if context is null, because the selector needs a non-null context.
        tempWheels = TemperatureSelector(context!!, view.findViewById(R.id.climate_edit_temp_wheels_layout))
        tempWheels.setScrollContainer(container)
        // The model year comparison ignores case. Every other vehicle gets the general note.
        noteText.setText(
            if (VehicleStatusFormatter.isOsevVehicle() && "2019".equals(VehicleStatusFormatter.getModelYear(), ignoreCase = true)) R.string.hvac_start_note_osev else R.string.hvac_start_note
        )
    }

    fun setValues(index: Int, value: String?, heatOn: Boolean) {
        // The wheel and the switch are set together, so a form restored from saved values shows
        // both.
        tempWheels.selectTemperature(index, value)
        heatSwitch.setCheckedImmediately(heatOn)
    }
}
