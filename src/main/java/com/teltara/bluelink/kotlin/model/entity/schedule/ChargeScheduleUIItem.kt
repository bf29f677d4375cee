package com.teltara.bluelink.kotlin.model.entity.schedule

import androidx.databinding.ObservableBoolean

/**
 * @fun : UI 제어
 */
class ChargeScheduleUIItem(val showChargeLimit : ObservableBoolean=ObservableBoolean(false))
