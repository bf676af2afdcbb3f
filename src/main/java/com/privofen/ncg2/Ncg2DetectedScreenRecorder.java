/*
 * Uses either a fixed default message or the caller's own text; neither constructor sets an error
 * code.
 */
package com.privofen.ncg2;

/** A screen recorder is running. */
public class Ncg2DetectedScreenRecorder extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2DetectedScreenRecorder() {
        super("A screen recorder is running.");
    }

    public Ncg2DetectedScreenRecorder(String msg) {
        super(msg);
    }
}
