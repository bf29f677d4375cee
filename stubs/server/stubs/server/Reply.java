// Reply built by the stand-in servers' handlers; not the real services.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    final int status;
    final String body;
    final String contentType;
    /** Response headers beyond Content-Type, e.g. the tmsTid of a remote command. */
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String body) {
        this(status, body, "application/json; charset=utf-8");
    }

    private Reply(int status, String body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** A file's bytes (ISO-8859-1 text, one char a byte) with its content type. */
    static Reply file(String contentType, String body) {
        return new Reply(200, body, contentType);
    }

    static Reply ok(Object model) {
        return of(200, model);
    }

    static Reply of(int status, Object model) {
        return new Reply(status, Json.GSON.toJson(model));
    }

    /**
     * Error body as the main API sends it and HMARepositoryFactory.parseError reads it: errorCode
     * and errorSubCode pick the app's CommonError code, errorMessage is what the app shows.
     */
    static Reply hmaError(int status, int errorCode, String subCode, String message) {
        JsonObject error = Json.obj("errorCode", errorCode, "errorMessage", message);
        if (subCode != null) error.addProperty("errorSubCode", subCode);
        return of(status, error);
    }

    /** Unknown or signed-out access token: C401_2 makes the app refresh the token or sign in again. */
    static Reply tokenExpired() {
        return hmaError(401, 401, "C401_2", "Your session has expired. Please sign in again.");
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
