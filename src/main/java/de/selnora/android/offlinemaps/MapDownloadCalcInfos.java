/*
 * Carries the outcome of a map-download size check: three failure flags, needed and free space,
 * and the list of tiles to fetch. It is Parcelable, and its constructor reads the fields in
 * exactly the order writeToParcel writes them. The fluent setters return this, so a result can be
 * built in one expression. The message, ticker and notification getters turn the flags into
 * localized strings, checking file failure first, then lack of space, then an unexpected error.
 */
package de.selnora.android.offlinemaps;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;

public class MapDownloadCalcInfos implements Parcelable {
    
    private boolean                    mNotEnoughSpace;
    private boolean                    mFileFailure;
    private boolean                    mUnexpectedError;
    private double                     mNeeded;
    private double                     mFree;
    
    /**
     * Null after the default constructor until setTileQueue is called; in MapDownloadCalculator
     * only the success result is given a queue.
     */
    private ArrayList<OfflineTileInfo> mTileQueue;
    
    public MapDownloadCalcInfos() {
    }
    
    /**
     * The order must match writeToParcel: two flag bytes, needed, free, then the unexpected-error
     * byte and the tile list. Reading out of order would shift every later value. The queue is
     * always created here, so a deserialized object never has a null list.
     */
    public MapDownloadCalcInfos(Parcel parc) {
        mNotEnoughSpace = parc.readByte() != 0 ? true : false;
        mFileFailure = parc.readByte() != 0 ? true : false;
        mNeeded = parc.readDouble();
        mFree = parc.readDouble();
        mUnexpectedError = parc.readByte() != 0 ? true : false;
        mTileQueue = new ArrayList<OfflineTileInfo>();
        parc.readTypedList(mTileQueue, OfflineTileInfo.CREATOR);
    }
    
    @JsonIgnore
    public static final Parcelable.Creator<MapDownloadCalcInfos> CREATOR = new Parcelable.Creator<MapDownloadCalcInfos>() {
                                                                             @Override
                                                                             public MapDownloadCalcInfos[] newArray(int size) {
                                                                                 return new MapDownloadCalcInfos[size];
                                                                             }
                                                                             
                                                                             @Override
                                                                             public MapDownloadCalcInfos createFromParcel(Parcel source) {
                                                                                 return new MapDownloadCalcInfos(source);
                                                                             }
                                                                         };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mNotEnoughSpace ? 1 : 0));
        dest.writeByte((byte) (mFileFailure ? 1 : 0));
        dest.writeDouble(mNeeded);
        dest.writeDouble(mFree);
        dest.writeByte(mUnexpectedError ? (byte) 1 : 0);
        dest.writeTypedList(mTileQueue);
    }
    
    public boolean isNotEnoughSpace() {
        return this.mNotEnoughSpace;
    }
    
    public MapDownloadCalcInfos setNotEnoughSpace(boolean notEnoughSpace) {
        this.mNotEnoughSpace = notEnoughSpace;
        return this;
    }
    
    public double getNeeded() {
        return this.mNeeded;
    }
    
    public MapDownloadCalcInfos setNeeded(double needed) {
        this.mNeeded = needed;
        return this;
    }
    
    public double getFree() {
        return this.mFree;
    }
    
    public MapDownloadCalcInfos setFree(double free) {
        this.mFree = free;
        return this;
    }
    
    public ArrayList<OfflineTileInfo> getTileQueue() {
        return this.mTileQueue;
    }
    
    /**
     * Will make a copy of the given list.
     */
    public MapDownloadCalcInfos setTileQueue(ArrayList<OfflineTileInfo> tiles) {
        this.mTileQueue = new ArrayList<OfflineTileInfo>(tiles);
        return this;
    }
    
    public boolean isFileFailure() {
        return this.mFileFailure;
    }
    
    /**
     * Sets the failure for filesystem
     */
    public MapDownloadCalcInfos setFileFailure(boolean fileFailure) {
        this.mFileFailure = fileFailure;
        return this;
    }
    
    public boolean isUnexpectedError() {
        return this.mUnexpectedError;
    }
    
    public MapDownloadCalcInfos setUnexpectedError(boolean unexpectedError) {
        this.mUnexpectedError = unexpectedError;
        return this;
    }
    
    /**
     * General failure check
     */
    public boolean isFailure() {
        // True when any flag is set; with all three false, the text getters below return empty
        // strings.
        return mFileFailure || mNotEnoughSpace || mUnexpectedError;
    }
    
    public String getMessage(Context ctx) {
        // The check order decides which text is shown when several flags are set, so a file
        // failure hides the other two. The space message gets needed and then free as format
        // arguments, for example 20.0 and 50.0 MB.
        return this.mFileFailure ? ctx.getString(R.string.mapDownload_dialog_fileError) : this.mNotEnoughSpace ? ctx.getString(R.string.mapDownload_dialog_notEnoughSpace, this.mNeeded, this.mFree) : this.mUnexpectedError ? ctx.getString(R.string.mapDownload_dialog_unexpectedError)
                : "";
    }
    
    public String getTicker(Context ctx) {
        // All three failures map to the same ticker string; only the no-failure case differs, and
        // it returns an empty string.
        return this.mFileFailure ? ctx.getString(R.string.mapDownload_notif_ticker_failure) : this.mNotEnoughSpace ? ctx.getString(R.string.mapDownload_notif_ticker_failure) : this.mUnexpectedError ? ctx.getString(R.string.mapDownload_notif_ticker_failure)
                : "";
    }
    
    public String getNotifyContent(Context ctx) {
        // The calculation-failure text receives free before needed, the reverse of getMessage, so
        // its format placeholders must follow that order.
        return this.mFileFailure ? ctx.getString(R.string.mapDownload_notif_cont_failure) : this.mNotEnoughSpace ? ctx.getString(R.string.mapDownload_notif_cont_calc_fail, this.mFree, this.mNeeded) : this.mUnexpectedError ? ctx.getString(R.string.mapDownload_notif_cont_failure) : "";
    }
}
