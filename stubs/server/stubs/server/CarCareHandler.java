// Stand-in for the main telematics API's car care endpoints (remote history, EV power use, trouble
// codes, monthly reports, surround view images, valet mode); not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class CarCareHandler implements Area {

    /** The form of requestedDate (RemoteHandler's history entries too), the SVM picture time and the valet session times, in local time. */
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ENGLISH);
    /** Sizes of the SVM picture as SVMUtils crops it: whole width and height, side view, centre view. */
    private static final int SIDE_W = 240, SIDE_H = 180, CENTER = 360;

    private State state;
    private JsonObject data;
    /** carcare.json's remote history, dated back from the server's start. */
    private final List<JsonObject> earlierHistory = new ArrayList<>();

    @Override
    public void register(Router router, State state) {
        this.state = state;
        this.data = Json.load("carcare.json");
        for (JsonElement e : data.getAsJsonArray("remoteHistory")) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("requestedDate", minutesAgo(entry, "minutesAgo"));
            entry.remove("minutesAgo");
            earlierHistory.add(entry);
        }
        router.add("GET", "/ac/v2/notification/history/get", this::remoteHistory);
        router.add("GET", "/ac/v2/osev/pwrcnsdtls/get", this::powerConsumption);
        router.add("GET", "/ac/v2/activeDTC/customer/report", this::troubleCodes);
        router.add("GET", "/ac/v2/mvr/dates", this::reportDates);
        router.add("GET", "/ac/v2/mvr/info", this::report);
        router.add("GET", "/ac/v2/svm/getSVMDetails", this::svmDetails);
        router.add("POST", "/ac/v2/svm/findMyCarSVM", this::requestSvmImages);
        router.add("GET", "/ac/v2/alerts/valet/report", this::valetReport);
        router.add("POST", "/ac/v2/alerts/valet/deactivate", this::turnOffValet);
    }

    /** The signed-in account's vehicle named in the vin header, or null. */
    private JsonObject vehicle(State.Session session, Request request) {
        String vin = request.header("vin");
        return vin == null ? null : session.account.vehicle(vin);
    }

    private static Reply notEnrolled(Request request) {
        return Reply.hmaError(400, 400, null, "Vehicle " + request.header("vin") + " is not enrolled to this account.");
    }

    /** The key of a vehicle's entries in State (remote history, valet). */
    static String vinKey(Request request) {
        return request.header("vin").toUpperCase(Locale.ROOT);
    }

    private static String minutesAgo(JsonObject o, String key) {
        return STAMP.format(LocalDateTime.now().minusMinutes(o.get(key).getAsLong()));
    }

    /**
     * RemoteServiceHistory entries whose requestedDate lies between the startDate and endDate
     * queries: the earlier history of carcare.json, then the commands recorded in State since.
     */
    private Reply remoteHistory(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        if (vehicle(session, request) == null) return notEnrolled(request);
        String from = request.query("startDate"), to = request.query("endDate");
        if (from == null || to == null) return Reply.hmaError(400, 400, null, "startDate and endDate are required.");
        List<JsonObject> history = new ArrayList<>(earlierHistory);
        List<JsonObject> recorded = state.remoteHistory.get(vinKey(request));
        if (recorded != null) {
            synchronized (recorded) {
                history.addAll(recorded);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject entry : history) {
            String date = Json.str(entry, "requestedDate");
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) out.add(entry);
        }
        return Reply.ok(out);
    }

    /** PowerConsumptionResponse; only vehicles that drive on electricity record it. */
    private Reply powerConsumption(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notEnrolled(request);
        String powertrain = Json.str(vehicle, "powertrain");
        if (!powertrain.equals("EV") && !powertrain.equals("PHEV")) {
            return Reply.hmaError(400, 400, null, "Power consumption is recorded for electric vehicles only.");
        }
        return Reply.ok(data.get("powerConsumption"));
    }

    /** DtcResponse: the trouble codes outstanding for the vehicle's powertrain. */
    private Reply troubleCodes(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notEnrolled(request);
        return Reply.ok(Json.obj("vin", request.header("vin"),
                "outStandingAlerts", data.getAsJsonObject("dtc").get(Json.str(vehicle, "powertrain"))));
    }

    /** SignalHistoryRes: the dates of the monthly reports. */
    private Reply reportDates(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notEnrolled(request);
        JsonArray dates = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("monthlyReports")) {
            JsonObject report = e.getAsJsonObject();
            dates.add(Json.obj("tid", Json.str(report, "tid"), "signalDate", Json.str(report, "signalDate"),
                    "odometer", Json.str(report, "odometer")));
        }
        return Reply.ok(Json.obj("loginId", session.account.email, "vin", request.header("vin"),
                "regId", Json.str(vehicle.getAsJsonObject("vehicleDetails"), "regid"), "signalHistoryDetails", dates));
    }

    /** MvrInfoRes of the report in the tid header (later vehicles) or of the startdate header (first generation). */
    private Reply report(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        if (vehicle(session, request) == null) return notEnrolled(request);
        String tid = request.header("tid"), date = request.header("startdate");
        for (JsonElement e : data.getAsJsonArray("monthlyReports")) {
            JsonObject report = e.getAsJsonObject();
            if (Json.str(report, "tid").equals(tid) || Json.str(report, "signalDate").equals(date)) {
                return Reply.ok(Json.obj("vin", request.header("vin"), "tid", Json.str(report, "tid"),
                        "mvrDate", Json.str(report, "signalDate"), "odometer", Json.str(report, "odometer"),
                        "subSystemDetails", report.get("subSystemDetails")));
            }
        }
        return Reply.hmaError(404, 404, null, "No monthly report " + (tid != null ? tid : date) + " for this vehicle.");
    }

    /** SVMResponse: the pictures the vehicle has taken, newest first. */
    private Reply svmDetails(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        if (vehicle(session, request) == null) return notEnrolled(request);
        List<JsonObject> pictures = state.svmImages.computeIfAbsent(vinKey(request), v -> new ArrayList<>());
        JsonArray out = new JsonArray();
        synchronized (pictures) {
            pictures.forEach(out::add);
        }
        return Reply.ok(Json.obj("svmDetails", out));
    }

    /** Checks the PIN, then "takes" a picture: a generated image of the five views and the doors as the status has them. */
    private Reply requestSvmImages(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        if (vehicle(session, request) == null) return notEnrolled(request);
        Reply wrongPin = checkPin(request, session.account);
        if (wrongPin != null) return wrongPin;
        JsonObject status = state.vehicleStatus(session.account, request.header("vin"));
        LocalDateTime now = LocalDateTime.now();
        JsonObject detail = Json.obj(
                "imageSize", new int[] {4 * SIDE_W + CENTER, CENTER, SIDE_W, SIDE_H, CENTER, CENTER},
                "svmImage", picture(now),
                "trunkOpen", "true".equals(Json.str(status, "trunkOpen")),
                "doorOpen", status.get("doorOpen"),
                "gpsDetail", Json.obj("time", STAMP.format(now), "coord", Json.obj("lat", 33.6846, "lon", -117.8265, "type", 0)));
        List<JsonObject> pictures = state.svmImages.computeIfAbsent(vinKey(request), v -> new ArrayList<>());
        synchronized (pictures) {
            pictures.add(0, Json.obj("svmDetail", detail));
        }
        return Reply.ok(Json.obj("isSuccess", true));
    }

    /**
     * A JPEG in base64 laid out as SVMUtils crops it: the front, back, left and right views side by
     * side at the bottom left, the top view at the right; each a solid colour with its name.
     */
    private static String picture(LocalDateTime time) {
        BufferedImage image = new BufferedImage(4 * SIDE_W + CENTER, CENTER, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.DARK_GRAY);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        String[] names = {"FRONT", "BACK", "LEFT", "RIGHT"};
        Color[] colors = {new Color(0x1E88E5), new Color(0xE53935), new Color(0x43A047), new Color(0xFB8C00)};
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < names.length; i++) {
            g.setColor(colors[i]);
            g.fillRect(i * SIDE_W, CENTER - SIDE_H, SIDE_W, SIDE_H);
            g.setColor(Color.WHITE);
            g.drawString(names[i], i * SIDE_W + 20, CENTER - SIDE_H / 2);
        }
        g.setColor(new Color(0x8E24AA));
        g.fillRect(4 * SIDE_W, 0, CENTER, CENTER);
        g.setColor(Color.WHITE);
        g.drawString("TOP", 4 * SIDE_W + 20, CENTER / 2);
        g.drawString(DateTimeFormatter.ofPattern("HH:mm:ss").format(time), 4 * SIDE_W + 20, CENTER / 2 + 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * ValetModeResponse: ACTIVE while a session is open, else DEACTIVATED (the home screen takes any
     * status containing ACTIVE as on), and the sessions that have ended.
     */
    private Reply valetReport(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notEnrolled(request);
        JsonObject valet = valet(request, vehicle);
        synchronized (valet) {
            return Reply.ok(Json.obj("valetParkingStatus", valet.has("activeSince") ? "ACTIVE" : "DEACTIVATED",
                    "session_list", valet.get("sessions")));
        }
    }

    /** Checks the PIN and ends the open valet session, which then heads the session list. */
    private Reply turnOffValet(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject vehicle = vehicle(session, request);
        if (vehicle == null) return notEnrolled(request);
        Reply wrongPin = checkPin(request, session.account);
        if (wrongPin != null) return wrongPin;
        JsonObject valet = valet(request, vehicle);
        synchronized (valet) {
            if (!valet.has("activeSince")) return Reply.hmaError(400, 400, null, "Valet mode is not on for this vehicle.");
            String start = Json.str(valet, "activeSince");
            LocalDateTime end = LocalDateTime.now();
            long minutes = Duration.between(LocalDateTime.parse(start, STAMP), end).toMinutes();
            JsonArray sessions = new JsonArray();
            sessions.add(Json.obj("sessionId", "VS-" + start, "startTime", start, "endTime", STAMP.format(end),
                    "details", Json.obj("driveDistance", "0 mi", "topSpeed", "0 mph",
                            "totalSessionTime", minutes / 60 + " hr " + minutes % 60 + " min")));
            sessions.addAll(valet.getAsJsonArray("sessions"));
            valet.add("sessions", sessions);
            valet.remove("activeSince");
        }
        return Reply.ok(Json.obj("isSuccess", true));
    }

    /** The vehicle's valet state, first from carcare.json by powertrain: activeSince while on, and the ended sessions. */
    private JsonObject valet(Request request, JsonObject vehicle) {
        return state.valet.computeIfAbsent(vinKey(request), v -> {
            JsonObject seed = data.getAsJsonObject("valet").getAsJsonObject(Json.str(vehicle, "powertrain"));
            JsonObject valet = Json.obj("sessions", new JsonArray());
            if (seed == null) return valet;
            valet.addProperty("activeSince", minutesAgo(seed, "activeSinceMinutesAgo"));
            for (JsonElement e : seed.getAsJsonArray("sessions")) {
                JsonObject s = e.getAsJsonObject();
                String start = minutesAgo(s, "startMinutesAgo");
                valet.getAsJsonArray("sessions").add(Json.obj("sessionId", "VS-" + start, "startTime", start,
                        "endTime", minutesAgo(s, "endMinutesAgo"), "details", Json.obj(
                                "driveDistance", Json.str(s, "driveDistance"), "topSpeed", Json.str(s, "topSpeed"),
                                "totalSessionTime", Json.str(s, "totalSessionTime"))));
            }
            return valet;
        });
    }

    /**
     * Null when the request carries the account's PIN (or a PIN token from an earlier PIN check);
     * otherwise the RemoteResponse that the app shows as a wrong PIN.
     */
    private Reply checkPin(Request request, Accounts.Account account) {
        if (state.pinAccepted(request, account)) return null;
        return Reply.ok(Json.obj("isSuccess", false, "isBlueLinkServicePinValid", "invalid",
                "invalidAttemptMessage", "The PIN you entered is incorrect. Please try again."));
    }
}
