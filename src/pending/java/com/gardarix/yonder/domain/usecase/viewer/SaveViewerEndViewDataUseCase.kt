package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.ViewerEndViewLocalDataRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import viewer.EndViewData
import repository.ViewerEndViewLocalDataRepository

/**
 * Takes the concrete implementation but stores it under the repository interface, so the body can
 * only reach interface members.
 */
internal class SaveViewerEndViewDataUseCase(
    repository: ViewerEndViewLocalDataRepositoryImpl,
) : SuspendableUseCase<EndViewData, Unit>() {
    private val repository: ViewerEndViewLocalDataRepository = repository

    /**
     * The authenticated user is ignored, so end view data is saved the same way for every user.
     */
    override suspend fun execute(authUser: AuthUser, input: EndViewData) {
        repository.saveEndViewData(input)
    }
}
