/*
 * Has two constructors, one with a fixed default message and one taking the caller's text; neither
 * passes an error code, unlike the database exceptions, which do.
 */
package com.privofen.ncg2;

/** The device time has not been synchronized online for too long. */
public class Ncg2DeviceTimeIsNotSyncedByOnline extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2DeviceTimeIsNotSyncedByOnline() {
        super("The device time has not been synchronized online for too long.");
    }

    public Ncg2DeviceTimeIsNotSyncedByOnline(String msg) {
        super(msg);
    }
}
