/*
 * Reads an HttpResponse body into a string without closing its stream, and decides from the
 * request method and status code whether a response has a body. Both helpers are static and
 * stateless and use only the response's public accessors.
 */
package com.quamevo.android.auth.oauth2.explicit;

import com.google.api.client.http.HttpMethods;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpStatusCodes;
import com.google.api.client.util.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Accessible versions of package-private helper methods of HttpResponse.
 */
class HttpResponseUtils {

    /**
     * Private so the class is never instantiated; it only holds static helpers.
     */
    private HttpResponseUtils() {
    }

    /**
     * An implementation of method
     * {@link com.google.api.client.http.HttpResponse#parseAsStringWithoutClosing}
     */
    static String parseAsStringWithoutClosing(HttpResponse response) throws IOException {
        InputStream content = response.getContent();
        // A response with no content stream yields an empty string instead of null.
        if (content == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The false argument leaves the source stream open, so closing the response stays with the
        // caller.
        IOUtils.copy(content, out, false);
        return out.toString(response.getContentCharset().name());
    }

    /**
     * An implementation of method
     * {@link com.google.api.client.http.HttpResponse#hasMessageBody}
     */
    static boolean hasMessageBody(HttpResponse response) throws IOException {
        int statusCode = response.getStatusCode();
        // Integer division picks out 1xx codes, e.g. 101 / 100 = 1; HEAD requests and 1xx, 204 and
        // 304 responses count as having no body.
        if (response.getRequest().getRequestMethod().equals(HttpMethods.HEAD)
                || (statusCode / 100 == 1) || statusCode == HttpStatusCodes.STATUS_CODE_NO_CONTENT
                || statusCode == HttpStatusCodes.STATUS_CODE_NOT_MODIFIED) {
            // move to the end of the response content
            response.ignore();
            return false;
        }
        return true;
    }
}
