package de.selnora.android.service;

/**
 * T is chosen at each call, so implementations receive data without a checked type. Use
 * serviceCommand to tell calls apart.
 */
public interface IWebServiceListener {
	/**
	 * webservice started<br>
	 * <br>
	 * this function is called in the ui thread to update message like a spinner or whatever
	 *
	 * @param serviceCommand command id
	 */
	void onWebServiceStart(ServiceCommand serviceCommand);

	/**
	 * webservice stopped<br>
	 * <br>
	 * this function is called in the ui thread, so you have full access to gui relevant things
	 *
	 * @param data	response
	 * @param exception exception (otherwise null)
	 * @param serviceCommand command id
	 */
	<T> void onWebServiceFinished(T data, ServiceCommand serviceCommand, Throwable exception);
}
