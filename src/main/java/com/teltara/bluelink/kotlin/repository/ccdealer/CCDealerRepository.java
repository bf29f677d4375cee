package com.teltara.bluelink.kotlin.repository.ccdealer;

import com.dalsania.servermodule.model.cc.CCDealerResponse;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;

import kotlin.coroutines.Continuation;

/**
 * Dealer lookup by coordinates or by zip code, both wrapped in CommonResponse.
 */
public interface CCDealerRepository {
    Object getDealersByLocation(double latitude, double longitude, Continuation<? super CommonResponse<CCDealerResponse>> continuation);

    /**
     * The zip code is a String, so leading zeros are kept.
     */
    Object getDealersByZipCode(String zipCode, Continuation<? super CommonResponse<CCDealerResponse>> continuation);
}
