/*
 * Fetches FAQ, BlueLink video and vehicle head-unit data from Contentful and parses it into app
 * models. Each method builds a fresh API service through ContentfulApiClientFactory and calls one
 * endpoint with the shared access token. It casts the result to CCVehicleHeadUnit and passes it to
 * a CCHeadUnitParser method. All of this runs inside executeRequest, so failures come back as the
 * CommonResponse error.
 */
package com.teltara.bluelink.kotlin.repository.contentful

import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.cc.CCTotalFAQ
import com.teltara.bluelink.model.cc.headunit.CCBlueLink
import com.teltara.bluelink.model.cc.headunit.CCHeadUnitParser
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.model.cc.headunit.CCVehicleHeadUnit

import java.util.ArrayList
import java.util.Locale

class ContentfulDataRepository: ContentfulBaseRepository(), ContentfulRepository {

    override suspend fun getFaq(): CommonResponse<CCTotalFAQ> =
            executeRequest {
                val contentfulClient = ContentfulApiClientFactory().createApiService()
                val vehicleHeadUnit = contentfulClient.getFAQ(
                        accessToken = ACCESS_TOKEN) as CCVehicleHeadUnit
                return@executeRequest CCHeadUnitParser.parseTotalFAQs(vehicleHeadUnit)

            }


    override suspend fun getBlueLinks(): CommonResponse<ArrayList<CCBlueLink>> =
            executeRequest {
                val contentfulClient = ContentfulApiClientFactory().createApiService()
                val vehicleHeadUnit = contentfulClient.getBlueLinks(
                        accessToken = ACCESS_TOKEN) as CCVehicleHeadUnit
                return@executeRequest CCHeadUnitParser.parseBlueLinkVideos(vehicleHeadUnit)

            }

    override suspend fun getVehicleByYearModel(year: String, model: String): CommonResponse<CCVehicle?> =
            executeRequest {
                val contentfulClient = ContentfulApiClientFactory().createApiService()
                val vehicleHeadUnit = contentfulClient.getVehicleFromYearModel(
                        year = year,
                        modelName = model.toUpperCase(Locale.ENGLISH),
                        accessToken = ACCESS_TOKEN,
                        modelsort = "5") as CCVehicleHeadUnit
                return@executeRequest CCHeadUnitParser.parseHeadUnitResponse(vehicleHeadUnit, "2X")

            }

    companion object {
        private const val ACCESS_TOKEN = "YOUR_CONTENTFUL_ACCESS_TOKEN"
    }
}
