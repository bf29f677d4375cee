/*
 * Renders one collapsible card per group of notification alerts, where each row's data is a list
 * of alert items that share a package type. The view holder fills the card header, nests a
 * NotificationAlertAdapter for the individual alerts, and sets up three "select all" toggles for
 * SMS, email and app push. Clicks here never change selection data. They go to AlertActionListener
 * along with the group's layout position, so the owner can update the items and rebind. The
 * hideAllApp flag is passed to both the card and the nested adapter.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.alert.NotificationAlertItem

class NotificationSettingAdapter(val listener: AlertActionListener?,
                                 val hideAllApp: Boolean) : BaseQuickAdapter<ArrayList<NotificationAlertItem>, NotificationSettingAdapter.NotificationSettingViewHolder>(R.layout.item_alert_group) {
    
    override fun convert(helper: NotificationSettingViewHolder, list: ArrayList<NotificationAlertItem>?) {
        helper.bindItems(list)
    }
    
    /**
     * position is the group row in this adapter, subPosition is the index inside the nested alert
     * list, and enable is the requested new state for a whole channel column.
     */
    interface AlertActionListener {
        fun onAlertItemClick(view: View, position: Int, subPosition: Int)
        fun onAlertItemToggle(type: View, position: Int, enable: Boolean)
    }

    inner class NotificationSettingViewHolder (itemView: View): BaseViewHolder(itemView), NotificationAlertAdapter.OnItemClickListener {
        private lateinit var tvAllApp: TextView
        private lateinit var tvAllSMS: TextView
        private lateinit var tvAllEmail: TextView
        private lateinit var alertAdapter: NotificationAlertAdapter
        
        /**
         * Combines the nested list index with this group's row so the listener gets both
         * coordinates.
         */
        override fun onItemClick(view: View, position: Int) {
            listener?.onAlertItemClick(view, layoutPosition, position)
        }
        
        /**
         * Views are looked up again on every bind because holders are recycled between groups.
         */
        fun bindItems(alertList: ArrayList<NotificationAlertItem>?) {
            val title = getView<TextView>(R.id.tvNotificationName)
            val list = getView<RecyclerView>(R.id.rvNotificationContent)
            tvAllSMS = getView(R.id.tvAllSMS)
            tvAllEmail = getView(R.id.tvAllEmail)
            tvAllApp = getView(R.id.tvAllApp)
            val content = getView<LinearLayout>(R.id.llNotificationContent)

            tvAllApp.visibility = if(hideAllApp) View.GONE else View.VISIBLE
            // The title comes only from the first item's packageType, so an empty or null list
            // leaves the title empty.
            val packageType = alertList?.getOrNull(0)?.notificationAlert?.packageType
            title.text = packageType

            title.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // isShown is read after the visibility change, so the arrow points up once the
                    // content is expanded.
                    content.visibility = if(content.isShown) View.GONE else View.VISIBLE
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        if(content.isShown) R.drawable.arrow_up_ic else R.drawable.arrow_down_ic, 0)
                }
            })
            
            // A channel column is enabled only if at least one item offers that channel with "Yes"
            // (case-insensitive). Otherwise it is dimmed to half opacity.
            var showSMS = false
            var showEmail = false
            var showApp = false
            
            alertList?.forEach {
                if("Yes".equals(it.notificationAlert?.enablePrefSms, true))
                    showSMS = true
                if("Yes".equals(it.notificationAlert?.enablePrefPns, true))
                    showApp = true
                if("Yes".equals(it.notificationAlert?.enablePrefEmail, true))
                    showEmail = true
            }
            
            tvAllSMS.isEnabled = showSMS
            tvAllSMS.alpha = if(showSMS) 1f else 0.5f
            tvAllEmail.isEnabled = showEmail
            tvAllEmail.alpha = if(showEmail) 1f else 0.5f
            tvAllApp.isEnabled = showApp
            tvAllApp.alpha = if(showApp) 1f else 0.5f

            // A fresh nested adapter is built on each bind, with this holder as its click
            // listener.
            alertAdapter = NotificationAlertAdapter(this@NotificationSettingViewHolder, hideAllApp)
            list.layoutManager = LinearLayoutManager(itemView.context)
            list.isNestedScrollingEnabled = false
            list.adapter = alertAdapter

            alertAdapter.replaceData(alertList ?: arrayListOf())

            // isAllSelected is true when no item offers the channel, so "&& showSMS" keeps an
            // unused column unselected. For example, [offered and selected, not offered] gives
            // true, while [offered and unselected] gives false.
            tvAllSMS.isSelected = isAllSelected(tvAllSMS, alertList) && showSMS
            tvAllSMS.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // Asks for the opposite of the current all-state. A fully selected column
                    // requests false, and anything else requests true. The clicked view's id
                    // identifies the channel.
                    listener?.onAlertItemToggle(view, layoutPosition, !isAllSelected(tvAllSMS, alertList))
                }
            })

            tvAllEmail.isSelected = isAllSelected(tvAllEmail, alertList) && showEmail
            tvAllEmail.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    listener?.onAlertItemToggle(tvAllEmail, layoutPosition, !isAllSelected(tvAllEmail, alertList))
                }
            })

            tvAllApp.isSelected = isAllSelected(tvAllApp, alertList) && showApp
            tvAllApp.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    listener?.onAlertItemToggle(tvAllApp, layoutPosition, !isAllSelected(tvAllApp, alertList))
                }
            })

        }
        
        /**
         * The view id picks which channel flag to check, and items that don't offer that channel
         * are skipped. An empty or null list, or an unmatched id, returns true.
         */
        private fun isAllSelected(view: View?, alertList: ArrayList<NotificationAlertItem>?): Boolean {
            alertList?.forEach {
                when(view?.id) {
                    R.id.tvAllSMS -> if("Yes".equals(it.notificationAlert?.enablePrefSms, true) && !it.isSMSSelected) return false
                    R.id.tvAllEmail -> if("Yes".equals(it.notificationAlert?.enablePrefEmail, true) && !it.isEmailSelected) return false
                    R.id.tvAllApp -> if("Yes".equals(it.notificationAlert?.enablePrefPns, true) && !it.isAppSelected) return false
                }
            }
            return true
        }

    }
}
