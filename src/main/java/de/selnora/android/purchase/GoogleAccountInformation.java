/*
 * Plain holder for a signed-in account's id, name, email, picture URL value and a millisecond
 * timestamp, filled by GoogleAuthenticator and kept in settings.
 */
package de.selnora.android.purchase;

public class GoogleAccountInformation {

	public String mID;
	public String mName;
	public String mEmail;
	public String mPicture;
	public long mTimeStamp;

	public GoogleAccountInformation() {

	}

	public GoogleAccountInformation(String id, String name, String mail, String picture, long timestamp) {
		mID = id;
		mName = name;
		mEmail = mail;
		mPicture = picture;
		mTimeStamp = timestamp;
	}

}
