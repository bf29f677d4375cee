/*
 * Pairs a vehicle year string with an optional mode, null by default.
 */
package com.teltara.bluelink.kotlin.model.entity.auth

data class CCVehicleYearMode(
    val year: String,
    val mode: String? = null,
)
