// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in.
package com.mapbox.mapboxsdkOld.offline;

public interface OfflineMapDownloaderListener {
    void stateChanged(OfflineMapDownloader.MBXOfflineMapDownloaderState newState);

    void initialCountOfFiles(Integer numberOfFiles);

    void progressUpdate(Integer numberOfFilesWritten, Integer numberOfFilesExcepted);

    void networkConnectivityError(Throwable error);

    void sqlLiteError(Throwable error);

    void httpStatusError(Throwable error);

    void customError(String errorMessage);

    void completionOfOfflineDatabaseMap(OfflineMapDatabase offlineMapDatabase);
}
