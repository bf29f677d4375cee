/*
 * Renders each geofence profile as a card with its name, address, optional radius, shape type and
 * an alert status label. Whether the status label shows depends on a check of the selected
 * vehicle's generation, read from the UserInfo singleton each time a row is bound.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.Geofence
import com.teltara.bluelink.R
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.TextFormatter

class GeoFenceAlertAdapter : BaseQuickAdapter<Geofence, BaseViewHolder>(R.layout.item_geofencing_card_kotlin) {
    override fun convert(helper: BaseViewHolder, item: Geofence?) {
        // A null anywhere in this chain makes the comparison false, which hides the status label
        // for that row.
        val b = "" == UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
        item?.let {
            helper.setText(R.id.geofenceLocationTextView, it.geoFenceName)
            helper.setText(R.id.addressTextView, it.geoFenceAddress)
            // The distance text is set only when a radius with a non-empty unit exists; otherwise
            // this bind leaves distanceTextView untouched.
            if (it.radius != null && it.radius?.unit != null && it.radius?.unit?.isNotEmpty() ?: false) {
                helper.setText(R.id.distanceTextView, String.format("", it.radius?.distance, TextFormatter.capitalize(it.radius?.unit)))
            }
            helper.setText(R.id.tvGeoFenceShape, it.type)
            (helper.getView<View>(R.id.tvGeoFenceShape) as TextView).isSelected = "EXCLUSIVE".equals(it.type, true)
            helper.getView<TextView>(R.id.tvGeoFenceSwitch).run {
                text = if ("" == it.alertStatus) "" else "OFF"
                isEnabled = true
                visibility = if (b) View.VISIBLE else View.GONE
            }
        }
    }
}
