/*
 * Suspend contract for fetching content: the blue link list, the FAQ set and one vehicle by year
 * and model. Only the vehicle lookup has a nullable payload type, so its wrapped result may itself
 * be null.
 */
package com.teltara.bluelink.kotlin.repository.contentful

import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.cc.CCTotalFAQ
import com.teltara.bluelink.model.cc.headunit.CCBlueLink
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import java.util.ArrayList

/**
 * Content lookups; results come through the continuation wrapped in CommonResponse.
 */
interface ContentfulRepository {

    suspend fun getBlueLinks(): CommonResponse<ArrayList<CCBlueLink>>?

    suspend fun getFaq(): CommonResponse<CCTotalFAQ>?

    /**
     * Year and model are both Strings, so swapping them still compiles.
     */
    suspend fun getVehicleByYearModel(year: String, model: String): CommonResponse<CCVehicle?>?
}
