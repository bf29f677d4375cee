/*
 * Shows the profile screen's additional-drivers card and passes its clicks up to a
 * ProfileMainListener. On each bind it styles the invite hint text, wires the invite button to
 * send the bound item up, and hands the item's drivers to a freshly built AdditionalDriverAdapter.
 * Per-driver button clicks reach this binder as the adapter's DriverActionListener and are relayed
 * to the same callback. The callback is nullable, so when it is null every click is silently
 * dropped.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileAdditionalItem
import com.teltara.bluelink.util.common.Utils

class AdditionalDriversBinder(
    val callback: ProfileMainListener?
) : ItemViewBinder<ProfileAdditionalItem, AdditionalDriversViewHolder>(), AdditionalDriverAdapter.DriverActionListener {

    /**
     * Builds the hint as one SpannableString. The first span greys the whole text. The next two
     * recolour and bold the tail, so for a 40-character string the tail spans run from offset 31
     * to 40. The text tapped opens an explanatory dialog rather than a link target.
     */
    private fun bindInviteText(holder: AdditionalDriversViewHolder) {
        val itemView = holder.itemView
        val context = itemView.context
        SpannableString(context.getString(R.string.sd_welcome_info)).apply {
            val len = this.length
            setSpan(ForegroundColorSpan(Color.parseColor("#5F6062")), 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The last 9 characters are highlighted as a link
            setSpan(ForegroundColorSpan(Color.parseColor("#00539B")), len - 9, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(
                StyleSpan(Typeface.BOLD),
                len - 9,
                len,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.readMoreText.text = this
            holder.readMoreText.setOnClickListener(AddDriverHintClickListener(context))
        }
    }

    /**
     * Only relays the clicked view and driver, so the listener decides what to do from the view's
     * id.
     */
    override fun onDriverActionClick(view: View, detail: SDDriverDetail?) {
        callback?.onDriverItemClicked(view, detail)
    }

    /**
     * Runs again on every rebind, so the click listeners and adapter are replaced each time
     * instead of stacking.
     */
    override fun onBindViewHolder(holder: AdditionalDriversViewHolder, item: ProfileAdditionalItem) {
        bindInviteText(holder)

        // The listener captures this bind's item, so the callback sees the driver list as it was
        // when the row was bound.
        holder.inviteDriversButton.setOnClickListener {
            callback?.onAdditionalItemClicked(item)
        }

        // A new adapter is built per bind rather than reused, so the nested list always reflects
        // item.drivers in full.
        AdditionalDriverAdapter().apply {
            replaceData(item.drivers)
            setDriverActionListener(this@AdditionalDriversBinder)
            holder.additionalDriversList.adapter = this
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        AdditionalDriversViewHolder(inflater.inflate(R.layout.profile_additional_drivers, parent, false))

    /**
     * Supplies the info text and an OK label to Utils.showDialog and passes null for the remaining
     * arguments.
     */
    private class AddDriverHintClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(v: View?) {
            Utils.showDialog(
                context,
                null,
                context.getString(R.string.sd_additional_info_text),
                null,
                context.resources.getString(R.string.ok),
                null
            )
        }
    }
}
