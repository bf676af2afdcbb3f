/*
 * Fetches payment details for the requested episode, records the user's download right for it, and
 * then decides whether the payment flow may go on. The fetched PaymentEpisodeInfo is copied into a
 * new one whose title id comes from the input, and that copy feeds both the rights update and the
 * returned InfoData. Free episodes and logged-in users pass straight through, with validation and
 * paymentResult left null. Anyone else is shown the presenter task, and the whole pipe runs again
 * once login succeeds.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe

import auth.model.AuthUser
import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.LoginFailException
import com.gardarix.yonder.domain.usecase.download.UpdateDownloadUserRightUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.domain.usecase.payment.PaymentDispatchUseCase
import kotlinx.coroutines.flow.firstOrNull
import app.model.EpisodeId
import app.model.EpisodeUserRight
import payment.InfoData
import payment.InitialData
import payment.PaymentEpisodeInfo
import app.coin.api.SuspendTask

class EpisodeInfoPipe(
    private val paymentUseCase: PaymentDispatchUseCase,
    private val loginInfoUseCase: ObserveAuthStateUseCase,
    private val updateRightUseCase: UpdateDownloadUserRightUseCase,
    private val presenter: SuspendTask,
) : Pipe<InitialData, InfoData> {

    override suspend fun process(input: InitialData): InfoData {
        // A failed use case result surfaces through getOrThrow, and a result of another type fails
        // the cast with a ClassCastException.
        val episodeInfo = getEpisodeInfo(input)
        // Every field is copied from the fetched info except titleId, which is taken from the
        // input.
        val pEpisodeInfo =
            PaymentEpisodeInfo(
                episodeInfo.episodeId,
                episodeInfo.episodeNo,
                episodeInfo.episodeOrder,
                episodeInfo.episodeName,
                input.titleId,
                episodeInfo.titleName,
                episodeInfo.titleThumbnailUrl,
                episodeInfo.mainGenre,
                episodeInfo.subGenres,
                episodeInfo.serviceDate,
                episodeInfo.isFree,
                episodeInfo.drmFileUrl,
                episodeInfo.drmFileSize,
                episodeInfo.userRight,
                episodeInfo.isSuspendedEpisode,
            )

        // This runs before the login gate, so the right is recorded even for a guest who then
        // fails to log in, and it is recorded again on each retry.
        updateUserRight(
            titleId = pEpisodeInfo.titleId,
            episodeId = pEpisodeInfo.episodeId,
            userRight = pEpisodeInfo.userRight,
            isFree = pEpisodeInfo.isFree,
        )

        when {
            pEpisodeInfo.isFree -> return InfoData(episodeInfo = pEpisodeInfo, validation = null, paymentResult = null)
            isLoggedIn() -> return InfoData(episodeInfo = pEpisodeInfo, validation = null, paymentResult = null)
            else -> {
                // Ask the user to log in, then run the pipe again if that succeeded.
                presenter.execute()
                when (isLoggedIn()) {
                    // The retry fetches the info and updates the right a second time; because
                    // login now holds, that pass returns from the logged-in branch.
                    true -> return process(input)
                    false -> throw LoginFailException(input)
                }
            }
        }
    }

    private suspend fun getEpisodeInfo(input: InitialData): PaymentEpisodeInfo {
        val episodeInfo = paymentUseCase(EpisodeId(input.episodeId))
        return episodeInfo.getOrThrow() as PaymentEpisodeInfo
    }

    private suspend fun updateUserRight(titleId: Long, episodeId: Long, userRight: EpisodeUserRight?, isFree: Boolean) {
        val params =
            UpdateDownloadUserRightUseCase.Params(
                titleId = titleId,
                episodeId = episodeId,
                userRight = userRight ?: EpisodeUserRight(episodeId, null, null, null, RightType.NONE),
                isFree = isFree,
            )

        updateRightUseCase(params)
    }

    /**
     * Only the first emission is read, and an empty flow yields null and so false. Any state other
     * than AuthUser.RegisteredUser counts as logged out.
     */
    private suspend fun isLoggedIn(): Boolean = loginInfoUseCase.createFlow(Unit).firstOrNull()?.getDataOrNull() is AuthUser.RegisteredUser
}
