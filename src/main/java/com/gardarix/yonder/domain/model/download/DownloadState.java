/*
 * Four download states: none, in progress, success, and fail.
 */
package com.gardarix.yonder.domain.model.download;

public enum DownloadState {
    NONE,
    PROGRESS,
    SUCCESS,
    FAIL
}
