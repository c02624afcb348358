package pl.evtario.medicover.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in clinic server (stub): the routing table shared by the per-interface handlers. A route is a
 * method and a path pattern relative to the interface's base address, "{name}" standing for one segment.
 * Routes are signed-in only (Authorization: Bearer with a token this server issued) unless added as open.
 */
public abstract class ApiHandler {

    /** What a route does; returns JSON-able data (Map, List, JsonNode, String, Number, Boolean) or a Reply. */
    public interface Action {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Action action;

        Route(String method, String pattern, boolean open, Action action) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.open = open;
            this.action = action;
        }

        boolean matches(Call call) {
            String[] parts = call.path.split("/", -1);
            if (!method.equals(call.method) || parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                boolean variable = segments[i].startsWith("{");
                if (!variable && !segments[i].equalsIgnoreCase(parts[i])) {
                    return false;
                }
            }
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    call.vars.put(segments[i].substring(1, segments[i].length() - 1), Call.decode(parts[i]));
                }
            }
            return true;
        }
    }

    protected final ClinicServer server;
    protected final ClinicData data;
    private final List<Route> routes = new ArrayList<>();

    protected ApiHandler(ClinicServer server) {
        this.server = server;
        this.data = server.data();
    }

    protected void get(String pattern, Action action) {
        routes.add(new Route("GET", pattern, false, action));
    }

    protected void post(String pattern, Action action) {
        routes.add(new Route("POST", pattern, false, action));
    }

    protected void put(String pattern, Action action) {
        routes.add(new Route("PUT", pattern, false, action));
    }

    protected void delete(String pattern, Action action) {
        routes.add(new Route("DELETE", pattern, false, action));
    }

    protected void openGet(String pattern, Action action) {
        routes.add(new Route("GET", pattern, true, action));
    }

    protected void openPost(String pattern, Action action) {
        routes.add(new Route("POST", pattern, true, action));
    }

    /** Runs the matching route; 404 when none matches, 401 when a signed-in route lacks a valid token. */
    Object dispatch(Call call) throws Exception {
        for (Route route : routes) {
            if (route.matches(call)) {
                call.session = data.authenticate(call.header("Authorization"), call.header("User-Context"));
                if (!route.open && call.session == null) {
                    throw new Reply.Fault(401, 401, "Authorization has been denied for this request.");
                }
                return route.action.handle(call);
            }
        }
        throw new Reply.Fault(404, 404, "No endpoint " + call.method + " " + call.path);
    }
}
