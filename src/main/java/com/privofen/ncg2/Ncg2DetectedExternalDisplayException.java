/*
 * An Ncg2Exception subtype for a detected external display, unchecked because the base extends
 * RuntimeException, so callers can catch it apart from other SDK errors; each constructor hands
 * its arguments to the matching base constructor.
 */
package com.privofen.ncg2;

/***********************************************************************************
 * 디바이스에 외부 디스플레이 접속한 경우에 대한 예외 처리 <br>
 * 
 ***********************************************************************************/

public class Ncg2DetectedExternalDisplayException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2DetectedExternalDisplayException() {
        // The no-argument form carries a fixed message that points to logcat and leaves the error
        // code at the base default of -1.
        super("Ncg2DetectedExternalDisplayException. check the logcat log for the details");
    }

    public Ncg2DetectedExternalDisplayException(String msg) {
        super(msg);
    }

    /**
     * This is the only constructor here that sets an error code other than -1.
     */
    public Ncg2DetectedExternalDisplayException(String msg, int errorCode) {
        super(msg, errorCode);
    }

    public Ncg2DetectedExternalDisplayException(String s, Throwable e) {
        super(s, e);
    }
    
    public Ncg2DetectedExternalDisplayException(Throwable e) {
        super(e);
    }
}
