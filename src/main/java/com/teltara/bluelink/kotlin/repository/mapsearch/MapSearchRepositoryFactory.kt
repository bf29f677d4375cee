/*
 * Picks the HERE or the Google POI search repository, using an explicit flag when one is given and
 * otherwise the selected vehicle's map provider.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch

import com.teltara.bluelink.kotlin.repository.mapsearch.google.GoogleMapSearchRepository
import com.teltara.bluelink.kotlin.repository.mapsearch.here.HereMapSearchRepository
import com.teltara.bluelink.model.UserInfo

/**
 * 地图检索的Repository选择工厂
 */
object MapSearchRepositoryFactory {

    fun selectRepository(isHereProvider: Boolean? = null): POISearchRepository {
        // Passing null or omitting the argument falls back to the vehicle setting.
        val provider = isHereProvider ?: isHereMapProvider()
        return if (provider) HereMapSearchRepository() else GoogleMapSearchRepository()
    }

    private fun isHereMapProvider(): Boolean {
        val selectedVehicle = UserInfo.instance.selectedVehicleDetail
        val vehicleDetail = selectedVehicle?.vehicleDetails
        val mapProvider = vehicleDetail?.mapProvider
        // A missing vehicle, detail or provider, or any value other than exactly "HERE", gives
        // false and so Google.
        return mapProvider == "HERE"
    }
}
