/*
 * Fetches place details, reverse geocoding, nearby POI searches, zip code lookups and autocomplete
 * suggestions through a Retrofit API that GoogleSearchApiFactory builds anew for each request.
 * Most methods run inside the inherited requestCall block, while getAutoPOISuggestions executes
 * its call synchronously and builds the CommonResponse itself. Geocoding calls first build an
 * unsigned request only to read its URL, pass that URL to UrlSigner.signUrl, and send the signed
 * URL through a second API method. Place queries carry the place key and geocoding queries the geo
 * key.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch.google

import android.location.Address
import android.location.Location
import com.dalsania.servermodule.context.SignContext
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchBaseRepository
import com.teltara.bluelink.kotlin.repository.mapsearch.POISearchRepository
import com.teltara.bluelink.kotlin.util.isValidZipCode
import com.teltara.bluelink.model.response.AutoPOISearchResponse
import com.teltara.bluelink.model.response.POIDetailResponse
import com.teltara.bluelink.model.response.POIGeoDetailResponse
import com.teltara.bluelink.model.response.POISearchResultResponse
import com.teltara.bluelink.util.common.UrlSigner
import java.util.Locale

class GoogleMapSearchRepository : MapSearchBaseRepository(), POISearchRepository {
    /**
     * Both keys are read from SignContext once, when the repository instance is created, and
     * reused for every request it makes.
     */
    private val googlePlaceKey: String = SignContext.getGooglePlaceKey()
    private val googleGeoKey: String = SignContext.getGoogleGeoKey()

    override suspend fun getPOIDetail(
        placeId: String,
        language: String
    ): CommonResponse<POIDetailResponse> {
        return requestCall {
            GoogleSearchApiFactory().createApi().getPOIDetailRequest(placeId, googlePlaceKey)
        }
    }

    override suspend fun getPOIGeoDetail(lat: Double, lng: Double): CommonResponse<POIGeoDetailResponse> {
        return requestCall {
            // The region comes from the default locale's country, and coordinates are formatted
            // with Locale.ENGLISH so the decimal separator is always a dot, e.g. 37.5 and 127.0
            // become "37.500000,127.000000".
            val request = GoogleSearchApiFactory().createApi()
                .getPOIDetailGeoRequest(Locale.getDefault().country, "%f,%f".format(Locale.ENGLISH, lat, lng), googleGeoKey)
            // This request object is never executed; only its full URL, query string included, is
            // taken, and the signed form of that URL is what gets sent.
            val signedUrl = UrlSigner.signUrl(request.request().url.toString())
            GoogleSearchApiFactory().createApi().getPOIDetailGeoRequestSigned(signedUrl)
        }
    }

    override suspend fun searchPOI(
        lat: Double,
        lng: Double,
        keyword: String,
        type: String?
    ): CommonResponse<POISearchResultResponse> {
        return requestCall {
            val app = SDMApplication.getInstance()
            val gasKeyword = app.getString(R.string.poi_gas_search_keyword)
            // Strips the localized gas keyword case-sensitively, so a keyword made of that word
            // plus a zip code leaves just the zip code for validation.
            val zipCode = keyword.replace(gasKeyword, "", false).trim()
            // A zip code in a gas station search is geocoded first and the search runs around its location
            if (type == "gas_station" && isValidZipCode(zipCode)) {
                val request = GoogleSearchApiFactory().createApi()
                    .getLocationFromZipcodeCallRequest(
                        "postal_code:%s".format(zipCode),
                        googleGeoKey
                    )
                val signedUrl = UrlSigner.signUrl(request.request().url.toString())
                val response = GoogleSearchApiFactory().createApi().getLocationFromZipcodeCallRequestSigned(signedUrl)

                // A null or empty result list skips this branch, and control falls through to the
                // ordinary search at the caller's coordinates with the original keyword.
                response.results?.let { list ->
                    if (list.isNotEmpty()) {
                        val zipLat = list[0].geometry?.location?.lat ?: 0.0
                        val zipLng = list[0].geometry?.location?.lng ?: 0.0
                        // The search runs with the bare gas keyword around the first geocoding
                        // result, and that same position is stored in sortLat and sortLon on the
                        // returned response.
                        return@requestCall GoogleSearchApiFactory()
                            .createApi()
                            .getPOISearchRequest(
                                "%f,%f".format(Locale.ENGLISH, zipLat, zipLng),
                                gasKeyword,
                                type,
                                googlePlaceKey
                            ).apply {
                                sortLat = zipLat
                                sortLon = zipLng
                            }
                    }
                }
            }
            // Default path for every other type, an invalid zip code or a failed zip lookup.
            GoogleSearchApiFactory()
                .createApi()
                .getPOISearchRequest("%f,%f".format(Locale.ENGLISH, lat, lng), keyword, type, googlePlaceKey)
        }
    }

    override suspend fun searchPOIByText(zipCode: String): CommonResponse<POISearchResultResponse> {
        return requestCall {
            val request = GoogleSearchApiFactory().createApi()
                .getLocationFromZipcodeCallRequest(
                    "postal_code:%s".format(zipCode),
                    googleGeoKey
                )
            val signedUrl = UrlSigner.signUrl(request.request().url.toString())
            // The geocoding response for the postal code is returned directly as the POI search
            // result.
            GoogleSearchApiFactory().createApi().getLocationFromZipcodeCallRequestSigned(signedUrl)
        }
    }

    override fun getAutoPOISuggestions(
        location: Location,
        query: String
    ): CommonResponse<AutoPOISearchResponse> {
        // Not a suspend function: execute() blocks the calling thread, and anything it throws is
        // not wrapped by requestCall; the third argument is always an empty string.
        val response = GoogleSearchApiFactory()
            .createApi()
            .getAutoListRequest(
                "%f,%f".format(Locale.ENGLISH, location.latitude, location.longitude),
                query,
                "",
                googlePlaceKey
            ).execute()
        // An unsuccessful HTTP status produces a CommonError with the status code and message
        // alongside whatever body was parsed; a successful one leaves the error null.
        return CommonResponse(
            response.body(), if (!response.isSuccessful) CommonError(
                response.code(),
                response.message()
            ) else null
        )
    }

    override suspend fun getAddressFromLocation(lat: Double, lng: Double): CommonResponse<Address> {
        // When doGeocode returns null, an empty Address in the default locale is returned instead
        // of an error.
        return requestCall { doGeocode(lat, lng) ?: Address(Locale.getDefault()) }
    }
}
