// Stand-in for the help area's backends: the content service's document files (owner's manuals and
// guides, served as small PDFs) and the calendar event service ("IEA": event upload, VIN update);
// not the real services.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class HelpHandler implements Area {

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("GET", "/contentful/assets/{file}", this::document);
        router.add("POST", "/iea/api/pushMessage", this::pushEvents);
        router.add("POST", "/iea/api/updateVin", this::updateVin);
    }

    /** The PDF of a vehicle document that ContentHandler links as "{vehicle id}-{key}.pdf". */
    private Reply document(Request request) {
        for (JsonElement e : state.content.getAsJsonArray("vehicles")) {
            JsonObject vehicle = e.getAsJsonObject();
            JsonObject documents = vehicle.getAsJsonObject("documents");
            for (String key : documents.keySet()) {
                if (request.param("file").equals(Json.str(vehicle, "id") + "-" + key + ".pdf")) {
                    // Contentful serves an asset's uploaded file. Here the file name alone picks
                    // the document, and every document is the same two-page PDF built only from
                    // its title and the vehicle's year and model.
                    return Reply.file("application/pdf", pdf(Json.str(documents, key),
                            Json.str(vehicle, "year") + " " + Json.str(vehicle, "model")));
                }
            }
        }
        return Reply.hmaError(404, 404, null, "No document " + request.param("file") + ".");
    }

    /** A two-page PDF 1.4 file with the document's title and vehicle as text. */
    static String pdf(String title, String vehicle) {
        String[] pages = {
            "BT /F1 20 Tf 56 720 Td (" + escape(title) + ") Tj 0 -32 Td /F1 12 Tf (For the " + escape(vehicle)
                    + ".) Tj 0 -20 Td (A document served by the stand-in content service.) Tj ET",
            "BT /F1 16 Tf 56 720 Td (Contents) Tj 0 -28 Td /F1 12 Tf (1  Getting to know your vehicle) Tj"
                    + " 0 -20 Td (2  Connected services) Tj 0 -20 Td (3  Maintenance) Tj ET"
        };
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R 5 0 R] /Count 2 >>");
        for (int i = 0; i < pages.length; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 7 0 R >> >> /Contents "
                    + (4 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + pages[i].length() + " >>\nstream\n" + pages[i] + "\nendstream");
        }
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = out.length();
        return out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** EventPayload (in an IEBaseRequest): adds, changes or deletes the account's events for the VIN. */
    private Reply pushEvents(Request request) {
        JsonObject payload = open(request.json());
        if (payload == null) return Reply.of(400, Json.obj("status", 0, "message", "The request's sign does not match its payload."));
        Accounts.Account account = state.accounts.find(Json.str(payload, "user_name"));
        String vin = Json.str(payload, "vin");
        if (account == null || vin == null || account.vehicle(vin) == null) return Reply.ok(Json.obj("status", 0));
        Map<String, JsonObject> events = state.calendarEvents.computeIfAbsent(
                account.email.toLowerCase(Locale.ROOT) + "|" + vin.toUpperCase(Locale.ROOT), k -> new ConcurrentHashMap<>());
        for (JsonElement e : payload.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if ("delete".equals(Json.str(event, "actionType"))) events.remove(Json.str(event, "event_id"));
            else events.put(Json.str(event, "event_id"), event);
        }
        return Reply.ok(Json.obj("status", 1));
    }

    /** IAEUpdateVinRequest (in an IEBaseRequest): the device's events now go with this VIN of the account. */
    private Reply updateVin(Request request) {
        JsonObject payload = open(request.json());
        if (payload == null) return Reply.of(400, Json.obj("status", 0, "message", "The request's sign does not match its payload."));
        Accounts.Account account = state.accounts.find(Json.str(payload, "user_name"));
        String vin = Json.str(payload, "vin");
        if (account == null || vin == null || account.vehicle(vin) == null) return Reply.ok(Json.obj("status", 0));
        state.calendarVins.put(account.email.toLowerCase(Locale.ROOT) + "|" + Json.str(payload, "device_token"), vin);
        return Reply.ok(Json.obj("status", 1));
    }

    /**
     * The payload of an IEBaseRequest: AES/CBC with the run's IE key and IV, signed with the MD5 of
     * payload, nonce and the run's nonce; null when the sign does not match.
     */
    private static JsonObject open(JsonObject base) {
        String payload = Json.str(base, "payload");
        String nonce = Json.str(base, "nonce");
        if (payload == null || nonce == null) return null;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(
                    (payload + nonce + System.getenv("SIGN_NONCE")).getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : md5) sign.append(String.format("%02X", b));
            if (!sign.toString().equals(Json.str(base, "sign"))) return null;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(System.getenv("SIGN_IE_KEY").getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(System.getenv("SIGN_IE_IV").getBytes(StandardCharsets.US_ASCII)));
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(payload)), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
