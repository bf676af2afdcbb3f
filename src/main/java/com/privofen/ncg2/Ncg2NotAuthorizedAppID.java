/*
 * Its default text matches Ncg2CoreErrorCode's unauthorized-app message, but neither constructor
 * passes an error code.
 */
package com.privofen.ncg2;

/** The app is not authorized. */
public class Ncg2NotAuthorizedAppID extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2NotAuthorizedAppID() {
        super("The app is not authorized.");
    }

    public Ncg2NotAuthorizedAppID(String msg) {
        super(msg);
    }
}
