/*
 * Declares four download states; ordinals follow declaration order from NONE.
 */
package com.gardarix.yonder.data.entity.download;

public enum DownloadStateEntity {
    NONE,
    PROGRESS,
    SUCCESS,
    FAIL
}
