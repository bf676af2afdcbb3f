/*
 * An unchecked Ncg2Exception subtype for a rooted device, letting callers catch it separately from
 * other SDK errors; every constructor forwards its arguments unchanged to the base class.
 */
package com.privofen.ncg2;

/***********************************************************************************
 * 디바이스가 루팅된 경우에 대한 예외 처리 <br>
 * 
 ***********************************************************************************/

public class Ncg2DetectedRootingDeviceException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2DetectedRootingDeviceException() {
        // It uses a fixed message that points to logcat, and the inherited error code stays -1.
        super("Ncg2DetectedRootingDeviceException. check the logcat log for the details");
    }

    public Ncg2DetectedRootingDeviceException(String msg) {
        super(msg);
    }

    public Ncg2DetectedRootingDeviceException(String msg, int errorCode) {
        // This is the only constructor here whose error code is not -1.
        super(msg, errorCode);
    }

    public Ncg2DetectedRootingDeviceException(String s, Throwable e) {
        super(s, e);
    }
    
    public Ncg2DetectedRootingDeviceException(Throwable e) {
        super(e);
    }

}
