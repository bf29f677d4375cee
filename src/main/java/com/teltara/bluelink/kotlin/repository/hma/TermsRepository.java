package com.teltara.bluelink.kotlin.repository.hma;

import com.dalsania.servermodule.model.request.TCContentRequest;
import com.dalsania.servermodule.model.response.GCMResponse;
import com.dalsania.servermodule.model.response.TermsAndConditionsRes;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.model.UserInfo;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;

/**
 * Same suspend-style contract as the other repositories. The four Strings of registerGcm and
 * updateGcm share a type, so any reordering still compiles; keep them in order.
 */
public interface TermsRepository {
    Object agreeTerms(UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object getTermsContent(UserInfo userInfo, TCContentRequest contentRequest, Continuation<? super CommonResponse<TermsAndConditionsRes>> continuation);

    Object registerGcm(UserInfo userInfo, String str, String str2, String str3, String str4, boolean flag, Continuation<? super CommonResponse<GCMResponse>> continuation);

    Object updateGcm(UserInfo userInfo, String str, String str2, String str3, String str4, boolean flag, Continuation<? super CommonResponse<GCMResponse>> continuation);
}
