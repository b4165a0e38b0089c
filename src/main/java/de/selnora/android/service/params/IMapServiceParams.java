/*
 * Describes one server request: the command to send, its string parameters, and how a response
 * string or a thrown error becomes a result of type T.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;

import java.util.Map;

public interface IMapServiceParams<T> {
    T handleResponse(String resp, Context ctx);
    Map<String, String> getParams(Context ctx);
    ServiceCommand getCommand();
    T onException(Throwable t, Context ctx);
}
