/*
 * Returns canned replies for the remote vehicle commands declared by RemoteRepository, without
 * contacting any server. Each method that produces a reply creates a new HMADemoDataFactory and
 * calls execute with the expected response class, a RemoteTypeAction naming the command and the
 * caller's continuation, then returns what execute returns. None of those methods pass the user,
 * header, VIN, PIN or request arguments to the factory, so a reply depends only on the class and
 * action given. The class holds no state, so its methods can be called in any order.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo;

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
import com.teltara.bluelink.kotlin.repository.hma.RemoteRepository;
import com.teltara.bluelink.model.RemoteTypeAction;
import com.teltara.bluelink.model.UserInfo;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Has no fields; each delegating method builds its own HMADemoDataFactory, so any state that
 * factory holds lasts for one call only.
 */
public final class HmaDemoRepository implements RemoteRepository {
    @Override
    public Object sendRemoteChargeStopRequest(UserInfo userInfo, LoggerHeader header, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // The continuation is passed straight to execute and its return value is handed back
        // unchanged, following the Kotlin suspend-call convention where the returned Object stands
        // for the call's result.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.CHARGE_STOP, continuation);
    }

    @Override
    public Object sendRemoteHornLightsRequest(UserInfo userInfo, LoggerHeader header, String vin, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // The vin argument is not used, so the demo reply is the same for any vehicle.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.REMOTE_HORNLIGHTS, continuation);
    }

    @Override
    public Object saveRemoteStartPresettingRequest(UserInfo userInfo, PresetRequestItem presetItem, Continuation<? super CommonResponse<PresetResponse>> continuation) {
        return null;
    }

    @Override
    public Object sendRemoteClimateStopRequest(UserInfo userInfo, LoggerHeader header, String vin, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // The vin is ignored here too; the CLIMATE_STOP action alone selects the canned reply.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.CLIMATE_STOP, continuation);
    }

    @Override
    public Object sendGetRemoteStatusRequest(UserInfo userInfo, String vin, String requestId, Continuation<? super CommonResponse<RemoteStatusRes>> continuation) {
        return null;
    }

    @Override
    public Object sendRemoteUnlockRequest(UserInfo userInfo, LoggerHeader header, String vin, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // The unlock reply is picked by REMOTE_UNLOCK alone, whatever user or VIN is given.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.REMOTE_UNLOCK, continuation);
    }

    @Override
    public Object getCurrentRemoteStatus(UserInfo userInfo, Continuation<? super CommonResponse<CurrentRemoteStatusResponse>> continuation) {
        // Uses RemoteTypeAction.VOID rather than a command action, so the
        // CurrentRemoteStatusResponse class is what sets this reply apart from the command
        // replies.
        return new HMADemoDataFactory().execute(CurrentRemoteStatusResponse.class, RemoteTypeAction.VOID, continuation);
    }

    @Override
    public Object sendRemoteAlarmLamp(UserInfo userInfo, LoggerHeader header, String vin, AlarmLampRequest request, String pin, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        return null;
    }

    @Override
    public Object sendSetUserConsentRequest(UserInfo userInfo, String vin, Continuation<? super CommonResponse<ResponseBody>> continuation) {
        return null;
    }

    @Override
    public Object sendSVMImageRequest(String requestId, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        return null;
    }

    @Override
    public Object getRemoteStartPresettingRequest(UserInfo userInfo, boolean refresh, Continuation<? super CommonResponse<PresetResponse>> continuation) {
        // The refresh flag is not passed on, so asking for a refresh returns the same demo presets
        // as a plain read.
        return new HMADemoDataFactory().execute(PresetResponse.class, RemoteTypeAction.REMOTE_PRESET, continuation);
    }

    @Override
    public Object sendDeActiveValetModeRequest(UserInfo userInfo, LoggerHeader header, String vin, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        return null;
    }

    @Override
    public Object sendPINRequest(String username, String pin, String vin, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // Neither the username nor the pin reaches the factory, so the demo reply to a PIN check
        // does not depend on the PIN entered.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.PIN_VERIFY, continuation);
    }

    @Override
    public Object sendRemoteLightsRequest(UserInfo userInfo, LoggerHeader header, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // Only REMOTE_LIGHTS distinguishes this reply from the horn-and-lights reply, which uses
        // REMOTE_HORNLIGHTS with the same response class.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.REMOTE_LIGHTS, continuation);
    }

    @Override
    public Object sendRemoteTrunkOpenRequest(UserInfo userInfo, LoggerHeader header, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // Trunk open shares the RemoteResponse class with the other commands; the action value
        // alone selects its data.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.REMOTE_TRUNK_OPEN, continuation);
    }

    @Override
    public Object sendRemoteClimateStartRequest(UserInfo userInfo, LoggerHeader header, String vin, AEClimateStartRequest request, String pin, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // The climate request body and pin are dropped, so any temperature or option settings have
        // no effect on the demo reply.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.CLIMATE_START, continuation);
    }

    @Override
    public Object sendRemoteChargeStartRequest(UserInfo userInfo, LoggerHeader header, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // Mirrors the charge stop method, differing only in the CHARGE_START action.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.CHARGE_START, continuation);
    }

    @Override
    public Object sendRemoteLockRequest(UserInfo userInfo, LoggerHeader header, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // REMOTE_LOCK selects the reply; user and header are ignored.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.REMOTE_LOCK, continuation);
    }

    @Override
    public Object sendRemoteStopRequest(UserInfo userInfo, LoggerHeader header, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // Paired with the remote start method, differing only in the REMOTE_STOP action.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.REMOTE_STOP, continuation);
    }

    @Override
    public Object sendRemoteStartRequest(UserInfo userInfo, LoggerHeader header, String vin, RemoteStartRequest request, int duration, String pin, Continuation<? super CommonResponse<RemoteResponse>> continuation) {
        // The start request, duration and pin are all ignored, so a demo start reports the same
        // reply whatever run time is asked for.
        return new HMADemoDataFactory().execute(RemoteResponse.class, RemoteTypeAction.REMOTE_START, continuation);
    }

    @Override
    public Object sendFindMyCarGen1Request(UserInfo userInfo, String vin, Continuation<? super CommonResponse<VehicleGen1LocationRes>> continuation) {
        // Asks for a VehicleGen1LocationRes instead of the newer location type, keyed by
        // VEHICLE_LOCATION_GEN1.
        return new HMADemoDataFactory().execute(VehicleGen1LocationRes.class, RemoteTypeAction.VEHICLE_LOCATION_GEN1, continuation);
    }

    @Override
    public Object sendFindMyCarRequest(UserInfo userInfo, LoggerHeader header, String vin, boolean refresh, Continuation<? super CommonResponse<VehicleLocationRes>> continuation) {
        // Returns the newer VehicleLocationRes; the refresh flag and vin do not change the demo
        // location.
        return new HMADemoDataFactory().execute(VehicleLocationRes.class, RemoteTypeAction.VEHICLE_LOCATION, continuation);
    }

    @Override
    public Object sendGetValetModeRequest(UserInfo userInfo, String vin, LoggerHeader header, Continuation<? super CommonResponse<ValetModeResponse>> continuation) {
        // Unlike most methods here, vin comes before header in this signature; neither is used.
        return new HMADemoDataFactory().execute(ValetModeResponse.class, RemoteTypeAction.VALET_MODE, continuation);
    }
}
