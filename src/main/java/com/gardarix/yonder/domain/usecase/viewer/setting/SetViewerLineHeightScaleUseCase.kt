/*
 * Stores a chosen line-height scale for a user: the Int parameter is turned into a value by
 * SpeedStepProvider.scaleAt and written to the repository the selector picks for the user's idNo.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.viewer.SpeedStepProvider
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SetViewerLineHeightScaleUseCase(
    private val repositorySelector: ViewerSettingRepositorySelector,
    private val dataSource: SpeedStepProvider,
) : SuspendableUseCase<Int, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Int) {
        val scale = dataSource.scaleAt(parameters)
        repositorySelector.selectRepository(user.idNo).setLineHeightScale(scale)
    }
}
