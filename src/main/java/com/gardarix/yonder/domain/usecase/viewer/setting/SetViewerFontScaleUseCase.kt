/*
 * Stores a chosen font scale for a user: the Int parameter is turned into a value by
 * SpeedStepProvider.speedAt and written to the repository the selector picks for the user's idNo.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.viewer.SpeedStepProvider
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SetViewerFontScaleUseCase(
    private val repositorySelector: ViewerSettingRepositorySelector,
    private val dataSource: SpeedStepProvider,
) : SuspendableUseCase<Int, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Int) {
        val scale = dataSource.speedAt(parameters)
        repositorySelector.selectRepository(user.idNo).setFontScale(scale)
    }
}
