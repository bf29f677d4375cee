/*
 * Hosts the pager of pie charts and its sliding tabs, and shows three percentage shares for the
 * period on the selected page. onActivityCreated attaches the adapter, the page listener and the
 * tabs, and then requests data through the view model. It relies on setupViewModelObservers having
 * set the lateinit viewModel, since reading it earlier throws. Percentages are recomputed in two
 * cases. When new data arrives, the pager's current page is used. When another page is selected,
 * the last value held by powerConsumption is used.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.dalsania.servermodule.model.response.PowerConsumptionDetail
import com.dalsania.servermodule.model.response.PowerConsumptionResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.util.features.PowerConsumptionHelper

import java.util.Locale

class SDMPowerFragment : SDMBaseFragment(R.layout.fragment_power), ViewPager.OnPageChangeListener {
    private var adapter: PieChartViewPagerAdapter? = null
    private lateinit var viewModel: SDMVehicleStatusViewModel

    /**
     * Parses mPCS, eDPCS and cMPCS, treating null or unparsable text as 0, and shows each as a
     * whole percentage of their sum.
     */
    private fun updatePercentages(ret: PowerConsumptionDetail?) {
        var maxPcs: Float = try { java.lang.Float.valueOf(ret?.mPCS ?: "") } catch (e: Exception) { 0.0f }
        var estimatedDailyPcs: Float = try { java.lang.Float.valueOf(ret?.eDPCS ?: "") } catch (e: Exception) { 0.0f }
        var cumulativeMaxPcs: Float = try { java.lang.Float.valueOf(ret?.cMPCS ?: "") } catch (e: Exception) { 0.0f }
        var total = maxPcs + estimatedDailyPcs + cumulativeMaxPcs

        if (total != 0F) {
            val drivingValue = (maxPcs * 100 / total).toInt()
            val electronicValue = (estimatedDailyPcs * 100 / total).toInt()
            // the remainder keeps the three values summing to 100
            val climateValue = 100 - (drivingValue + electronicValue)
            view!!.findViewById<TextView>(R.id.tvDrivingValue).text = String.format(Locale.ENGLISH, "%d%%", drivingValue)
            view!!.findViewById<TextView>(R.id.tvElectronicValue).text = String.format(Locale.ENGLISH, "%d%%", electronicValue)
            view!!.findViewById<TextView>(R.id.tvClimateValue).text = String.format(Locale.ENGLISH, "%d%%", climateValue)
        }
    }

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMVehicleStatusViewModel::class.java, true)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }

        viewModel = model as SDMVehicleStatusViewModel
        viewModel.powerConsumption.observe(this, Observer { data ->
            val viewPager1 = view!!.findViewById<ViewPager>(R.id.vpPieChart)
            // The pager's current page decides which period's detail feeds the percentages, so
            // this follows the page the user sees.
            val ret = PowerConsumptionHelper.getPowerConsumptionDetail(data, viewPager1.currentItem)
            updatePercentages(ret)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = PieChartViewPagerAdapter(childFragmentManager)
        val viewPager1 = view!!.findViewById<ViewPager>(R.id.vpPieChart)
        viewPager1.adapter = adapter
        // A limit of 3 with three pages keeps every chart page alive, so swiping never rebuilds
        // one.
        viewPager1.offscreenPageLimit = 3
        viewPager1.addOnPageChangeListener(this)
        val slidingTabLayout1 = view!!.findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
        slidingTabLayout1.setViewPager(viewPager1)

        // The request is sent after the pager is set up, because the data observer reads the
        // pager's current page.
        viewModel.sendGetPowerConsumptionRequest()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        viewModel.let {
            // Before any data has arrived nothing changes; the observer fills in the text once
            // data comes.
            if (it.powerConsumption.value != null) {
                val ret = PowerConsumptionHelper.getPowerConsumptionDetail(it.powerConsumption.value as PowerConsumptionResponse, position)
                updatePercentages(ret)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
