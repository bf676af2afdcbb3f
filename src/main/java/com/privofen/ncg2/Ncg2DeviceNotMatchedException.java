/*
 * Has a fixed message only; the constructor takes no arguments and sets no error code.
 */
package com.privofen.ncg2;

/** The content was bound to another device. */
public class Ncg2DeviceNotMatchedException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2DeviceNotMatchedException() {
        super("The device does not match.");
    }
}
