/*
 * Synchronises the local tour lists with a server through a chain of asynchronous web-service
 * calls, each started from the completion callback of the one before. sync() fetches the tours.
 * mPrivateWebServiceListener merges them into local storage and puts all local tours back; when
 * the put completes, it fetches again through mPrivateWebServiceListenerStep3, which merges once
 * more and starts MediaUploader. MediaUploader builds a queue of media deletions and image uploads
 * on a background thread, and syncMediaFiles works through that queue one request at a time.
 * Progress and the final outcome go to ISyncCallback, and each raw web-service event is also
 * passed on to the outer listener.
 */
package de.selnora.android.et4.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import de.selnora.android.et4.meta.Item;
import de.selnora.android.et4.meta.Result;
import de.selnora.android.et4.meta.SubItem;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.pin.data.extensions.Media;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.service.SecureWebserviceExecutor;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.secureparams.DeleteMediaTourParams;
import de.selnora.android.service.secureparams.GetToursParams;
import de.selnora.android.service.secureparams.ISecureParamCallback;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.PutToursParams;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.service.secureparams.UploadMediaTourSubItemParams;
import de.selnora.android.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Keeps the state of a run (the media counters and mItemsPrevToPut) in instance fields that each
 * run overwrites.
 */
public class SyncManager {

    private ISecureParamCallback mSecureParamCallback;
    private ISecureWebServiceListener mSecureWebServiceListener;
    private ISyncCallback mSyncCallback;

    private Context mCtx;

    /**
     * The three list categories treated as tours; step 3 sends every local pin in these categories
     * to the server.
     */
    private Set<MerklistCategory> mMerklistCats = EnumSet.of(MerklistCategory.ImportedTour,
            MerklistCategory.TrackedTour, MerklistCategory.PlannedTour);

    /**
     * Queue size and completed count for the media phase; doInBackground resets both, and each
     * successful delete or upload increments the completed count.
     */
    private int mMediaObjectsCounts;
    private int mMediaObjectsWorked;

    // holds data on the items previous to put to the server
    Result mItemsPrevToPut;

    /**
     * The outer listener and the sync callback may be null, because every use of them is guarded
     * by a null check; the param callback is only passed on to the request parameters.
     */
    public SyncManager(ISecureParamCallback cb, ISecureWebServiceListener serviceListener,
                       ISyncCallback syncCallback,
                       Context ctx) {
        mSecureParamCallback = cb;
        mSecureWebServiceListener = serviceListener;
        mSyncCallback = syncCallback;
        mCtx = ctx;
    }

    /**
     * Only starts step 1 and returns; steps 2 to 4 continue in mPrivateWebServiceListener. onStart
     * and progress 0 of 4 are reported after the request has been handed to the executor.
     */
    public void sync() {
        // step 1 get pins in list tourplan from server (get)
        // step 2 overwrite tourplan pins with server data (store)
        // step 3 update tourplan pins in server (put)
        // step 4 get pins in list tourplan from server (get), merge them and fire MediaUploader (MU)
        // step 5 in MU queue deletions of outdated media and uploads of local pictures the server does not have

        // ====================================================================================================
        // step 1 get pins in list tourplan from server (get)
        // ====================================================================================================
        GetToursParams getToursParams = new GetToursParams(mSecureParamCallback, mCtx);
        SecureWebserviceExecutor<GetToursParams> getPins = new SecureWebserviceExecutor<>(getToursParams,
                mPrivateWebServiceListener, true, mCtx);

        // execute the webservice call
        getPins.executeTask();

        if (mSyncCallback != null) {
            mSyncCallback.onStart();
            mSyncCallback.onUpdateProgress(new SyncProgress(0, 4, "Hole Touren vom Server"));
        }
    }

    /**
     * Takes the head of the queue, sends one delete or upload request and, on success, calls
     * itself from that request's callback with the remaining items, so requests run strictly one
     * after another. A null or empty queue ends the run with onFinish(false), the only place that
     * reports success. Any error reports onFinish(true) and drops the rest of the queue.
     */
    private void syncMediaFiles(final ArrayList<HashMap<String, String>> uploadQueue) {

        if (uploadQueue == null || uploadQueue.size() == 0) {
            if (mSyncCallback != null)
                mSyncCallback.onFinish(false);
            return;
        }

        // Removes the item from the caller's list; the following requests work on the copy made
        // below.
        HashMap<String, String> uploadItem = uploadQueue.remove(0);
        String objectId = uploadItem.get("objectId");
        String subitemId = uploadItem.get("subitemId");
        String filename = uploadItem.get("filename");
        String name = uploadItem.get("name");

        String action = uploadItem.get("action");
        String mediaId = uploadItem.get("mediaId");

        // Snapshot of the remaining items, captured by the callbacks below and passed to the next
        // recursive call.
        final ArrayList<HashMap<String, String>> uploadQueueCopy = new ArrayList<>(uploadQueue);

        // Only entries that MediaUploader queued from the media comparison carry action "delete";
        // every other entry is an upload.
        if (!TextUtils.isEmpty(action) && action.equals("delete")) {
            Utils.printDebugMessage(getClass().getSimpleName(), "sync step 5 delete media, old image from " + name);
            DeleteMediaTourParams deleteMediaTourParams = new DeleteMediaTourParams(objectId, mediaId, mSecureParamCallback, mCtx);
            SecureWebserviceExecutor<DeleteMediaTourParams> proc4 = new SecureWebserviceExecutor<>(deleteMediaTourParams, new ISecureWebServiceListener() {

                @Override
                public void onUpdateProgress(SecureWebServiceUpdate updateInfo) {

                    // Passes each event on to the outer listener as well, the same as for the tour
                    // requests.
                    if (mSecureWebServiceListener != null) {
                        mSecureWebServiceListener.onUpdateProgress(updateInfo);
                    }
                }

                @Override
                public void onWebServiceStart(ServiceCommand command) {
                    if (mSecureWebServiceListener != null) {
                        mSecureWebServiceListener.onWebServiceStart(command);
                    }
                }

                @Override
                public <T> void onWebServiceFinished(T result, ServiceCommand command, Throwable error) {

                    if (mSecureWebServiceListener != null) {
                        mSecureWebServiceListener.onWebServiceFinished(result, command, error);
                    }

                    // A failed delete ends the whole sync as erroneous; the remaining queue is not
                    // processed.
                    if (error != null) {
                        if (mSyncCallback != null)
                            mSyncCallback.onFinish(true);
                    } else {
                        // Only a completed DELETEMEDIATOUR moves the queue on.
                        if (command == ServiceCommand.DELETEMEDIATOUR) {
                            if (mSyncCallback != null)
                                mSyncCallback.onUpdateProgress(new SyncProgress(mMediaObjectsWorked++, mMediaObjectsCounts, "Lade Bilddateien hoch"));
                            syncMediaFiles(uploadQueueCopy);
                        }
                    }
                }

            }, false, mCtx);

            proc4.executeTask();
        } else {
            // An empty subitemId marks a tour image; waypoint images carry a subitemId, so the log
            // and the params constructor choose the matching form.
            Utils.printDebugMessage(getClass().getSimpleName(), TextUtils.isEmpty(subitemId) ? String.format("sync step 5, uploading %1$s/%2$s", objectId, filename) : String.format("sync step 5, uploading %1$s/%2$s/%3$s", objectId, subitemId, filename));

            // The constructor with subitemId attaches the file to that waypoint; the one without
            // it attaches the file to the tour itself.
            UploadMediaTourSubItemParams uploadMediaTourParams = TextUtils.isEmpty(subitemId)
                    ? new UploadMediaTourSubItemParams(objectId, filename, name, mSecureParamCallback, mCtx)
                    : new UploadMediaTourSubItemParams(objectId, subitemId, filename, name, mSecureParamCallback, mCtx);
            SecureWebserviceExecutor<UploadMediaTourSubItemParams> proc4 = new SecureWebserviceExecutor<>(uploadMediaTourParams, new ISecureWebServiceListener() {

                @Override
                public void onUpdateProgress(SecureWebServiceUpdate updateInfo) {

                    if (mSecureWebServiceListener != null) {
                        mSecureWebServiceListener.onUpdateProgress(updateInfo);
                    }
                }

                @Override
                public void onWebServiceStart(ServiceCommand command) {
                    if (mSecureWebServiceListener != null) {
                        mSecureWebServiceListener.onWebServiceStart(command);
                    }
                }

                @Override
                public <T> void onWebServiceFinished(T result, ServiceCommand command, Throwable error) {

                    if (mSecureWebServiceListener != null) {
                        mSecureWebServiceListener.onWebServiceFinished(result, command, error);
                    }

                    // As with deletes, an upload error ends the run with onFinish(true).
                    if (error != null) {
                        if (mSyncCallback != null)
                            mSyncCallback.onFinish(true);
                    } else {
                        // Only a completed UPLOADMEDIATOURSUBITEM moves the queue on.
                        if (command == ServiceCommand.UPLOADMEDIATOURSUBITEM) {
                            if (mSyncCallback != null)
                                mSyncCallback.onUpdateProgress(new SyncProgress(mMediaObjectsWorked++, mMediaObjectsCounts, "Lade Bilddateien hoch"));
                            syncMediaFiles(uploadQueueCopy);
                        }
                    }
                }

            }, false, mCtx);

            proc4.executeTask();
        }
    }

    /**
     * Stores each server item locally when there is no matching local pin, or when the local pin
     * is older. Matching looks only within the pin's own category: by hash link, or, when the
     * server sent none, by source id. A null result or a count of 0 changes nothing.
     */
    private void mergeServerIntoLocal(Result resultFromServer) {
        if (resultFromServer == null || resultFromServer.getCount() == 0)
            return;

        for (Item data : resultFromServer.getItems()) {

            // Converts the server item into a pin so it can be compared with local pins and
            // stored.
            PinData inPin = data.toPinData(mCtx);

            // Loads the local pins of the incoming pin's category only, so a tour in another list
            // is never treated as its match.
            PinDatas existingPinDatas = MerklistManager.getInstance(mCtx).getPinDatas(EnumSet.of(inPin.getMerklistCategory()), -1);

            Utils.printDebugMessage(getClass().getSimpleName(), String.format("sync - item %1$s (%2$s / %3$s)", inPin.getTitle(), inPin.getHashLink(), inPin.getSourceId()));

            PinData existingPin = null;

            // Without a hash link the pin cannot be matched directly, so the loop below adopts the
            // hash link of the first local pin whose source id is equal.
            if (TextUtils.isEmpty(inPin.getHashLink())) {

                // server did not deliver a sensible hashlink
                // adopt the hashlink of a local pin with matching sourceid

                for (PinData pin : existingPinDatas.getPinDatas()) {

                    // Local pins without a source id cannot match and are skipped.
                    if (TextUtils.isEmpty(pin.getSourceId()))
                        continue;

                    if (pin.getSourceId().equals(inPin.getSourceId())) {
                        inPin.setHashLink(pin.getHashLink());
                        existingPin = pin;
                        Utils.printDebugMessage(getClass().getSimpleName(), String.format("sync - - found existing via SourceId %1$s -> %2$s", inPin.getSourceId(), inPin.getHashLink()));
                        break;
                    }
                }

                // Still empty means no local pin shares the source id; such a server item is not
                // stored locally.
                if (TextUtils.isEmpty(inPin.getHashLink())) {
                    // found nothing -> generate a new hashlink
                    inPin.setHashLink("local-sync-" + Utils.randomHashLink());
                    Utils.printDebugMessage(getClass().getSimpleName(), String.format("sync - - still no HashLink, no match via SourceId, generating new local id %s", inPin.getHashLink()));

                    // items without a local match are not stored
                    Utils.printDebugMessage(getClass().getSimpleName(), "sync - - DEBUG skipping that one");
                    continue;
                }

            } else {

                // there is a HashLink from the server

                for (PinData pin : existingPinDatas.getPinDatas()) {
                    // Local pins with a null hash link are skipped, which keeps the equals call
                    // below from failing.
                    if (pin.getHashLink() == null)
                        continue;
                    if (pin.getHashLink().equals(inPin.getHashLink())) {
                        existingPin = pin;
                        break;
                    }
                }
            }

            // Only the server date is rounded to the minute before the comparison.
            Date inChanged = Utils.parseDate(null, inPin.getChanged());
            Date existingChanged = null;

            if (existingPin != null) {
                existingChanged = Utils.parseDate(null, existingPin.getChanged());
            }

            inChanged = DateUtils.round(inChanged, Calendar.MINUTE);

            // Server data wins when there is no local date or the local date is strictly earlier.
            // Example: local 10:15:00 and server 10:15:20, which rounds to 10:15, keeps the local
            // pin; server 10:15:40 rounds to 10:16 and replaces it.
            boolean useInstead = existingChanged == null || existingChanged.before(inChanged);
            if (useInstead) {
                // Keeps the local locations when the server pin has none and its space-separated
                // polygon has as many points as the local pin has locations.
                if (inPin.getLocations() == null && existingPin != null && existingPin.getLocations() != null && Utils.toLatLng(inPin.getPolygon(), " ").size() == existingPin.getLocations().size())
                    inPin.setLocations(existingPin.getLocations());

                // Stores the server version locally, under the adopted or server hash link.
                MerklistManager.getInstance(mCtx).addDataInBackground(inPin, true, mCtx);
            }
        }
    }

    /**
     * gets all tours in all local tour lists and returns them as a meta Result
     */
    private Result pinsInAllListsAsMetaResult() {

        // Builds the payload for step 3: every local tour converted to a meta Item, with count and
        // overallcount both set to the local pin count.
        MerklistManager merklistManager = MerklistManager.getInstance(mCtx);

        PinDatas datas = merklistManager.getPinDatas(mMerklistCats, -1);
        Result result = new Result();
        result.setCount(datas.getCount());
        result.setOverallcount(datas.getCount());

        ArrayList<Item> items = new ArrayList<>();

        for (PinData data : datas.getPinDatas()) {
            Item item = data.toMetaItem(mCtx);
            items.add(item);
        }

        result.setItems(items);

        return result;
    }

    /**
     * Handles the completion of both step 1 (GETTOURS) and step 3 (PUTTOURS); it is passed again
     * as the listener of the put, so the chain comes back here.
     */
    private ISecureWebServiceListener mPrivateWebServiceListener = new ISecureWebServiceListener() {

        @Override
        public void onUpdateProgress(SecureWebServiceUpdate updateInfo) {
            if (mSecureWebServiceListener != null) {
                mSecureWebServiceListener.onUpdateProgress(updateInfo);
            }
        }

        @Override
        public void onWebServiceStart(ServiceCommand command) {
            if (mSecureWebServiceListener != null) {
                mSecureWebServiceListener.onWebServiceStart(command);
            }
        }

        @Override
        public <T> void onWebServiceFinished(T result, ServiceCommand command, Throwable error) {

            // also fire this event
            if (mSecureWebServiceListener != null) {
                mSecureWebServiceListener.onWebServiceFinished(result, command, error);
            }

            // Any failed call ends the run as erroneous and stops the chain.
            if (error != null) {
                if (mSyncCallback != null)
                    mSyncCallback.onFinish(true);
                return;
            }

            if (command == ServiceCommand.GETTOURS) {
                Result resultFromServer = (Result) result;

                // ====================================================================================================
                // step2: merge pins
                // ====================================================================================================
                mergeServerIntoLocal(resultFromServer);

                // ====================================================================================================
                // step3: overwrite server tour data with pins in all lists
                // ====================================================================================================

                Result resultForServer = pinsInAllListsAsMetaResult();
                // Kept so that MediaUploader can compare each tour's media as sent with the media
                // the server returns afterwards.
                mItemsPrevToPut = resultForServer;
                PutToursParams putToursParams = new PutToursParams(resultForServer, mSecureParamCallback, mCtx);

                // Registers this same listener, so that completing the put leads to the PUTTOURS
                // branch below.
                SecureWebserviceExecutor<PutToursParams> putPins = new SecureWebserviceExecutor<>(putToursParams,
                        mPrivateWebServiceListener, false, mCtx);

                putPins.executeTask();

                if (mSyncCallback != null) {
                    mSyncCallback.onUpdateProgress(new SyncProgress(1, 4, "Lade Touren hoch"));
                }

                return;
            }

            if (command == ServiceCommand.PUTTOURS) {
                // ====================================================================================================
                // step4: get the list again with updated IDs
                // ====================================================================================================
                GetToursParams getToursParams = new GetToursParams(mSecureParamCallback, mCtx);
                // Uses the step-3 listener, so this second GETTOURS leads to the media phase
                // instead of another put.
                SecureWebserviceExecutor<GetToursParams> getPins = new SecureWebserviceExecutor<>(getToursParams,
                        mPrivateWebServiceListenerStep3, false, mCtx);

                // execute the webservice call
                getPins.executeTask();

                if (mSyncCallback != null) {
                    mSyncCallback.onUpdateProgress(new SyncProgress(2, 4, "Hole Touren vom Server (zur Sicherheit)"));
                }

                return;
            }
        }
    };

    /**
     * Handles the completion of the second fetch: merges it and starts the media phase.
     */
    private ISecureWebServiceListener mPrivateWebServiceListenerStep3 = new ISecureWebServiceListener() {

        @Override
        public void onUpdateProgress(SecureWebServiceUpdate updateInfo) {
            if (mSecureWebServiceListener != null) {
                mSecureWebServiceListener.onUpdateProgress(updateInfo);
            }
        }

        @Override
        public void onWebServiceStart(ServiceCommand command) {
            if (mSecureWebServiceListener != null) {
                mSecureWebServiceListener.onWebServiceStart(command);
            }
        }

        @Override
        public <T> void onWebServiceFinished(T result, ServiceCommand command, Throwable error) {

            // also fire this event
            if (mSecureWebServiceListener != null) {
                mSecureWebServiceListener.onWebServiceFinished(result, command, error);
            }

            // An error on the second fetch ends the run before any media is touched.
            if (error != null) {
                if (mSyncCallback != null)
                    mSyncCallback.onFinish(true);
                return;
            }

            if (command == ServiceCommand.GETTOURS) {

                // ====================================================================================================
                // step5: upload images
                // ====================================================================================================
                Result resultFromServer = (Result) result;

                // store the result from the server
                mergeServerIntoLocal(resultFromServer);

                // off to step 5
                MediaUploader mediaUploader = new MediaUploader();
                // Runs in the background; the media chain starts only in onPostExecute.
                mediaUploader.executeTask(resultFromServer);

                return;
            }
        }
    };

    /**
     * onPreExecute reports progress 3 of 4, doInBackground turns the server tours into a queue of
     * maps (objectId, subitemId, filename, name for uploads; action, objectId, mediaId, name for
     * deletes), and onPostExecute starts syncMediaFiles with it.
     */
    class MediaUploader extends AsyncTask<Result, Void, ArrayList<HashMap<String, String>>> {

        public void executeTask(Result... params) {
            // From Honeycomb on, plain execute() runs tasks one after another, so the thread pool
            // executor is chosen explicitly there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            } else {
                execute(params);
            }
        }

        @Override
        protected void onPreExecute() {
            if (mSyncCallback != null)
                mSyncCallback.onUpdateProgress(new SyncProgress(3, 4, "Bereite Bilddateien vor"));
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Result... results) {

            Result resultFromServer = results[0];

            ArrayList<HashMap<String, String>> uploadQueue = new ArrayList<>();

            if (resultFromServer == null || resultFromServer.getItems() == null || resultFromServer.getItems().size() == 0) {
                return uploadQueue;
            }

            // Local images are looked up in an "images" folder inside the app cache directory.
            File cacheImages = new File(mCtx.getCacheDir().getPath() + File.separator + "images");

            for (Item tour : resultFromServer.getItems()) {

                // ===========================================================================================
                // 1. waypoints
                // ===========================================================================================
                for (SubItem wp : tour.getSubitems()) {
                    // A waypoint image is expected under the waypoint's generated id with a .jpg
                    // suffix.
                    File newImage = new File(cacheImages.getPath() + File.separator + wp.getGeneratedid() + ".jpg");

                    if (!newImage.exists()) {
                        Utils.printDebugMessage(getClass().getSimpleName(), "There is no file " + newImage.toString());
                        continue;
                    }

                    // The server already has media for this waypoint, so the cached file is
                    // deleted and not uploaded.
                    if (wp.getMediaObjects() != null && wp.getMediaObjects().size() > 0) {
                        FileUtils.deleteQuietly(newImage);
                        continue;
                    }

                    HashMap<String, String> uploadItem = new HashMap<>();
                    uploadItem.put("objectId", "" + tour.getId());
                    // Setting subitemId makes syncMediaFiles upload to the waypoint rather than to
                    // the tour.
                    uploadItem.put("subitemId", "" + wp.getId());
                    uploadItem.put("filename", newImage.getAbsolutePath());
                    uploadItem.put("name", wp.getGeneratedid() + ".jpg");

                    uploadQueue.add(uploadItem);
                }

                // ===========================================================================================
                // 1.5 compare the tour from the server with the item of the previous put;
                // if the media differ, queue the server's media of that tour for deletion
                // ===========================================================================================
                Item associatedPutItem = null;
                // Finds the item sent in step 3 with the same generated id as this server tour.
                for (Item item : mItemsPrevToPut.getItems()) {
                    if (item.getGeneratedid().equals(tour.getGeneratedid())) {
                        associatedPutItem = item;
                        break;
                    }
                }

                if (associatedPutItem != null) {
                    // Example: the put sent 1 media object and the server returns 2; the counts
                    // differ, so both server media are queued for deletion.
                    int tourMediaCount = tour.getMediaObjects() == null ? 0 : tour.getMediaObjects().size();
                    boolean noMediaObjects = associatedPutItem != null
                            && (associatedPutItem.getMediaObjects() == null || associatedPutItem.getMediaObjects().size() != tourMediaCount);
                    if (noMediaObjects && tourMediaCount > 0) {
                        for (Media tourMedia : tour.getMediaObjects()) {
                            Utils.printDebugMessage(getClass().getSimpleName(), String.format("Something to delete - %s", tourMedia.getTitle()));

                            HashMap<String, String> uploadItem = new HashMap<>();
                            uploadItem.put("action", "delete");
                            uploadItem.put("objectId", "" + tour.getId());
                            uploadItem.put("mediaId", "" + tourMedia.getId());
                            uploadItem.put("name", tour.getTitle());

                            uploadQueue.add(uploadItem);
                        }

                        // Clearing the list makes the tour-image check below treat the tour as
                        // having no media, so a cached tour image gets queued for upload after the
                        // deletions.
                        tour.setMediaObjects(new ArrayList<Media>());
                    }
                }

                // Without the cache folder there is no tour image to look for; waypoint images
                // were already checked one file at a time.
                if (!cacheImages.exists()) {
                    Utils.printDebugMessage(getClass().getSimpleName(), "There is no dir " + cacheImages.toString());
                    continue;
                }

                // ===========================================================================================
                // 2. tour image from the local cache
                // ===========================================================================================
                File newImage = new File("");
                // Takes the first cached file whose name ends with the tour's generated id plus
                // .jpg; if none matches, the placeholder stays in place.
                for (File files : cacheImages.listFiles()) {
                    if (files.getName().endsWith(tour.getGeneratedid() + ".jpg")) {
                        newImage = files;
                        break;
                    }
                }

                // An unmatched placeholder fails this check; the log then names the generated id
                // instead of a path.
                if (!newImage.exists()) {
                    Utils.printDebugMessage(getClass().getSimpleName(),
                            TextUtils.isEmpty(newImage.toString()) ? "There is no file for " + tour.getGeneratedid() : "There is no file " + newImage.toString());
                    continue;
                }

                // As with waypoints, a tour that still has server media keeps it, and the cached
                // image is deleted.
                if (tour.getMediaObjects() != null && tour.getMediaObjects().size() > 0) {
                    FileUtils.deleteQuietly(newImage);
                    continue;
                }

                HashMap<String, String> uploadItem = new HashMap<>();
                // No subitemId key, so syncMediaFiles uploads this file to the tour itself.
                uploadItem.put("objectId", "" + tour.getId());
                uploadItem.put("filename", newImage.getAbsolutePath());
                uploadItem.put("name", tour.getGeneratedid() + ".jpg");

                uploadQueue.add(uploadItem);
            }

            // The counters are reset here, before onPostExecute reports the first media progress.
            mMediaObjectsCounts = uploadQueue.size();
            mMediaObjectsWorked = 0;

            return uploadQueue;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

            // Reports 0 of the queue size before the first request.
            if (mSyncCallback != null)
                mSyncCallback.onUpdateProgress(new SyncProgress(mMediaObjectsWorked, mMediaObjectsCounts, "Lade Bilddateien hoch"));

            // An empty queue ends the run at once with onFinish(false).
            syncMediaFiles(result);
        }
    }

    /**
     * Callbacks for the whole run: onStart once, progress for each step and media item, and
     * onFinish with true after any error or false once the media queue is empty.
     */
    public interface ISyncCallback {
        void onStart();

        void onUpdateProgress(SyncProgress progress);

        void onFinish(boolean errornous);
    }
}
