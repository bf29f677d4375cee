package com.teltara.bluelink.kotlin.repository.hma;

import com.dalsania.servermodule.model.LoggerHeader;
import com.dalsania.servermodule.model.PresetRequestItem;
import com.dalsania.servermodule.model.request.AEClimateStartRequest;
import com.dalsania.servermodule.model.request.AlarmLampRequest;
import com.dalsania.servermodule.model.request.RemoteStartRequest;
import com.dalsania.servermodule.model.response.CurrentRemoteStatusResponse;
import com.dalsania.servermodule.model.response.PresetResponse;
import com.dalsania.servermodule.model.response.RemoteResponse;
import com.dalsania.servermodule.model.response.RemoteStatusRes;
import com.dalsania.servermodule.model.response.ValetModeResponse;
import com.dalsania.servermodule.model.response.VehicleGen1LocationRes;
import com.dalsania.servermodule.model.response.VehicleLocationRes;
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse;
import com.teltara.bluelink.model.UserInfo;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;

/**
 * Suspend-style calls: the Object return is the CommonResponse or the suspension marker, and the
 * result arrives through the Continuation.
 */
public interface RemoteRepository {
    /**
     * Unlike most methods here, this one takes no UserInfo, so everything it needs must travel in
     * the String.
     */
    Object cancelRemoteJob(String str, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object deleteRemotePreset(UserInfo userInfo, String str, Continuation<? super CommonResponse<ResponseBody>> continuation);

    Object flashLights(UserInfo userInfo, LoggerHeader loggerHeader, String str, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object getCurrentRemoteStatus(UserInfo userInfo, Continuation<? super CommonResponse<CurrentRemoteStatusResponse>> continuation);

    Object getGen1Location(UserInfo userInfo, String str, Continuation<? super CommonResponse<VehicleGen1LocationRes>> continuation);

    Object getRemotePresets(UserInfo userInfo, boolean flag, Continuation<? super CommonResponse<PresetResponse>> continuation);

    /**
     * Three Strings with no UserInfo. Being the same type, a wrong order compiles and only fails
     * on the remote side.
     */
    Object getRemoteResult(String str, String str2, String str3, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object getRemoteStatus(UserInfo userInfo, String str, String str2, Continuation<? super CommonResponse<RemoteStatusRes>> continuation);

    Object getVehicleLocation(UserInfo userInfo, LoggerHeader loggerHeader, String str, boolean flag, Continuation<? super CommonResponse<VehicleLocationRes>> continuation);

    Object honkHorn(UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object lockVehicle(UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object openTrunk(UserInfo userInfo, LoggerHeader loggerHeader, String str, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object saveRemotePreset(UserInfo userInfo, PresetRequestItem presetRequestItem, Continuation<? super CommonResponse<PresetResponse>> continuation);

    Object sendRemoteCommand(UserInfo userInfo, LoggerHeader loggerHeader, String str, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    /**
     * The first String comes before the request body and the second after it, so callers must keep
     * each value in its slot.
     */
    Object setAlarmLamp(UserInfo userInfo, LoggerHeader loggerHeader, String str, AlarmLampRequest alarmLampRequest, String str2, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object setValetMode(UserInfo userInfo, String str, LoggerHeader loggerHeader, Continuation<? super CommonResponse<ValetModeResponse>> continuation);

    Object startClimate(UserInfo userInfo, LoggerHeader loggerHeader, String str, AEClimateStartRequest climateStartRequest, String str2, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    /**
     * The int sits between the request body and the trailing String, so adding or moving a
     * parameter here shifts every caller.
     */
    Object startRemote(UserInfo userInfo, LoggerHeader loggerHeader, String str, RemoteStartRequest remoteStartRequest, int value, String str2, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object stopClimate(UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object stopEngine(UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object stopRemoteStart(UserInfo userInfo, LoggerHeader loggerHeader, String str, Continuation<? super CommonResponse<RemoteResponse>> continuation);

    Object unlockDoors(UserInfo userInfo, LoggerHeader loggerHeader, Continuation<? super CommonResponse<RemoteResponse>> continuation);
}
