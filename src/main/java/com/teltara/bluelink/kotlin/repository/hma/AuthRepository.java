package com.teltara.bluelink.kotlin.repository.hma;

import com.dalsania.servermodule.model.response.CovisintAuthRes;
import com.dalsania.servermodule.model.response.PinRes;
import com.dalsania.servermodule.model.response.RefreshTokenResponse;
import com.dalsania.servermodule.model.response.VehicleResponse;
import com.dalsania.servermodule.model.security.SecurityAnswer;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.feature.VehicleFeatureHolder;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AuthRepository {
    /**
     * Takes the raw username and password; there is no UserInfo yet at this point.
     */
    Object authenticateCovisint(String username, String password, Continuation<? super CommonResponse<CovisintAuthRes>> continuation);

    /**
     * Takes the token and userId separately instead of UserInfo; refresh is passed on to the
     * implementation.
     */
    Object getVehicle(String token, String userId, boolean refresh, Continuation<? super CommonResponse<VehicleResponse>> continuation);

    Object getVehicleFeatures(UserInfo userInfo, Continuation<? super CommonResponse<VehicleFeatureHolder>> continuation);

    Object logout(UserInfo userInfo, Continuation<? super CommonResponse<ResponseBody>> continuation);

    /**
     * Unlike the other methods, returns a Retrofit Call, so the caller must execute or enqueue it.
     */
    Call<RefreshTokenResponse> refreshToken(String refreshToken);

    /**
     * userId, pin and vin are all Strings, so the compiler does not catch a wrong argument order.
     */
    Object submitSecurityAnswer(UserInfo userInfo, SecurityAnswer securityAnswer, String userId, String pin, String vin, Continuation<? super CommonResponse<PinRes>> continuation);
}
