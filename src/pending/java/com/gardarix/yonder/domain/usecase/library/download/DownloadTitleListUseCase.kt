package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import nd.DownloadListRepository
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for getting download title list.
 */
class DownloadTitleListUseCase(
    repository: DownloadListRepositoryImpl,
) : FlowUseCase<LibraryDownloadAction, Any?>() {

    /**
     * The constructor takes the implementation, while execute only uses the interface type.
     */
    private val repository: DownloadListRepository = repository

    override fun execute(
        user: AuthUser,
        params: LibraryDownloadAction,
    ): Flow<Any?> {
        // The false flag separates this list from the notification query, which sends true for the
        // same call.
        return repository.getDownloadTitles(user.idNo, params, false)
    }
}
