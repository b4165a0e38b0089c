/*
 * Deserializes a JSON response body directly into a MultiResult through JacksonJsonParser, with no
 * null check or further processing. Whatever the parser returns is handed back unchanged, and
 * handleException maps any failure to null.
 */
package de.selnora.android.et4.meta.client.handler;

import android.content.Context;

import de.selnora.android.et4.meta.MultiResult;
import de.selnora.android.et4.meta.client.IMetaQueryHandler;
import de.selnora.android.util.JacksonJsonParser;

import okhttp3.Response;

public class SearchMultiHandler implements IMetaQueryHandler<MultiResult> {
    public SearchMultiHandler() {
    }

    @Override
    public MultiResult handleResponse(Response response, Context requestContext) throws Exception {
        String answer = response.body().string();
        MultiResult result = JacksonJsonParser.deserialize(answer, MultiResult.class);
        return result;
    }

    @Override
    public MultiResult handleException(Exception e) {
        return null;
    }
}
