// Stand-in for the Contentful content delivery API (vehicle by model year and model, FAQ and
// connected-services videos); not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ContentHandler implements Area {

    /** Document links of a vehicle entry that the app reads (CCHeadUnitParser). */
    private static final String[] DOCUMENTS = {"qrg", "mainInfo", "warInfo", "indGuide", "OM"};

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("GET", "/contentful/spaces/{space}/entries", this::entries);
    }

    /** CCVehicleHeadUnit: the entries of the content type that match the fields.* filters. */
    private Reply entries(Request request) {
        // Only the access_token query parameter is read, and any non-empty value passes.
        // Contentful also takes the token in an Authorization Bearer header, and it answers a
        // token that is not valid for the space with this 401 AccessTokenInvalid error.
        if (request.query("access_token") == null || request.query("access_token").isEmpty()) {
            return contentfulError(401, "AccessTokenInvalid", "The access token you sent could not be found or is invalid.");
        }
        String contentType = request.query("content_type");
        JsonObject byType = state.content.getAsJsonObject("entriesByContentType");
        // Entries of these content types come back whole, because the fields.* filters are not
        // applied to them as Contentful would apply them.
        if (byType != null && byType.has(contentType)) return Reply.ok(list(byType.getAsJsonArray(contentType)));
        if (!Json.str(state.content, "vehicleContentType").equals(contentType)) {
            return contentfulError(400, "InvalidQuery", "The stand-in holds no entries of content type " + contentType + ".");
        }
        String include = request.query("include");
        boolean withLinks = include == null || !include.equals("0");
        JsonArray items = new JsonArray();
        JsonArray entries = new JsonArray();
        JsonArray assets = new JsonArray();
        for (JsonElement e : state.content.getAsJsonArray("vehicles")) {
            JsonObject vehicle = e.getAsJsonObject();
            if (!matches(request, "fields.year", Json.str(vehicle, "year"))
                    || !matches(request, "fields.model", Json.str(vehicle, "model"))) continue;
            String id = Json.str(vehicle, "id");
            JsonObject fields = Json.obj("guid", Json.str(vehicle, "guid"), "year", Json.str(vehicle, "year"),
                    "model", Json.str(vehicle, "model"));
            JsonObject documents = vehicle.getAsJsonObject("documents");
            for (String key : DOCUMENTS) {
                String title = Json.str(documents, key);
                if (title == null) continue;
                String assetId = id + "-" + key;
                fields.add(key, link(assetId, "Asset"));
                // The app prefixes "http:" to the file URL, as Contentful sends protocol-relative ones.
                String url = state.baseUrl.replaceFirst("^http:", "") + "contentful/assets/" + assetId + ".pdf";
                assets.add(Json.obj("sys", Json.obj("id", assetId, "type", "Asset"),
                        "fields", Json.obj("title", title, "file",
                                Json.obj("url", url, "fileName", assetId + ".pdf", "contentType", "application/pdf"))));
            }
            JsonArray headUnits = new JsonArray();
            for (JsonElement h : vehicle.getAsJsonArray("headUnits")) {
                JsonObject unit = h.getAsJsonObject();
                headUnits.add(link(Json.str(unit, "id"), "Entry"));
                JsonObject unitFields = unit.deepCopy();
                unitFields.remove("id");
                entries.add(Json.obj("sys", Json.obj("id", Json.str(unit, "id"), "type", "Entry"), "fields", unitFields));
            }
            fields.add("headUnits", headUnits);
            if (vehicle.has("linkedEntries")) {
                for (JsonElement linked : vehicle.getAsJsonArray("linkedEntries")) entries.add(entry(linked.getAsJsonObject()));
            }
            items.add(Json.obj("sys", Json.obj("id", id, "type", "Entry"), "fields", fields));
        }
        // skip and limit are fixed and their query parameters are ignored, so every match comes in
        // one page. Contentful pages by them, with a limit of 100 when none is given.
        JsonObject reply = Json.obj("sys", Json.obj("type", "Array"), "total", items.size(), "skip", 0,
                "limit", 100, "items", items);
        if (withLinks && items.size() > 0) reply.add("includes", Json.obj("Entry", entries, "Asset", assets));
        return Reply.ok(reply);
    }

    /** Entries of a content type without links (FAQ, videos): each data object's id is its sys id, the rest its fields. */
    private static JsonObject list(JsonArray data) {
        JsonArray items = new JsonArray();
        for (JsonElement e : data) items.add(entry(e.getAsJsonObject()));
        return Json.obj("sys", Json.obj("type", "Array"), "total", items.size(), "skip", 0, "limit", 100, "items", items);
    }

    private static JsonObject entry(JsonObject data) {
        JsonObject fields = data.deepCopy();
        fields.remove("id");
        return Json.obj("sys", Json.obj("id", Json.str(data, "id"), "type", "Entry"), "fields", fields);
    }

    /** A filter the request leaves out matches everything; one it gives must equal the value. */
    private static boolean matches(Request request, String filter, String value) {
        String wanted = request.query(filter);
        return wanted == null || wanted.equals(value);
    }

    private static JsonObject link(String id, String linkType) {
        return Json.obj("sys", Json.obj("type", "Link", "linkType", linkType, "id", id));
    }

    private static Reply contentfulError(int status, String id, String message) {
        return Reply.of(status, Json.obj("sys", Json.obj("type", "Error", "id", id), "message", message));
    }
}
