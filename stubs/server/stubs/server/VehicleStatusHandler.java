// Stand-in for the main telematics API's vehicle status read; not the real service.
package stubs.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

final class VehicleStatusHandler implements Area {

    /** The time of the reading, in GMT as VehicleStatusFormatter.getTimestampMillis reads it. */
    private static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("GET", "/ac/v2/rcs/rvs/vehicleStatus", this::vehicleStatus);
    }

    /** VehicleStatusRes: the status that State keeps for the vehicle in the vin header. */
    private Reply vehicleStatus(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        String vin = request.header("vin");
        JsonObject status = state.vehicleStatus(session.account, vin);
        if (status == null) return Reply.hmaError(400, 400, null, "Vehicle " + vin + " is not enrolled to this account.");
        status.addProperty("dateTime", DATE_TIME.format(Instant.now()));
        return Reply.ok(Json.obj("vehicleStatus", status, "mUpdateTime", System.currentTimeMillis()));
    }
}
