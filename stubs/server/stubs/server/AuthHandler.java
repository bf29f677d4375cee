// Stand-in for the main telematics API's start and sign-in endpoints (app version check, token,
// token refresh, log out, enrollment, vehicle features); not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Answers the app's start-up and sign-in calls from the shared State: the configured app versions,
 * the accounts loaded from accounts.json, and the sessions and tokens State keeps. Each handler
 * reads the request body or the session behind the request's token, then answers with Reply.ok or
 * an hmaError carrying the code the app reacts to. Sign-in opens a session and refresh issues a
 * new access token for it. Log out ends the session. Enrollment and features need a live session
 * and answer tokenExpired without one. register must run before any request, since every handler
 * goes through state.
 */
final class AuthHandler implements Area {

    /**
     * Sent as text in both the sign-in and the refresh reply.
     */
    private static final String EXPIRES_IN = "1799";

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("POST", "/ac/v2/ntfn/validate/app/config", this::checkAppVersion);
        router.add("POST", "/v2/ac/oauth/token", this::signIn);
        router.add("POST", "/v2/ac/oauth/token/refresh", this::refreshToken);
        router.add("POST", "/v2/ac/oauth/token/logout", this::logOut);
        router.add("GET", "/ac/v2/enrollment/details/{user}", this::enrollment);
        router.add("GET", "/ac/v2/enrollment/features/user/get", this::features);
    }

    /** ForceUpdateRequest in, ForceUpdateResponse out: "E" below the minimum, "W" below the latest. */
    private Reply checkAppVersion(Request request) {
        JsonObject body = request.json();
        String version = Json.str(body, "appVersion");
        if (version == null) return Reply.hmaError(400, 400, null, "appVersion is required.");
        JsonObject app = state.service.getAsJsonObject("app");
        // "N" stays when the version is at or above the latest one. The minimum is checked first,
        // so a version below both gets "E", not "W". For example, with minimum 4.0 and latest 4.3,
        // the version 4.2.1 passes the minimum but is below the latest, so it gets "W" and the
        // optional message.
        String disposition = "N";
        String message = null;
        if (compareVersions(version, Json.str(app, "minimumVersion")) < 0) {
            disposition = "E";
            message = Json.str(app, "mandatoryMessage");
        } else if (compareVersions(version, Json.str(app, "latestVersion")) < 0) {
            disposition = "W";
            message = Json.str(app, "optionalMessage");
        }
        return Reply.ok(Json.obj("message_effective_date", Json.str(app, "effectiveDate"),
                "app_message_disposition", disposition, "apptype", Json.str(body, "appType"),
                "app_message", message, "os_type", Json.str(body, "osType"),
                "appversion_info", Json.str(app, "latestVersion")));
    }

    /** LoginRequest in, CovisintAuthRes out; a wrong pair gets the IDM_401_1 error (the app's -6). */
    private Reply signIn(Request request) {
        JsonObject body = request.json();
        Accounts.Account account = state.accounts.find(Json.str(body, "username"));
        // An unknown e-mail and a wrong password get the same reply, so the answer does not show
        // whether the account exists.
        if (account == null || !account.password.equals(Json.str(body, "password"))) {
            return Reply.hmaError(401, 502, "IDM_401_1", "The e-mail address or password you entered is incorrect.");
        }
        State.Session session = state.signIn(account);
        // Each sign-in mints a fresh access token, and the refresh token comes from the new
        // session.
        return Reply.ok(Json.obj("access_token", state.newAccessToken(session),
                "refresh_token", session.refreshToken, "expires_in", EXPIRES_IN, "username", account.email));
    }

    /** RefreshTokenRequest in, RefreshTokenResponse out; an unknown token gets IDM_401_9 (the app's -4). */
    private Reply refreshToken(Request request) {
        State.Session session = state.byRefreshToken(Json.str(request.json(), "refresh_token"));
        if (session == null) {
            return Reply.hmaError(401, 401, "IDM_401_9", "Your session has ended. Please sign in again.");
        }
        // No refresh_token is returned, so the app keeps using the one it already holds.
        return Reply.ok(Json.obj("username", session.account.email, "expires_in", EXPIRES_IN,
                "access_token", state.newAccessToken(session)));
    }

    private Reply logOut(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        state.signOut(session);
        return Reply.ok(new JsonObject());
    }

    /** VehicleResponse of the signed-in user; the path names the user. */
    private Reply enrollment(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        Accounts.Account account = session.account;
        // Compared ignoring case, so a path that differs from the stored e-mail only in letter
        // case is still accepted.
        if (!account.email.equalsIgnoreCase(request.param("user"))) {
            return Reply.hmaError(403, 403, null, "This session cannot read another user's enrollment.");
        }
        JsonArray vehicles = new JsonArray();
        for (JsonObject vehicle : account.vehicles()) {
            // accounts.json names each image by its path here; the port is the run's own.
            JsonObject details = vehicle.getAsJsonObject("vehicleDetails");
            JsonArray paths = details.getAsJsonArray("imagesURLList");
            if (paths != null) {
                JsonArray images = new JsonArray();
                // vehicles() builds a new details object on each call, and the key is replaced
                // instead of the stored array being edited. The paths in accounts.json therefore
                // stay bare, and each call prefixes them exactly once, giving baseUrl followed by
                // the path.
                paths.forEach(path -> images.add(state.baseUrl + path.getAsString()));
                details.add("imagesURLList", images);
            }
            vehicles.add(vehicle);
        }
        // The set is keyed by the lower-cased e-mail, so the lookup lower-cases too.
        boolean accepted = state.termsAccepted.contains(account.email.toLowerCase(Locale.ROOT));
        return Reply.ok(Json.obj("enrolledVehicleDetails", vehicles, "user", account.user(accepted),
                "addressDetails", account.data.get("addressDetails"), "emergencyContacts", account.data.get("emergencyContacts")));
    }

    /** FeatureResponse for the vehicle in the vin header. */
    private Reply features(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        String vin = request.header("vin");
        JsonObject vehicle = vin == null ? null : session.account.vehicle(vin);
        if (vehicle == null) return Reply.hmaError(400, 400, null, "Vehicle " + vin + " is not enrolled to this account.");
        JsonArray details = new JsonArray();
        for (String id : session.account.featureIds(vehicle)) {
            // Every id from featureIds is reported as ON. None of them is ever OFF here.
            details.add(Json.obj("featureId", id, "featureStatus", "ON"));
        }
        return Reply.ok(Json.obj("featureDetails", details));
    }

    /** Compares dotted versions numerically, e.g. 4.10.0 > 4.3.0; a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = part(x, i), q = part(y, i);
            // The first unequal part decides the result, so 4.10 against 4.9 compares 10 with 9
            // and ranks higher without looking further.
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        // Each part keeps only its leading digits, so "3-beta" reads as 3. A part with no leading
        // digit, or a part past the end, counts as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
