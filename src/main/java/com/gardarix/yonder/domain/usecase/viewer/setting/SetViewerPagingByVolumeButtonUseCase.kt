/*
 * Writes the user's choice of paging with the volume buttons, passing the Boolean unchanged to the
 * repository the selector picks for the user's idNo.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SetViewerPagingByVolumeButtonUseCase(
    private val repositorySelector: ViewerSettingRepositorySelector,
) : SuspendableUseCase<Boolean, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Boolean) {
        repositorySelector.selectRepository(user.idNo).setPagingByVolumeButton(parameters)
    }
}
