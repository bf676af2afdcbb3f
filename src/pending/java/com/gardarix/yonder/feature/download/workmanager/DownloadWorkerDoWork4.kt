/*
 * Saves each incoming state, byte count and progress triple on the worker by replacing its
 * download request with an updated copy.
 */
package com.gardarix.yonder.feature.download.workmanager

import com.gardarix.yonder.domain.model.download.DownloadState

internal class DownloadWorkerDoWork4 constructor(private val worker: DownloadWorker) :
        suspend (Triple<DownloadState, Long, Int>) -> Unit {
    override suspend fun invoke(value: Triple<DownloadState, Long, Int>) {
        // The triple has no names, so position decides the meaning: first is downloadState, second
        // is downloadedSize and third is progress.
        val (downloadState, current, progress) = value
        // Set downloaded state
        // 다운로드 중 받은 프로그래스 업데이트 정보로 DownloadRequest 객체 수정
        worker.downloadRequest = worker.downloadRequest.copy(
                progress = progress,
                downloadState = downloadState,
                downloadedSize = current
        )
    }
}
