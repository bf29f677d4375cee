/*
 * Turns one model year into an expandable list where each group is a car model and its single
 * child row shows that model's head units in a horizontal list. The init block builds the groups
 * from paired name and image resource arrays for the year. A head-unit tap travels from a
 * CCHeadUnitAdapter through headUnitClickListener to the outside VehicleSelectListener.
 * setSelectedVehicle attaches a vehicle to its matching group, saves the year's list to
 * preferences and redraws, and child rows then show that vehicle's head units. Group rows track
 * their last expanded state in CCChooseItem.isSelected so the arrow can animate between binds.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.component.AnimatedExpandableListView
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.model.cc.CCChooseItem
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.model.cc.headunit.CCVehicleUnitItem
import com.teltara.bluelink.util.common.Utils

class CCSelectVehicleChooseAdapter(mContext: Context, year: String) : AnimatedExpandableListView.AnimatedExpandableListAdapter() {
    private val context: Context = mContext
    /**
     * Receives head-unit picks and empty-child notifications; while it is null, both are dropped
     * by the safe calls.
     */
    var listener: VehicleSelectListener? = null
    /**
     * Groups in display order, filled once in init; group positions index straight into this list.
     */
    private val chooseItems = ArrayList<CCChooseItem>()
    /**
     * Handed to every head-unit adapter so it can mark the current choice; it changes only through
     * setSelectedVehicle.
     */
    private var selectedVehicle: CCVehicle? = null

    /**
     * Stores the current group list under the given year; a null year skips the write.
     */
    private fun saveYearList(year: String?) {
        if (year != null) {
            PreferenceProvider.getSharePreference().setYearList(year, chooseItems)
        }
    }

    override fun getGroupCount(): Int {
        return chooseItems.size
    }

    // Each group has exactly one child: the row of head units for that model
    override fun getRealChildrenCount(groupPosition: Int): Int {
        return 1
    }

    /**
     * Shared by every head-unit adapter built in getRealChildView; forwards only non-null picks
     * and passes the vehicle along as given.
     */
    private val headUnitClickListener: CCHeadUnitAdapter.OnItemSelectListener = object : CCHeadUnitAdapter.OnItemSelectListener {
        override fun onItemSelected(position: Int, itemSelected: CCVehicleUnitItem?, vehicle: CCVehicle?) {
            if (itemSelected != null) {
                listener?.onHeadUnitSelected(itemSelected, vehicle)
            }
        }
    }

    /**
     * childPosition is ignored because a group has one child; the result is null until
     * setSelectedVehicle has attached a vehicle to that group.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): CCVehicle? {
        return chooseItems[groupPosition].ccVehicle
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    /**
     * Reuses the holder kept in the view's tag when a row is recycled, and otherwise inflates the
     * row and caches its lookups. There are three outcomes: with no vehicle, the empty view shows
     * and the listener is told; with an error message, the error text shows; otherwise the
     * vehicle's head units are loaded.
     */
    override fun getRealChildView(gPos: Int, cPos: Int, isLastChild: Boolean, child: View?, parent: ViewGroup?): View {
        var view = child
        val childViewHolder: ChildViewHolder
        if (view == null) {
            view = View.inflate(context, R.layout.chooseitem_child, null)
            childViewHolder = ChildViewHolder()
            childViewHolder.firstRadio = view!!.findViewById(R.id.first_radio)
            childViewHolder.secondRadio = view.findViewById(R.id.second_radio)
            childViewHolder.rvUnits = view.findViewById(R.id.rv_units)
            childViewHolder.rvUnits!!.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            childViewHolder.emptyView = view.findViewById(R.id.rl_empty_liy)
            childViewHolder.errorView = view.findViewById(R.id.tv_update_error)
            view.setTag(childViewHolder)
        } else {
            childViewHolder = view.tag as ChildViewHolder
            // A recycled row may have shown an error for another group, so the error is hidden
            // before this group's state is applied.
            childViewHolder.errorView!!.setVisibility(View.GONE)
        }
        val childVehicle = getChild(gPos, cPos)
        // A new adapter is built on every bind, so head-unit state never carries between rows; in
        // the empty and error cases it gets no data.
        val headUnitAdapter = CCHeadUnitAdapter(context)
        if (childVehicle != null) {
            childViewHolder.emptyView!!.setVisibility(View.GONE)
            if (TextUtils.isEmpty(childVehicle.errorMsg)) {
                headUnitAdapter.updateData(childVehicle.headUnits, selectedVehicle)
            } else {
                childViewHolder.errorView!!.setVisibility(View.VISIBLE)
            }
        } else {
            childViewHolder.emptyView!!.setVisibility(View.VISIBLE)
            // This fires during binding, so it runs each time the empty child is drawn, not only
            // when it is tapped.
            listener?.onEmptyChildSelected(gPos, cPos)
        }
        headUnitAdapter.syncSelection()
        childViewHolder.rvUnits!!.setAdapter(headUnitAdapter)
        headUnitAdapter.setOnItemSelectListener(headUnitClickListener)
        return view
    }

    override fun getGroup(groupPosition: Int): CCChooseItem {
        return chooseItems[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getGroupView(gPos: Int, isExpanded: Boolean, child: View?, parent: ViewGroup): View {
        var view = child
        val groupViewHolder: GroupViewHolder
        if (view == null) {
            view = View.inflate(context, R.layout.chooseitem_group, null)
            groupViewHolder = GroupViewHolder()
            groupViewHolder.titleView = view!!.findViewById(R.id.tv_title)
            groupViewHolder.iconView = view.findViewById(R.id.iv_icon)
            groupViewHolder.arrowView = view.findViewById(R.id.icon_arrow)
            view.setTag(groupViewHolder)
        } else {
            groupViewHolder = view.tag as GroupViewHolder
        }
        // isSelected holds the expanded state from the previous bind, so the arrow animates from
        // the old angle to the new one. A group that was collapsed and is now expanded turns from
        // 0 to 180 degrees, and an unchanged state animates between equal angles, which means no
        // motion.
        val lastAngle = if (isExpanded) 180f else 0f
        val currentAngle = if (getGroup(gPos).isSelected) 180f else 0f
        groupViewHolder.arrowView!!.setRotation(currentAngle)
        val objectAnimator = ObjectAnimator.ofFloat(groupViewHolder.arrowView, "rotation", currentAngle, lastAngle)
        objectAnimator.setDuration(200)
        objectAnimator.start()
        groupViewHolder.titleView!!.setText(getGroup(gPos).modelName)
        groupViewHolder.iconView!!.setImageResource(getGroup(gPos).resource)
        // Records this bind's state as the start angle for the next call.
        getGroup(gPos).isSelected = isExpanded
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Linear scan that returns the first group whose model name matches exactly, or -1 for a null
     * name or no match.
     */
    fun indexOfModel(modelName: String?): Int {
        var index = -1
        if (modelName != null) {
            for (i in 0 until chooseItems.size) {
                val item: CCChooseItem = chooseItems[i]
                if (TextUtils.equals(modelName, item.modelName)) {
                    index = i
                    break
                }
            }
        }
        return index
    }

    /**
     * Attaches the vehicle to each group with the same year and model, saves the updated list for
     * that year and redraws. With null, only the field is cleared and no redraw is requested.
     */
    fun setSelectedVehicle(vehicle: CCVehicle?) {
        selectedVehicle = vehicle
        if (vehicle != null) {
            for (i in 0 until chooseItems.size) {
                val group: CCChooseItem = getGroup(i)
                if (TextUtils.equals(group.year, vehicle.year) && TextUtils.equals(group.modelName, vehicle.model)) {
                    group.ccVehicle = vehicle
                }
            }
            saveYearList(vehicle.year)
            notifyDataSetChanged()
        }
    }

    interface VehicleSelectListener {
        fun onHeadUnitSelected(item: CCVehicleUnitItem?, vehicle: CCVehicle?)
        fun onEmptyChildSelected(groupPosition: Int, childPosition: Int)
    }

    inner class GroupViewHolder {
        var iconView: ImageView? = null
        var arrowView: ImageView? = null
        var titleView: TextView? = null
    }

    inner class ChildViewHolder {
        var firstRadio: RadioButton? = null
        var secondRadio: RadioButton? = null
        var rvUnits: RecyclerView? = null
        var emptyView: View? = null
        var errorView: TextView? = null
    }

    /**
     * Maps the year to a matching pair of name and image arrays, then builds one group per name
     * and tags each with the year. The image array needs at least as many entries as the name
     * array, since item i takes name i and image i; for example, three names give groups 0, 1 and
     * 2.
     */
    init {
        chooseItems.clear()
        var nameId = 0
        var resourceId = 0
        if (TextUtils.equals(year, "2011")) {
            nameId = R.array.model_name2011
            resourceId = R.array.model_resource2011
        } else if (TextUtils.equals(year, "2012")) {
            nameId = R.array.model_name2012
            resourceId = R.array.model_resource2012
        } else if (TextUtils.equals(year, "2013")) {
            nameId = R.array.model_name2013
            resourceId = R.array.model_resource2013
        } else if (TextUtils.equals(year, "2014")) {
            nameId = R.array.model_name2014
            resourceId = R.array.model_resource2014
        } else if (TextUtils.equals(year, "2015")) {
            nameId = R.array.model_name2015
            resourceId = R.array.model_resource2015
        } else if (TextUtils.equals(year, "2016")) {
            nameId = R.array.model_name2016
            resourceId = R.array.model_resource2016
        } else if (TextUtils.equals(year, "2017")) {
            nameId = R.array.model_name2017
            resourceId = R.array.model_resource2017
        } else if (TextUtils.equals(year, "2018")) {
            nameId = R.array.model_name2018
            resourceId = R.array.model_resource2018
        }
        val modelNames = mContext.resources.getStringArray(nameId)
        val resourceIds: IntArray = Utils.getResourceIds(mContext, resourceId)
        var i = 0
        val length = modelNames.size
        while (i < length) {
            val ccChooseItem = CCChooseItem()
            ccChooseItem.modelName = modelNames[i]
            ccChooseItem.resource = resourceIds[i]
            ccChooseItem.year = year
            chooseItems.add(ccChooseItem)
            i++
        }
    }
}
