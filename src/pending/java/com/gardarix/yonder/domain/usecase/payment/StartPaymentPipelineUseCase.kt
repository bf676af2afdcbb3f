package com.gardarix.yonder.domain.usecase.payment

import app.model.EpisodeUserRight
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.exception.payment.ServiceSuspendException
import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.model.getSucceededDataOrThrow
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipeline
import com.gardarix.yonder.domain.usecase.download.GetDownloadUseCase
import kotlinx.coroutines.flow.first
import java.io.IOException
import payment.InfoData
import payment.InitialData
import payment.PaymentEpisodeInfo

internal class StartPaymentPipelineUseCase(
    private val paymentPipeline: Pipeline<InitialData, InfoData>,
    private val emitPipeline: Pipeline<InfoData, InfoData>,
    private val downloadUseCase: GetDownloadUseCase,
) : SuspendableUseCase<InitialData, InfoData>() {

    override suspend fun execute(param: InitialData): InfoData {
        logger.logDebug("start.")
        // Only IOException and ServiceSuspendException fall back to downloaded data; any other
        // failure, or a fallback with no download, rethrows the original throwable.
        val result = runCatching {
            paymentPipeline.run(param)
        }.recoverCatching { throwable ->
            if (throwable is IOException || throwable is ServiceSuspendException) {
                // create valid dummy data from download data
                val download = getDownload(param)
                // Without a stored download there is nothing to build info from, so the pipeline
                // failure is surfaced unchanged.
                if (download != null) {
                    // Fields the download does not hold are zeroed, nulled or emptied; the result
                    // goes through the emit pipeline instead of the payment pipeline.
                    emitPipeline.run(
                        InfoData(
                            episode = PaymentEpisodeInfo(
                                remainTimeSeconds = 0,
                                episodeId = download.episodeId,
                                episodeName = download.episodeName,
                                episodeThumbnailUrl = download.titleThumbnailUrl,
                                episodeOrder = 0,
                                workTitleName = download.titleName,
                                workExposedTitleName = download.exposedTitleName,
                                workId = download.titleId,
                                mainGenre = null,
                                isSuspendedSerial = download.isSuspendedEpisode,
                                drmUrl = download.drmFileUrl,
                                drmFileSize = download.drmFileSize,
                                userRight = with(download) {
                                    // Download and availability times are zero because the
                                    // fallback only reflects the stored right's end date and type.
                                    EpisodeUserRight(
                                        episodeId = episodeId,
                                        downloadExpireTime = 0,
                                        downloadAvailableTime = 0,
                                        rightExpireDateSeconds = endDate,
                                        rightType = when (authority) {
                                            Authority.LEND -> RightType.LEND
                                            Authority.BUY -> RightType.BUY
                                            Authority.NONE -> RightType.NONE
                                        }
                                    )
                                },
                                authors = listOf(),
                                isServiceSuspended = throwable is ServiceSuspendException
                            ),
                            episodeDrmForDownload = null
                        )
                    )
                } else {
                    throw throwable
                }
            } else {
                throw throwable
            }
        }.getOrThrow()
        logger.logDebug("result emit. $result")
        return result
    }

    /**
     * Any failure while reading the download, including a failed result state, becomes null so the
     * caller rethrows the original pipeline error.
     */
    private suspend fun getDownload(params: InitialData) = runCatching {
        downloadUseCase.createFlow(
            GetDownloadUseCase.GetDownloadParams(
                titleId = params.titleId,
                episodeId = params.episodeId,
            )
        ).getSucceededDataOrThrow().first()
    }.getOrNull()
}
