// Routing core of the stand-in servers; not the real services.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router {

    interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        /** Path parameters when the path fits, else null. "{name}" matches one segment. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    Reply dispatch(Request request) {
        String[] path = split(request.path);
        for (Route route : routes) {
            Map<String, String> params = route.match(request.method, path);
            if (params != null) {
                request.pathParams.putAll(params);
                return route.handler.handle(request);
            }
        }
        return Reply.hmaError(404, 404, null, "No stand-in for " + request.method + " " + request.path);
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }
}
