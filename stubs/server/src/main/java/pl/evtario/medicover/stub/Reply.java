package pl.evtario.medicover.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in clinic server (stub): an answer other than plain JSON with status 200 — another status,
 * extra headers, a redirect or a file.
 */
public final class Reply {

    final int status;
    final Object json;
    final byte[] bytes;
    final String contentType;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, Object json, byte[] bytes, String contentType) {
        this.status = status;
        this.json = json;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, body, null, null);
    }

    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, null, bytes, contentType);
    }

    public static Reply redirect(String location) {
        return new Reply(302, null, new byte[0], "text/plain").header("Location", location);
    }

    public static Reply empty(int status) {
        return new Reply(status, null, new byte[0], null);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** An error as the app's ErrorParsingInterceptor reads it: ErrorCode and ErrorText. */
    public static Map<String, Object> error(int code, String text) {
        return Json.obj("ErrorCode", code, "ErrorText", text);
    }

    /** Thrown by a handler to answer with an error body. */
    public static final class Fault extends RuntimeException {
        final int status;
        final int code;

        public Fault(int status, int code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }
    }
}
