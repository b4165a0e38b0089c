/*
 * Turns a JSON search response into PinDatas. The body is read as a string, deserialized into a
 * Result with JacksonJsonParser, and then converted with the caller's Context. A null Result gives
 * null, and so does any exception handed to handleException.
 */
package de.selnora.android.et4.meta.client.handler;

import android.content.Context;

import de.selnora.android.et4.meta.Result;
import de.selnora.android.et4.meta.client.IMetaQueryHandler;
import de.selnora.android.map.PinDatas;
import de.selnora.android.util.JacksonJsonParser;

import okhttp3.Response;

public class SearchHandler implements IMetaQueryHandler<PinDatas> {
    public SearchHandler() {
    }

    @Override
    public PinDatas handleResponse(Response response, Context requestContext) throws Exception {
        String answer = response.body().string();
        Result result = JacksonJsonParser.deserialize(answer, Result.class);
        if (result != null) {
            // The requestContext from the caller is passed on unchanged to the conversion.
            return result.toPinDatas(requestContext);
        }
        return null;
    }

    @Override
    public PinDatas handleException(Exception e) {
        return null;
    }
}
