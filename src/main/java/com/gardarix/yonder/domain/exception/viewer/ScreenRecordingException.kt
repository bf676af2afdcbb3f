/*
 * DRMException whose message names the detected recorder app, leaving the name blank when null.
 */
package com.gardarix.yonder.domain.exception.viewer

class ScreenRecordingException(val appName: String? = null) :
    DRMException(message = "Screen Recorder app ${appName ?: ""} is detected. Try again after deleting the app.")
