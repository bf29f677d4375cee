// Stand-in for the main telematics API's remote commands (start, stop, lock, unlock, horn and lights,
// lights, trunk, charge, EV climate, alarm lamp), their PIN and PIN token checks, the command status
// and the remote-start presets; not the real service. A command changes the vehicle's status in
// State at once, and the status poll reads the result back from it; each command carried out or
// refused is kept in the vehicle's remote history.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

final class RemoteHandler implements Area {

    private State state;
    /** Each vehicle's presets (PresettingItem list) by VIN, first copied from remote.json. */
    private final Map<String, JsonArray> presets = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("POST", "/v2/ac/user/validatePin", this::validatePin);
        router.add("POST", "/v2/ac/pin/oauth/token", this::pinToken);
        router.add("POST", "/ac/v2/rcs/rsc/start", command(8, true, (status, body) -> {
            status.addProperty("engine", true);
            status.addProperty("airCtrlOn", body.has("airCtrl") && body.get("airCtrl").getAsInt() == 1);
            status.addProperty("defrost", body.has("defrost") && body.get("defrost").getAsBoolean());
            if (body.has("airTemp")) status.add("airTemp", body.get("airTemp"));
            // heating1 as RemoteUtil builds it: 1 all, 2 mirrors and rear window, 3 steering wheel, 4 both
            int heat = body.has("heating1") ? body.get("heating1").getAsInt() : 0;
            status.addProperty("steerWheelHeat", heat == 1 || heat == 3 || heat == 4 ? 1 : 0);
            status.addProperty("sideBackWindowHeat", heat == 1 || heat == 2 || heat == 4 ? 1 : 0);
        }));
        router.add("POST", "/ac/v2/rcs/rsc/stop", command(50, false, (status, body) -> {
            status.addProperty("engine", false);
            status.addProperty("airCtrlOn", false);
            status.addProperty("steerWheelHeat", 0);
            status.addProperty("sideBackWindowHeat", 0);
        }));
        router.add("POST", "/ac/v2/rcs/rdo/off", command(9, false, (status, body) -> status.addProperty("doorLock", true)));
        router.add("POST", "/ac/v2/rcs/rdo/on", command(49, true, (status, body) -> status.addProperty("doorLock", false)));
        router.add("POST", "/ac/v2/rcs/rhl/hnl", command(6, true, (status, body) -> { }));
        router.add("POST", "/ac/v2/rcs/rhl/light", command(7, false, (status, body) -> { }));
        router.add("POST", "/ac/v2/rcs/rto/open", command(73, false, (status, body) -> status.addProperty("trunkOpen", "true")));
        router.add("POST", "/ac/v2/rcs/rto/close", command(72, false, (status, body) -> status.addProperty("trunkOpen", "false")));
        router.add("POST", "/ac/v2/rcs/rsc/lamp", command(0, true, (status, body) -> { }));
        router.add("POST", "/ac/v2/evc/charge/start", command(56, false, (status, body) -> charging(status, true)));
        router.add("POST", "/ac/v2/evc/charge/stop", command(57, false, (status, body) -> charging(status, false)));
        router.add("POST", "/ac/v2/evc/fatc/start", command(62, true, (status, body) -> {
            status.addProperty("airCtrlOn", true);
            status.addProperty("defrost", body.has("defrost") && body.get("defrost").getAsBoolean());
            if (body.has("airTemp")) status.add("airTemp", body.get("airTemp"));
        }));
        router.add("POST", "/ac/v2/evc/fatc/stop", command(63, true, (status, body) -> status.addProperty("airCtrlOn", false)));
        router.add("GET", "/ac/v2/rmt/getRunningStatus", this::runningStatus);
        router.add("GET", "/ac/v2/rmt/getCurrentStatus", this::currentStatus);
        router.add("GET", "/ac/v2/rcs/rsc/startpreset", this::readPresets);
        router.add("POST", "/ac/v2/rcs/rsc/savepreset", this::savePresets);
        router.add("POST", "/v2/ac/user/consent", this::consent);
    }

    /** RemotePinRequest in, RemoteResponse out: a wrong PIN is told by isBlueLinkServicePinValid. */
    private Reply validatePin(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        return Reply.ok(state.pin(session.account).equals(request.header("blueLinkServicePin"))
                ? new JsonObject() : wrongPin());
    }

    /** PINTokenRequest in, PINTokenResponse out: the token a command may carry in place of the PIN. */
    private Reply pinToken(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        if (!state.pin(session.account).equals(Json.str(request.json(), "bluelinkPin"))) {
            return Reply.hmaError(401, 401, "COV_PIN_603", "The PIN you entered is incorrect.");
        }
        String token = UUID.randomUUID().toString();
        state.pinTokens.put(token, session.account);
        return Reply.ok(Json.obj("access_token", token, "username", session.account.email,
                "refresh_token", UUID.randomUUID().toString(), "expires_in", "1799"));
    }

    /**
     * A command on the vehicle in the VIN header: checks the PIN (or PIN token) when the command needs
     * one, then changes the vehicle's status; either way it goes into the vehicle's remote history
     * under its feature id (VehicleFeature.EnumFeature code). RemoteResponse out.
     */
    private Router.Handler command(int featureId, boolean needsPin, BiConsumer<JsonObject, JsonObject> change) {
        return request -> {
            State.Session session = state.session(request);
            if (session == null) return Reply.tokenExpired();
            JsonObject status = vehicle(request, session);
            if (status == null) return notEnrolled(request);
            if (needsPin && !state.pinAccepted(request, session.account)) {
                record(request, featureId, "Failed", "The PIN you entered is incorrect.");
                return Reply.ok(wrongPin());
            }
            change.accept(status, request.json());
            record(request, featureId, "Success", null);
            // the transaction id the app polls the command's status with
            return Reply.ok(new JsonObject()).header("tmsTid", UUID.randomUUID().toString());
        };
    }

    /** A RemoteServiceHistory entry, as the history read lists it; the alarm lamp has no feature to list it under. */
    private void record(Request request, int featureId, String result, String message) {
        if (featureId == 0) return;
        JsonObject entry = Json.obj("featureId", featureId, "requestedDate", CarCareHandler.STAMP.format(LocalDateTime.now()),
                "requestSource", "APP", "featureExecStatus", result,
                "notificationHistoryList", message == null ? null : List.of(Json.obj("notificationMessage", message)));
        state.remoteHistory.computeIfAbsent(CarCareHandler.vinKey(request), v -> Collections.synchronizedList(new ArrayList<>())).add(entry);
    }

    private static JsonObject wrongPin() {
        return Json.obj("isSuccess", false, "isBlueLinkServicePinValid", "invalid");
    }

    private static void charging(JsonObject status, boolean on) {
        JsonObject ev = status.getAsJsonObject("evStatus");
        if (ev != null) ev.addProperty("batteryCharge", on);
    }

    /** RemoteStatusRes for the command in the service_type header, read from the vehicle's status. */
    private Reply runningStatus(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject status = vehicle(request, session);
        if (status == null) return notEnrolled(request);
        String type = String.valueOf(request.header("service_type"));
        JsonObject ev = status.getAsJsonObject("evStatus");
        boolean done;
        switch (type) {
            case "REMOTE_START": done = status.get("engine").getAsBoolean(); break;
            case "REMOTE_STOP": done = !status.get("engine").getAsBoolean(); break;
            case "REMOTE_LOCK": done = status.get("doorLock").getAsBoolean(); break;
            case "REMOTE_UNLOCK": done = !status.get("doorLock").getAsBoolean(); break;
            case "REMOTE_CHARGE_START": done = ev != null && ev.get("batteryCharge").getAsBoolean(); break;
            case "REMOTE_CHARGE_STOP": done = ev != null && !ev.get("batteryCharge").getAsBoolean(); break;
            case "REMOTE_CLIMATE_START": done = status.get("airCtrlOn").getAsBoolean(); break;
            case "REMOTE_CLIMATE_STOP": done = !status.get("airCtrlOn").getAsBoolean(); break;
            // horn and lights leave nothing in the status to read
            default: done = type.equals("HORN_AND_LIGHTS") || type.equals("LIGHTS_ONLY");
        }
        return Reply.ok(Json.obj("status", done ? "SUCCESS" : "ERROR", "tid", request.header("tid")));
    }

    /** CurrentRemoteStatusResponse: commands finish at once here, so none is ever running. */
    private Reply currentStatus(Request request) {
        return state.session(request) == null ? Reply.tokenExpired() : Reply.ok(new JsonObject());
    }

    /** PresetResponse: the vehicle's presets as last saved. */
    private Reply readPresets(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray list = presets(request, session);
        return list == null ? notEnrolled(request) : Reply.ok(Json.obj("configList", list));
    }

    /** PresetRequestItem in: each item of changeList replaces the preset with its presetId. PresetResponse out. */
    private Reply savePresets(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray list = presets(request, session);
        if (list == null) return notEnrolled(request);
        JsonArray changes = request.json().getAsJsonArray("changeList");
        for (JsonElement change : changes == null ? new JsonArray() : changes) {
            JsonObject item = change.getAsJsonObject();
            boolean isDefault = "true".equals(Json.str(item, "default"));
            for (int i = 0; i < list.size(); i++) {
                JsonObject old = list.get(i).getAsJsonObject();
                if (Json.str(old, "presetId").equals(Json.str(item, "presetId"))) {
                    list.set(i, item);
                } else if (isDefault) {
                    old.addProperty("default", "false");
                }
            }
        }
        return Reply.ok(Json.obj("configList", list));
    }

    /** The remote start-and-lock consent in the consentValue header; nothing here reads it back. */
    private Reply consent(Request request) {
        return state.session(request) == null ? Reply.tokenExpired() : Reply.ok(new JsonObject());
    }

    private JsonArray presets(Request request, State.Session session) {
        String vin = request.header("vin");
        if (vin == null || session.account.vehicle(vin) == null) return null;
        return presets.computeIfAbsent(vin.toUpperCase(Locale.ROOT),
                v -> Json.load("remote.json").getAsJsonArray("presets").deepCopy());
    }

    private JsonObject vehicle(Request request, State.Session session) {
        return state.vehicleStatus(session.account, request.header("vin"));
    }

    private static Reply notEnrolled(Request request) {
        return Reply.hmaError(400, 400, null, "Vehicle " + request.header("vin") + " is not enrolled to this account.");
    }
}
