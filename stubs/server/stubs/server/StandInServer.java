// Stand-in for the app's backends (main telematics API, Contentful, and later the others) on one
// localhost port; not the real services.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /**
     * The system property each client's base URL is read from, with the path prefix the backend
     * has here. The main API keeps the root because its interface mixes root-anchored paths.
     */
    private static final Map<String, String> PREFIXES = new LinkedHashMap<>();
    static {
        PREFIXES.put("hma.baseUrl", "");
        PREFIXES.put("contentful.baseUrl", "contentful/");
        PREFIXES.put("weather.baseUrl", "weather/");
        PREFIXES.put("ccdealer.baseUrl", "ccdealer/");
        PREFIXES.put("google.baseUrl", "google/");
        PREFIXES.put("here.baseUrl", "here/");
        PREFIXES.put("iea.baseUrl", "iea/");
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final State state;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        state = new State(new Accounts(Json.load("accounts.json")), Json.load("service.json"),
                Json.load("content.json"), baseUrl());
        // One line per area; each area adds its own routes.
        for (Area area : List.of(new AuthHandler(), new RegisterHandler(), new ContentHandler(),
                new VehicleStatusHandler(),
                new CarCareHandler(),
                new HomeHandler(),
                new AlertsHandler(),
                new MessagesHandler(),
                new ProfileHandler(),
                new MapHandler(),
                new RemoteHandler(),
                new HelpHandler(),
                new ChargeScheduleHandler())) {
            area.register(router, state);
        }
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Base URL of the main telematics API, e.g. "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** Each client's base-URL property with the URL that points it here. */
    public Map<String, String> settings() {
        Map<String, String> settings = new LinkedHashMap<>();
        PREFIXES.forEach((property, prefix) -> settings.put(property, baseUrl() + prefix));
        return settings;
    }

    /** Sets every base-URL property of {@link #settings()} in this JVM. */
    public void pointClientsHere() {
        settings().forEach(System::setProperty);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            reply = router.dispatch(new Request(exchange.getRequestMethod(), exchange.getRequestURI(),
                    exchange.getRequestHeaders(), body));
        } catch (RuntimeException e) {
            reply = Reply.hmaError(400, 400, null, "Bad request: " + e.getMessage());
        }
        if (Boolean.getBoolean("standin.log")) {
            System.err.println("stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " -> " + reply.status);
        }
        byte[] bytes = reply.body.getBytes(reply.contentType.contains("utf-8") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
