/*
 * Converts a query's HTTP response, or the exception it failed with, into the query's result.
 */
package de.selnora.android.et4.meta.client;

import android.content.Context;

import okhttp3.Response;

public interface IMetaQueryHandler<T> {
    T handleResponse(Response response, Context ctx) throws Exception;

    T handleException(Exception e);
}
