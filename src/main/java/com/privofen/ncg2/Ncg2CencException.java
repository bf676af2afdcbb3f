/*
 * Carries only a message; no error code is passed to the base exception.
 */
package com.privofen.ncg2;

/** A CENC sample could not be prepared or decrypted. */
public class Ncg2CencException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2CencException(String msg) {
        super(msg);
    }
}
