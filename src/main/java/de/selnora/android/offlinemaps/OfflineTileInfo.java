/*
 * Identifies one map tile by x, y and zoom, and carries its map style and retry state. It can be
 * sent through a Parcel. equals and hashCode compare only x, y and zoom, so the same tile in
 * another style, or with other trial counts, counts as equal.
 */
package de.selnora.android.offlinemaps;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.mapstyle.MapStyle;

/**
 * Represents a tile.
 */
public class OfflineTileInfo implements Parcelable {
	public final int x, y, zoom;

	/**
	 * Retry state is mutable. It travels through the Parcel but plays no part in equality.
	 */
	public int trials;

	public boolean wasFailure;

	public final MapStyle mapStyle;

	public OfflineTileInfo(int x, int y, int zoom, MapStyle mapStyle) {
		this.x = x;
		this.y = y;
		this.zoom = zoom;

		trials = 0;
		wasFailure = false;
		this.mapStyle = mapStyle;
	}
	
	
	public OfflineTileInfo(Parcel parc) {

		x = parc.readInt();
		y = parc.readInt();
		zoom = parc.readInt();
		trials = parc.readInt();
		wasFailure = parc.readByte() != 0;
		mapStyle = parc.readParcelable(MapStyle.class.getClassLoader());
	}


	public OfflineTileInfo getParentTile() {
		// Halves the coordinates to get the tile one zoom up. Example: (x 5, y 7, z 3) gives (2,
		// 3, 2).
		return new OfflineTileInfo(x / 2, y / 2, zoom - 1, mapStyle);
	}
	
	

	@SuppressWarnings("boxing")
	@Override
	public int hashCode() {
		// Packs x into bits 19 to 31 and y into bits 6 to 18, then ORs in the unmasked zoom.
		// Example: x 1, y 1, zoom 2 gives 524288 | 64 | 2 = 524354.
		return (x << 19) & 0xFFF80000 | (y << 6) & 0x7FFC0 | zoom;
	}

	@SuppressWarnings("boxing")
	@Override
	public boolean equals(final Object o) {
		// A non-tile goes to Object.equals, which compares identity and so yields false.
		if (o == null || !(o instanceof OfflineTileInfo))
			return super.equals(o);
		
		OfflineTileInfo other = (OfflineTileInfo) o;
		
		return other.x == this.x && other.y == this.y && other.zoom == this.zoom;
	}

	@Override
	public String toString() {
		return "z=" + zoom + " x=" + x + " y=" + y;
	}


	@Override
	public int describeContents() {
		
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// The write order must match the reads in the Parcel constructor exactly.
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(zoom);
		dest.writeInt(trials);
		dest.writeByte((byte)(wasFailure ? 1 : 0));
		dest.writeParcelable(mapStyle, flags);
	}
	
	/**
     * Static field used to regenerate object, individually or as arrays
     */
    @JsonIgnore
	public static final Parcelable.Creator<OfflineTileInfo> CREATOR = new Parcelable.Creator<OfflineTileInfo>() {
    	
    	@Override
    	public OfflineTileInfo[] newArray(int size) {
    		return new OfflineTileInfo[size];
    	}

		@Override
		public OfflineTileInfo createFromParcel(Parcel source) {
			return new OfflineTileInfo(source);
		}
    };
}
