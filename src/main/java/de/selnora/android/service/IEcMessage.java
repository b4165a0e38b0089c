package de.selnora.android.service;

/**
 * A message for the user about an error: text or string resource for message and title, and the failed method.
 */
public interface IEcMessage {

    String getMessage();

    int getMessageResourceID();

    String getTitle();

    int getTitleResourceID();

    String getMethodName();
}
