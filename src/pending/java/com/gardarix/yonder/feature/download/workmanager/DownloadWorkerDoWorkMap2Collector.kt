/*
 * For every upstream element, completes one download request: it logs, stores the title as
 * SUCCESS, removes the request from the request list, refreshes the notification and emits a
 * success result.
 */
package com.gardarix.yonder.feature.download.workmanager

import androidx.work.ListenableWorker
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.usecase.download.DeleteDownloadRequestUseCase
import download.model.DownloadRequest
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class DownloadWorkerDoWorkMap2Collector(
        private val downstream: FlowCollector<ListenableWorker.Result>,
        private val worker: DownloadWorker,
        private val request: DownloadRequest
) : FlowCollector<Triple<DownloadState, Long, Int>> {
    /**
     * The incoming triple is never read, so any element runs these steps whatever its state;
     * filtering for SUCCESS has to happen upstream.
     */
    override suspend fun emit(value: Triple<DownloadState, Long, Int>) {
        Logger.tag("DOWNLOAD_WORKER")
        Logger.log("DownloadWorker#startWorker success.")

        // 다운로드 작품 데이터 저장
        worker.addDownloadTitle(DownloadState.SUCCESS)

        // 다운로드 요청 리스트에서 현재 다운로드 요청 제거
        worker.deleteDownloadRequestUseCase(
                DeleteDownloadRequestUseCase.DeleteDownloadRequestParams(
                        request.titleNo,
                        request.episodeNo,
                        request.subtitle
                )
        )

        // Notify to user.
        worker.updateNotification()

        // This is emitted last, so a success result follows the save, the removal and the
        // notification; an exception in any earlier step means it is never emitted.
        downstream.emit(ListenableWorker.Result.success())
    }
}
