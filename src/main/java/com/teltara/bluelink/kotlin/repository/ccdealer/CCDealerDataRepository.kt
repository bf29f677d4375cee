/*
 * Finds nearby dealers from either a typed zip code or a pair of coordinates. Both paths run
 * inside requestCall, resolve a postal code with the Android Geocoder and then query the dealer
 * API through ApiRequestFactory. Geocoder or network exceptions that are not caught here come back
 * as the CommonResponse error.
 */
package com.teltara.bluelink.kotlin.repository.ccdealer

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.TextUtils
import com.dalsania.servermodule.model.cc.CCDealerResponse
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

class CCDealerDataRepository : CCDealerBaseRepository(), CCDealerRepository {

    override suspend fun getDealersByZipCode(zipcode: String) : CommonResponse<CCDealerResponse> {
        return requestCall {
            val geocoder = Geocoder(SDMApplication.getInstance(), Locale.getDefault())
            var postalCode: String? = null
            var location: Location? = null

            // Forward-geocodes the input to at most one address. If that match has no postal code,
            // its coordinates are reverse-geocoded to find one.
            var addressList = geocoder.getFromLocationName(zipcode, 1)
            var address = addressList?.firstOrNull()

            if (address != null && TextUtils.isEmpty(address.postalCode)) {
                addressList = geocoder.getFromLocation(address?.latitude ?: 0.toDouble(), address?.longitude ?: 0.toDouble(), 1)
                // Keeps the forward match when the reverse lookup returns no addresses.
                address = if (addressList?.size ?: 0 > 0) addressList?.first() else address
            }

            if (address != null) {
                postalCode = address.postalCode
                location = Location("")
                location?.latitude = address.latitude ?: 0.toDouble()
                location?.longitude = address.longitude ?: 0.toDouble()
            }

            // check the Result for US zip code
            if (postalCode == null || !isValidZip(postalCode)) {
                // Returning null gives a CommonResponse with no result and no error, for example
                // for "12345-6789" or when the geocoder finds nothing.
                return@requestCall null
            }

            val request = ApiRequestFactory().createApiRequest()
            val result = request.getCCDealers(postalCode, 5)
            // Attaches the resolved coordinates to the response, so callers get them together with
            // the dealers.
            result.location = location
            result
        }
    }


    override suspend fun getDealersByLocation(latitude: Double, longitude: Double) : CommonResponse<CCDealerResponse> {
        return requestCall {
            val mGeocoder = Geocoder(SDMApplication.getInstance(), Locale.getDefault())
            var mAddresses: List<Address>? = null
            // An IOException from the geocoder is only logged, which leaves mAddresses null.
            try {
                mAddresses = mGeocoder.getFromLocation(
                    latitude,
                    longitude, 1
                )
            } catch (ex: IOException) {
                ex.printLogTrace(CommonLog.enabled)
            }
            val address = if(!mAddresses.isNullOrEmpty()) mAddresses[0] else null
            // With no postal code, the fallback "00000" is sent as it is. Unlike the zip path,
            // this value is not checked with isValidZip.
            val zipcode: String = address?.postalCode ?: "00000"

            val request = ApiRequestFactory().createApiRequest()
            request.getCCDealers(zipcode, 5)
        }
    }

    private fun isValidZip(source: String) : Boolean {
        if (TextUtils.isEmpty(source)) {
            return false
        }
        val charSequence: CharSequence = source
        val inputStr: CharSequence = charSequence.toString()
        // Matches exactly five digits, so "12345" passes while "1234" and "12345-6789" fail.
        val pattern = Pattern.compile("^\\d{5}\$")
        val matcher = pattern.matcher(inputStr)
        return matcher.matches()
    }
}
