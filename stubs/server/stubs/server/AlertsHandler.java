// Stand-in for the main telematics API's alert settings (curfew, geo-fence, speed and valet alerts,
// their on/off switches and the in-vehicle app status); not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AlertsHandler implements Area {

    /** Day names as the app sends them (R.array.days upper-cased); the index is the day number it reads. */
    private static final List<String> DAYS =
            List.of("SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY");

    private State state;
    private final JsonObject seed = Json.load("alerts.json");
    /** Each vehicle's alert settings by VIN, first copied from alerts.json; what a save sets, the next read returns. */
    private final Map<String, JsonObject> byVin = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("POST", "/ac/v2/app/downloads/getStatus", r -> read(r, a -> Json.obj("vehicleAppDetails", a.get("appDetails"))));
        router.add("GET", "/ac/v2/alerts/status/get", r -> read(r, a -> Json.obj("alertStatus", a.get("alertStatus"))));
        router.add("POST", "/ac/v2/alerts/status/set", r -> write(r, this::setStatus));
        router.add("GET", "/ac/v2/alerts/speed/get", r -> read(r, a -> a.get("speed")));
        router.add("POST", "/ac/v2/alerts/speed", r -> write(r, this::setSpeed));
        router.add("GET", "/ac/v2/alerts/valet/get", r -> read(r, a -> Json.obj("valetList", a.get("valetList"))));
        router.add("POST", "/ac/v2/alerts/valet", r -> write(r, this::setValet));
        router.add("GET", "/ac/v2/alerts/curfew/get", r -> read(r, a -> Json.obj("curfewList", a.get("curfewList"))));
        router.add("POST", "/ac/v2/alerts/curfew", r -> write(r, this::setCurfews));
        router.add("GET", "/ac/v2/alerts/geofence/get/v2", r -> read(r, a -> Json.obj("geoFenceProfiles", a.get("geoFenceProfiles"))));
        router.add("POST", "/ac/v2/alerts/geofence/v2", r -> write(r, this::setGeofences));
    }

    private interface Read {
        JsonElement of(JsonObject alerts);
    }

    private interface Write {
        /** Changes the vehicle's alerts from the request body; a message when the body is refused, else null. */
        String apply(JsonObject alerts, JsonObject body);
    }

    private Reply read(Request request, Read read) {
        JsonObject alerts = alerts(request);
        return alerts == null ? refused(request) : Reply.ok(read.of(alerts));
    }

    private Reply write(Request request, Write write) {
        JsonObject alerts = alerts(request);
        if (alerts == null) return refused(request);
        String refusal;
        synchronized (alerts) {
            refusal = write.apply(alerts, request.json());
        }
        return refusal == null ? Reply.ok(new JsonObject()) : Reply.hmaError(400, 400, null, refusal);
    }

    /** The alerts of the vehicle in the VIN header, or null without a session or for another account's VIN. */
    private JsonObject alerts(Request request) {
        State.Session session = state.session(request);
        String vin = request.header("vin");
        if (session == null || vin == null || session.account.vehicle(vin) == null) return null;
        return byVin.computeIfAbsent(vin.toUpperCase(Locale.ROOT), v -> seed.deepCopy());
    }

    private Reply refused(Request request) {
        if (state.session(request) == null) return Reply.tokenExpired();
        return Reply.hmaError(400, 400, null, "Vehicle " + request.header("vin") + " is not enrolled to this account.");
    }

    /** VehicleSwitchStatusRes in: each listed type takes its ON/OFF status. */
    private String setStatus(JsonObject alerts, JsonObject body) {
        for (JsonElement e : body.getAsJsonArray("alertStatus")) {
            JsonObject item = e.getAsJsonObject();
            String status = Json.str(item, "status");
            if (!"ON".equalsIgnoreCase(status) && !"OFF".equalsIgnoreCase(status)) {
                return "The status of " + Json.str(item, "alertType") + " must be ON or OFF.";
            }
            for (JsonElement s : alerts.getAsJsonArray("alertStatus")) {
                if (Json.str(s.getAsJsonObject(), "alertType").equalsIgnoreCase(Json.str(item, "alertType"))) {
                    s.getAsJsonObject().addProperty("status", status.toUpperCase(Locale.ROOT));
                }
            }
        }
        return null;
    }

    /** AlertSpeedRequest (with the alert's configId) or AlertSpeedEmptyRequest (a new alert). */
    private String setSpeed(JsonObject alerts, JsonObject body) {
        long limit = body.has("speedLimit") ? body.get("speedLimit").getAsLong() : 0;
        if (limit <= 0) return "Please choose a speed limit.";
        String configId = Json.str(body, "configId");
        alerts.add("speed", Json.obj("speedLimit", limit, "speedUnit", Json.str(body, "speedUnit"),
                "configId", configId != null ? configId : "SPD-1", "alertStatus", "1"));
        return null;
    }

    /** AlertValetRequest: the distance as a ValetUnit; the read gives it back as text ("0.5", "2"). */
    private String setValet(JsonObject alerts, JsonObject body) {
        JsonObject distance = body.getAsJsonObject("distance");
        if (distance == null || distance.get("value").getAsDouble() <= 0) return "Please choose a distance.";
        String value = new BigDecimal(distance.get("value").getAsString()).stripTrailingZeros().toPlainString();
        JsonArray list = new JsonArray();
        list.add(Json.obj("alertStatus", "1", "distance", Json.obj("value", value, "unit", Json.str(distance, "unit"))));
        alerts.add("valetList", list);
        return null;
    }

    /**
     * AlertCurfewRequest: ENABLE sends every curfew the vehicle is to keep (each replaces the stored one
     * with its id, new ids are added); DISABLE removes the listed ones.
     */
    private String setCurfews(JsonObject alerts, JsonObject body) {
        boolean disable = "DISABLE".equalsIgnoreCase(Json.str(body, "actionType"));
        JsonArray stored = alerts.getAsJsonArray("curfewList");
        for (JsonElement e : body.getAsJsonArray("curfewList")) {
            JsonObject item = e.getAsJsonObject();
            int id = Integer.parseInt(Json.str(item, "curfewID"));
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).getAsJsonObject().get("CURFEWID").getAsInt() == id) stored.remove(i);
            }
            if (disable) continue;
            int startDay = DAYS.indexOf(Json.str(item, "startDay"));
            int endDay = DAYS.indexOf(Json.str(item, "endDay"));
            String start = Json.str(item, "startTime");
            String end = Json.str(item, "endTime");
            if (startDay < 0 || endDay < 0 || start == null || end == null || !start.matches("\\d{4}") || !end.matches("\\d{4}")) {
                return "A curfew needs a start and an end day and time.";
            }
            int from = startDay * 1440 + minutes(start);
            int to = endDay * 1440 + minutes(end);
            int duration = Math.floorMod(to - from, 7 * 1440);
            if (duration == 0) return "The curfew must end after it starts.";
            stored.add(Json.obj("CURFEWID", id, "STARTDAYOFWEEK", startDay, "STARTTIME", start + "00",
                    "ENDDAYOFWEEK", endDay, "ENDTIME", end + "00", "DURATION", duration, "ALERTSTATUS", 1));
        }
        return null;
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2, 4));
    }

    /** AlertGeoRequest: the geo-fences to keep; one sent with actionType DISABLE is removed. */
    private String setGeofences(JsonObject alerts, JsonObject body) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("geoFenceProfiles")) {
            JsonObject fence = e.getAsJsonObject();
            if ("DISABLE".equalsIgnoreCase(Json.str(fence, "actionType"))) continue;
            JsonObject radius = fence.getAsJsonObject("radius");
            if (Json.str(fence, "geoFenceName") == null || radius == null || radius.get("distance").getAsDouble() <= 0) {
                return "A geo-fence needs a name and a radius.";
            }
            kept.add(fence);
        }
        alerts.add("geoFenceProfiles", kept);
        return null;
    }
}
