/*
 * Works out which tiles of a rectangular area are needed across a range of zoom levels, and
 * whether they fit into free storage. calcSync does the work and can be called directly;
 * executeTask runs it on an AsyncTask worker, with the optional callback told on the UI thread
 * before and after. The result holds either the tile queue and needed size, or a not-enough-space
 * flag with both sizes.
 */
package de.selnora.android.offlinemaps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.AsyncTask;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;

import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

import java.util.ArrayList;

public class MapDownloadCalculator extends AsyncTask<Void, Void, MapDownloadCalcInfos> {
    
    public interface MapDownloadCalculatorCallback {
        public void onFinishedCalculating(MapDownloadCalcInfos dats);
        
        public void onStartCalculating();
    }
    
    private LatLng                    mUpperLeft;
    private LatLng                    mBottomRight;
    private int                       mStartZoom;
    private int                       mEndZoom;
    private int                       mStyleIndex;
    private DatabaseContextWrapper.FileMode    mFileMode;
    private String                    mPurchaseID;
    
    private Context                   mCtx;
    
    private MapDownloadCalculatorCallback mCallback;
    
    /**
     * An endZoom of -1 means the maximum zoom is read from a raw resource instead.
     */
    public MapDownloadCalculator(LatLng upperLeft, LatLng bottomRight, int styleIndex, String purchaseID, DatabaseContextWrapper.FileMode fileMode, int startZoom, int endZoom, Context ctx) {
        super();
        this.mUpperLeft = upperLeft;
        this.mBottomRight = bottomRight;
        this.mStyleIndex = styleIndex;
        this.mPurchaseID = purchaseID;
        this.mFileMode = fileMode;
        this.mStartZoom = startZoom;
        this.mEndZoom = endZoom;
        this.mCtx = ctx;
    }
    
    public MapDownloadCalculator setCallback(MapDownloadCalculatorCallback callback) {
        this.mCallback = callback;
        return this;
    }
    
    /**
     * Will be called right before this.execute is executed (by
     * {@link AsyncTask}.)
     */
    @Override
    public void onPreExecute() {
        if (this.mCallback != null)
            this.mCallback.onStartCalculating();
    }
    
    @SuppressLint("NewApi")
    public void executeTask(Void... params) {
        // Above API 10 the task runs on the shared thread pool so it does not wait behind other
        // AsyncTasks; otherwise it uses plain execute.
        if (android.os.Build.VERSION.SDK_INT > 10)
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        else
            this.execute(params);
    }
    
    @Override
    protected MapDownloadCalcInfos doInBackground(Void... params) {
        return this.calcSync();
    }
    
    /**
     * Will be called after the calculation has finished (by
     * {@link AsyncTask}.)
     */
    @Override
    public void onPostExecute(MapDownloadCalcInfos calcResults) {
        if (this.mCallback != null)
            this.mCallback.onFinishedCalculating(calcResults);
    }
    
    public MapDownloadCalcInfos calcSync() {
        MapStyle style = MapStyles.get(mCtx).getStyles().get(this.mStyleIndex);
        int maxZoom;
        // Example: an endZoom of -1 reads the limit from resources, and a resulting 18 with a
        // style whose max offline zoom is 16 is cut down to 16.
        if (this.mEndZoom == -1)
            maxZoom = (int) Utils.getFloatFromResource(R.raw.download_max_zoom, this.mCtx.getResources());
        else
            maxZoom = this.mEndZoom;
        
        // Setting Max zoom to the maximum offline zoom of given style
        if (maxZoom >= style.getMaxOfflineZoom())
            maxZoom = (int) style.getMaxOfflineZoom();
        
        // Each tile is estimated at 40 KB and the total is converted to MB, then passed through
        // Utils.round with 2: 512 tiles give 512 * 40 / 1024 = 20.0.
        ArrayList<OfflineTileInfo> downloadList = calcDownloadListSync(maxZoom, style);
        
        // tile size around 40kb
        double neededSpace = Utils.round(downloadList.size() * 40d / 1024, 2);
        
        // Free bytes in the storage chosen by the file mode; the bytes are divided by 1024 * 1024
        // below, so 52,428,800 bytes become 50.0 MB.
        long freeSpaceLong = new DatabaseContextWrapper(this.mFileMode, this.mCtx).getFreeFileSpace();
        
        // converting from byte to MB
        double freeSpaceDB = Utils.round(freeSpaceLong / (1024f * 1024f), 2);
        
        // On a shortage the result carries both sizes but no tile queue; on success, free space
        // stays 0 and only the queue and needed size are set.
        if (neededSpace > freeSpaceDB) {
            return new MapDownloadCalcInfos().setNotEnoughSpace(true).setNeeded(neededSpace).setFree(freeSpaceDB);
        }
        
        return new MapDownloadCalcInfos().setTileQueue(downloadList).setNeeded(neededSpace);
        
    }
    
    /**
     * Walks each zoom from mStartZoom to maxZoom inclusive and adds every tile in the inclusive x
     * and y range between the two corner tiles. Example: corners at x 10..11 and y 20..22 add 2 *
     * 3 = 6 tiles. A start zoom above maxZoom, or a bottom-right tile with smaller x or y than the
     * upper-left, adds nothing.
     */
    public ArrayList<OfflineTileInfo> calcDownloadListSync(final int maxZoom, final MapStyle style) {
        ArrayList<OfflineTileInfo> downloadList = new ArrayList<OfflineTileInfo>();
        for (int zoom = this.mStartZoom; zoom <= maxZoom; zoom++) {
            OfflineTileInfo upperLeftTile = MapUtils.getMapTileFromCoordinates(mUpperLeft.getLatitude(), mUpperLeft.getLongitude(), zoom, style);
            OfflineTileInfo bottomRightTile = MapUtils.getMapTileFromCoordinates(mBottomRight.getLatitude(), mBottomRight.getLongitude(), zoom, style);
            
            for (int x = upperLeftTile.x; x <= bottomRightTile.x; x++) {
                for (int y = upperLeftTile.y; y <= bottomRightTile.y; y++) {
                    OfflineTileInfo currentTile = new OfflineTileInfo(x, y, zoom, style);
                    downloadList.add(currentTile);
                }
            }
        }
        return downloadList;
    }
}
