/*
 * Binds one history row per signal history entry, showing its date both as a three-letter month
 * label and as a month-day-year string.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.SignalHistoryDetail
import com.teltara.bluelink.R
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class MVRHistoryAdapter : BaseQuickAdapter<SignalHistoryDetail, BaseViewHolder>(R.layout.item_mvr_history) {
    override fun convert(helper: BaseViewHolder, detail: SignalHistoryDetail?) {
        // time
        if (detail?.signalDate != null) {
            try {
                val month = SimpleDateFormat("d MMMM, yyyy", Locale.ENGLISH)
                val inputFormat = SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
                // The date is parsed once and formatted twice: 05-Mar-21 yields 03-05-2021 for the
                // time view and "5 March, 2021" for the month extraction.
                val startDate = inputFormat.parse(detail.signalDate ?: "") ?: throw NullPointerException()
                val inputText = month.format(startDate)
                val outputText = outputFormat.format(startDate)
                val strs = inputText.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Splitting "5 March, 2021" on spaces gives [5, "March,", 2021]; the second part,
                // upper-cased and cut to three characters, becomes MAR.
                val monthText = strs[1].trim { it <= ' ' }.uppercase(Locale.ENGLISH).substring(0, 3)
                helper.setText(R.id.tv_month, monthText)
                helper.setText(R.id.tv_time, outputText)
            } catch (e: ParseException) {
                // An unparsable date is only logged, and this call then sets neither the month
                // view nor the time view.
                e.printLogTrace(CommonLog.Logger.enabled)
            }
        }
    }
}
