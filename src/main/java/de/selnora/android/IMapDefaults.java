/*
 * Supplies the class targeted by download-service notification intents.
 */
package de.selnora.android;

public interface IMapDefaults {

    public Class<?> getNotificationIntentForDownloadService();

}
