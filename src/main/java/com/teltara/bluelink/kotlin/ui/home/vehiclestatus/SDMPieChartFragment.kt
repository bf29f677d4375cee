/*
 * Draws a ring-shaped pie chart of three consumption values for the period chosen by the index
 * argument, with two kWh figures written in its centre. onViewCreated reads the index, styles the
 * chart once in setupChart and then shows the empty state through resetChart. When the view
 * model's powerConsumption emits, the observer picks the detail for this index through
 * PowerConsumptionHelper and redraws it with updateChart. setupChart has to run before
 * updateChart, because setupChart loads the typeface that updateChart passes to the value labels.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.dalsania.servermodule.model.response.PowerConsumptionDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.util.features.PowerConsumptionHelper

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SDMPieChartFragment : SDMBaseFragment(R.layout.fragment_pie_chart) {

    /**
     * Selects the period this page shows and is passed to PowerConsumptionHelper; it stays 0 when
     * no arguments are set.
     */
    private var index: Int = 0
    /**
     * Set in setupChart, so it is null if updateChart runs before setupChart.
     */
    private var typeface: Typeface? = null
    private lateinit var viewModel: SDMVehicleStatusViewModel

    /**
     * Builds three slices in a fixed order: mPCS, then eDPCS, then cMPCS. A value that is null, or
     * that throws while converting, leaves its slice at 0. With a null detail no entries are added
     * and the centre shows dashes.
     */
    private fun updateChart(detail: PowerConsumptionDetail?) {
        val list = ArrayList<PieEntry>()
        var yValue = 0F
        if (detail != null) {
            try {
                yValue = detail.mPCS?.toFloat() ?: 0.0f
            } catch (e: Exception) {
            }
        }

        var y2 = 0F
        if (detail != null) {
            try {
                y2 = detail.eDPCS?.toFloat() ?: 0.0f
            } catch (e: Exception) {
            }
        }

        var y3 = 0F
        if (detail != null) {
            try {
                y3 = detail.cMPCS?.toFloat() ?: 0.0f
            } catch (e: Exception) {
            }
        }

        // without data the chart stays empty
        if (detail != null) {
            list.add(PieEntry(yValue))
            list.add(PieEntry(y2))
            list.add(PieEntry(y3))
        }

        // Colours are matched to slices by position, so the mPCS slice takes home_color_active.
        // Slice angles follow each value's share of the sum, so values 2, 1 and 1 span 180, 90 and
        // 90 degrees.
        val pieDataSet = PieDataSet(list, "")
        pieDataSet.setColors(
            *intArrayOf(
                ContextCompat.getColor(activity!!, R.color.home_color_active),
                ContextCompat.getColor(activity!!, R.color.home_color_pie_second),
                ContextCompat.getColor(activity!!, R.color.home_color_pie_third)
            )
        )
        pieDataSet.setDrawIcons(false)
        pieDataSet.selectionShift = 5f
        pieDataSet.setDrawValues(false)
        pieDataSet.sliceSpace = 0.0f
        val pieData = PieData(pieDataSet)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(11.0f)
        pieData.setValueTextColor(Color.TRANSPARENT)
        pieData.setValueTypeface(typeface)
        val pieChart = view!!.findViewById<PieChart>(R.id.pieChart)
        pieChart.data = pieData

        // undo all highlights
        pieChart.highlightValues(null)
        if (detail != null) {
            // The centre shows pCS as the total and rGPCS as the regenerated amount. A null or
            // unparsable string falls back to 0.0 and is printed as 0kWh.
            pieChart.centerText = buildCenterText(String.format(Locale.ENGLISH, "%skWh", formatNumber(detail.pCS?.toFloatOrNull()?.toDouble() ?: 0.0)), String.format("%skWh", formatNumber(detail.rGPCS?.toDoubleOrNull() ?: 0.0)))
        } else {
            pieChart.centerText = buildCenterText("--", "--")
        }
        pieChart.animateY(800, Easing.EasingOption.EaseInOutSine)
        pieChart.invalidate()
    }

    /**
     * Groups thousands with commas and keeps at most two decimals, using English symbols: 1234.567
     * becomes 1,234.57, and 5.0 becomes 5.
     */
    private fun formatNumber(d: Double?): String {
        val decimalFormat = DecimalFormat(",###.##", DecimalFormatSymbols(Locale.ENGLISH))
        return decimalFormat.format(d)
    }

    /**
     * Replays the 800 ms vertical reveal on the data already set, without rebuilding it.
     */
    private fun animateChart() {
        val pieChart = view!!.findViewById<PieChart>(R.id.pieChart)
        pieChart.animateY(800, Easing.EasingOption.EaseInOutSine)
    }

    /**
     * Builds five lines with blank lines between them. Only the total value is enlarged 1.7 times
     * and coloured black. Its range is found from text lengths: with "12kWh", it starts at 7, the
     * length of "Total\n\n", and ends at 12.
     */
    private fun buildCenterText(valueTotal: String, valueRegenerated: String): SpannableString {
        val s = SpannableString("Total\n\n$valueTotal\n\nRegenerated\n\n$valueRegenerated")
        s.setSpan(RelativeSizeSpan(1.7f), "Total\n\n".length, "Total\n\n$valueTotal".length, 0)
        s.setSpan(
            ForegroundColorSpan(Color.BLACK),
            "Total\n\n".length,
            "Total\n\n$valueTotal".length,
            0
        )
        return s
    }

    private fun resetChart() {
        updateChart(null)
    }

    /**
     * Sets the styling that does not depend on data: a hole of radius 70, a start angle of -90
     * degrees, and no rotation, tap highlighting, description or legend.
     */
    private fun setupChart() {
        val pieChart = view!!.findViewById<PieChart>(R.id.pieChart)
        pieChart.setUsePercentValues(true)
        val description = pieChart.description
        description.isEnabled = false
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f)
        pieChart.dragDecelerationFrictionCoef = 0.95f
        typeface = Typeface.createFromAsset(activity!!.assets, "fonts/din_medium.ttf")
        pieChart.setCenterTextTypeface(typeface)
        pieChart.setCenterTextSize(14f)
        pieChart.setCenterTextColor(ContextCompat.getColor(activity!!, R.color.home_color_pie_center_text))
        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.TRANSPARENT)
        pieChart.holeRadius = 70f
        pieChart.setDrawCenterText(true)
        pieChart.rotationAngle = -90f

        pieChart.isRotationEnabled = false
        pieChart.isHighlightPerTapEnabled = false
        val l = pieChart.legend
        l.isEnabled = false
        pieChart.setEntryLabelColor(Color.BLACK)
        pieChart.setEntryLabelTypeface(typeface)
        pieChart.setEntryLabelTextSize(12f)
    }

    /**
     * Each emission of powerConsumption redraws the chart with the detail for this page's index.
     * The cast throws if the model is not an SDMVehicleStatusViewModel.
     */
    override fun setupViewModelObservers() {
        val model = getViewModel(SDMVehicleStatusViewModel::class.java, true)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMVehicleStatusViewModel
        viewModel.powerConsumption.observe(this, Observer { data ->
            val ret = PowerConsumptionHelper.getPowerConsumptionDetail(data, index)
            updateChart(ret)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, index stays 0, which is the first period.
        if (arguments != null) {
            index = arguments!!.getInt(ARGUMENT_INDEX)
        }
        setupChart()

        // Shows the dashed empty state until the first data arrives.
        resetChart()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Animates only when the view holds the chart. Before the view exists, view is null and
        // the call is skipped.
        if (isVisibleToUser && view?.findViewById<PieChart>(R.id.pieChart) != null) {
            animateChart()
        }
    }

    companion object {
        private const val ARGUMENT_INDEX = "Index"

        /**
         * Stores the page position in the arguments, where onViewCreated reads it back as index.
         */
        fun newInstance(index: Int): SDMPieChartFragment {
            val fragment = SDMPieChartFragment()
            val args = Bundle()
            args.putInt(ARGUMENT_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
