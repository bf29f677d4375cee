/*
 * Binds each RemoteServiceHistory record to one list row and lets failed rows expand to show an
 * error description on tap. Every convert call first points the shared lateinit view fields at the
 * row being bound, resets that row's state, styles it by execution status, formats the request
 * timestamp, then sets the icon and label from the feature lookup. The helper methods read those
 * fields, so they are valid only inside the convert call that set them. A tap on a row's container
 * adds or removes its position in selectedPositions and calls notifyItemChanged, which runs
 * convert again for that row.
 */
package com.teltara.bluelink.kotlin.ui.home.history

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.RemoteServiceHistory
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.model.feature.VehicleFeatureHolder
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RemoteHistoryAdapter
    : BaseQuickAdapter<RemoteServiceHistory, BaseViewHolder>(R.layout.main_history_list_item_layout),
    View.OnClickListener {

    // These view fields are reassigned on every convert and refer only to the row currently being
    // bound; onClick uses the clicked view passed to it instead.
    private lateinit var containerLayout: ConstraintLayout
    private lateinit var remoteResultView: TextView
    private lateinit var errorIconView: ImageView
    private lateinit var dateView: TextView
    private lateinit var timeView: TextView
    private lateinit var remoteIconView: ImageView
    private lateinit var remoteNameView: TextView
    private lateinit var descriptionView: TextView

    // Layout positions of expanded rows; setSelectedPosition appends without checking for
    // duplicates, and removeSelectedPosition drops only the first matching value.
    private val selectedPositions = arrayListOf<Int>()
    // Read once when the adapter is created; if it is null, checkIfUpdateRemoteIcon changes no
    // views for any row.
    private val featureHolder: VehicleFeatureHolder? =
        PreferenceProvider.getSharePreference().featureHolder

    // Parses a timestamp of 14 digits with no separators: four for the year, then two each for
    // month, day, hour, minute and second.
    private val requestDateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
    // The comma in this pattern is the split point used in convert; the hour is 12-hour with an
    // AM/PM marker, so 14:30 shows as "02:30 PM". Locale.ENGLISH keeps the marker in English on
    // any device locale.
    private val displayDateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd-yyyy,hh:mm a", Locale.ENGLISH)

    private fun findViewsFromHelper(helper: BaseViewHolder) {
        containerLayout = helper.getView(R.id.clContainer)
        remoteResultView = helper.getView(R.id.tvRemoteResult)
        errorIconView = helper.getView(R.id.ivShowErrorContent)
        dateView = helper.getView(R.id.tvDate)
        timeView = helper.getView(R.id.tvTime)
        remoteIconView = helper.getView(R.id.ivRemoteIcon)
        remoteNameView = helper.getView(R.id.tvRemoteName)
        descriptionView = helper.getView(R.id.tvDescription)
    }

    // Strips every literal "<br/>" from the message; other spellings such as "<br>" are left as
    // they are.
    private fun removeLineBreak(src: String): String {
        var temp = src
        if (temp.contains("<br/>")) {
            // The pattern has no regex metacharacters, so this regex replace behaves like a plain
            // text replace.
            temp = temp.replace("<br/>".toRegex(), "")
        }
        return temp
    }

    // Looks up the feature by the item's featureId, using 0 when the item or id is null. If there
    // is no holder or no matching feature, the method returns without touching the icon or name
    // views.
    private fun checkIfUpdateRemoteIcon(remoteHistory: RemoteServiceHistory?) {
        val feature = featureHolder?.getFeatureFromId(remoteHistory?.featureId ?: 0)
        if (feature != null) {
            // The trim removes spaces and control characters from both ends. The match that
            // follows is exact and case-sensitive against these uppercase names.
            when (feature.feature.value.trim { it <= ' ' }) {
                "HORN AND LIGHTS" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.horn_and_light_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.remote_horn_and_light_lb)
                    remoteNameView.visibility = View.VISIBLE
                }
                "REMOTE START" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.engine_start_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.remote_start_lb)
                    remoteNameView.visibility = View.VISIBLE
                }
                "REMOTE STOP" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.engine_stop_icon))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_engine_off_execute)
                    remoteNameView.visibility = View.VISIBLE
                }
                "DOOR LOCK" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.lock_and_light_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_lock_and_light_execute)
                    remoteNameView.visibility = View.VISIBLE
                }
                "DOOR UNLOCK" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.unlock_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_unlock_execute)
                    remoteNameView.visibility = View.VISIBLE
                }
                "LIGHTS ONLY" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.light_only_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_flash_lights_execute)
                    remoteNameView.visibility = View.VISIBLE
                }
                "SET ELECTRIC CHARGE SCHEDULE" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.history_set_charge_schedule_ic))
                    remoteIconView.visibility = View.VISIBLE
                    // Only this label is shrunk to 16sp. convert sets 18sp again on every bind, so
                    // the smaller size does not carry over when a row is reused.
                    remoteNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    remoteNameView.text = mContext.getString(R.string.firebase_set_charge_schedule)
                    remoteNameView.visibility = View.VISIBLE
                }
                "STOP REMOTE ELECTRIC CHARGE" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.history_charge_off_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_charge_off)
                    remoteNameView.visibility = View.VISIBLE
                }
                "START REMOTE ELECTRIC CHARGE" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.history_charge_on_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_charge_on)
                    remoteNameView.visibility = View.VISIBLE
                }
                "REMOTE CLIMATE CONTROL STOP" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.air_conditioner_off_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_hvac_off)
                    remoteNameView.visibility = View.VISIBLE
                }
                "REMOTE CLIMATE CONTROL START" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.air_conditioner_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_hvac_on)
                    remoteNameView.visibility = View.VISIBLE
                }
                "SUNROOF CLOSE" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sunroof_close_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_sunroof_close)
                    remoteNameView.visibility = View.VISIBLE
                }
                "SUNROOF OPEN" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sunroof_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_sunroof_open)
                    remoteNameView.visibility = View.VISIBLE
                }
                "TRUNK OPEN" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.trunk_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_trunk_open)
                    remoteNameView.visibility = View.VISIBLE
                }
                "TRUNK CLOSE" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.trunk_close_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_trunk_close)
                    remoteNameView.visibility = View.VISIBLE
                }
                "WINDOW OPEN" -> {
                    remoteIconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.window_open_ic))
                    remoteIconView.visibility = View.VISIBLE
                    remoteNameView.text = mContext.getString(R.string.firebase_history_window_open)
                    remoteNameView.visibility = View.VISIBLE
                }
                else -> {
                    // INVISIBLE hides the views but keeps their space, so the row's layout does
                    // not shift for unknown features.
                    remoteIconView.visibility = View.INVISIBLE
                    remoteNameView.visibility = View.INVISIBLE
                }
            }
        }
    }

    // Marks the row as expanded if its position is in the list. It only ever turns selection on,
    // so it relies on convert having cleared the state first.
    private fun isSelected(position: Int) {
        for (selectedPosition in selectedPositions) {
            if (position == selectedPosition) {
                containerLayout.isSelected = true
                descriptionView.visibility = View.VISIBLE
            }
        }
    }

    private fun setSelectedPosition(position: Int) {
        selectedPositions.add(position)
    }

    private fun removeSelectedPosition(position: Int) {
        selectedPositions.remove(position)
    }

    // The order matters: views must be looked up before anything else, and the defaults must be
    // reset before the status branches. Rows are reused, so any state not set here can remain from
    // an earlier item.
    override fun convert(helper: BaseViewHolder, item: RemoteServiceHistory?) {
        findViewsFromHelper(helper)
        // The position is stored as the tag so that onClick can read it back with
        // toString().toInt().
        containerLayout.tag = helper.layoutPosition
        containerLayout.setOnClickListener(this)
        // These reset collapsed state, hidden description and the default 18sp label before the
        // branches below change them.
        containerLayout.isSelected = false
        descriptionView.visibility = View.GONE
        remoteNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        remoteResultView.text = TextFormatter.capitalize(item?.featureExecStatus)
        val remotResult = item?.featureExecStatus
        // Becomes "" for a null or empty date, including when the item itself is null, so parse
        // receives a string.
        val date = if (item?.requestedDate.isNullOrEmpty()) "" else item?.requestedDate

        // The status is compared with localized strings, so it must match them exactly. A status
        // that matches none of the three leaves the result text and error icon visibility
        // unchanged.
        if (remotResult == mContext.getString(R.string.history_pending_lb)) {
            remoteResultView.visibility = View.VISIBLE
            errorIconView.visibility = View.GONE
            remoteNameView.setTextColor(ContextCompat.getColor(mContext, R.color.tx_blue))
        } else if (remotResult == mContext.getString(R.string.history_failed_lb)) {
            remoteResultView.visibility = View.GONE
            errorIconView.visibility = View.VISIBLE
            remoteNameView.setTextColor(ContextCompat.getColor(mContext, R.color.tx_blue))
            // Uses the first notification's message when the list is non-empty, otherwise falls
            // back to the raw status text; a null message becomes "".
            val errorDesc: String =
                if (item?.notificationHistoryList != null && item.notificationHistoryList!!.size > 0) {
                    item.notificationHistoryList!![0].notificationMessage ?: ""
                } else {
                    item?.featureExecStatus ?: ""
                }
            descriptionView.text = removeLineBreak(errorDesc)
            // Only failed rows check the selection list, so only they can expand to show the
            // description.
            isSelected(helper.layoutPosition)
        } else if (remotResult == mContext.getString(R.string.history_pass_lb)) {
            remoteResultView.visibility = View.VISIBLE
            errorIconView.visibility = View.GONE
            remoteNameView.setTextColor(ContextCompat.getColor(mContext, R.color.tx_blue))
        }

        // An empty or malformed date makes parse throw ParseException. The exception is logged and
        // both date views keep their current text.
        try {
            val d = requestDateFormat.parse(date)
            val formattedDateTime = displayDateFormat.format(d!!)
            // A formatted value such as "03-15-2024,02:30 PM" splits into the date part and the
            // time part, which fill dateView and timeView.
            val dateTimes: Array<String> = formattedDateTime.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            dateView.text = dateTimes[0]
            timeView.text = dateTimes[1]
        } catch (e: ParseException) {
            e.printLogTrace(CommonLog.Logger.enabled)
        }

        // Runs last, so the feature label's text and visibility are set after the status styling
        // above.
        checkIfUpdateRemoteIcon(item)
    }

    // Toggles expansion for a tapped row and requests a rebind so that convert redraws it.
    override fun onClick(v: View?) {
        // A view without a tag is ignored.
        val tag = v?.tag ?: return
        val position = tag.toString().toInt()
        // The clicked view is the item's container, so its own state tells whether it is expanded
        if (v?.isSelected == true) {
            // A view that is already selected was expanded by the last convert, so its position is
            // removed to collapse it; otherwise it is added.
            removeSelectedPosition(position)
        } else {
            setSelectedPosition(position)
        }
        // This triggers convert for the same position, which applies the new selection through
        // isSelected.
        notifyItemChanged(position)
    }
}
