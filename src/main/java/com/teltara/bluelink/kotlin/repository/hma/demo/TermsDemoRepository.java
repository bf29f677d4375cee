/*
 * Maps the terms repository contract onto fixed data with no network access. Of its four methods,
 * only the content request reaches HMADemoDataFactory, keyed by the TC action, and none of their
 * arguments are forwarded anywhere.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo;

import com.dalsania.servermodule.model.request.TCContentRequest;
import com.dalsania.servermodule.model.response.GCMResponse;
import com.dalsania.servermodule.model.response.TermsAndConditionsRes;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.kotlin.repository.hma.TermsRepository;
import com.teltara.bluelink.model.RemoteTypeAction;
import com.teltara.bluelink.model.UserInfo;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Demo implementation of TermsRepository. Only sendTCContentRequest produces data, and it is
 * returned directly without suspending.
 */
public final class TermsDemoRepository implements TermsRepository {
   @Override
   public Object sendGCMRegisterRequest(UserInfo userInfo, String deviceId, String mac, String getaway, String dcuId, boolean blot, Continuation<? super CommonResponse<GCMResponse>> continuation) {
      return null;
   }

   @Override
   public Object sendTNCAcceptRequest(UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation) {
      return null;
   }

   @Override
   public Object sendAsyncGCMRegisterRequest(UserInfo userInfo, String deviceId, String mac, String getaway, String dcuId, boolean blot, Continuation<? super CommonResponse<GCMResponse>> continuation) {
      return null;
   }

   @Override
   public Object sendTCContentRequest(UserInfo userInfo, TCContentRequest tcContentRequest, Continuation<? super CommonResponse<TermsAndConditionsRes>> continuation) {
      // The TCContentRequest is ignored, so every content request yields the TC entry. The
      // factory's return value is passed back unchanged, so whether the call suspends is decided
      // by the factory rather than by this method.
      return new HMADemoDataFactory().execute(TermsAndConditionsRes.class, RemoteTypeAction.TC, continuation);
   }
}
