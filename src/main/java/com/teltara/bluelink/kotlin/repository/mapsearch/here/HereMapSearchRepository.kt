/*
 * Turns HERE place, geocode and autocomplete replies into the app's shared POI models. Each method
 * builds a fresh HereApiProvider API and sends the token and app id. Both are read from string
 * resources once, when the repository is constructed. Replies are mapped into PoiDetailResult or
 * AutoCompletePlace entries tagged "HERE". Suspending methods run inside requestCall from the base
 * repository, which returns a CommonResponse. Autocomplete instead makes a blocking call and
 * builds its CommonResponse from the HTTP status.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch.here

import android.location.Address
import android.location.Location
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchBaseRepository
import com.teltara.bluelink.kotlin.repository.mapsearch.POISearchRepository
import com.teltara.bluelink.kotlin.util.isValidZipCode
import com.teltara.bluelink.model.map.AutoCompletePlace
import com.teltara.bluelink.model.map.BLLocation
import com.teltara.bluelink.model.map.Geometry
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.response.AutoPOISearchResponse
import com.teltara.bluelink.model.response.POIDetailResponse
import com.teltara.bluelink.model.response.POIGeoDetailResponse
import com.teltara.bluelink.model.response.POISearchResultResponse
import java.util.Locale

/* Map search repository backed by the HERE APIs */
class HereMapSearchRepository : MapSearchBaseRepository(), POISearchRepository {
    // Here API Token
    private val appToken = SDMApplication.getInstance().getString(R.string.here_app_token)
    /**
     * Read during construction together with appToken, so the SDMApplication instance must already
     * exist when this repository is created.
     */
    private val appId = SDMApplication.getInstance().getString(R.string.here_app_id)

    override suspend fun getPOIDetail(placeId: String, lang: String) = requestCall {
        val pOIDetailHerePlace = HereApiProvider().getApi().getPOIDetailRequest(appToken, appId, placeId)

        return@requestCall POIDetailResponse().apply {
            // The position list is read as latitude at index 0 and longitude at index 1. A missing
            // location or position gives 0.0 for that coordinate.
            result = PoiDetailResult(
                src = "HERE",
                place_id = pOIDetailHerePlace.placeId,
                geometry = Geometry(
                    BLLocation(
                        lat = pOIDetailHerePlace.location?.position?.get(0) ?: 0.0,
                        lng = pOIDetailHerePlace.location?.position?.get(1) ?: 0.0
                    )
                ),
                name = pOIDetailHerePlace.name,
                formatted_address = pOIDetailHerePlace.location?.address?.getText(),
                website = pOIDetailHerePlace.view
            ).apply {
                // Opening hours are copied only when present; otherwise openHour keeps the default
                // from PoiDetailResult.
                if (pOIDetailHerePlace.extended?.openingHours != null) {
                    openHour = pOIDetailHerePlace.extended?.openingHours?.getText()
                }
                // Only the first phone entry is kept. A null or empty phone list leaves
                // formatted_phone_number unset.
                if (!pOIDetailHerePlace.contacts?.phone.isNullOrEmpty()) {
                    formatted_phone_number = pOIDetailHerePlace.contacts?.phone?.get(0)?.value
                }
            }
        }
    }

    override suspend fun getPOIGeoDetail(latitude: Double, longitude: Double) = requestCall {
        // Locale.ENGLISH keeps a decimal point whatever the device locale. For example, 37.5 and
        // -122.25 become "37.500000,-122.250000".
        val pOIDetailGeoHereResponse = HereApiProvider().getApi()
            .getPOIDetailGeoRequest(appToken, appId, String.format(Locale.ENGLISH, "%f,%f", latitude, longitude))

        return@requestCall POIGeoDetailResponse().apply {
            results = arrayListOf<PoiDetailResult>().apply {
                // Only the first view's results are mapped. A null response, view list or result
                // list produces an empty results list.
                pOIDetailGeoHereResponse.response?.views?.get(0)?.results?.forEach {
                    this.add(
                        PoiDetailResult(
                            src = "HERE",
                            formatted_address = it.location?.address?.label,
                            geometry = Geometry(
                                BLLocation(
                                    lat = it.location?.displayPosition?.latitude ?: 0.0,
                                    lng = it.location?.displayPosition?.longitude ?: 0.0
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    override suspend fun searchPOI(
        latitude: Double,
        longitude: Double,
        keyword: String,
        type: String?
    ): CommonResponse<POISearchResultResponse> =
        requestCall {
            // These stay 0.0 unless a zip code lookup finds a location, and they later decide
            // whether a sort centre is set.
            var newLat = 0.0
            var newLon = 0.0
            // With no type, the raw keyword is sent as a free-text search around the caller's
            // point with an r=16100 radius.
            val searchResponse = if (type == null) {
                HereApiProvider().getApi().getPOISearchRequest(appToken, appId, keyword, String.format(Locale.ENGLISH, "%f,%f;r=16100", latitude, longitude))
            } else {
                // Maps the app category to the HERE category name, matching case-insensitively.
                // Unknown types become an empty string.
                val hereType = when {
                    type.equals("gas_station", ignoreCase = true) -> "petrol-station"
                    type.equals("Parking", ignoreCase = true) -> "parking-facility"
                    else -> ""
                }

                // Normalises the case of the app category, so "GAS_STATION" is sent as
                // "gas_station". Unknown types become an empty string.
                val sdmType = when {
                    type.equals("gas_station", ignoreCase = true) -> "gas_station"
                    type.equals("Parking", ignoreCase = true) -> "Parking"
                    else -> ""
                }

                val poiCategoryStr = SDMApplication.getInstance().getString(R.string.poi_gas_search_keyword)
                // This shadows the parameter, so every later use sees the keyword with the
                // resource text removed and surrounding whitespace trimmed.
                val keyword = keyword.replace(poiCategoryStr, "").trim()
                // A gas station search by zip code is centred on the zip code's location
                if (type == "gas_station" && isValidZipCode(keyword)) {
                    // Reached only when type equals "gas_station" exactly, since this comparison
                    // is case-sensitive, and the cleaned keyword is a valid zip code.
                    val amountResponse = HereApiProvider().getApi().getLocationFromZipcodeCallRequest(appToken, appId, keyword)
                    val location = amountResponse.response?.views?.firstOrNull()?.results?.firstOrNull()
                    // If the zip lookup has no result, the search falls back to the caller's
                    // coordinates and newLat/newLon stay 0.0.
                    if (location != null) {
                        val locLat = location.location?.displayPosition?.latitude ?: 0.0
                        val locLon = location.location?.displayPosition?.longitude ?: 0.0
                        // Records the zip code centre so the response can be sorted around it
                        // instead of the caller's position.
                        newLat = locLat
                        newLon = locLon
                        HereApiProvider().getApi().getPOISearchTypeRequest(appToken, appId, sdmType, hereType, String.format(Locale.ENGLISH, "%f,%f;r=16100", locLat, locLon))
                    } else {
                        HereApiProvider().getApi().getPOISearchTypeRequest(appToken, appId, sdmType, hereType, String.format(Locale.ENGLISH, "%f,%f;r=16100", latitude, longitude))
                    }
                } else {
                    HereApiProvider().getApi().getPOISearchTypeRequest(appToken, appId, sdmType, hereType, String.format(Locale.ENGLISH, "%f,%f;r=16100", latitude, longitude))
                }
            }

            return@requestCall POISearchResultResponse().apply {
                results = arrayListOf<PoiDetailResult>().apply {
                    // Unlike the other mappings, position here is indexed without a null fallback.
                    // Index 0 is latitude and index 1 is longitude.
                    searchResponse.results?.items?.forEach {
                        this.add(
                            PoiDetailResult(
                                src = "HERE",
                                formatted_address = it.getVicinity(),
                                name = it.title,
                                geometry = Geometry(
                                    BLLocation(
                                        lat = it.position[0],
                                        lng = it.position[1]
                                    )
                                ),
                                distance = it.distance,
                                place_id = it.id,
                                rating = it.averageRating
                            ).apply {
                                if (it.openingHours != null) {
                                    openHour = it.openingHours?.getText()
                                }
                            }
                        )
                    }
                }

                // A sort centre is set only when both values are non-zero. A zip location with
                // exactly 0.0 latitude or longitude therefore leaves sortLat and sortLon unset.
                if (newLat != 0.0 && newLon != 0.0) {
                    sortLat = newLat
                    sortLon = newLon
                }
            }
        }

    override suspend fun searchPOIByText(query: String) = requestCall {
        // The free-text query goes to the same endpoint used for zip code lookups.
        val amountResponse = HereApiProvider().getApi().getLocationFromZipcodeCallRequest(appToken, appId, query)

        return@requestCall POISearchResultResponse().apply {
            results = arrayListOf<PoiDetailResult>().apply {
                // Only the first view is mapped, and each result becomes an address-only entry
                // with coordinates defaulting to 0.0.
                amountResponse.response?.views?.get(0)?.results?.forEach {
                    this.add(
                        PoiDetailResult(
                            src = "HERE",
                            formatted_address = it.location?.address?.label,
                            geometry = Geometry(
                                BLLocation(
                                    lat = it.location?.displayPosition?.latitude ?: 0.0,
                                    lng = it.location?.displayPosition?.longitude ?: 0.0
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    override fun getAutoPOISuggestions(
        location: Location,
        query: String
    ): CommonResponse<AutoPOISearchResponse> {
        // execute() makes a blocking Retrofit call, so this non-suspending method holds the
        // calling thread until the reply arrives.
        val response = HereApiProvider().getApi().getAutoListRequest(
            appToken,
            appId,
            query,
            String.format(
                Locale.ENGLISH,
                "%f,%f;r=16100",
                location.latitude,
                location.longitude
            )
        ).execute()

        // A non-2xx status yields no data plus a CommonError carrying the HTTP code and message.
        return if (!response.isSuccessful) {
            CommonResponse(
                null,
                CommonError(
                    response.code(),
                    response.message()
                )
            )
        } else {
            CommonResponse(
                AutoPOISearchResponse().apply {
                    predictions = arrayListOf<AutoCompletePlace>().apply {
                        response.body()?.results?.forEach {
                            // Results without an id are skipped, so every prediction has a
                            // place_id.
                            it.id ?: return@forEach
                            this.add(
                                AutoCompletePlace().apply {
                                    place_id = it.id
                                    src = "HERE"
                                    description = it.title
                                    address = it.getVicinity()
                                    // Terms is always an empty list for HERE suggestions.
                                    terms = arrayListOf()
                                }
                            )
                        }
                    }
                },
                null
            )
        }
    }

    override suspend fun getAddressFromLocation(latitude: Double, longitude: Double): CommonResponse<Address> {
        return requestCall {
            // When doGeocode returns null, an empty Address in the default locale is returned, so
            // the result itself is never null.
            doGeocode(latitude, longitude) ?: Address(Locale.getDefault())
        }
    }
}
