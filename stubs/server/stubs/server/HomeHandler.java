// Stand-in for what the home screen reads beside the other areas' endpoints: the weather service's
// current observation (weather.baseUrl), the main API's SSO token for the web pages, the vehicles'
// images (vehicle.png, a plain placeholder that accounts.json names), and the settings that steer the start (standin.minimumVersion / standin.latestVersion override the app
// versions of service.json; standin.accessTokenUses, see State). Not the real services.
package stubs.server;

import com.google.gson.JsonObject;

import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class HomeHandler implements Area {

    private State state;
    private JsonObject data;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        this.data = Json.load("home.json");
        JsonObject app = state.service.getAsJsonObject("app");
        for (String key : new String[] {"minimumVersion", "latestVersion"}) {
            String version = System.getProperty("standin." + key);
            if (version != null) app.addProperty(key, version);
        }
        // Root-anchored in the app's interface, so the weather base URL's path is dropped.
        router.add("GET", "/observations/{location}", this::observation);
        router.add("POST", "/v2/ac/oauth/token/sso", this::ssoToken);
        router.add("GET", "/images/{file}", this::image);
    }

    /** A PNG among the data files (found as Json.load finds them), by the name imagesURLList gives. */
    private Reply image(Request request) {
        String name = request.param("file");
        try {
            if (name.endsWith(".png")) return Reply.file("image/png", new String(Json.bytes(name), StandardCharsets.ISO_8859_1));
        } catch (UncheckedIOException missing) {
            // answered as any other name that is no image
        }
        return Reply.hmaError(404, 404, null, "No image " + name + ".");
    }

    /** CurrentWeatherResponse for "LAT,LON"; the client id and secret must be sent. */
    private Reply observation(Request request) {
        String[] latLon = request.param("location").split(",");
        // The client id and secret are only checked to be present, and the location only to have
        // two parts. Every point gets the same observation from home.json, whereas a weather
        // service reports the one near that point and rejects unknown credentials.
        if (latLon.length != 2 || request.query("client_id") == null || request.query("client_secret") == null) {
            return Reply.of(400, Json.obj("success", false, "error", Json.obj("code", "invalid_location")));
        }
        return Reply.ok(Json.obj("success", true, "response", Json.obj("ob", data.get("weather"))));
    }

    /** SSOTokenResponse: a one-time token for the signed-in user, the vin and page (ref_id) in the headers. */
    private Reply ssoToken(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        String vin = request.header("vin");
        if (vin == null || session.account.vehicle(vin) == null) {
            return Reply.hmaError(400, 400, null, "Vehicle " + vin + " is not enrolled to this account.");
        }
        String refId = request.header("ref_id");
        return Reply.ok(Json.obj("sso_token", UUID.randomUUID().toString(), "expires_in", "300",
                "username", session.account.email, "vin", vin, "ref_id", refId,
                "cwp_reroute_url", state.baseUrl + "sso/" + refId));
    }
}
