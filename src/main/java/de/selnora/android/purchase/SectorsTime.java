/*
 * Holds a sector number with two long time values; the no-argument constructor leaves all three at
 * zero.
 */
package de.selnora.android.purchase;

public class SectorsTime {

	public int mSector;		
	public long mTime;	
	public long mTimeStamp;

	public SectorsTime(){
		
	}
	
	public SectorsTime(int sector, long time, long timeStamp){	
		mSector = sector;
		mTime = time;	
		mTimeStamp = timeStamp;
	}	
}
