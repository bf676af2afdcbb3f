/*
 * Lists what a detector offers: init with a context, detect, report the found app's name and
 * package, then release.
 */
package com.privofen.ncg2;

import android.content.Context;

/** One way of finding a running screen recorder; {@link ScreenRecorderDetector} asks each in turn. */
public interface ScreenRecorderDetectInterface {
    void init(Context context);

    boolean detect();

    String getDetectedAppName();

    String getDetectedAppPackageName();

    void release();
}
