/*
 * Takes no arguments and has a fixed message naming the READ_PHONE_STATE permission; no error code
 * is set.
 */
package com.privofen.ncg2;

/** The agent was refused the phone-state permission it reads the device id with. */
public class Ncg2ReadPhoneStateException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2ReadPhoneStateException() {
        super("READ_PHONE_STATE permission is required.");
    }
}
