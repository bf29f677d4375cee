/*
 * Answers Geocoder lookups by fetching a geocode JSON reply over HTTP and turning its results into
 * Address objects. The coordinate lookup and the place-name lookup each build a query string and
 * hand it to ask, which fetches, parses and caps the list at maxResults. The base address is read
 * from the google.baseUrl system property on every call, so a test sends lookups to its own server
 * by setting that property.
 */
package com.teltara.bluelink.kotlin.ui.map;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's part: the phone's geocoding backend, which the platform's Geocoder asks. Robolectric
 * has none, so the lookups go to the geocoding service that google.baseUrl points at (the stand-in
 * server here), as a phone's backend asks its own.
 */
@Implements(Geocoder.class)
public class ShadowHostGeocoder {

    @Implementation
    protected static boolean isPresent() {
        // Always true, so app code that checks for a geocoder before using one goes on to the
        // lookups below.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return ask("latlng=" + latitude + "," + longitude, maxResults);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        // The name is URL-encoded as UTF-8, so spaces and punctuation in a place name survive in
        // the query.
        return ask("address=" + URLEncoder.encode(locationName, StandardCharsets.UTF_8.name()), maxResults);
    }

    private static List<Address> ask(String query, int maxResults) throws IOException {
        // The base must end with a slash for geocode/json to join it as a path; connection and
        // read errors reach the caller as IOException.
        URL url = new URL(System.getProperty("google.baseUrl", "https://maps.googleapis.com/maps/api/") + "geocode/json?" + query);
        JsonObject answer;
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(in).getAsJsonObject();
        }
        List<Address> addresses = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("results")) {
            // Stops once maxResults addresses are collected, so with maxResults 0 the list stays
            // empty.
            if (addresses.size() >= maxResults) break;
            JsonObject result = e.getAsJsonObject();
            JsonObject at = result.getAsJsonObject("geometry").getAsJsonObject("location");
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, result.get("formatted_address").getAsString());
            address.setLatitude(at.get("lat").getAsDouble());
            address.setLongitude(at.get("lng").getAsDouble());
            if (result.has("address_components")) {
                for (JsonElement c : result.getAsJsonArray("address_components")) {
                    // Matches the quoted postal_code entry in the JSON text of the types array; if
                    // several components match, the last one sets the postal code.
                    if (c.getAsJsonObject().getAsJsonArray("types").toString().contains("\"postal_code\"")) {
                        address.setPostalCode(c.getAsJsonObject().get("long_name").getAsString());
                    }
                }
            }
            addresses.add(address);
        }
        return addresses;
    }
}
