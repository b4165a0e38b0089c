package de.selnora.android.purchase;

/**
 * Holds the local information related to a user, such as username and userId.
 * These values can be obtained calling the getters of the class.
 */
public class LocalUser {
	/**
	 * Package-private fields with no setters, so only classes in this package can fill them.
	 */
	int userId;
	String username;
	String cachedName;
	String cachedEmail;

	/**
	 * Returns the user id Number.
	 *
	 * @return The user id Number.
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * Returns the username.
	 *
	 * @return The username.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Returns the user name.
	 *
	 * @return The user name.
	 */
	public String getCachedName() {
		return cachedName;
	}

	/**
	 * Returns the User email.
	 *
	 * @return The User email.
	 */
	public String getCachedEmail() {
		return cachedEmail;
	}


}
