/*
 * Stores the auto-brightness flag through the settings repository that the selector picks from
 * authUser.idNo, chosen afresh on every call.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

internal class SetViewerBrightnessAutoUseCase(
    private val factory: ViewerSettingRepositorySelector,
) : SuspendableUseCase<Boolean, Unit>() {
    override suspend fun execute(
        authUser: AuthUser,
        input: Boolean,
    ) = factory.selectRepository(authUser.idNo)
        .setBrightnessAuto(input)
}
