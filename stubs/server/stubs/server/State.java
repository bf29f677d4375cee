// In-memory state of the stand-in servers (sessions, push registrations, accepted terms, vehicle
// status, PINs) plus their data files; not the real services.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class State {

    /** One sign-in: a refresh token that hands out access tokens for one account. */
    static final class Session {
        final Accounts.Account account;
        final String refreshToken = UUID.randomUUID().toString();

        Session(Accounts.Account account) {
            this.account = account;
        }
    }

    final Accounts accounts;
    /** service.json: app versions and terms texts of the main API. */
    final JsonObject service;
    /** content.json: the Contentful entries. */
    final JsonObject content;
    final String baseUrl;

    private final Map<String, Session> byAccessToken = new ConcurrentHashMap<>();
    private final Map<String, Session> byRefreshToken = new ConcurrentHashMap<>();
    /** Push registrations by "email|vin|deviceId", holding the last GCMRegisterRequest. */
    final Map<String, JsonObject> pushRegistrations = new ConcurrentHashMap<>();
    /** E-mails (lower case) of the accounts that accepted the terms. */
    final Set<String> termsAccepted = ConcurrentHashMap.newKeySet();
    /** Each vehicle's status (VehicleStatus JSON) by VIN: what remote commands change and status reads return. */
    private final Map<String, JsonObject> vehicleStatus = new ConcurrentHashMap<>();
    /** Each account's current PIN by e-mail (lower case), first from accounts.json. */
    private final Map<String, String> pins = new ConcurrentHashMap<>();

    State(Accounts accounts, JsonObject service, JsonObject content, String baseUrl) {
        this.accounts = accounts;
        this.service = service;
        this.content = content;
        this.baseUrl = baseUrl;
    }

    Session signIn(Accounts.Account account) {
        Session session = new Session(account);
        byRefreshToken.put(session.refreshToken, session);
        return session;
    }

    /** A new access token for the session; earlier ones stay valid until sign-out. */
    String newAccessToken(Session session) {
        String token = UUID.randomUUID().toString();
        byAccessToken.put(token, session);
        return token;
    }

    /** The session whose access token the request carries, or null. */
    Session session(Request request) {
        String token = request.header("access_token");
        return token == null || usedUp(token) ? null : byAccessToken.get(token);
    }

    /**
     * The live status of one of the account's vehicles, first copied from vehicle_status.json by its
     * powertrain; null when the VIN is not the account's. Callers change it in place.
     */
    JsonObject vehicleStatus(Accounts.Account account, String vin) {
        JsonObject vehicle = vin == null ? null : account.vehicle(vin);
        if (vehicle == null) return null;
        return vehicleStatus.computeIfAbsent(vin.toUpperCase(Locale.ROOT), v -> Json.load("vehicle_status.json")
                .getAsJsonObject(Json.str(vehicle, "powertrain")).deepCopy());
    }

    String pin(Accounts.Account account) {
        return pins.computeIfAbsent(account.email.toLowerCase(Locale.ROOT), e -> account.pin);
    }

    void setPin(Accounts.Account account, String pin) {
        pins.put(account.email.toLowerCase(Locale.ROOT), pin);
    }

    Session byRefreshToken(String token) {
        return token == null ? null : byRefreshToken.get(token);
    }

    /** Ends the session: its refresh token and all its access tokens stop working. */
    void signOut(Session session) {
        byRefreshToken.remove(session.refreshToken);
        byAccessToken.values().removeIf(s -> s == session);
    }

    /**
     * Per VIN (upper case), kept so the next read returns them: the remote commands sent
     * (RemoteServiceHistory JSON with a yyyyMMddHHmmss local requestedDate, in a synchronized list;
     * the remote history read lists them), the surround view pictures taken (SVMDetailItem JSON,
     * newest first) and the valet mode state.
     */
    final Map<String, List<JsonObject>> remoteHistory = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> svmImages = new ConcurrentHashMap<>();
    final Map<String, JsonObject> valet = new ConcurrentHashMap<>();

    /** Requests each access token has served (read by usedUp). */
    private final Map<String, Integer> accessTokenUses = new ConcurrentHashMap<>();

    /**
     * With the setting standin.accessTokenUses=N an access token answers as expired (C401_2) after
     * N requests, so the app has to refresh it (TokenRefreshInterceptor); unset, tokens last.
     */
    private boolean usedUp(String token) {
        return accessTokenUses.merge(token, 1, Integer::sum) > Integer.getInteger("standin.accessTokenUses", Integer.MAX_VALUE);
    }

    /** PIN tokens (what a command may carry in place of the PIN) and the account each was issued to. */
    final Map<String, Accounts.Account> pinTokens = new ConcurrentHashMap<>();

    /** Whether the request carries the account's PIN, or else a PIN token issued to the account. */
    boolean pinAccepted(Request request, Accounts.Account account) {
        String pin = request.header("blueLinkServicePin");
        if (pin != null) return pin.equals(pin(account));
        String token = request.header("pinToken");
        return token != null && pinTokens.get(token) == account;
    }

    /** Calendar events the IEA service holds, by "e-mail|VIN" (lower case e-mail), each EventAttr JSON by its event_id. */
    final Map<String, Map<String, JsonObject>> calendarEvents = new ConcurrentHashMap<>();
    /** The VIN each device ("e-mail|device token") last registered with the IEA service. */
    final Map<String, String> calendarVins = new ConcurrentHashMap<>();
}
