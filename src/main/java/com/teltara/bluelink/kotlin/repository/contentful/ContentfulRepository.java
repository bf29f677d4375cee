package com.teltara.bluelink.kotlin.repository.contentful;

import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.model.cc.CCTotalFAQ;
import com.teltara.bluelink.model.cc.headunit.CCBlueLink;
import com.teltara.bluelink.model.cc.headunit.CCVehicle;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Content lookups; results come through the continuation wrapped in CommonResponse.
 */
public interface ContentfulRepository {
    Object getBlueLinks(Continuation<? super CommonResponse<ArrayList<CCBlueLink>>> continuation);

    Object getFaq(Continuation<? super CommonResponse<CCTotalFAQ>> continuation);

    /**
     * Year and model are both Strings, so swapping them still compiles.
     */
    Object getVehicleByYearModel(String year, String model, Continuation<? super CommonResponse<CCVehicle>> continuation);
}
