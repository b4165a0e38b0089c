/*
 * Lets a request object ask its owner to re-authenticate and handle it.
 */
package de.selnora.android.service.secureparams;

public interface ISecureParamCallback {
    void needReAuthentication(ISecureWebServiceParam<?> param);
}
