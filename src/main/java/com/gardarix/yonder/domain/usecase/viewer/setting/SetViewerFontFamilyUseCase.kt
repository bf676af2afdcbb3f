/*
 * Passes the chosen font family string, unchecked even when empty, to the repository selected from
 * authUser.idNo on each call.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

internal class SetViewerFontFamilyUseCase(
    private val factory: ViewerSettingRepositorySelector,
) : SuspendableUseCase<String, Unit>() {
    override suspend fun execute(
        authUser: AuthUser,
        input: String,
    ) = factory.selectRepository(authUser.idNo)
        .setFontFamily(input)
}
