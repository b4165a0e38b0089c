/*
 * Receives progress updates that a request reports while it handles its response.
 */
package de.selnora.android.service.secureparams;

public interface ISecureWebServiceCallback {
    void updateProgress(SecureWebServiceUpdate update);
}
