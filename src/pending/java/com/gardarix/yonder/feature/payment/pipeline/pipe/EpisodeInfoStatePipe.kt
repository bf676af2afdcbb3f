/*
 * Resolves a Requested download state into PurchaseDetails. It fetches the episode, attaches the
 * requested title number and records the user's download right before choosing an outcome. An
 * owned episode completes at once. Otherwise the user must be logged in: when they are not, a
 * login dialog is shown and awaited, then the whole process runs again or fails. The pipe shares
 * no state of its own between calls, and each retry re-runs the episode lookup and the rights
 * update.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import bd.EpisodeInfoUseCase
import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.usecase.download.UpdateDownloadUserRightUseCase
import com.gardarix.yonder.domain.usecase.login.UserInfoUseCase
import com.gardarix.yonder.feature.common.pipeline.PipeData
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import com.gardarix.yonder.feature.payment.pipeline.LoginFailPaymentException
import df.DeviceRegistrationState
import df.DialogRequest
import df.UiInteraction
import jb.DownloadItem
import kotlinx.coroutines.flow.firstOrNull
import q3.isNotTrue
import s3.ResponseExtractor
import wa.ExecutionContext
import ya.ContentRights
import ya.IdRequest

internal class EpisodeInfoStatePipe(
    private val uiInteraction: UiInteraction,
    private val episodeInfoUseCase: EpisodeInfoUseCase,
    private val loginStateUseCase: UserInfoUseCase,
    private val updateDownloadUserRightUseCase: UpdateDownloadUserRightUseCase,
) : StatePipe<DeviceRegistrationState>() {
    override suspend fun process(state: DeviceRegistrationState) {
        // state.request() supplies the episode and title numbers that every later step builds on.
        val requestedState = state.request()
        val episodeInfo = getEpisodeInfo(requestedState)
        val episodeInfoWithTitleNo = DownloadItem.withTitleNo(
            item = episodeInfo,
            titleNo = requestedState.titleNo,
        )

        // Rights are written before ownership or login is checked, so a call that later throws
        // LoginFailPaymentException has already updated the stored right.
        updateDownloadUserRightUseCase.execute(
            param = UpdateDownloadUserRightUseCase.Params(
                episodeNo = episodeInfoWithTitleNo.id,
                titleNo = episodeInfoWithTitleNo.titleNo,
                contentRights = episodeInfoWithTitleNo.contentRights
                    ?: ContentRights(episodeInfoWithTitleNo.titleNo, null, null, null, RightType.NONE),
                isOwned = episodeInfoWithTitleNo.isOwned,
            ),
        )

        // Ownership is checked before login, so an owned episode completes without any login
        // prompt.
        if (episodeInfoWithTitleNo.isOwned) {
            complete(
                DeviceRegistrationState.PurchaseDetails(
                    item = DownloadItem.withTitleNo(
                        item = episodeInfoWithTitleNo,
                        titleNo = requestedState.titleNo,
                    ),
                ),
            )
            return
        }

        // Both remaining paths (already logged in, or logged in through the dialog) complete with
        // the same PurchaseDetails built below.
        if (!isLoggedIn()) {
            launchLoginProcess(state)
            return
        }

        complete(
            DeviceRegistrationState.PurchaseDetails(
                item = DownloadItem.withTitleNo(
                    item = episodeInfoWithTitleNo,
                    titleNo = requestedState.titleNo,
                ),
            ),
        )
    }

    /**
     * Only Requested states run here; process therefore relies on state.request() matching.
     */
    override fun needToSkip(pipeData: PipeData): Boolean {
        return pipeData !is DeviceRegistrationState.Requested
    }

    override fun onError() {
    }

    /**
     * Shows the login dialog and suspends until it returns a result; the result itself is ignored
     * and only the login state after it counts.
     */
    private suspend fun launchLoginProcess(state: DeviceRegistrationState) {
        uiInteraction.show(DialogRequest.Login)
        uiInteraction.awaitResult()

        if (isLoggedIn().isNotTrue()) {
            throw LoginFailPaymentException(state)
        }

        // Success re-enters process from the start, so the episode is fetched again and its right
        // rewritten before completing.
        process(state)
    }

    private suspend fun getEpisodeInfo(requestedState: DeviceRegistrationState.Requested): DownloadItem {
        return ResponseExtractor.extractResult(
            response = episodeInfoUseCase.execute(
                param = IdRequest(value = requestedState.episodeNo),
            ),
        )
    }

    /**
     * Reads only the first emission of the login flow; an empty flow or any extracted value other
     * than AccountDetails counts as not logged in.
     */
    private suspend fun isLoggedIn(): Boolean {
        return loginStateUseCase.invoke(Unit).firstOrNull()?.let {
            ResponseExtractor.extract(response = it)
        } is ExecutionContext.AccountDetails
    }
}
