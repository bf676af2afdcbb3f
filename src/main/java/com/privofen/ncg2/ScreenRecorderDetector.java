/*
 * Combines screen-recorder detectors behind one lazily created instance. init registers a
 * display-manager-based detector and a blacklist-based detector and passes the context to each.
 * detect, getDetectedAppName and getDetectedAppPackageName then ask the detectors in that order
 * and answer from the first hit. Before init the list is empty, so queries return false or "". A
 * separate static on/off flag is kept, but none of these queries consult it.
 */
package com.privofen.ncg2;

import android.content.Context;

import java.util.ArrayList;

public class ScreenRecorderDetector {

    /**
     * It defaults to false and is changed only through enableScreenRecorderDetecting.
     */
    private static boolean mIsScreenRecorderOn = false;

    public static boolean IsScreenRecorderOn() {
        return mIsScreenRecorderOn;
    }

    public static void enableScreenRecorderDetecting(boolean flag) {
        mIsScreenRecorderOn = flag;
    }

    private static ScreenRecorderDetector mInstance;
    public static ScreenRecorderDetector getInstance() {
        // The instance is created on the first call, and later calls return the same one, so
        // detectors registered by init are shared by every caller.
        if (mInstance == null) {
            mInstance = new ScreenRecorderDetector();
        }

        return mInstance;
    }

    private ArrayList<ScreenRecorderDetectInterface> mDetectorImpls = new ArrayList<ScreenRecorderDetectInterface>();

    public boolean detect() {
        for (ScreenRecorderDetectInterface srdi : mDetectorImpls) {
            if (srdi.detect()) {
                return true;
            }
        }

        return false;
    }

    public String getDetectedAppName() {
        for (ScreenRecorderDetectInterface srdi : mDetectorImpls) {
            // Each getter calls detect again, so the name comes from whichever detector reports a
            // hit at that moment.
            if (srdi.detect()) {
                return srdi.getDetectedAppName();
            }
        }

        // An empty string means no detector reported a hit, or init has not run.
        return "";
    }

    public String getDetectedAppPackageName() {
        for (ScreenRecorderDetectInterface srdi : mDetectorImpls) {
            if (srdi.detect()) {
                return srdi.getDetectedAppPackageName();
            }
        }

        return "";
    }

    public void init(Context context) {
        // Registration order sets query order, so the display-manager detector is asked first.
        mDetectorImpls.add(new ScreenRecorderDetectorByDisplayManager());
        mDetectorImpls.add(new ScreenRecorderDetectorByBlackList());

        for (ScreenRecorderDetectInterface srdi : mDetectorImpls) {
            srdi.init(context);
        }
    }

    public void release() {
        for (ScreenRecorderDetectInterface srdi : mDetectorImpls) {
            // Each detector is released, but the list itself is kept.
            srdi.release();
        }
    }
}
