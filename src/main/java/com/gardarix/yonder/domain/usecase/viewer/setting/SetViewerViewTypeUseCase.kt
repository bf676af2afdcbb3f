/*
 * Writes the user's viewer view type string as given to the repository the selector picks for that
 * user's idNo.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SetViewerViewTypeUseCase(
    private val repositorySelector: ViewerSettingRepositorySelector,
) : SuspendableUseCase<String, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: String) {
        repositorySelector.selectRepository(user.idNo).setViewType(parameters)
    }
}
