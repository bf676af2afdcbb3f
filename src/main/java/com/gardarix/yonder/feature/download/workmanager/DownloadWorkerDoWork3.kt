/*
 * Compares two download state, size and progress triples and returns true only when all three
 * components are equal.
 */
package com.gardarix.yonder.feature.download.workmanager

import com.gardarix.yonder.domain.model.download.DownloadState

internal class DownloadWorkerDoWork3 : (Triple<DownloadState, Long, Int>, Triple<DownloadState, Long, Int>) -> Boolean {
    override fun invoke(old: Triple<DownloadState, Long, Int>, new: Triple<DownloadState, Long, Int>): Boolean {
        return old == new
    }
}
