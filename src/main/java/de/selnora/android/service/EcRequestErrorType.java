package de.selnora.android.service;

/**
 * The kind of error a SOAP fault of the mobile service reports.
 */
public enum EcRequestErrorType {
    /**
     * A fault that names no known kind.
     */
    EcRequestErrorTypeUnknown,
    /**
     * The server session expired: the configuration must be loaded again (re-initialize) before retrying.
     */
    EcRequestErrorTypeSessionTimeout,
    /**
     * The request was refused (faultcode Client).
     */
    EcRequestErrorTypeClient,
    /**
     * The server failed to answer the request (faultcode Server).
     */
    EcRequestErrorTypeServer
}
