package pl.evtario.medicover.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the clinic network's servers (a stub in stubs/, not the real service): one small HTTP server on
 * the JDK's com.sun.net.httpserver that answers every address the app's five Retrofit interfaces and its
 * sign-in web view use, with data kept in memory and seeded from stubs/server/data.json. The app reaches it
 * when the JVM property clinic.server names it (see d2/NetworkModule).
 * <p>
 * Paths, as the app's OkHttpClient keeps them when it rewrites only scheme, host and port:
 * MedicoverApiService under /SelfServiceProxy.Api/, MobileApiService under /MOB/MOB.WebServices/Service.svc/,
 * AppsApiService under /MobileSupportService/Service.svc/, InstitutionsApiService at /?type=30001&amp;action=…,
 * TouchIDApiService at /anemictoken and /devices, the sign-in pages at /connect/authorize and /passwordless,
 * and the absolute addresses (banners, tutorial, conscience list, YouTube) at their own paths.
 * <p>
 * Start: {@code java … pl.evtario.medicover.stub.ClinicServer 8080}; tests: {@code new ClinicServer().start(0)}.
 */
public class ClinicServer {

    /** One request as it arrived: method, path with query, and the headers the app sets. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue();
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    private final ClinicData data;
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, ApiHandler> prefixes = new LinkedHashMap<>();
    private InstitutionsApiHandler institutions;
    private HttpServer http;

    /** A server over the seed data file (stubs/server/data.json, or the file named by -Dclinic.data). */
    public ClinicServer() {
        this(ClinicData.load(ClinicData.findDataFile()));
    }

    public ClinicServer(Path dataFile) {
        this(ClinicData.load(dataFile));
    }

    private ClinicServer(ClinicData data) {
        this.data = data;
    }

    /** Runs until killed: {@code ClinicServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ClinicServer server = new ClinicServer().start(port);
        System.out.println("Clinic stand-in server on " + server.url() + " (run the app with -Dclinic.server=" + server.url()
                + "); patient MRN " + server.data().defaultMrn());
        new java.util.concurrent.CountDownLatch(1).await();
    }

    /** Starts on 127.0.0.1 at the port; 0 picks a free one. */
    public synchronized ClinicServer start(int port) throws IOException {
        MedicoverApiHandler medicover = new MedicoverApiHandler(this);
        MobileApiHandler mobile = new MobileApiHandler(this);
        AppsApiHandler apps = new AppsApiHandler(this);
        TouchIdApiHandler touchId = new TouchIdApiHandler(this);
        SignInHandler signIn = new SignInHandler(this);
        institutions = new InstitutionsApiHandler(this);
        prefixes.put("/SelfServiceProxy.Api/", medicover);
        prefixes.put("/MOB/MOB.WebServices/Service.svc/", mobile);
        prefixes.put("/MobileSupportService/Service.svc/", apps);
        // Absolute addresses of the interfaces and the sign-in pages keep their whole path.
        prefixes.put("/banners_config/", medicover);
        prefixes.put("/files/", medicover);
        prefixes.put("/API/", mobile);
        prefixes.put("/tutorial/", mobile);
        prefixes.put("/youtube/", mobile);
        prefixes.put("/anemictoken", touchId);
        prefixes.put("/devices", touchId);
        prefixes.put("/connect/", signIn);
        prefixes.put("/passwordless", signIn);
        prefixes.put("/return", signIn);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "clinic-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon starter keeps a
        // test JVM from hanging on a server nobody stopped (main() waits on its own).
        Thread starter = new Thread(http::start, "clinic-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value to give the app's clinic.server property. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public ClinicData data() {
        return data;
    }

    /** Every request received so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request whose path contains the text, or null. */
    public Recorded lastRequest(String pathPart) {
        List<Recorded> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.contains(pathPart)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void clearRequests() {
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(",", values)));
            requests.add(new Recorded(exchange.getRequestMethod(), path + (query != null ? "?" + query : ""), headers,
                    new String(body, StandardCharsets.UTF_8)));

            Object result;
            try {
                ApiHandler handler = null;
                String rest = null;
                for (Map.Entry<String, ApiHandler> entry : prefixes.entrySet()) {
                    if (path.startsWith(entry.getKey())) {
                        handler = entry.getValue();
                        boolean base = entry.getKey().endsWith("Service.svc/") || entry.getKey().equals("/SelfServiceProxy.Api/");
                        rest = base ? path.substring(entry.getKey().length()) : path.substring(1);
                        break;
                    }
                }
                Call call;
                if (handler == null && "30001".equals(new Call(exchange, "", body).q("type"))) {
                    // InstitutionsApiService: every call is "?type=30001&action=…" on the root.
                    call = new Call(exchange, "", body);
                    call = new Call(exchange, call.q("action") == null ? "" : call.q("action"), body);
                    handler = institutions;
                } else {
                    call = new Call(exchange, rest == null ? path.substring(1) : rest, body);
                }
                if (handler == null) {
                    throw new Reply.Fault(404, 404, "No endpoint " + exchange.getRequestMethod() + " " + path);
                }
                result = handler.dispatch(call);
            } catch (Reply.Fault fault) {
                result = Reply.json(fault.status, Reply.error(fault.code, fault.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                result = Reply.json(500, Reply.error(500, "An error has occurred."));
            }
            send(exchange, result instanceof Reply ? (Reply) result : result == null ? Reply.empty(200) : Reply.json(200, result));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.bytes;
        String contentType = reply.contentType;
        if (bytes == null) {
            bytes = Json.MAPPER.writeValueAsBytes(reply.json);
            // Exactly the type the app's ErrorParsingInterceptor inspects.
            contentType = "application/json; charset=utf-8";
        }
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
