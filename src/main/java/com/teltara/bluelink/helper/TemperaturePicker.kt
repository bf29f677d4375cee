/*
 * Drives two picker wheels: a unit wheel, with Celsius at position 0 and Fahrenheit at 1, and a
 * temperature wheel backed by two string-array resources loaded once in init. The unit wheel's
 * callback swaps the temperature wheel between the two lists while keeping its position. Both
 * wheels report through an optional TemperatureChangeListener. unitIndex mirrors the unit wheel so
 * the callback can tell a real switch from a reselect, and callers can preset a selection by unit
 * index or label, or lock the wheels.
 */
package com.teltara.bluelink.helper

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.TextFormatter
import caldenia.pickerview.OptionsPickerView
import caldenia.pickerview.j.a_2.d_2

class TemperaturePicker(mContext: Context, view: View) {
    private val context = mContext

    private val fahrenheitList = ArrayList<String>()
    private val celsiusList = ArrayList<String>()
    private val unitLabels = ArrayList<String>()
    /**
     * Last unit position the code applied. It is -1 until init sets it to 1, and it is compared
     * with the newly picked unit position to decide whether the temperature list must be swapped.
     */
    private var unitIndex = -1
    private var listener: TemperatureChangeListener? = null

    /**
     * Shared by every setPicker call on the temperature wheel, so scrolling reports the current
     * unit label and temperature text.
     */
    private val wheelListener = d_2 { _, _, _ ->
        listener?.onTemperatureChanged(getTempUnit(), getTempValue())
    }

    private val tempWheel = view.findViewById<OptionsPickerView>(R.id.tempwheel)
    private val tempUnitWheel = view.findViewById<OptionsPickerView>(R.id.tempunitwheel)

    init {
        unitLabels.add(mContext.getString(R.string.temperature_c))
        unitLabels.add(mContext.getString(R.string.temperature_f))
        // Switching units swaps the temperature list and keeps the wheel position
        tempUnitWheel.setPicker(unitLabels, d_2 { option1, _, _ ->
            var newTempIndex = -1
            val selectIndex = tempWheel.currentItem
            var newUnitLabel = unitLabels[option1]
            var newTempValue: String? = null

            // Only a real change of unit swaps lists. Picking the unit already shown leaves
            // newTempValue null, so the listener gets the label with a null temperature. Example:
            // with Fahrenheit at position 11, picking Celsius shows celsiusList[11].
            if ( unitIndex == 1 && option1 == 0 ) {
                newUnitLabel = context.getString(R.string.temperature_c)

                newTempIndex = echoCelsiusIndex( selectIndex )
                tempWheel.setPicker( celsiusList, wheelListener )
                tempWheel.setSelectOptions( newTempIndex )
                tempWheel.setCyclic(false)

                // Reading the same position from the other list requires celsiusList to hold more
                // than selectIndex entries.
                newTempValue = celsiusList[newTempIndex]
            } else if ( unitIndex == 0 && option1 == 1 ) {
                newUnitLabel = context.getString(R.string.temperature_f)

                newTempIndex = echoFahrenheitIndex( selectIndex )
                tempWheel.setPicker( fahrenheitList, wheelListener )
                tempWheel.setSelectOptions( newTempIndex )
                tempWheel.setCyclic(false)

                newTempValue = fahrenheitList[newTempIndex]
            }

            unitIndex = option1
            listener?.onTemperatureChanged(newUnitLabel, newTempValue)
        })
        // Fahrenheit is the starting unit, and unitIndex is set by hand to match.
        tempUnitWheel.setSelectOptions(1)
        unitIndex = 1

        val floatArray = mContext.resources.getStringArray(R.array.New_Vehicle_tempF)
        val celsiusArray = mContext.resources.getStringArray(R.array.New_Vehicle_tempC)

        fahrenheitList.addAll(floatArray.toList())
        celsiusList.addAll(celsiusArray.toList())
        tempWheel.setPicker(fahrenheitList, wheelListener )
        // The temperature wheel starts on the Fahrenheit list at position 11, matching the unit
        // preset above.
        tempWheel.setSelectOptions(11)
        tempWheel.setCyclic(false)
    }

    // The wheel position carries over unchanged when switching to Fahrenheit
    private fun echoFahrenheitIndex(selectedIndex: Int): Int {
        return selectedIndex
    }

    // The wheel position carries over unchanged when switching to Celsius
    private fun echoCelsiusIndex(selectedIndex: Int): Int {
        return selectedIndex
    }

    fun getTempUnitIndex(): Int {
        return tempUnitWheel.currentItem
    }

    fun getTempUnit(): String {
        return unitLabels[tempUnitWheel.currentItem]
    }

    fun getTempValue(): String {
        return tempWheel.getOption1Item(tempWheel.currentItem)
    }

    fun getSelectedTempIndex(): Int {
        // Both branches return the temperature wheel's current position, since echoCelsiusIndex
        // passes its input through.
        return if ( getTempUnitIndex() == 0 ) {
            tempWheel.currentItem
        } else {
            echoCelsiusIndex( tempWheel.currentItem )
        }
    }

    fun setScrollContainer(containerScrollView: ScrollView?) {
        containerScrollView?.let { mContainerScrollView ->
            tempWheel.setContainer(mContainerScrollView)
            tempUnitWheel.setContainer(mContainerScrollView)
        }
    }

    fun setWheelsEnabled( enabled: Boolean ) {
        // Disabled wheels are drawn at half opacity and stop taking touch input; enabling them
        // restores full opacity.
        tempWheel.alpha = if ( enabled ) 1f else 0.5f
        tempUnitWheel.alpha = if ( enabled ) 1f else 0.5f

        tempWheel.setTouchEnable(enabled)
        tempUnitWheel.setTouchEnable(enabled)
    }

    fun selectTemperature( unitIndex: Int, temperature: String? ) {
        val prettyTemp = TextFormatter.toHiLoLabel( temperature )
        // Any index is folded to 0 or 1, so 3 becomes 1 (Fahrenheit). A negative odd index gives
        // -1, which selects no list, so the later let block sets no position.
        val selectIndex = unitIndex % 2

        tempUnitWheel.setSelectOptions(selectIndex)
        this.unitIndex = selectIndex

        var selectedTemp: ArrayList<String>? = null
        if ( selectIndex == 0 ) {
            selectedTemp = celsiusList

        } else if ( selectIndex == 1 ) {
            selectedTemp = fahrenheitList
        }

        tempWheel.setPicker(selectedTemp, wheelListener)

        // The temperature is matched by its formatted label against the list entries; a label that
        // is not found puts the wheel at position 0.
        selectedTemp?.let { mSelectedTemp ->
            val indexOfTemp = mSelectedTemp.indexOf( prettyTemp )

            tempWheel.setSelectOptions(
                when {
                    indexOfTemp == -1 -> 0
                    else -> {
                        indexOfTemp
                    }
                }
            )
        }
    }

    fun selectTemperatureByLabel( unit: String, temperature: String? ) {
        val prettyTemp = TextFormatter.toHiLoLabel( temperature )
        var selectedIndex = 0
        // Scans every label so the last exact match wins; with no match the index stays 0 and
        // Celsius is chosen.
        unitLabels.indices.forEach { index ->
            if ( TextUtils.equals( unitLabels[index], unit ) ) {
                selectedIndex = index
            }
        }

        val selectIndex = selectedIndex % 2
        unitIndex = selectIndex
        tempUnitWheel.setSelectOptions(selectIndex)

        var selectedTemp: ArrayList<String>? = null
        if ( selectIndex == 0 ) {
            selectedTemp = celsiusList

        } else if ( selectIndex == 1 ) {
            selectedTemp = fahrenheitList
        }

        tempWheel.setPicker(selectedTemp, wheelListener)
        selectedTemp?.let { mSelectedTemp ->
            val indexOfTemp = mSelectedTemp.indexOf( prettyTemp )

            tempWheel.setSelectOptions(
                when {
                    indexOfTemp == -1 -> 0
                    else -> {
                        indexOfTemp
                    }
                }
            )
        }
    }

    fun interface TemperatureChangeListener {
        fun onTemperatureChanged(unitLabel: String?, temperatureValue: String?)
    }
}
