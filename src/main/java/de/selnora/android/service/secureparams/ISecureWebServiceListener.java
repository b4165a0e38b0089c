/*
 * Web service listener that is also told of progress updates.
 */
package de.selnora.android.service.secureparams;

import de.selnora.android.service.IWebServiceListener;

public interface ISecureWebServiceListener extends IWebServiceListener {
    void onUpdateProgress(SecureWebServiceUpdate update);
}
