/*
 * Declares two suspend dealer lookups that return the same wrapped CCDealerResponse.
 */
package com.teltara.bluelink.kotlin.repository.ccdealer

import com.dalsania.servermodule.model.cc.CCDealerResponse
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse

/**
 * Dealer lookup by coordinates or by zip code, both wrapped in CommonResponse.
 */
interface CCDealerRepository {

    /**
     * Latitude comes first, then longitude; both are Doubles, so a swap still compiles.
     */
    suspend fun getDealersByLocation(latitude: Double, longitude: Double): CommonResponse<CCDealerResponse>?

    /**
     * The zip code is a String, so leading zeros are kept.
     */
    suspend fun getDealersByZipCode(zipCode: String): CommonResponse<CCDealerResponse>?
}
