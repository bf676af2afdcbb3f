/*
 * Adapts a DownloadPipe to the InfoData pipeline by building a DownloadPipe.Input from the episode
 * info and handing it to the pipe. It then returns the same InfoData unchanged so that later steps
 * still receive it.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.executor

import app.model.toAuthority
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.DownloadPipe
import payment.InfoData

class DownloadPipeExecutor(private val pipe: DownloadPipe) : Pipe<InfoData, InfoData> {
    override suspend fun process(input: InfoData): InfoData {
        val info = input.episodeInfo
        // Authority and expiration time prefer the payment result from this run over the episode's
        // existing user right, and fall back to Authority.NONE and 0L when neither is present. A
        // missing episode name becomes an empty string.
        pipe.process(
            DownloadPipe.Input(
                title = info.titleName,
                thumbnail = info.titleThumbnailUrl,
                titleId = info.titleId,
                episodeId = info.episodeId,
                episodeNo = info.episodeNo,
                episodeName = info.episodeName ?: "",
                fileUrl = info.drmFileUrl,
                fileSize = info.drmFileSize,
                authority = input.paymentResult?.rightType?.toAuthority()
                    ?: info.userRight?.rightType?.toAuthority()
                    ?: Authority.NONE,
                expirationTime = input.paymentResult?.rightEndDateTime
                    ?: info.userRight?.endDate
                    ?: 0L,
                isFree = info.isFree,
                isSuspendedEpisode = info.isSuspendedEpisode
            )
        )
        return input
    }
}
