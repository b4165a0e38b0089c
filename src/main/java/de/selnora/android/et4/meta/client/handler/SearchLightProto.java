/*
 * Parses a response body as a single DeSelnoraET2014ALIGHTMULTI.Result protobuf rather than a
 * MultiResult. handleResponse reads all bytes and throws on malformed input, and handleException
 * yields null.
 */
package de.selnora.android.et4.meta.client.handler;

import android.content.Context;

import de.selnora.android.et4.meta.client.IMetaQueryHandler;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

import okhttp3.Response;

public class SearchLightProto implements IMetaQueryHandler<DeSelnoraET2014ALIGHTMULTI.Result> {

    @Override
    public DeSelnoraET2014ALIGHTMULTI.Result handleResponse(Response response, Context requestContext) throws Exception {
        return DeSelnoraET2014ALIGHTMULTI.Result.parseFrom(response.body().bytes());
    }

    @Override
    public DeSelnoraET2014ALIGHTMULTI.Result handleException(Exception e) {
        return null;
    }
}
