/*
 * Pulls one part from a multipart/form-data body by scanning for the boundary bytes. Unlike a full
 * multipart parser, it drops quotes, cuts the boundary at the first semicolon and assumes CRLF
 * after each delimiter.
 */
package pl.evtario.medicover.stub;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in clinic server (stub): reads the file part of a multipart/form-data body (the avatar upload).
 */
final class Multipart {

    private Multipart() {
    }

    /** The bytes of the first part that carries a filename, or of the first part; null when the body is not multipart. */
    static byte[] file(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().contains("boundary=")) {
            return null;
        }
        String boundary = contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] first = null;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2;
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            if (headers.toLowerCase().contains("filename=")) {
                return content;
            }
            if (first == null) {
                first = content;
            }
            at = next;
        }
        return first;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
