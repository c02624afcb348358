package pl.evtario.medicover.stub;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the OAuth sign-in service (not rebuilt): the authorize address answers at once with a redirect
 * to the app's redirect address carrying the state, an id_token and an access_token — an HS256 JWT with the
 * claims the app's AccountManager reads — for the patient named by login_hint, or the data file's first
 * patient. With acr_values=passwordLess it sends the browser to the passwordless form; posting that form
 * (uuid, sub) signs in when the device was registered for that MRN, else it goes to "return?resume=".
 * Redirects within this host are relative, so the browser keeps the sign-in host it asked for.
 */
public class SignInHandler extends ApiHandler {

    private final Map<String, Map<String, String>> pending = new HashMap<>();

    public SignInHandler(ClinicServer server) {
        super(server);
        openGet("connect/authorize", call -> {
            Map<String, String> request = new HashMap<>();
            for (String name : new String[]{"state", "nonce", "client_id", "redirect_uri"}) {
                request.put(name, call.q(name));
            }
            if (request.get("redirect_uri") == null) {
                throw new Reply.Fault(400, 400, "The request is invalid.");
            }
            if ("passwordLess".equalsIgnoreCase(call.q("acr_values"))) {
                String signIn = UUID.randomUUID().toString();
                synchronized (pending) {
                    pending.put(signIn, request);
                }
                return Reply.redirect("/passwordless?signin=" + signIn);
            }
            String hint = call.q("login_hint");
            long mrn = hint == null || hint.isEmpty() ? data.defaultMrn() : parse(hint);
            return redirectBack(call, request, mrn);
        });
        openGet("passwordless", call -> Reply.file("text/html; charset=utf-8",
                ("<html><body><form method=\"post\"><input name=\"uuid\"/><input name=\"sub\"/>"
                        + "<button>OK</button></form></body></html>").getBytes(StandardCharsets.UTF_8)));
        openPost("passwordless", call -> {
            String signIn = call.q("signin");
            Map<String, String> request;
            synchronized (pending) {
                request = signIn == null ? null : pending.get(signIn);
            }
            Map<String, String> form = call.form();
            Long registered = data.deviceMrn(form.get("uuid"));
            long mrn = parse(form.get("sub"));
            if (request == null || registered == null || registered != mrn) {
                return Reply.redirect("/return?resume=" + signIn);
            }
            synchronized (pending) {
                pending.remove(signIn);
            }
            return redirectBack(call, request, mrn);
        });
        openGet("return", call -> Reply.file("text/html; charset=utf-8",
                "<html><body>Passwordless sign-in failed.</body></html>".getBytes(StandardCharsets.UTF_8)));
    }

    private static long parse(String mrn) {
        try {
            return mrn == null ? -1 : Long.parseLong(mrn.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The implicit-flow answer: redirect_uri#id_token=…&access_token=…&state=…, or #error=access_denied. */
    private Reply redirectBack(Call call, Map<String, String> request, long mrn) {
        ObjectNode patient = data.patient(mrn);
        String state = request.get("state") == null ? "" : request.get("state");
        if (patient == null) {
            return Reply.redirect(request.get("redirect_uri") + "#error=access_denied&state=" + encode(state));
        }
        String token = data.issueToken(mrn, call.base(), request.get("client_id"), request.get("nonce"));
        return Reply.redirect(request.get("redirect_uri") + "#id_token=" + token + "&access_token=" + token
                + "&token_type=Bearer&expires_in=3600&scope=openid&state=" + encode(state));
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
