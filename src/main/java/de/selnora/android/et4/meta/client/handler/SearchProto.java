/*
 * Decodes the raw response bytes into a single DeSelnoraET2014AMULTI.Result protobuf.
 * handleResponse throws if the bytes cannot be parsed, and handleException returns null.
 */
package de.selnora.android.et4.meta.client.handler;

import android.content.Context;

import de.selnora.android.et4.meta.client.IMetaQueryHandler;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import okhttp3.Response;

public class SearchProto implements IMetaQueryHandler<DeSelnoraET2014AMULTI.Result> {

    @Override
    public DeSelnoraET2014AMULTI.Result handleResponse(Response response, Context requestContext) throws Exception {
        return DeSelnoraET2014AMULTI.Result.parseFrom(response.body().bytes());
    }

    @Override
    public DeSelnoraET2014AMULTI.Result handleException(Exception e) {
        return null;
    }
}
