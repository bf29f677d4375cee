// JSON helpers of the stand-in servers; not the real services.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** Object from key/value pairs; values go through Gson, nulls are left out. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value != null) o.add((String) keyValues[i], GSON.toJsonTree(value));
        }
        return o;
    }

    /** String member, or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * A data file: from the directory in the standin.dataDir property, else from the class path
     * beside this class, else from the source folder when run from the project root.
     */
    static JsonObject load(String name) {
        return parse(new String(bytes(name), StandardCharsets.UTF_8));
    }

    /** A data file's bytes, found as for {@link #load}. */
    static byte[] bytes(String name) {
        try {
            String dir = System.getProperty("standin.dataDir");
            if (dir != null) return Files.readAllBytes(Path.of(dir, name));
            try (InputStream in = Json.class.getResourceAsStream(name)) {
                if (in != null) return in.readAllBytes();
            }
            return Files.readAllBytes(Path.of("stubs/server/stubs/server", name));
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in data file " + name, e);
        }
    }

    private static JsonObject parse(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
