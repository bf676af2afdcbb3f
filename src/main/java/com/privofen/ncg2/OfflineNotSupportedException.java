/*
 * Signals an OfflineNotSupported license result: validateLicense throws it through the no-argument
 * constructor, which fixes message and error code, while other constructors hand their arguments
 * to Ncg2Exception.
 */
package com.privofen.ncg2;

class OfflineNotSupportedException extends Ncg2Exception {

	private static final long serialVersionUID = 4983784890063341278L;

	public OfflineNotSupportedException() {
		super("The policy is set not to support offline", 0xf0000700);
	}

	public OfflineNotSupportedException(String detailMessage, int error_code) {
		super(detailMessage, error_code);
	}

	public OfflineNotSupportedException(String detailMessage) {
		super(detailMessage);
	}

	public OfflineNotSupportedException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public OfflineNotSupportedException(Throwable cause) {
		super(cause);
	}

}
