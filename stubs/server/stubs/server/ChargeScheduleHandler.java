// Stand-in for the main telematics API's EV charge schedule endpoints (charge reservation read, set
// and cancel, target charge levels); not the real service.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ChargeScheduleHandler implements Area {

    private State state;
    private JsonObject data;
    /** Each vehicle's charge schedule by VIN (upper case), first copied from chargeschedule.json by powertrain. */
    private final Map<String, JsonObject> schedules = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, State state) {
        this.state = state;
        this.data = Json.load("chargeschedule.json");
        router.add("GET", "/ac/v2/evc/charge/reserv/status", this::schedule);
        router.add("POST", "/ac/v2/evc/charge/reserv/set", this::setSchedule);
        router.add("POST", "/ac/v2/evc/charge/reserv/cancel", this::cancelSchedule);
        router.add("POST", "/ac/v2/evc/charge/targetsoc/set", this::setTargetLevels);
    }

    /** The signed-in account's vehicle named in the vin header, if it charges from the grid; else null. */
    private JsonObject vehicle(State.Session session, Request request) {
        String vin = request.header("vin");
        JsonObject vehicle = vin == null ? null : session.account.vehicle(vin);
        return vehicle != null && data.getAsJsonObject("schedules").has(Json.str(vehicle, "powertrain")) ? vehicle : null;
    }

    private static Reply notElectric(Request request) {
        return Reply.hmaError(400, 400, null, "Vehicle " + request.header("vin") + " has no charge schedule.");
    }

    private JsonObject stored(JsonObject vehicle, Request request) {
        return schedules.computeIfAbsent(request.header("vin").toUpperCase(Locale.ROOT), v ->
                data.getAsJsonObject("schedules").getAsJsonObject(Json.str(vehicle, "powertrain")).deepCopy());
    }

    /** The schedule as last set (AEReservChargeInfoBase; a PHEV reads the same body as a ChargeReservation). */
    private Reply schedule(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notElectric(request);
        return Reply.ok(stored(vehicle, request));
    }

    /** Keeps the schedule sent, so the next read returns it. */
    private Reply setSchedule(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notElectric(request);
        schedules.put(request.header("vin").toUpperCase(Locale.ROOT), request.json());
        return Reply.ok(new JsonObject());
    }

    /** Drops the schedule: the next read returns the reset one (nothing set to charge). */
    private Reply cancelSchedule(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notElectric(request);
        schedules.put(request.header("vin").toUpperCase(Locale.ROOT), data.getAsJsonObject("cancelled").deepCopy());
        return Reply.ok(new JsonObject());
    }

    /**
     * Sets the AC and DC target levels in the vehicle's status (evStatus.reservChargeInfos), where the
     * status read returns them; answers with that status (VehicleStatusRes).
     */
    private Reply setTargetLevels(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notElectric(request);
        JsonObject body = request.json();
        if (!body.has("targetSOClist") || !body.get("targetSOClist").isJsonArray()) {
            return Reply.hmaError(400, 400, null, "targetSOClist is required.");
        }
        JsonObject status = state.vehicleStatus(session.account, request.header("vin"));
        if (!status.has("evStatus")) status.add("evStatus", new JsonObject());
        JsonObject evStatus = status.getAsJsonObject("evStatus");
        if (!evStatus.has("reservChargeInfos")) evStatus.add("reservChargeInfos", new JsonObject());
        evStatus.getAsJsonObject("reservChargeInfos").add("targetSOClist", body.get("targetSOClist"));
        return Reply.ok(Json.obj("vehicleStatus", status, "mUpdateTime", System.currentTimeMillis()));
    }
}
