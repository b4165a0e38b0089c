package de.selnora.android.listener;

import de.selnora.android.service.EcException;

/**
 * Dieses Interface wird vom Observer der von {@link EventLoadingStatus} implementiert wird
 *
 */
public interface EventLoadingListener{
    /**
     * Methode wird von App aufgerufen wenn das Ladend er Konfiguration beendet ist
     */
    public void onConfigLoaded();
    /**
     * Methode wird von der App aufgerufen um bekannt zu geben das das Laden der einzelnen Tours startet
     */
    public void onLoadStart();
    /**
     * Methode wird von der App aufgerufen um bekannt zu geben das das Laden der einzelnen Tours geladen ist
     */
    public void onEventFinished();
    /**
     * Methode wird von der App aufgerufen um zu bekannt zu geben das alles geladen ist
     */
    public void onLoadComplete();
    /**
     * Methode die beim Fehler aufgerufen wird
     */
    public void onLoadFailed(EcException exception);
}
