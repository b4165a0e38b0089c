// Stand-in for the remote services (server stand-in, test side): one answer of the stand-in server.
package de.selnora.android.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds status, content type, body bytes and insertion-ordered extra headers; the factories encode
 * text as UTF-8.
 */
public final class Reply {

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply text(int status, String contentType, String body) {
        return new Reply(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply json(String body) {
        return text(200, "application/json; charset=utf-8", body);
    }

    public static Reply notFound(String path) {
        return text(404, "text/plain; charset=utf-8", "Not found: " + path);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
