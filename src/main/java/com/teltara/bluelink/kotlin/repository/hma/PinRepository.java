package com.teltara.bluelink.kotlin.repository.hma;

import com.dalsania.servermodule.model.response.biometry.PINRefreshTokenResponse;
import com.dalsania.servermodule.model.response.biometry.PINTokenResponse;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Call;

public interface PinRepository {
    /**
     * Needs a deviceId along with the username and pin.
     */
    Object getPinToken(String username, String pin, String deviceId, Continuation<? super CommonResponse<PINTokenResponse>> continuation);

    /**
     * Returns a Call rather than suspending, like AuthRepository.refreshToken; the caller must
     * execute or enqueue it.
     */
    Call<PINRefreshTokenResponse> refreshPinToken(String refreshToken, String deviceId);
}
