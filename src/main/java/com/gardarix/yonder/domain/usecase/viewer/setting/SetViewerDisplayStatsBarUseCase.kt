/*
 * Sets whether the status bar is shown, passing the flag to the repository that the selector
 * returns for authUser.idNo.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

internal class SetViewerDisplayStatsBarUseCase(
    private val factory: ViewerSettingRepositorySelector,
) : SuspendableUseCase<Boolean, Unit>() {
    override suspend fun execute(
        authUser: AuthUser,
        input: Boolean,
    ) = factory.selectRepository(authUser.idNo)
        .setDisplayStatusBar(input)
}
