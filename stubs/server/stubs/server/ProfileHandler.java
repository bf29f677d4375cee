// Stand-in for the main telematics API's profile and settings endpoints (user update, vehicle
// nickname, emergency contact, driver profile settings and photos, secondary-driver invitations and
// permissions, radio account, notification preferences and device settings, PIN change and PIN
// token, security question); not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ProfileHandler implements Area {

    /** The user fields an update may change; the e-mail, ids and terms flag stay the server's. */
    private static final String[] USER_FIELDS = {"firstName", "lastName", "prefix", "middleInitial", "suffix", "notificationEmail"};

    /** Invitation dates as the app reads them (DateUtil2.formatCompactDateTime). */
    private static final DateTimeFormatter INVITATION_DATE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final JsonObject data = Json.load("profile.json");
    /** By "email|VIN": the vehicle's driver settings (ProfileSettingResponse), from profile.json's. */
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    /** By "email|VIN": the invited secondary drivers (SDDriverDetail). */
    private final Map<String, JsonArray> invitations = new ConcurrentHashMap<>();
    /** By "email|VIN|driver e-mail": the features a secondary driver is given (FeatureDetails). */
    private final Map<String, JsonArray> permissions = new ConcurrentHashMap<>();
    /** By "email|VIN": the notification preferences (NotificationAlertGetResponse.preferencesList). */
    private final Map<String, JsonArray> preferences = new ConcurrentHashMap<>();
    /** By "email|VIN|deviceId": the push opt-in a device's setting last saved. */
    private final Map<String, String> optIns = new ConcurrentHashMap<>();
    private final AtomicInteger invitationIds = new AtomicInteger(100);
    private final AtomicInteger placeIds = new AtomicInteger(200);
    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("POST", "/ac/v2/user/update", this::updateUser);
        router.add("POST", "/ac/v2/manage/vehicle/nickname/set", this::setNickname);
        router.add("GET", "/v2/ac/user/emergencycontactinfo", this::emergencyContact);
        router.add("GET", "/ac/v2/ct/user/profilesettings/get", this::profileSettings);
        router.add("POST", "/ac/v2/ct/user/profilesettings/set", this::setProfileSettings);
        router.add("POST", "/ac/v2/user/profilesettings/enable", this::enableProfileSettings);
        router.add("POST", "/ac/v2/profile/linkUnlink", this::linkUnlink);
        router.add("GET", "/ac/v2/driver/invitation/get", this::invitations);
        router.add("POST", "/ac/v2/driver/invitation/save", this::saveInvitations);
        router.add("GET", "/ac/v3/user/{idmid}/vin/{vin}/driver/{driver}/features", this::driverPermissions);
        router.add("PUT", "/ac/v3/user/{idmid}/vin/{vin}/driver/{driver}/features", this::setDriverPermissions);
        router.add("POST", "/ac/v3/user/{email}/vin/{vin}/driver/{idmid}/remove", this::removeDriver);
        router.add("GET", "/ac/v2/radio/account/get", this::radioAccount);
        router.add("GET", "/ac/v2/notification/preferences/get/v3", this::notificationPreferences);
        router.add("POST", "/ac/v2/notification/preferences/set", this::setNotificationPreferences);
        router.add("GET", "/ac/v2/notification/getDeviceSettings", this::deviceSettings);
        router.add("POST", "/ac/v2/notification/saveDeviceSettings", this::saveDeviceSettings);
        router.add("POST", "/ac/v2/pin/update", this::changePin);
        router.add("GET", "/ac/v2/security/questions/fetch/{loginId}", this::securityQuestions);
        router.add("POST", "/ac/v2/validate/security/answers", this::checkSecurityAnswers);
    }

    /**
     * UpdateUserRequest: the names and notification e-mail of userInfo, its phones (contact.phones,
     * else phonesOptIn) and address, and the emergency contacts when updateEmergenyContact is set.
     */
    private Reply updateUser(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject body = request.json();
        JsonObject update = body.has("userInfo") && body.get("userInfo").isJsonObject() ? body.getAsJsonObject("userInfo") : null;
        if (update == null) return Reply.hmaError(400, 400, null, "userInfo is required.");
        if (isBlank(Json.str(update, "firstName")) || isBlank(Json.str(update, "lastName"))) {
            return Reply.hmaError(400, 400, null, "First and last name are required.");
        }
        JsonObject account = session.account.data;
        JsonObject user = account.getAsJsonObject("user");
        for (String field : USER_FIELDS) {
            if (update.has(field)) user.add(field, update.get(field));
        }
        JsonObject contact = update.has("contact") && update.get("contact").isJsonObject() ? update.getAsJsonObject("contact") : null;
        if (contact != null && contact.has("phones")) {
            user.add("phonesOptIn", contact.get("phones"));
        } else if (update.has("phonesOptIn")) {
            user.add("phonesOptIn", update.get("phonesOptIn"));
        }
        if (update.has("address")) account.add("addressDetails", update.get("address"));
        if (body.has("updateEmergenyContact") && body.get("updateEmergenyContact").getAsBoolean()) {
            JsonArray contacts = body.has("emergencyContacts") ? body.getAsJsonArray("emergencyContacts") : new JsonArray();
            for (JsonElement e : contacts) {
                JsonObject c = e.getAsJsonObject();
                c.add("contactId", c.get("id"));
            }
            account.add("emergencyContacts", contacts);
        }
        return Reply.ok(new JsonObject());
    }

    /** UpdateNicknameRequest: the nickname of one of the account's vehicles. */
    private Reply setNickname(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject body = request.json();
        String vin = Json.str(body, "vin");
        JsonObject vehicle = vin == null ? null : session.account.vehicle(vin);
        if (vehicle == null) return notEnrolled(vin);
        String nickName = Json.str(body, "nickName");
        vehicle.getAsJsonObject("vehicleDetails").addProperty("nickName", nickName == null ? "" : nickName.trim());
        return Reply.ok(new JsonObject());
    }

    /** EmergencyContactInfoResponse: the account's first emergency contact, as first-generation vehicles read it. */
    private Reply emergencyContact(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray contacts = session.account.data.getAsJsonArray("emergencyContacts");
        if (contacts == null || contacts.size() == 0) return Reply.ok(new JsonObject());
        JsonObject contact = contacts.get(0).getAsJsonObject();
        JsonArray phones = contact.getAsJsonArray("phones");
        JsonObject phone = phones == null || phones.size() == 0 ? new JsonObject() : phones.get(0).getAsJsonObject();
        return Reply.ok(Json.obj("firstName", Json.str(contact, "firstName"), "lastName", Json.str(contact, "lastName"),
                "email", Json.str(contact, "email"), "relationship", Json.str(contact, "relationship"),
                "primaryPhone", Json.str(phone, "number"), "primaryPhoneType", Json.str(phone, "type")));
    }

    /** ProfileSettingResponse of the vehicle in the vin header; its photos are the account owner's. */
    private Reply profileSettings(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject settings = settings(session, request.header("vin"));
        return settings == null ? notEnrolled(request.header("vin")) : Reply.ok(settings);
    }

    /**
     * ProfileSettingRequest: each part it carries replaces the stored one, favourite places after
     * their actions (Add gets an id, Delete drops it); a photo replaces the binary of the picture
     * with the same login id.
     */
    private Reply setProfileSettings(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject settings = settings(session, request.header("vin"));
        if (settings == null) return notEnrolled(request.header("vin"));
        JsonObject body = request.json();
        for (String part : new String[] {"userprofilesettings", "vehiclesettings", "calendarSetting"}) {
            if (body.has(part) && !body.get(part).isJsonNull()) settings.add(part, body.get(part));
        }
        if (body.has("poisettings") && body.get("poisettings").isJsonArray()) {
            JsonArray places = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("poisettings")) {
                JsonObject place = e.getAsJsonObject();
                String action = Json.str(place, "actionType");
                if ("Delete".equalsIgnoreCase(action)) continue;
                if ("Add".equalsIgnoreCase(action)) place.addProperty("mypoiid", String.valueOf(placeIds.incrementAndGet()));
                place.remove("actionType");
                places.add(place);
            }
            settings.add("poisettings", places);
        }
        if (body.has("picturesettings") && body.get("picturesettings").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("picturesettings")) {
                String loginId = Json.str(e.getAsJsonObject(), "loginid");
                for (JsonElement stored : settings.getAsJsonArray("picturesettings")) {
                    if (stored.getAsJsonObject().get("loginid").getAsString().equalsIgnoreCase(loginId)) {
                        stored.getAsJsonObject().add("binary", e.getAsJsonObject().get("binary"));
                    }
                }
            }
        }
        return Reply.ok(new JsonObject());
    }

    private Reply enableProfileSettings(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        return settings(session, request.header("vin")) == null ? notEnrolled(request.header("vin")) : Reply.ok(new JsonObject());
    }

    /** Links the driver settings of the Tosecondarydriver header to the account (LINK) or unlinks them (UNLINK). */
    private Reply linkUnlink(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject driver = invited(session, request.header("vin"), request.header("Tosecondarydriver"));
        if (driver == null) return Reply.hmaError(400, 400, null, "No such driver of this vehicle.");
        driver.addProperty("isLinkProfileSetting", !"UNLINK".equalsIgnoreCase(request.header("ActionType")));
        return Reply.ok(new JsonObject());
    }

    /** SDInviteDriverResponse: the vehicle's invited drivers. */
    private Reply invitations(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray drivers = invitations(session, request.header("vin"));
        return drivers == null ? notEnrolled(request.header("vin")) : Reply.ok(Json.obj("driverDetails", drivers));
    }

    /**
     * SDInviteDriverRequest with the actionType header SAVE: each driver is invited (pending); with
     * DELETE: each pending invitation is withdrawn.
     */
    private Reply saveInvitations(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray drivers = invitations(session, request.header("vin"));
        if (drivers == null) return notEnrolled(request.header("vin"));
        JsonArray details = request.json().getAsJsonArray("driverDetails");
        if (details == null || details.size() == 0) return Reply.hmaError(400, 400, null, "driverDetails is required.");
        boolean delete = "DELETE".equalsIgnoreCase(request.header("actionType"));
        for (JsonElement e : details) {
            JsonObject driver = e.getAsJsonObject();
            String email = Json.str(driver, "driverEmail");
            JsonObject existing = invited(session, request.header("vin"), email);
            if (delete) {
                if (existing == null) return Reply.hmaError(400, 400, null, "No invitation for " + email + ".");
                drivers.remove(existing);
            } else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.hmaError(400, 400, null, "Please enter a valid email.");
            } else if (existing != null || email.equalsIgnoreCase(session.account.email)) {
                return Reply.hmaError(400, 400, null, email + " is already a driver of this vehicle.");
            } else {
                driver.addProperty("invitationId", String.valueOf(invitationIds.incrementAndGet()));
                driver.addProperty("invitationStatus", "PENDING");
                driver.addProperty("invitationDate", INVITATION_DATE.format(LocalDateTime.now()));
                driver.addProperty("driverType", "SD");
                drivers.add(driver);
            }
        }
        return Reply.ok(new JsonObject());
    }

    /** The FeatureDetails list of one invited driver: at first every driver feature the vehicle has, on. */
    private Reply driverPermissions(Request request) {
        JsonArray features = permissions(request);
        return features == null ? Reply.hmaError(400, 400, null, "No such driver of this vehicle.") : Reply.ok(features);
    }

    /** SDDriverPermissionRequest: the status of each feature it names. */
    private Reply setDriverPermissions(Request request) {
        JsonArray features = permissions(request);
        if (features == null) return Reply.hmaError(400, 400, null, "No such driver of this vehicle.");
        JsonArray changes = request.json().getAsJsonArray("featureDetails");
        if (changes == null) return Reply.hmaError(400, 400, null, "featureDetails is required.");
        for (JsonElement change : changes) {
            for (JsonElement feature : features) {
                if (Json.str(feature.getAsJsonObject(), "featureId").equals(Json.str(change.getAsJsonObject(), "featureId"))) {
                    feature.getAsJsonObject().addProperty("featureStatus", Json.str(change.getAsJsonObject(), "featureStatus"));
                }
            }
        }
        return Reply.ok(new JsonObject());
    }

    /** Removes a driver (by login id) from the vehicle of the path. */
    private Reply removeDriver(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        if (!session.account.email.equalsIgnoreCase(request.param("email"))) {
            return Reply.hmaError(403, 403, null, "Only the vehicle's owner can remove its drivers.");
        }
        JsonArray drivers = invitations(session, request.param("vin"));
        JsonObject driver = invited(session, request.param("vin"), request.param("idmid"));
        if (drivers == null || driver == null) return Reply.hmaError(400, 400, null, "No such driver of this vehicle.");
        drivers.remove(driver);
        permissions.remove(key(session, request.param("vin")) + "|" + Json.str(driver, "driverEmail").toLowerCase(Locale.ROOT));
        return Reply.ok(new JsonObject());
    }

    /** SXMResponse of the vehicle in the vin header. */
    private Reply radioAccount(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        String vin = request.header("vin");
        JsonObject vehicle = vin == null ? null : session.account.vehicle(vin);
        if (vehicle == null) return notEnrolled(vin);
        JsonObject radio = data.getAsJsonObject("radioAccount").deepCopy();
        radio.getAsJsonObject("attributeList").addProperty("vin", vin);
        radio.getAsJsonObject("attributeList").addProperty("deviceId", "R" + Json.str(vehicle.getAsJsonObject("vehicleDetails"), "regid"));
        return Reply.ok(radio);
    }

    /** NotificationAlertGetResponse: the vehicle's preferences, sent to the account's notification e-mail and primary phone. */
    private Reply notificationPreferences(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray list = preferences(session, request.header("vin"));
        if (list == null) return notEnrolled(request.header("vin"));
        JsonObject user = session.account.data.getAsJsonObject("user");
        String phone = null;
        if (user.has("phonesOptIn")) {
            for (JsonElement e : user.getAsJsonArray("phonesOptIn")) {
                if ("YES".equalsIgnoreCase(Json.str(e.getAsJsonObject(), "primaryPhoneIndicator"))) phone = Json.str(e.getAsJsonObject(), "number");
            }
        }
        String email = Json.str(user, "notificationEmail");
        return Reply.ok(Json.obj("notificationEmail", email == null ? session.account.email : email,
                "notificationMobileNo", phone, "preferencesList", list));
    }

    /** NotificationAlertGetResponse in: its preferencesList replaces the vehicle's. */
    private Reply setNotificationPreferences(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray list = preferences(session, request.header("vin"));
        if (list == null) return notEnrolled(request.header("vin"));
        JsonArray update = request.json().getAsJsonArray("preferencesList");
        if (update == null) return Reply.hmaError(400, 400, null, "preferencesList is required.");
        preferences.put(key(session, request.header("vin")), update);
        return Reply.ok(new JsonObject());
    }

    /**
     * NotificationSettingResponse: each of the account's vehicles with the devices registered for
     * its pushes (RegisterHandler's registrations) and their opt-in.
     */
    private Reply deviceSettings(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray vehicles = new JsonArray();
        for (JsonObject enrolled : session.account.vehicles()) {
            JsonObject details = enrolled.getAsJsonObject("vehicleDetails");
            String prefix = key(session, Json.str(details, "vin")) + "|";
            JsonArray devices = new JsonArray();
            state.pushRegistrations.forEach((k, registration) -> {
                if (!k.startsWith(prefix)) return;
                String deviceId = Json.str(registration, "deviceId");
                boolean pushOn = registration.get("pushNotificationStatus").getAsBoolean();
                devices.add(Json.obj("deviceMeid", deviceId, "userDeviceId", deviceId,
                        "deviceName", Json.str(registration, "deviceName"), "appType", Json.str(registration, "appType"),
                        "deviceOsType", Json.str(registration, "osType"), "deviceOsVersion", Json.str(registration, "osVersion"),
                        "appVersion", Json.str(registration, "appVersion"),
                        "optinStatus", optIns.getOrDefault(prefix + deviceId, pushOn ? "OPTIN" : "OPTOUT")));
            });
            vehicles.add(Json.obj("vin", Json.str(details, "vin"), "enrollmentStatus", Json.str(details, "enrollmentStatus"),
                    "generationType", Json.str(details, "vehicleGeneration"), "deviceDetails", devices));
        }
        return Reply.ok(Json.obj("enrolledVehicles", vehicles));
    }

    /** NotificationSettingRequest: the opt-in of each registered device it names, for the vehicle in the VIN header. */
    private Reply saveDeviceSettings(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        String prefix = key(session, request.header("vin")) + "|";
        JsonArray devices = request.json().getAsJsonArray("deviceDetails");
        if (devices == null) return Reply.hmaError(400, 400, null, "deviceDetails is required.");
        for (JsonElement e : devices) {
            String deviceId = Json.str(e.getAsJsonObject(), "userDeviceId");
            String optIn = Json.str(e.getAsJsonObject(), "optInStatus");
            if (!state.pushRegistrations.containsKey(prefix + deviceId)) {
                return Reply.hmaError(400, 400, null, "Device " + deviceId + " is not registered for this vehicle.");
            }
            if (!"OPTIN".equals(optIn) && !"OPTOUT".equals(optIn)) return Reply.hmaError(400, 400, null, "Unknown optInStatus " + optIn + ".");
            optIns.put(prefix + deviceId, optIn);
        }
        return Reply.ok(new JsonObject());
    }

    /**
     * ChangePinRequest: a new four-digit PIN, authorised by the current PIN (oldPin) or, when the
     * PIN is forgotten, by the account's password; the remote commands then take the new PIN.
     */
    private Reply changePin(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject body = request.json();
        String pin = Json.str(body, "pin");
        String oldPin = Json.str(body, "oldPin");
        if (pin == null || !pin.matches("\\d{4}")) return Reply.hmaError(400, 400, null, "The PIN must be four digits.");
        if (!isBlank(oldPin)) {
            if (!oldPin.equals(state.pin(session.account))) return Reply.hmaError(400, 400, null, "The current PIN is incorrect.");
        } else if (!session.account.password.equals(Json.str(body, "password"))) {
            return Reply.hmaError(401, 502, "IDM_401_1", "The password you entered is incorrect.");
        }
        state.setPin(session.account, pin);
        return Reply.ok(Json.obj("name", "PIN", "requests", new JsonArray(), "order", new JsonArray(),
                "timestamp", String.valueOf(System.currentTimeMillis()), "synced", "Y"));
    }

    /** SecurityQuestionResponse: the question the account chose (asked before signing in, so no session). */
    private Reply securityQuestions(Request request) {
        Accounts.Account account = state.accounts.find(request.param("loginId"));
        if (account == null) return Reply.hmaError(400, 400, null, "Unknown user.");
        JsonObject question = account.data.getAsJsonObject("securityQuestion");
        return Reply.ok(Json.obj("username", account.email, "securityQuestions",
                new Object[] {Json.obj("code", Json.str(question, "code"), "description", Json.str(question, "description"))}));
    }

    /** SecurityRequest: the answer to the account's question, ignoring case and outer spaces; a wrong one is IDM_400_2. */
    private Reply checkSecurityAnswers(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject question = session.account.data.getAsJsonObject("securityQuestion");
        JsonArray answers = request.json().getAsJsonArray("securityAnswers");
        if (answers == null || answers.size() == 0) return Reply.hmaError(400, 400, null, "securityAnswers is required.");
        for (JsonElement e : answers) {
            String answer = Json.str(e.getAsJsonObject(), "answer");
            if (!Json.str(question, "code").equals(Json.str(e.getAsJsonObject(), "questionCode"))
                    || answer == null || !answer.trim().equalsIgnoreCase(Json.str(question, "answer"))) {
                return Reply.hmaError(400, 400, "IDM_400_2", "The answer is incorrect.");
            }
        }
        return Reply.ok(new JsonObject());
    }

    private static String key(State.Session session, String vin) {
        return session.account.email.toLowerCase(Locale.ROOT) + "|" + (vin == null ? "" : vin.toUpperCase(Locale.ROOT));
    }

    /** The vehicle's stored driver settings, first profile.json's with the owner's empty photo; null when not the account's. */
    private JsonObject settings(State.Session session, String vin) {
        if (vin == null || session.account.vehicle(vin) == null) return null;
        return settings.computeIfAbsent(key(session, vin), k -> {
            JsonObject settings = data.getAsJsonObject("profileSettings").deepCopy();
            JsonArray pictures = new JsonArray();
            pictures.add(Json.obj("loginid", session.account.email, "rolecode", "SUB")); // the subscriber: the primary driver
            settings.add("picturesettings", pictures);
            return settings;
        });
    }

    private JsonArray invitations(State.Session session, String vin) {
        if (vin == null || session.account.vehicle(vin) == null) return null;
        return invitations.computeIfAbsent(key(session, vin), k -> new JsonArray());
    }

    /** The invited driver with this e-mail (or, after acceptance, login id), or null. */
    private JsonObject invited(State.Session session, String vin, String driver) {
        JsonArray drivers = invitations(session, vin);
        if (drivers == null || driver == null) return null;
        for (JsonElement e : drivers) {
            if (driver.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "driverEmail"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The permissions of the driver in the path, for the owner whose id the path names; null when no such driver. */
    private JsonArray permissions(Request request) {
        State.Session session = state.session(request);
        if (session == null) return null;
        String vin = request.param("vin");
        String idmId = Json.str(session.account.data.getAsJsonObject("user"), "idmId");
        JsonObject driver = invited(session, vin, request.param("driver"));
        if (driver == null || !request.param("idmid").equals(idmId)) return null;
        return permissions.computeIfAbsent(key(session, vin) + "|" + Json.str(driver, "driverEmail").toLowerCase(Locale.ROOT), k -> {
            JsonArray features = new JsonArray();
            JsonObject names = data.getAsJsonObject("driverFeatures");
            for (String id : session.account.featureIds(session.account.vehicle(vin))) {
                if (names.has(id)) features.add(Json.obj("featureId", id, "featureName", Json.str(names, id), "featureStatus", "ON"));
            }
            return features;
        });
    }

    private JsonArray preferences(State.Session session, String vin) {
        if (vin == null || session.account.vehicle(vin) == null) return null;
        return preferences.computeIfAbsent(key(session, vin), k -> data.getAsJsonArray("notificationPreferences").deepCopy());
    }

    private static Reply notEnrolled(String vin) {
        return Reply.hmaError(400, 400, null, "Vehicle " + vin + " is not enrolled to this account.");
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
