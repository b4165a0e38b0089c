/*
 * Unchecked exception signalling a map session timeout, wrapping its cause.
 */
package de.selnora.android.service;

public class MapSessionTimeoutException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public MapSessionTimeoutException(Throwable cause)
	{
		super(cause);
	}
}
