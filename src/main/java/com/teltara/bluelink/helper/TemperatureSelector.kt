/*
 * Pairs a unit wheel, with Celsius at position 0 and Fahrenheit at 1, with a temperature wheel
 * filled from two string-array resources in init. Selecting a different unit swaps the temperature
 * wheel's list at the same position. Scrolling either wheel reports the unit label and temperature
 * text to the listener attached through setListener. unitIndex tracks the unit last applied so the
 * unit callback swaps lists only on a real change, and selectTemperature presets both wheels from
 * a unit index and a temperature.
 */
package com.teltara.bluelink.helper

import android.content.Context
import android.view.View
import android.widget.ScrollView
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.TextFormatter
import caldenia.pickerview.OptionsPickerView
import caldenia.pickerview.j.a_2.d_2

class TemperatureSelector(mContext: Context, view: View) {
    private val context = mContext

    private val fahrenheitList = ArrayList<String>()
    private val celsiusList = ArrayList<String>()
    private val unitLabels = ArrayList<String>()
    /**
     * Holds -1 until init sets it to 1, and is compared with the picked unit position to detect a
     * switch.
     */
    private var unitIndex = -1
    private var listener: TemperatureSelectListener? = null

    /**
     * Reused for every list the temperature wheel shows, so each report reflects the current unit
     * and position.
     */
    private val wheelListener = d_2 { _, _, _ ->
        listener?.onTemperatureSelected( getTempUnit(), getTempValue() )
    }

    private val tempWheel = view.findViewById<OptionsPickerView>(R.id.tempwheel)
    private val tempUnitWheel = view.findViewById<OptionsPickerView>(R.id.tempunitwheel)

    init {
        unitLabels.add(mContext.getString(R.string.temperature_c))
        unitLabels.add(mContext.getString(R.string.temperature_f))
        // Switching units swaps the temperature list and keeps the wheel position
        tempUnitWheel.setPicker(unitLabels, d_2 { option1, _, _ ->
            val selectIndex = tempWheel.currentItem

            var newUnitSign = unitLabels[option1]
            var newTempValue: String? = null
            var newTempIndex = -1
            // Reselecting the shown unit skips both branches, so the listener gets the label with
            // a null temperature. Example: with Celsius at position 5, picking Fahrenheit gives
            // fahrenheitList[5].
            if ( unitIndex == 1 && option1 == 0 ) {
                newUnitSign = context.getString(R.string.temperature_c)

                newTempIndex = echoCelsiusIndex( selectIndex )
                tempWheel.setPicker( celsiusList, wheelListener )
                tempWheel.setSelectOptions( newTempIndex )
                tempWheel.setCyclic(false)

                // This reads the same position from the other list, so celsiusList needs more than
                // selectIndex entries.
                newTempValue = celsiusList[newTempIndex]

            } else if ( unitIndex == 0 && option1 == 1 ) {
                newUnitSign = context.getString(R.string.temperature_f)

                newTempIndex = echoFahrenheitIndex( selectIndex )
                tempWheel.setPicker( fahrenheitList, wheelListener )
                tempWheel.setSelectOptions( newTempIndex )
                tempWheel.setCyclic(false)

                newTempValue = fahrenheitList[newTempIndex]
            }

            unitIndex = option1
            listener?.onTemperatureSelected( newUnitSign, newTempValue )
        })
        // Fahrenheit is preset, with unitIndex set by hand to match and the temperature wheel
        // started at position 11 below.
        tempUnitWheel.setSelectOptions(1)
        unitIndex = 1

        val floatArray = mContext.resources.getStringArray(R.array.New_Vehicle_tempF)
        val celsiusArray = mContext.resources.getStringArray(R.array.New_Vehicle_tempC)

        fahrenheitList.addAll(floatArray.toList())
        celsiusList.addAll(celsiusArray.toList())
        tempWheel.setPicker(fahrenheitList, wheelListener )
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

    private fun getTempUnit(): String {
        return unitLabels[tempUnitWheel.currentItem]
    }

    fun getTempUnitIndex(): Int {
        return tempUnitWheel.currentItem
    }

    fun getTempValue(): String {
        return tempWheel.getOption1Item(tempWheel.currentItem)
    }

    fun setScrollContainer(containerScrollView: ScrollView?) {
        containerScrollView?.let { mContainerScrollView ->
            tempWheel.setContainer(mContainerScrollView)
            tempUnitWheel.setContainer(mContainerScrollView)
        }
    }

    /**
     * Passing null stops all reports from both wheels.
     */
    fun setListener( listener: TemperatureSelectListener? ) {
        this.listener = listener
    }

    fun selectTemperature( unitIndex: Int, temperature: String? ) {
        val prettyTemp = TextFormatter.toHiLoLabel( temperature )
        // Folds the index to 0 or 1, so 2 gives Celsius and 3 gives Fahrenheit. A negative odd
        // index gives -1, picks no list and leaves the position unset.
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

        // A temperature whose formatted label is not in the list puts the wheel at position 0.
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

    /**
     * Declared as a single-method interface, so setListener accepts a Kotlin lambda.
     */
    fun interface TemperatureSelectListener {
        fun onTemperatureSelected( unitLabel: String?, temperatureValue: String? )
    }
}
