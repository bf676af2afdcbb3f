/*
 * Turns a pinch gesture into discrete zoom-in and zoom-out steps. Each gesture start resets the
 * baseline factor, and a step fires whenever the factor moves past the threshold from that
 * baseline.
 */
package com.cymenix.android.epubreader.internal.core.view.webview

import android.view.ScaleGestureDetector

internal class PinchZoomListener(
    private val onScaleStart: () -> Unit,
    private val onScaleEnd: () -> Unit,
    private val onZoomIn: () -> Unit,
    private val onZoomOut: () -> Unit,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private var lastScaleFactor = 1f
    private val scaleThreshold = 0.05

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Example: with a baseline of 1.0, a factor of 1.06 gives a delta of 0.06, which is above
        // 0.05, so it zooms in and 1.06 becomes the new baseline. A factor of 1.03 does nothing.
        val scaleDelta = detector.scaleFactor - lastScaleFactor

        if (scaleDelta > scaleThreshold) {
            lastScaleFactor = detector.scaleFactor
            onZoomIn()
        } else if (scaleDelta < -scaleThreshold) {
            lastScaleFactor = detector.scaleFactor
            onZoomOut()
        }

        // The superclass returns false, so the detector keeps accumulating the scale factor across
        // events.
        return super.onScale(detector)
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        onScaleStart()
        lastScaleFactor = detector.scaleFactor

        return super.onScaleBegin(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        onScaleEnd()

        super.onScaleEnd(detector)
    }
}
