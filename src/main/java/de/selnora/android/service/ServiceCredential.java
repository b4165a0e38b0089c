/*
 * Pairs an OAuth2 Credential from the Google API client library with the ServiceCommand it was
 * obtained for, in a mutable holder whose constructor goes through the setters.
 */
package de.selnora.android.service;

import com.google.api.client.auth.oauth2.Credential;

public class ServiceCredential {

    private Credential mCredential;
    private ServiceCommand mServiceCommand;

    public ServiceCredential(Credential cd, ServiceCommand cmd) {
        setCredential(cd);
        setServiceCommand(cmd);
    }

    public Credential getCredential() {
        return mCredential;
    }

    public void setCredential(Credential mCredential) {
        this.mCredential = mCredential;
    }

    public ServiceCommand getServiceCommand() {
        return mServiceCommand;
    }

    public void setServiceCommand(ServiceCommand mServiceCommand) {
        this.mServiceCommand = mServiceCommand;
    }
}
