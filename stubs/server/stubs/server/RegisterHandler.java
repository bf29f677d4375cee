// Stand-in for the main telematics API's push registration and terms-and-conditions endpoints;
// not the real service.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Handles three POST routes: push registration stores or removes the request body in shared State,
 * keyed by the lowercased email, uppercased VIN and device id; terms content returns the TNCTYPE
 * text under "terms" in the service config; acceptance adds the matching account's lowercased
 * email to State's accepted set.
 */
final class RegisterHandler implements Area {

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("POST", "/ac/v2/notification/push/registration", this::pushRegistration);
        router.add("POST", "/ac/v2/tandc/details", this::termsContent);
        router.add("POST", "/ac/v2/co/tandc/save", this::acceptTerms);
    }

    /**
     * GCMRegisterRequest in, GCMResponse out. The reply carries no type: the app shows an update
     * prompt when it has one.
     */
    private Reply pushRegistration(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        String vin = request.header("vin");
        if (vin == null || session.account.vehicle(vin) == null) {
            return Reply.hmaError(400, 400, null, "Vehicle " + vin + " is not enrolled to this account.");
        }
        JsonObject body = request.json();
        String action = Json.str(body, "actionType");
        String deviceId = Json.str(body, "deviceId");
        if (deviceId == null) return Reply.hmaError(400, 400, null, "deviceId is required.");
        String key = session.account.email.toLowerCase(Locale.ROOT) + "|" + vin.toUpperCase(Locale.ROOT) + "|" + deviceId;
        if ("REGISTER".equals(action)) {
            if (Json.str(body, "deviceToken") == null) return Reply.hmaError(400, 400, null, "deviceToken is required.");
            state.pushRegistrations.put(key, body);
            return Reply.ok(Json.obj("message", "Device " + deviceId + " registered for " + vin + "."));
        } else if ("DEREGISTER".equals(action)) {
            boolean removed = state.pushRegistrations.remove(key) != null;
            return Reply.ok(Json.obj("message", removed
                    ? "Device " + deviceId + " deregistered for " + vin + "."
                    : "Device " + deviceId + " was not registered for " + vin + "."));
        }
        return Reply.hmaError(400, 400, null, "Unknown actionType " + action + ".");
    }

    /** TCContentRequest in, TermsAndConditionsRes out: the text for TNCTYPE from service.json. */
    private Reply termsContent(Request request) {
        JsonObject body = request.json();
        String type = Json.str(body, "TNCTYPE");
        String text = type == null ? null : Json.str(state.service.getAsJsonObject("terms"), type);
        if (text == null) return Reply.hmaError(400, 400, null, "No terms of type " + type + ".");
        return Reply.ok(Json.obj("text", text));
    }

    /** TNCAcceptRequest in; records that the user accepted. */
    private Reply acceptTerms(Request request) {
        Accounts.Account account = state.accounts.find(Json.str(request.json(), "userName"));
        if (account == null) return Reply.hmaError(400, 400, null, "Unknown user.");
        state.termsAccepted.add(account.email.toLowerCase(Locale.ROOT));
        return Reply.ok(new JsonObject());
    }
}
