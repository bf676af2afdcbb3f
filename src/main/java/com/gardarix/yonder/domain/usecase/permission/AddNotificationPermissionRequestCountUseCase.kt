/*
 * Use case that calls addNotificationPermissionRequestCount on the a member of its y_2
 * dependencies.
 */
package com.gardarix.yonder.domain.usecase.permission

import androidx.compose.ui.graphics.y_2
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.domain.core.SuspendableUseCase
import auth.model.AuthUser

class AddNotificationPermissionRequestCountUseCase(
    private val dependencies: y_2,
) : SuspendableUseCase<Unit, Unit>() {

    /**
     * Context and parameter are unused; the cast throws ClassCastException if dependencies.a is
     * not a GlobalUserPreferences.
     */
    override suspend fun execute(context: AuthUser, parameter: Unit) {
        (dependencies.a as GlobalUserPreferences).addNotificationPermissionRequestCount()
    }
}
