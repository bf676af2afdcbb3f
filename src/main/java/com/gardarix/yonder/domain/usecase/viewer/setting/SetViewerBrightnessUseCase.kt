/*
 * Writes a brightness value to the repository chosen from authUser.idNo on each call; the Float
 * goes on without any range check.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

internal class SetViewerBrightnessUseCase(
    private val factory: ViewerSettingRepositorySelector,
) : SuspendableUseCase<Float, Unit>() {
    override suspend fun execute(
        authUser: AuthUser,
        input: Float,
    ) = factory.selectRepository(authUser.idNo)
        .setBrightness(input)
}
