/*
 * Picks one power consumption record from a server response by radio index. Index 0 gives the
 * Daily summary's first detail, 1 the Monthly summary's first detail, and 2 the Monthly average
 * from getAvgPowerConsumptionDetail.
 */
package com.teltara.bluelink.util.features

import com.dalsania.servermodule.model.response.PowerConsumptionDetail
import com.dalsania.servermodule.model.response.PowerConsumptionResponse
import com.dalsania.servermodule.model.response.PowerConsumptionType

object PowerConsumptionHelper {
    /**
     * 获取当前时间范围内的电耗记录
     */
    fun getPowerConsumptionDetail(
        powerConsumptionResponse: PowerConsumptionResponse?,
        radioGroupIndex: Int
    ): PowerConsumptionDetail? {
        var currFrequency: String? = null

        // Any other index leaves the frequency null, and the method then returns null.
        when (radioGroupIndex) {
            0 -> currFrequency = "Daily"
            1, 2 -> currFrequency = "Monthly"
            else -> {
                currFrequency = null
            }
        }

        if (powerConsumptionResponse == null || powerConsumptionResponse.powerConsumptionSummary == null || powerConsumptionResponse.powerConsumptionSummary!!
                .isEmpty()
        ) {
            return null
        }

        // The match ignores case, so "daily" or "MONTHLY" also match, and the first matching
        // summary wins.
        val currSummary: PowerConsumptionType? = powerConsumptionResponse.powerConsumptionSummary!!
            .firstOrNull { currFrequency.equals(it.frequency, true) }

        if (currSummary == null || currSummary.powerConsumptionDetails == null ||
            currSummary.powerConsumptionDetails!!.isEmpty()
        ) {
            return null
        }

        // The frequency is checked again here, so a summary that is neither Daily nor Monthly
        // yields null.
        return if ("Daily".equals(currSummary.frequency, true)) {
            currSummary.powerConsumptionDetails!![0]
        } else {
            if ("Monthly".equals(currSummary.frequency, true)) {
                if (radioGroupIndex == 1) {
                    currSummary.powerConsumptionDetails!![0] // 月耗电
                } else {
                    currSummary.getAvgPowerConsumptionDetail() //月平均耗电
                }
            } else {
                null
            }
        }
    }
}
