// Request view for the stand-in servers' handlers; not the real services.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one HTTP exchange: the constructor URL-decodes each query key and value, a key without "="
 * getting ""; pathParams starts empty and is decoded only when param reads it.
 */
final class Request {
    final String method;
    final String path;
    final String body;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> query = new HashMap<>();
    private final Headers headers;

    Request(String method, URI uri, Headers headers, String body) {
        this.method = method;
        this.path = uri.getRawPath();
        this.headers = headers;
        this.body = body;
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(key), decode(value));
            }
        }
    }

    /** Header value, names matched ignoring case; null when absent. */
    String header(String name) {
        return headers.getFirst(name);
    }

    String param(String name) {
        return decode(pathParams.get(name));
    }

    String query(String name) {
        return query.get(name);
    }

    /** The body as a JSON object; an empty body reads as {}. */
    JsonObject json() {
        return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String decode(String s) {
        return s == null ? null : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
