/*
 * Contract for each secure request: its URL, command and HTTP method, a hook that signals a need
 * to re-authenticate, and conversion of a response or exception into a typed result. It extends
 * Parcelable so requests can be passed in Parcels.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.os.Parcelable;

import com.squareup.okhttp.Request;

import de.selnora.android.service.ServiceCommand;

public interface ISecureWebServiceParam<T> extends Parcelable {
    public String getServiceUrl();
    public ServiceCommand getCommand();

    public void setHttpMethod(Request.Builder request, Context context);

    public void needReAuthentication(ServiceCommand command);
    public void setAuthenticationCallback(ISecureParamCallback callback);

    public T exceptionOccur(Throwable t);
    public T handleResponse(String response, ISecureWebServiceCallback callback, Context context);
}
