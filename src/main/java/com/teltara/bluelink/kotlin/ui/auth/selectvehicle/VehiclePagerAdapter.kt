/*
 * Lays out enrolled vehicles two per page in a ViewPager and reports which vehicle card the user
 * taps. setVehicles pairs the list into PageHolder entries, and each entry gets its own inflated
 * card view. Later, instantiateItem binds that page's left and right slots and adds the view to
 * the pager. Every slot carries its list index as a tag, which bindItem copies onto the clickable
 * card and the shared click listener passes on to the VehicleSelectListener. setVehicles must run
 * before the pager asks for pages, and setListener must run before taps are to be reported.
 */
package com.teltara.bluelink.kotlin.ui.auth.selectvehicle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.VehicleSelectListener
import com.teltara.bluelink.util.common.VehicleStatusFormatter

class VehiclePagerAdapter(
    private val context: Context
) : PagerAdapter() {

    /**
     * One holder per page; page p holds the vehicles at indexes p*2 and p*2+1 of the list given to
     * setVehicles.
     */
    private val items = ArrayList<PageHolder>()
    private var listener: VehicleSelectListener? = null

    /**
     * One listener is shared by every card. The tag it reads is the vehicle's index in the
     * setVehicles list, and taps made before setListener is called are dropped.
     */
    private val clickListener = View.OnClickListener { view ->
        view.isPressed = true
        listener?.onVehicleSelected(view.tag as Int)
    }

    fun setVehicles(vehicles: ArrayList<EnrolledVehicleDetail>?) {
        // A null or empty list returns before items is cleared, so the pages already built stay as
        // they are.
        if (vehicles.isNullOrEmpty()) return

        val vehicleCount = vehicles.size
        items.clear()

        // Each page shows two vehicles side by side.
        if (vehicleCount > 1) {
            // Only even indexes start a page, and each takes the next vehicle as its right slot if
            // one exists; five vehicles give pages (0,1), (2,3) and (4).
            for (index in 0 until vehicleCount) {
                if (index % 2 == 0) {
                    val pageView = View.inflate(context, R.layout.item_card, null)
                    val pageHolder = PageHolder()
                    pageHolder.view = pageView
                    pageHolder.leftVehicle = vehicles[index]
                    if (index + 1 < vehicleCount) {
                        pageHolder.rightVehicle = vehicles[index + 1]
                    }
                    items.add(pageHolder)
                }
            }
        } else {
            val pageView = View.inflate(context, R.layout.item_card, null)
            val pageHolder = PageHolder()
            pageHolder.view = pageView
            pageHolder.leftVehicle = vehicles[0]
            items.add(pageHolder)
        }

        notifyDataSetChanged()
    }

    fun setListener(listener: VehicleSelectListener) {
        this.listener = listener
    }

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        // Removes the view inflated for this page in setVehicles; the view stays in items and is
        // reused if the pager instantiates the page again.
        container.removeView(items.getOrNull(position)?.view)
    }

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the page view itself as the key object, so an identity check is
     * enough to match a page to its view.
     */
    override fun isViewFromObject(view: View, objects: Any): Boolean = view === objects

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view comes from setVehicles; a position with no holder throws a NullPointerException
        // here.
        val pageView = items.getOrNull(position)?.view!!
        val leftContainer = pageView.findViewById<View>(R.id.linear_card_left)
        val rightContainer = pageView.findViewById<View>(R.id.linear_card_right)

        // Tags map each slot back to its list index: on page 2 the left slot is tagged 4 and the
        // right slot 5, the same indexes setVehicles paired.
        leftContainer.tag = position * 2
        rightContainer.tag = (position * 2) + 1

        val isFirstPage = position == 0
        bindItem(leftContainer, items.getOrNull(position)?.leftVehicle, isFirstPage)
        bindItem(rightContainer, items.getOrNull(position)?.rightVehicle, isFirstPage)
        container.addView(pageView)
        return pageView
    }

    private fun bindItem(
        itemView: View?,
        vehicle: EnrolledVehicleDetail?,
        isFirstPage: Boolean
    ) {
        if (itemView == null) return

        val card = itemView.findViewById<View>(R.id.vehicle_card)
        card.tag = itemView.tag
        card.setOnClickListener(clickListener)

        val vinText = itemView.findViewById<TextView>(R.id.tv_vin)
        val modelText = itemView.findViewById<TextView>(R.id.tv_model)
        val packageText = itemView.findViewById<TextView>(R.id.tv_packages)
        val nicknameText = itemView.findViewById<TextView>(R.id.tv_nickname)
        val vehicleImage = itemView.findViewById<ImageView>(R.id.iv_vehicle)
        // Reset to the standard image first because the same page view can be bound more than
        // once; only an EV that isn't marked non-connected switches to the EV image.
        vehicleImage.setImageResource(R.drawable.group_img)

        if (vehicle != null) {
            if (VehicleStatusFormatter
                    .isAnyEvDetail(vehicle.vehicleDetails) &&
                !vehicle.isIsNonConnectedVehicle
            ) {
                vehicleImage.setImageResource(R.drawable.ev_group_img)
            }

            val vehicleDetails = vehicle.vehicleDetails
            modelText.text = "${vehicleDetails?.modelYear} ${vehicleDetails?.series}"
            nicknameText.text = vehicleDetails?.nickName
            vinText.text = String.format("VIN: %s", vehicleDetails?.vin)

            val packages = vehicle.packageDetails
            if (packages != null && packages.size > 0) {
                val builder = StringBuilder()
                var addedCount = 0
                // Null package types are skipped, and addedCount rather than the loop position
                // decides the separator, so [null, "A", "B"] gives "A, B" with no leading comma.
                for (detail in packages) {
                    val packageName = detail.packageType ?: continue
                    if (addedCount != 0) builder.append(", ")
                    builder.append(packageName)
                    addedCount++
                }
                packageText.text = builder.toString()
            }

            itemView.visibility = View.VISIBLE
        } else if (isFirstPage) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.INVISIBLE
        }
    }

    private class PageHolder {
        var view: View? = null
        var leftVehicle: EnrolledVehicleDetail? = null
        var rightVehicle: EnrolledVehicleDetail? = null
    }
}
