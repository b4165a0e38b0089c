/*
 * A checked exception carrying an optional message and cause; each constructor passes its
 * arguments straight to Exception.
 */
package de.selnora.android.service;

public class ResponseHandlerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResponseHandlerException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
	public ResponseHandlerException(Throwable throwable) {
		super(throwable);
	}

	public ResponseHandlerException() {
		super();
	}

}
