/*
 * Wraps the repository's app configuration fetch as a suspendable use case that takes no input and
 * returns nothing.
 */
package com.gardarix.yonder.domain.usecase.config

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.common.AppConfigurationRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * UseCase for fetching the app configuration through the repository.
 */
class FetchAppConfigurationUseCase(
    private val repository: AppConfigurationRepositoryImpl,
) : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        parameters: Unit,
    ) {
        // Neither the user nor the Unit parameter is read, and failures from fetch are not caught
        // here.
        repository.fetch()
    }
}
