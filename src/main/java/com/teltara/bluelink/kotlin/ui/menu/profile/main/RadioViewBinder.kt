/*
 * Binds one SXM radio response into a profile card showing message, status, device ID, a subscribe
 * button and a nested subscription list. Clicking the button hands the response's button URL and
 * text to ProfileMainListener.onAddressUpdated, leaving navigation to the listener. Each bind
 * gives the nested RecyclerView a new RadioAdapter. That adapter is fed the subscription list and
 * whether the status equals "Active", ignoring case.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.dalsania.servermodule.model.response.SXMResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.DateUtil2

class RadioViewBinder(val listener: ProfileMainListener) : ItemViewBinder<SXMResponse, RadioViewBinder.RadioViewHolder>() {

    /**
     * Looks up the card's views once per inflated card, so rebinding avoids repeated findViewById
     * calls.
     */
    class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageView: TextView = itemView.findViewById(R.id.tvMessage)
        val radioIdView: TextView = itemView.findViewById(R.id.tvRadioID)
        val statusView: TextView = itemView.findViewById(R.id.tvStatus)
        val expiredDateView: TextView = itemView.findViewById(R.id.tvExpiredDate)
        val radioList: RecyclerView = itemView.findViewById(R.id.rvRadioList)
        val subscribeButton: TextView = itemView.findViewById(R.id.btnSubscribe)
        val expiredDateLayout: LinearLayout = itemView.findViewById(R.id.llExpiredDate)
    }

    public override fun onBindViewHolder(holder: RadioViewHolder, item: SXMResponse) {
        val attribute = item.attributeList
        holder.messageView.text = attribute?.message
        holder.statusView.text = attribute?.status
        // The date row shows only when the status is "inactive" in any case, the deactivation date
        // is non-empty, and the subscription list exists but is empty; a null list gives null ==
        // true, which is false, so the row stays hidden.
        holder.expiredDateLayout.visibility =
            if ("inactive".equals(item.attributeList?.status, ignoreCase = true)
                && !TextUtils.isEmpty(attribute?.audioDeactDate) && item.subscriptionList?.isEmpty() == true) View.VISIBLE else View.GONE
        holder.expiredDateView.text =
            DateUtil2.formatDateMonthFirst(attribute?.audioDeactDate)
        holder.radioIdView.text = attribute?.deviceId
        holder.subscribeButton.text = attribute?.buttonText
        holder.subscribeButton.setOnClickListener {
            // Null URL or text become empty strings, so the listener always receives non-null
            // values.
            val address: String = attribute?.buttonUrl ?: ""
            val title: String = attribute?.buttonText ?: ""
            listener.onAddressUpdated(address, title)
        }
        // The button is hidden when the URL is null or empty, so the click path is reachable only
        // with a non-empty address.
        holder.subscribeButton.visibility =
            if (attribute?.buttonUrl != null && !attribute.buttonUrl.equals("")) View.VISIBLE else View.GONE

        // A new adapter and layout manager on each bind replace whatever a recycled holder held,
        // so no rows carry over from an earlier item.
        val adapter = RadioAdapter()
        holder.radioList.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.radioList.adapter = adapter

        // A null list becomes empty, and a status such as "inactive" yields false here.
        adapter.updateSubscriptions(
            item.subscriptionList ?: arrayListOf(),
            "Active".equals(
                item.attributeList?.status, ignoreCase = true
            )
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RadioViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.item_profile_radio, parent, false)
        return RadioViewHolder(view)
    }
}
