/*
 * Opens an episode's EPub for the signed-in user. It looks up the download path and asks the DRM
 * service for the screen state for that user and path. If the state is Allowed, it runs removeInka
 * through fetchLicense. Screen recording, an unsupported display and a blocked device each throw
 * their own exception. Unknown goes straight on. Only after this check does the repository return
 * the EPubFile.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.InkaRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.ViewerRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.exception.viewer.AbnormalDeviceException
import com.gardarix.yonder.domain.exception.viewer.DRMException
import com.gardarix.yonder.domain.exception.viewer.DrmLicenseNotFoundException
import com.gardarix.yonder.domain.exception.viewer.ExternalDisplayException
import com.gardarix.yonder.domain.exception.viewer.ScreenRecordingException
import viewing.LicenseRepository
import repository.ViewerRepository
import viewer.EPubFile
import viewer.ScreenState

class GetEPubFileUseCase(
    viewerRepository: ViewerRepositoryImpl,
    inkaRepository: InkaRepositoryImpl,
) : SuspendableUseCase<GetEPubFileUseCase.Parameter, EPubFile>() {

    private val repository: ViewerRepository = viewerRepository
    private val drmService: LicenseRepository = inkaRepository

    override suspend fun execute(authUser: AuthUser, param: Parameter): EPubFile {
        val userId = authUser.idNo
        val downloadPath = repository.getDownloadPath(
            titleId = param.titleId,
            episodeId = param.episodeId,
            idNo = userId,
        )

        // The screen state is read before any license step, and it alone decides whether
        // fetchLicense runs.
        val screenState = drmService.fetchInka(userId = userId, downloadPath = downloadPath)
        when (screenState) {
            ScreenState.Allowed -> fetchLicense(userId = userId, downloadPath = downloadPath)
            is ScreenState.ScreenRecording -> throw ScreenRecordingException(screenState.appName)
            ScreenState.Unsupported -> throw ExternalDisplayException()
            ScreenState.Blocked -> throw AbnormalDeviceException()
            // Unknown skips fetchLicense but still reaches getViewerEpisode below.
            ScreenState.Unknown -> Unit
        }

        // This is reached only for Allowed, once fetchLicense has not thrown, or for Unknown. The
        // other three states have already thrown.
        return repository.getViewerEpisode(
            userId = userId,
            downloadPath = downloadPath,
        )
    }

    /**
     * Only DRMException is rethrown, as DrmLicenseNotFoundException with the same code and message
     * and the original kept as cause. Any other exception passes through unchanged.
     */
    private suspend fun fetchLicense(userId: String, downloadPath: String) {
        try {
            drmService.removeInka(userId = userId, downloadPath = downloadPath)
        } catch (e: DRMException) {
            throw DrmLicenseNotFoundException(e.code, e.message, e)
        }
    }

    data class Parameter(
        val titleId: Long,
        val episodeId: Long,
    )
}
