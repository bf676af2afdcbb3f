/*
 * Checked exception thrown in this package when a native handle cannot be created or a native call
 * returns an error code.
 */
package com.privofen.ncg.zip;

public class NcgZipException extends Exception {

	private static final long serialVersionUID = 4616426278851824410L;

	public NcgZipException() {
		super();
	}

	public NcgZipException(String detailMessage) {
		super(detailMessage);
	}

	public NcgZipException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NcgZipException(Throwable throwable) {
		super(throwable);
	}
}
