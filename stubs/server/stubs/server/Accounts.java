// Accounts and vehicles of the stand-in main telematics API, read from accounts.json; not the real
// service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Accounts {

    final class Account {
        final String email;
        final String password;
        /** The remote-command PIN the account starts with. */
        final String pin;
        /** The account's entry of accounts.json; profile edits change it in place. */
        final JsonObject data;

        private Account(JsonObject data) {
            this.data = data;
            this.email = Json.str(data, "email");
            this.password = Json.str(data, "password");
            this.pin = Json.str(data, "pin");
        }

        /** The user block of the enrollment reply (VehicleResponse.user). */
        JsonObject user(boolean termsAccepted) {
            JsonObject user = data.getAsJsonObject("user").deepCopy();
            user.addProperty("email", email);
            user.addProperty("userId", email);
            user.addProperty("loginId", email);
            user.addProperty("tncFlag", termsAccepted ? "Y" : "N");
            return user;
        }

        /** The enrolledVehicleDetails entries (EnrolledVehicleDetail). */
        List<JsonObject> vehicles() {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("vehicles")) {
                JsonObject vehicle = e.getAsJsonObject();
                JsonObject details = vehicleDefaults.getAsJsonObject("vehicleDetails").deepCopy();
                merge(details, powertrain(vehicle).getAsJsonObject("vehicleDetails"));
                merge(details, vehicle.getAsJsonObject("vehicleDetails"));
                JsonObject enrolled = Json.obj("vehicleDetails", details);
                for (String key : new String[] {"roleDetails", "packageDetails"}) {
                    enrolled.add(key, vehicle.has(key) ? vehicle.get(key) : vehicleDefaults.get(key));
                }
                out.add(enrolled);
            }
            return out;
        }

        /** The vehicle entry of accounts.json with this VIN, or null. */
        JsonObject vehicle(String vin) {
            for (JsonElement e : data.getAsJsonArray("vehicles")) {
                JsonObject vehicle = e.getAsJsonObject();
                if (vehicle.getAsJsonObject("vehicleDetails").get("vin").getAsString().equalsIgnoreCase(vin)) {
                    return vehicle;
                }
            }
            return null;
        }

        /** Feature ids of one vehicle: the common ones plus those of its powertrain. */
        List<String> featureIds(JsonObject vehicle) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : commonFeatures) ids.add(id.getAsString());
            for (JsonElement id : powertrain(vehicle).getAsJsonArray("features")) ids.add(id.getAsString());
            return ids;
        }
    }

    private final Map<String, Account> byEmail = new TreeMap<>();
    private final JsonObject powertrains;
    private final JsonObject vehicleDefaults;
    private final JsonArray commonFeatures;

    Accounts(JsonObject file) {
        powertrains = file.getAsJsonObject("powertrains");
        vehicleDefaults = file.getAsJsonObject("vehicleDefaults");
        commonFeatures = file.getAsJsonArray("commonFeatures");
        for (JsonElement e : file.getAsJsonArray("accounts")) {
            Account account = new Account(e.getAsJsonObject());
            byEmail.put(account.email.toLowerCase(Locale.ROOT), account);
        }
    }

    /** The account with this e-mail, ignoring case, or null. */
    Account find(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    private JsonObject powertrain(JsonObject vehicle) {
        return powertrains.getAsJsonObject(Json.str(vehicle, "powertrain"));
    }

    private static void merge(JsonObject into, JsonObject from) {
        if (from != null) from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
    }
}
