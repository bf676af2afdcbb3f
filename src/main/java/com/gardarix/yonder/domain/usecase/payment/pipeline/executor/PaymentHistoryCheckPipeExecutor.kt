/*
 * Runs PaymentHistoryCheckPipe only when the InfoData is not available at the current server time,
 * and builds the pipe's input from the episode info. The InfoData is always returned unchanged,
 * and the pipe's result is discarded, so the check can affect the flow only by throwing or through
 * side effects.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.executor

import app.model.EpisodeUserRight
import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.usecase.common.ServerTimeUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentHistoryCheckPipe
import payment.InfoData

class PaymentHistoryCheckPipeExecutor(
    private val checker: ServerTimeUseCase,
    private val historyPipe: PaymentHistoryCheckPipe
) : Pipe<InfoData, InfoData> {

    override suspend fun process(input: InfoData): InfoData {
        if(!input.isAvailableAt(checker.getServerTime(Unit))){
            val info = input.episodeInfo
            val titleId = info.titleId
            val episodeId = info.episodeId
            val subtitle = info.episodeLabel
            // Without a user right, a placeholder is passed instead, holding the episode id, null
            // fields and RightType.NONE.
            val userRight = info.userRight ?: EpisodeUserRight(episodeId , null, null , null , RightType.NONE)

            historyPipe.process(
                input = PaymentHistoryCheckPipe.Input(
                    titleId = titleId,
                    episodeId = episodeId,
                    subtitle = subtitle,
                    userRight = userRight
                )
            )
        }
        return input
    }
}
