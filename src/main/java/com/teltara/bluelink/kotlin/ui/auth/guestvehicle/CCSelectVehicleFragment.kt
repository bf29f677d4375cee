/*
 * Shows the vehicles of one model year in an animated expandable list and keeps one group open
 * after each expand. onViewCreated attaches the click and expand listeners to the list.
 * setupViewModelObservers builds the adapter whenever year and mode data arrive and opens the
 * group that matches the mode. Choosing an empty child asks CCSelectVehicleListViewModel for that
 * group's head-unit data, and the result is pushed back into the adapter. Choosing a head unit
 * saves the selection through the view model.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.lifecycle.Observer
import com.teltara.bluelink.R
import com.teltara.bluelink.component.AnimatedExpandableListView
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.model.cc.headunit.CCVehicleUnitItem

/**
 * A simple [Fragment] subclass.
 */
class CCSelectVehicleFragment : SDMBaseFragment(R.layout.fragment_cc_select_vehicle),
    CCSelectVehicleChooseAdapter.VehicleSelectListener {

    /**
     * Created anew in the year/mode observer. The vehicle-data observer and onEmptyChildSelected
     * use it, so that observer must already have run.
     */
    private lateinit var mExpandableAdapter: CCSelectVehicleChooseAdapter

    private lateinit var vehicleListViewModel: CCSelectVehicleListViewModel

    private fun initExpandableList() {
        // The default indicator is removed, and the group view's iv_arrow shows the open or closed
        // state instead.
        requireView().findViewById<AnimatedExpandableListView>(R.id.mExpandableListView).setGroupIndicator(null)
        //OnGroupClickListener实现ListView点击收缩动作
        requireView().findViewById<AnimatedExpandableListView>(R.id.mExpandableListView)
            .setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
                override fun onGroupClick(parent: ExpandableListView?, v: View, groupPosition: Int, id: Long): Boolean {
                    // The arrow takes the state from before the toggle below, so it is selected
                    // when the group was open and is about to close.
                    v.findViewById<View>(R.id.iv_arrow)?.isSelected =
                        requireView().findViewById<AnimatedExpandableListView>(R.id.mExpandableListView)
                            .isGroupExpanded(groupPosition)
                    val expandableList = requireView().findViewById<AnimatedExpandableListView>(R.id.mExpandableListView)
                    if (expandableList.isGroupExpanded(groupPosition)) {
                        expandableList.collapseGroupWithAnimation(groupPosition)
                    } else {
                        expandableList.expandGroupWithAnimation(groupPosition)
                        // Closes every other group, so opening group 2 of 4 collapses groups 0, 1
                        // and 3.
                        val len: Int = expandableList.expandableListAdapter.groupCount
                        for (i in 0 until len) {
                            if (groupPosition != i) {
                                expandableList.collapseGroupWithAnimation(i)
                            }
                        }
                    }
                    // Returning true tells ExpandableListView the click is handled, so its own
                    // non-animated expand or collapse does not also run.
                    return true
                }
            })
        requireView().findViewById<AnimatedExpandableListView>(R.id.mExpandableListView)
            .setOnListExpendListener(object : AnimatedExpandableListView.OnListExpendListener {
                override fun onListExpendStart(isBack: Boolean, groupPos: Int, delayTime: Int) {
                    // When isBack is false, the list selection moves to this group, which scrolls
                    // it into view; otherwise the position is left alone.
                    if (!isBack) {
                        requireView().findViewById<AnimatedExpandableListView>(R.id.mExpandableListView)
                            .setSelectedGroup(groupPos)
                    }
                }

                override fun onListExpendEnd(isBack: Boolean, groupPos: Int, delayTime: Int) {
                }
            })
    }

    override fun onEmptyChildSelected(groupPos: Int, childPos: Int) {
        val group = mExpandableAdapter.getGroup(groupPos)
        // The year comes from the request's default, read from saved state, and a null model name
        // is sent as an empty string.
        vehicleListViewModel.sendHeadUnitRequest(model = group.modelName?:"")
    }

    override fun onHeadUnitSelected(item: CCVehicleUnitItem?, vehicle: CCVehicle?) {
        vehicleListViewModel.saveSelection(item, vehicle)
    }

    override fun setupViewModelObservers() {
        val viewModel = getViewModel(CCSelectVehicleListViewModel::class.java, false)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        vehicleListViewModel = viewModel as CCSelectVehicleListViewModel
        // Each emission replaces the adapter. If indexOfModel finds the mode, that group opens and
        // the rest close; -1 leaves every group closed.
        vehicleListViewModel.getYearModeData().observe(this, Observer { yearModeData ->
            yearModeData?.let {
                val year: String = yearModeData.year
                val mode: String? = yearModeData.mode
                mExpandableAdapter = CCSelectVehicleChooseAdapter(requireContext(), year)
                mExpandableAdapter.listener = this
                val expandableList = requireView().findViewById<AnimatedExpandableListView>(R.id.mExpandableListView)
                expandableList.setAdapter(mExpandableAdapter)
                val expandIndex = mExpandableAdapter.indexOfModel(mode)
                if (expandIndex != -1) {
                    expandableList.expandGroupWithAnimation(expandIndex)
                    val len: Int = expandableList.expandableListAdapter.groupCount
                    for (i in 0 until len) {
                        if (expandIndex != i) {
                            expandableList.collapseGroupWithAnimation(i)
                        }
                    }
                }
            }
        })

        vehicleListViewModel.getVehicleData().observe(this, Observer { vehicle ->
            vehicle?.let {
                // Passes fetched data, cached data or the no-data placeholder into the current
                // adapter.
                mExpandableAdapter.setSelectedVehicle(vehicle)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for every newly created view, so the listeners are attached again whenever the view
        // is recreated.
        initExpandableList()
    }
}
