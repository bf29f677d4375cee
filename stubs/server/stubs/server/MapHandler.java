// Stand-in for the map area's backends: the main telematics API's saved places, dealers, send to
// car, charging and hydrogen stations and find my car; the guest dealer locator; and the Google and
// HERE place searches, answered from the made-up places in map.json. Not the real services.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

final class MapHandler implements Area {

    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.UTC);
    /** The time of a location fix, in GMT as DateUtil2.formatUtcToDisplay reads it. */
    private static final DateTimeFormatter ISO_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private static final double ZIP_MILES = 5;

    private State state;
    private final JsonObject data = Json.load("map.json");
    /** Saved places and destinations sent to the car, by "e-mail|VIN" (DestinationInfo JSON). */
    private final Map<String, List<JsonObject>> places = new ConcurrentHashMap<>();
    /** Each account's preferred dealer code, by e-mail (lower case). */
    private final Map<String, String> preferredDealer = new ConcurrentHashMap<>();
    /** Where each vehicle is parked, by VIN: what find my car reports. */
    private final Map<String, JsonObject> carLocation = new ConcurrentHashMap<>();
    private final AtomicInteger nextPoiId = new AtomicInteger(1);

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("POST", "/ac/v2/poi/get", this::myPlaces);
        router.add("POST", "/ac/v2/poi/set", this::savePlaces);
        router.add("POST", "/ac/v2/rcs/stc/sendPoi", this::sendToCar);
        router.add("POST", "/ac/v2/rcs/stc/sendDealer", this::sendToCar);
        router.add("GET", "/ac/v2/dealer/preferred", this::preferredDealer);
        router.add("POST", "/ac/v2/dealer/preferred/save", this::setPreferredDealer);
        router.add("GET", "/ac/v2/dealers/nearby", this::nearbyDealers);
        router.add("GET", "/ac/v2/dealers/search", this::dealersByZip);
        router.add("GET", "/ac/v2/dealer/contactinfo", this::dealerContact);
        router.add("POST", "/ac/v2/chargepoint/publicstations/get", this::chargeStations);
        router.add("POST", "/ac/v2/h2fuel/stations/search", this::h2Stations);
        router.add("GET", "/ac/v2/rcs/rfc/findMyCar", this::findMyCar);
        router.add("GET", "/ac/v2/evc/evf/findMyCar", this::findMyCar);
        router.add("GET", "/ccdealer/{zip}/{count}/json", this::guestDealers);
        router.add("GET", "/google/place/textsearch/json", this::googleSearch);
        router.add("GET", "/google/place/autocomplete/json", this::googleAutocomplete);
        router.add("GET", "/google/place/details/json", this::googleDetail);
        router.add("GET", "/google/geocode/json", this::googleGeocode);
        router.add("GET", "/here/places/v1/discover/search", this::hereSearch);
        router.add("GET", "/here/places/v1/discover/explore", this::hereSearch);
        router.add("GET", "/here/places/v1/autosuggest", this::hereAutosuggest);
        router.add("GET", "/here/places/v1/places/lookup", this::hereDetail);
        router.add("GET", "/here/6.2/geocode.json", this::hereGeocode);
        router.add("GET", "/here/6.2/reversegeocode.json", this::hereGeocode);
    }

    // Saved places and send to car

    /** MyDestinationRes: the vehicle's saved places and the destinations sent to it. */
    private Reply myPlaces(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonArray list = new JsonArray();
        places(session, request).forEach(list::add);
        return Reply.ok(Json.obj("poiInfoList", list));
    }

    /** actionType SAVE adds a place, or replaces the one with its poiId; DELETE removes by poiId. */
    private Reply savePlaces(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject body = request.json();
        List<JsonObject> saved = places(session, request);
        JsonArray details = new JsonArray();
        boolean delete = "DELETE".equals(Json.str(body, "actionType"));
        for (JsonElement e : list(body, "poiInfoList")) {
            JsonObject place = e.getAsJsonObject();
            String poiId = Json.str(place, "poiId");
            boolean known = poiId != null && saved.stream().anyMatch(p -> poiId.equals(Json.str(p, "poiId")));
            if (delete || known) saved.removeIf(p -> poiId != null && poiId.equals(Json.str(p, "poiId")));
            if (delete) continue;
            if (!known) place.addProperty("poiId", "poi-" + nextPoiId.getAndIncrement());
            saved.add(place);
            details.add(Json.obj("poiId", Json.str(place, "poiId")));
        }
        return Reply.ok(Json.obj("poiDetails", details));
    }

    /** The car gets the destinations (the last one is where it drives); they show among the places. */
    private Reply sendToCar(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        List<JsonObject> saved = places(session, request);
        String now = TIME.format(Instant.now());
        for (JsonElement e : list(request.json(), "poiInfoList")) {
            JsonObject place = e.getAsJsonObject();
            place.addProperty("sendToCarDateTime", now);
            if (Json.str(place, "poiId") == null || "0".equals(Json.str(place, "poiId"))) {
                place.addProperty("poiId", "poi-" + nextPoiId.getAndIncrement());
            }
            saved.removeIf(p -> Json.str(place, "poiId").equals(Json.str(p, "poiId")));
            saved.add(place);
        }
        return Reply.ok(new JsonObject());
    }

    private List<JsonObject> places(State.Session session, Request request) {
        String key = session.account.email.toLowerCase(Locale.ROOT) + "|" + String.valueOf(request.header("VIN")).toUpperCase(Locale.ROOT);
        return places.computeIfAbsent(key, k -> new ArrayList<>());
    }

    // Dealers

    private Reply preferredDealer(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        JsonObject dealer = dealer(preferredCode(session));
        if (dealer == null) return Reply.ok(new JsonObject());
        dealer.addProperty("preferred", "Y");
        return Reply.ok(dealer);
    }

    private Reply setPreferredDealer(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        String code = Json.str(request.json(), "dealerCode");
        if (dealer(code) == null) return Reply.hmaError(400, 400, null, "Unknown dealer " + code + ".");
        preferredDealer.put(session.account.email.toLowerCase(Locale.ROOT), code);
        return Reply.ok(new JsonObject());
    }

    private String preferredCode(State.Session session) {
        return preferredDealer.computeIfAbsent(session.account.email.toLowerCase(Locale.ROOT),
                e -> Json.str(data, "preferredDealer"));
    }

    /** DealerDetailRes: the dealers nearest the point, with their distance in miles. */
    private Reply nearbyDealers(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        double lat = Double.parseDouble(request.query("lat"));
        double lon = Double.parseDouble(request.query("lon"));
        return Reply.ok(dealerList(session, lat, lon, count(request, 20)));
    }

    /** The dealers within ZIP_MILES of a ZIP code this stand-in knows; none for another. */
    private Reply dealersByZip(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        double[] at = zip(request.query("zip"));
        JsonObject reply = dealerList(session, at == null ? 0 : at[0], at == null ? 0 : at[1], count(request, 25));
        // those around the ZIP code only
        JsonArray near = new JsonArray();
        for (JsonElement d : reply.getAsJsonArray("dealers")) {
            if (at != null && Double.parseDouble(d.getAsJsonObject().get("distance").getAsString()) <= ZIP_MILES) near.add(d);
        }
        reply.add("dealers", near);
        return Reply.ok(reply);
    }

    private JsonObject dealerList(State.Session session, double lat, double lon, int count) {
        String preferred = preferredCode(session);
        JsonArray dealers = new JsonArray();
        nearest(list(data, "dealers"), lat, lon, "lat", "lon", count, d -> true).forEach(d -> {
            d.addProperty("preferred", d.get("dealerCode").getAsString().equals(preferred) ? "Y" : "N");
            dealers.add(d);
        });
        return Json.obj("dealers", dealers, "request_ids", new JsonArray());
    }

    /** ContactInfoResponse of the dealer in the dealercd header. */
    private Reply dealerContact(Request request) {
        if (state.session(request) == null) return Reply.tokenExpired();
        JsonObject dealer = dealer(request.header("dealercd"));
        if (dealer == null) return Reply.hmaError(400, 400, null, "Unknown dealer.");
        return Reply.ok(Json.obj("dealerCd", Json.str(dealer, "dealerCode"), "dealerNm", Json.str(dealer, "dealerName"),
                "address1", Json.str(dealer, "address1"), "city", Json.str(dealer, "city"), "zipCd", Json.str(dealer, "zip"),
                "phone", dealer.getAsJsonArray("phones").get(0).getAsJsonObject().get("number").getAsString(),
                "dealerUrl", Json.str(dealer, "dealerWebsite"), "dealerEmail", Json.str(dealer, "email"),
                "serviceURL", Json.str(dealer, "serviceUrl"), "operations", data.get("dealerHours")));
    }

    /** The guest dealer locator: CCDealerResponse with the dealers nearest a ZIP code it knows, within ZIP_MILES of it. */
    private Reply guestDealers(Request request) {
        double[] at = zip(request.param("zip"));
        JsonArray result = new JsonArray();
        if (at != null) {
            for (JsonObject d : nearest(list(data, "dealers"), at[0], at[1], "lat", "lon", Integer.parseInt(request.param("count")), x -> true)) {
                if (d.get("distance").getAsDouble() > ZIP_MILES) continue;
                result.add(Json.obj("DealerCode", Json.str(d, "dealerCode"), "DealerName", Json.str(d, "dealerName"),
                        "Address1", Json.str(d, "address1"), "City", Json.str(d, "city"), "State", Json.str(d, "state"),
                        "Zip", Json.str(d, "zip"), "Latitude", d.get("lat"), "Longitude", d.get("lon"),
                        "SalesPhone", d.getAsJsonArray("phones").get(0).getAsJsonObject().get("number").getAsString(),
                        "DealerEmail", Json.str(d, "email"), "DealerUrl", Json.str(d, "dealerWebsite"),
                        "XTIME_MOBILE_URL", Json.str(d, "serviceUrl"), "DistanceFromVisitor", d.get("distance").getAsDouble()));
            }
        }
        return Reply.ok(Json.obj("GetDealerLocationJSONResult", result));
    }

    private JsonObject dealer(String code) {
        for (JsonElement e : list(data, "dealers")) {
            if (e.getAsJsonObject().get("dealerCode").getAsString().equals(code)) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    // Charging and hydrogen stations

    /** POIChargeListResponse: stations whose name or address holds stationName, else those nearest geo. */
    private Reply chargeStations(Request request) {
        if (state.session(request) == null) return Reply.tokenExpired();
        JsonObject body = request.json();
        String name = Json.str(body, "stationName");
        JsonObject geo = body.getAsJsonObject("geo");
        double lat = geo == null ? 0 : geo.get("lat").getAsDouble();
        double lon = geo == null ? 0 : geo.get("lon").getAsDouble();
        JsonArray stations = new JsonArray();
        for (JsonElement e : list(data, "chargeStations")) {
            JsonObject station = e.getAsJsonObject();
            JsonObject port = station.getAsJsonArray("port").get(0).getAsJsonObject();
            String text = Json.str(port, "stationName") + " " + Json.str(station, "address") + " " + Json.str(station, "city");
            if (name != null && !name.isBlank() && !contains(text, name)) continue;
            if ((name == null || name.isBlank()) && geo != null && miles(lat, lon,
                    port.getAsJsonObject("geo").get("lat").getAsDouble(), port.getAsJsonObject("geo").get("lon").getAsDouble()) > 25) continue;
            stations.add(station);
        }
        return Reply.ok(Json.obj("stations", stations, "state", "OK"));
    }

    /** MapH2SearchResponse: the hydrogen stations nearest the request's coord. */
    private Reply h2Stations(Request request) {
        if (state.session(request) == null) return Reply.tokenExpired();
        JsonObject coord = request.json().getAsJsonObject("coord");
        JsonArray stations = new JsonArray();
        nearest(list(data, "h2Stations"), coord.get("lat").getAsDouble(), coord.get("lon").getAsDouble(), null, null, 10,
                s -> true).forEach(stations::add);
        return Reply.ok(Json.obj("stationInfo", stations, "ver", "US_20170505_01"));
    }

    // Find my car

    /** VehicleLocationRes: where the vehicle is parked; a wrong PIN is answered as the app expects it. */
    private Reply findMyCar(Request request) {
        State.Session session = state.session(request);
        if (session == null) return Reply.tokenExpired();
        String vin = request.header("VIN");
        if (vin == null || session.account.vehicle(vin) == null) {
            return Reply.hmaError(400, 400, null, "Vehicle " + vin + " is not enrolled to this account.");
        }
        String pin = request.header("blueLinkServicePin");
        if (pin != null && !pin.isEmpty() && !pin.equals(state.pin(session.account))) {
            return Reply.ok(Json.obj("isBlueLinkServicePinValid", "invalid", "remainingAttemptCount", 2,
                    "invalidAttemptMessage", "The PIN you entered is incorrect."));
        }
        JsonObject at = carLocation.computeIfAbsent(vin.toUpperCase(Locale.ROOT), v -> data.getAsJsonObject("carLocation").deepCopy());
        return Reply.ok(Json.obj("coord", Json.obj("lat", at.get("lat"), "lon", at.get("lon"), "type", 0, "alt", 0),
                "time", ISO_TIME.format(Instant.now()), "head", 0));
    }

    // Google Places and Geocoding

    private Reply googleSearch(Request request) {
        // None of the Google routes checks a key parameter, and no next_page_token is sent, so
        // every match comes in one reply. Google answers a request without a valid key with
        // REQUEST_DENIED and pages text search results 20 at a time.
        String type = request.query("types");
        JsonArray results = new JsonArray();
        for (JsonObject p : matching(request.query("query"), request.query("location"), type)) results.add(google(p));
        return Reply.ok(Json.obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK"));
    }

    private Reply googleAutocomplete(Request request) {
        JsonArray predictions = new JsonArray();
        for (JsonObject p : matching(request.query("input"), request.query("location"), null)) {
            predictions.add(Json.obj("description", Json.str(p, "name") + ", " + Json.str(p, "address"),
                    "place_id", Json.str(p, "id"), "terms", new JsonArray()));
        }
        // status is OK even when no prediction matches, whereas Google's autocomplete answers an
        // empty list with ZERO_RESULTS.
        return Reply.ok(Json.obj("predictions", predictions, "status", "OK"));
    }

    private Reply googleDetail(Request request) {
        // The fields parameter is ignored and every field google() builds is sent, whereas
        // Google's place details return only the fields that parameter names.
        JsonObject place = place(request.query("placeid"));
        if (place == null) return Reply.ok(Json.obj("status", "NOT_FOUND"));
        return Reply.ok(Json.obj("result", google(place), "status", "OK"));
    }

    /**
     * components=postal_code:N (or address=N, the phone's geocoder) finds a ZIP code's centre; latlng=LAT,LNG
     * the nearest place's address. Each result names its ZIP code.
     */
    private Reply googleGeocode(Request request) {
        JsonArray results = new JsonArray();
        // address is read as a bare ZIP code, so only a ZIP that map.json lists finds anything,
        // whereas Google geocodes any address text. Only a leading postal_code: is stripped from
        // components, so components that also name a filter such as country:US find nothing here.
        String components = request.query("components") != null ? request.query("components") : request.query("address");
        if (components != null) {
            String zip = components.replaceFirst("^postal_code:", "").trim();
            double[] at = zip(zip);
            if (at != null) results.add(Json.obj("formatted_address", zip + ", USA", "geometry", geometry(at[0], at[1]), "address_components", postalCode(zip)));
        } else if (request.query("latlng") != null) {
            // The reply gives the address of the nearest place in map.json but the geometry of the
            // asked point. Google's reverse geocoding gives the address at the point, with that
            // address's own location.
            double[] at = point(request.query("latlng"));
            JsonObject p = nearestPlace(at[0], at[1]);
            results.add(Json.obj("formatted_address", Json.str(p, "address"), "geometry", geometry(at[0], at[1]), "address_components", postalCode(Json.str(p, "zip"))));
        }
        return Reply.ok(Json.obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK"));
    }

    private static JsonObject google(JsonObject p) {
        return Json.obj("place_id", Json.str(p, "id"), "name", Json.str(p, "name"), "formatted_address", Json.str(p, "address"),
                "vicinity", Json.str(p, "address"), "formatted_phone_number", Json.str(p, "phone"), "website", Json.str(p, "website"),
                "rating", p.get("rating"), "types", p.get("types"), "opening_hours", openingHours(Json.str(p, "hours")),
                "geometry", geometry(p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
    }

    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter MILITARY = DateTimeFormatter.ofPattern("HHmm");

    /**
     * A place's hours ("7:00 AM - 6:00 PM", or "Open 24 hours") as the same period on each day, with
     * days counted from Monday (0) and times as HHmm, the form PoiDetailResult.getOpening_hours reads.
     */
    private static JsonObject openingHours(String hours) {
        if (hours == null) return null;
        // Days here count from Monday as 0, while Google's periods count from Sunday as 0. "Open
        // 24 hours" becomes seven periods from 0000 to 0000 of the next day, where Google sends
        // one open period on day 0 at 0000 with no close. "7:00 AM - 6:00 PM" gives open 0700 and
        // close 1800 on each of days 0 to 6.
        String[] range = hours.startsWith("Open 24") ? new String[] {"12:00 AM", "12:00 AM"} : hours.split(" - ");
        String open = LocalTime.parse(range[0], CLOCK).format(MILITARY);
        String close = LocalTime.parse(range[1], CLOCK).format(MILITARY);
        JsonArray periods = new JsonArray();
        for (int day = 0; day < 7; day++) {
            periods.add(Json.obj("open", Json.obj("day", day, "time", open),
                    "close", Json.obj("day", close.compareTo(open) > 0 ? day : (day + 1) % 7, "time", close)));
        }
        return Json.obj("periods", periods);
    }

    private static JsonArray postalCode(String zip) {
        JsonArray types = new JsonArray();
        types.add("postal_code");
        JsonArray components = new JsonArray();
        components.add(Json.obj("long_name", zip, "short_name", zip, "types", types));
        return components;
    }

    private static JsonObject geometry(double lat, double lng) {
        return Json.obj("location", Json.obj("lat", lat, "lng", lng));
    }

    // HERE places and geocoder

    /** search (free text in q) and explore (category in cat) near at=LAT,LNG;r=... */
    private Reply hereSearch(Request request) {
        // No app_id, app_code or apiKey is checked, whereas HERE's places service rejects requests
        // without credentials. Only petrol-station and parking-facility are mapped to place types;
        // any other category is looked for as it stands among the places' types.
        String cat = request.query("cat");
        String type = cat == null ? null : cat.equals("petrol-station") ? "gas_station" : cat.equals("parking-facility") ? "parking" : cat;
        String q = cat == null ? request.query("q") : null;
        double[] at = point(request.query("at"));
        JsonArray items = new JsonArray();
        for (JsonObject p : matching(q, request.query("at"), type)) {
            JsonObject item = here(p);
            item.addProperty("distance", Math.round(miles(at[0], at[1], p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) * 1609));
            items.add(item);
        }
        return Reply.ok(Json.obj("results", Json.obj("items", items)));
    }

    private Reply hereAutosuggest(Request request) {
        JsonArray results = new JsonArray();
        for (JsonObject p : matching(request.query("q"), request.query("at"), null)) results.add(here(p));
        return Reply.ok(Json.obj("results", results));
    }

    private Reply hereDetail(Request request) {
        JsonObject p = place(request.query("id"));
        if (p == null) return Reply.of(404, Json.obj("message", "No place " + request.query("id") + "."));
        JsonObject detail = Json.obj("name", Json.str(p, "name"), "placeId", Json.str(p, "id"), "view", Json.str(p, "website"),
                "location", Json.obj("position", new double[] {p.get("lat").getAsDouble(), p.get("lng").getAsDouble()},
                        "address", Json.obj("text", Json.str(p, "address"))),
                "extended", Json.obj("openingHours", Json.obj("text", Json.str(p, "hours"))));
        if (p.has("phone")) detail.add("contacts", Json.obj("phone", List.of(Json.obj("label", "Phone", "value", Json.str(p, "phone")))));
        return Reply.ok(detail);
    }

    /** postalcode=N finds a ZIP code's centre; prox=LAT,LNG the nearest place's address. */
    private Reply hereGeocode(Request request) {
        JsonArray results = new JsonArray();
        // geocode.json with prox and no postalcode is answered as a reverse geocode, whereas
        // HERE's geocoder uses prox there only to bias a search. Any other query, such as
        // searchtext alone, gives an empty Result.
        if (request.query("postalcode") != null) {
            double[] at = zip(request.query("postalcode"));
            if (at != null) results.add(hereLocation(request.query("postalcode") + ", USA", request.query("postalcode"), at[0], at[1]));
        } else if (request.query("prox") != null) {
            double[] at = point(request.query("prox"));
            JsonObject p = nearestPlace(at[0], at[1]);
            results.add(hereLocation(Json.str(p, "address"), Json.str(p, "zip"), at[0], at[1]));
        }
        JsonArray views = new JsonArray();
        views.add(Json.obj("Result", results));
        return Reply.ok(Json.obj("Response", Json.obj("View", views)));
    }

    private static JsonObject hereLocation(String label, String zip, double lat, double lng) {
        return Json.obj("Location", Json.obj("Address", Json.obj("Label", label, "PostalCode", zip),
                "DisplayPosition", Json.obj("Latitude", lat, "Longitude", lng)));
    }

    private static JsonObject here(JsonObject p) {
        return Json.obj("id", Json.str(p, "id"), "title", Json.str(p, "name"), "vicinity", Json.str(p, "address"),
                "position", new double[] {p.get("lat").getAsDouble(), p.get("lng").getAsDouble()},
                "averageRating", p.get("rating"), "openingHours", Json.obj("text", Json.str(p, "hours")));
    }

    // Places

    /**
     * The places of the given type (any when null) whose name, address and types hold every word
     * of the query (all when blank), nearest to "LAT,LNG" first when given.
     */
    private List<JsonObject> matching(String query, String near, String type) {
        Predicate<JsonObject> fits = p -> {
            String text = Json.str(p, "name") + " " + Json.str(p, "address") + " " + p.get("types").toString();
            if (type != null && !type.isEmpty() && !p.get("types").toString().contains("\"" + type + "\"")) return false;
            // When a type is given, the query words are not checked, so a typed search returns
            // every place of that type. Google's text search restricts results by both the query
            // and the type.
            if (query == null || query.isBlank() || (type != null && !type.isEmpty())) return true;
            for (String word : query.trim().split("[\\s,]+")) if (!contains(text, word)) return false;
            return true;
        };
        double[] at = near == null ? null : point(near);
        if (at == null) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : list(data, "places")) if (fits.test(e.getAsJsonObject())) out.add(e.getAsJsonObject().deepCopy());
            return out;
        }
        // With a point, the results are the 20 nearest, sorted by distance. Google's text search
        // uses a location only as a bias and ranks results by prominence.
        return nearest(list(data, "places"), at[0], at[1], "lat", "lng", 20, fits);
    }

    private JsonObject place(String id) {
        for (JsonElement e : list(data, "places")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject nearestPlace(double lat, double lng) {
        return nearest(list(data, "places"), lat, lng, "lat", "lng", 1, p -> true).get(0);
    }

    // Helpers

    /**
     * Copies of the entries that pass, nearest first, at most count, each with its distance in
     * miles; latKey and lonKey name the coordinates (null: the hydrogen stations' chargeStationCoord).
     */
    private static List<JsonObject> nearest(JsonArray entries, double lat, double lon, String latKey, String lonKey,
                                            int count, Predicate<JsonObject> fits) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            if (!fits.test(entry)) continue;
            JsonObject at = latKey == null ? entry.getAsJsonObject("chargeStationCoord") : entry;
            double miles = miles(lat, lon, at.get(latKey == null ? "lat" : latKey).getAsDouble(),
                    at.get(lonKey == null ? "lon" : lonKey).getAsDouble());
            entry.addProperty("distance", String.format(Locale.ROOT, "%.2f", miles));
            if (latKey != null && latKey.equals("lat") && lonKey.equals("lon")) entry.addProperty("distanceUnit", "mi");
            out.add(entry);
        }
        out.sort(Comparator.comparingDouble(o -> Double.parseDouble(o.get("distance").getAsString())));
        return out.subList(0, Math.min(count, out.size()));
    }

    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The centre of a ZIP code that map.json knows, else null. */
    private double[] zip(String zip) {
        JsonArray at = zip == null ? null : data.getAsJsonObject("zips").getAsJsonArray(zip.trim());
        return at == null ? null : new double[] {at.get(0).getAsDouble(), at.get(1).getAsDouble()};
    }

    /** "LAT,LNG" with anything after a ';' left out; null when it doesn't read. */
    private static double[] point(String text) {
        try {
            String[] parts = text.split(";")[0].split(",");
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int count(Request request, int fallback) {
        String count = request.query("count");
        return count == null ? fallback : Integer.parseInt(count);
    }

    private static boolean contains(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    private static JsonArray list(JsonObject o, String key) {
        JsonArray array = o.getAsJsonArray(key);
        return array == null ? new JsonArray() : array;
    }
}
