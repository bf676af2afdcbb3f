package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import viewer.EndViewData
import repository.ViewerEndViewLocalDataRepository

/**
 * Holds the repository under its interface, so the body can only reach interface members.
 */
internal class SaveViewerEndViewDataUseCase(
    repository: ViewerEndViewLocalDataRepository,
) : SuspendableUseCase<EndViewData, Unit>() {
    private val repository: ViewerEndViewLocalDataRepository = repository

    /**
     * The authenticated user is ignored, so end view data is saved the same way for every user.
     */
    override suspend fun execute(authUser: AuthUser, input: EndViewData) {
        repository.insertViewerEndViewLocalData(input)
    }
}
