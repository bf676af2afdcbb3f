/*
 * Runs the payment pipeline for an episode, and on an IOException or ServiceSuspendException
 * rebuilds a result from the locally stored download of that episode. That rebuilt InfoData goes
 * through the emit pipeline instead of the payment pipeline. Any other exception, or a failure
 * with no stored download, ends up rethrown by getOrThrow. Because getDownload turns its own
 * errors into null, a broken download lookup also leads to rethrowing the original payment
 * failure.
 */
package com.gardarix.yonder.domain.usecase.payment

import app.model.EpisodeUserRight
import auth.model.AuthUser
import download.model.Download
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

    override suspend fun execute(user: AuthUser, param: InitialData): InfoData {
        logger.logDebug("start.")
        // Anything thrown inside recoverCatching, whether a rethrow or an emit-pipeline failure,
        // becomes the failure that getOrThrow throws at the end.
        val result = runCatching {
            paymentPipeline.run(param)
        }.recoverCatching { throwable ->
            if (throwable is IOException || throwable is ServiceSuspendException) {
                // create valid dummy data from download data
                val download = getDownload(param)
                // Null both when no download is stored for this title and episode and when the
                // lookup itself failed.
                if (download != null) {
                    // Fields the download lacks are filled with placeholders: episodeOrder and
                    // serviceDate 0, no main genre, no sub-genres. validation and paymentResult
                    // stay null, and isSuspendedEpisode is true only for ServiceSuspendException,
                    // false for IOException.
                    emitPipeline.run(
                        InfoData(
                            episodeInfo = PaymentEpisodeInfo(
                                episodeId = download.episodeId,
                                episodeNo = download.episodeNo,
                                episodeOrder = 0,
                                episodeName = download.episodeName,
                                titleId = download.titleId,
                                titleName = download.title,
                                titleThumbnailUrl = download.thumbnail,
                                mainGenre = null,
                                subGenres = listOf(),
                                serviceDate = 0,
                                isFree = download.isFree,
                                drmFileUrl = download.fileUrl,
                                drmFileSize = download.fileSize,
                                userRight = with(download) {
                                    // The fallback only reflects the stored right's end date and
                                    // type.
                                    EpisodeUserRight(
                                        episodeId = episodeId,
                                        purchaseNo = null,
                                        startDate = null,
                                        endDate = expirationTime,
                                        rightType = when (authority) {
                                            // The when has no else, so it compiles only while
                                            // every Authority value is matched; each maps to the
                                            // RightType of the same name.
                                            Authority.LEND -> RightType.LEND
                                            Authority.BUY -> RightType.BUY
                                            Authority.NONE -> RightType.NONE
                                        }
                                    )
                                },
                                isSuspendedEpisode = throwable is ServiceSuspendException
                            ),
                            validation = null,
                            paymentResult = null,
                        )
                    )
                } else {
                    // Without stored data the original payment failure is rethrown unchanged.
                    throw throwable
                }
            } else {
                // Exception types other than these two never use the download fallback.
                throw throwable
            }
        }.getOrThrow()
        // Logged the same way whether the result came from the payment pipeline or the fallback.
        logger.logDebug("result emit. $result")
        return result
    }

    /**
     * Takes the first value of the download flow for the given title and episode, after
     * getSucceededDataOrThrow, and casts it to Download?; any exception, including a failed cast,
     * yields null through getOrNull.
     */
    private suspend fun getDownload(params: InitialData) = runCatching {
        downloadUseCase.createFlow(
            GetDownloadUseCase.Params(
                titleId = params.titleId,
                episodeId = params.episodeId,
            )
        ).getSucceededDataOrThrow().first() as Download?
    }.getOrNull()
}
