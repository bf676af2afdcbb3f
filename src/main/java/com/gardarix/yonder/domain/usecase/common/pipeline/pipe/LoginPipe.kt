/*
 * Pipeline step that lets its input through only for a registered user. It checks the auth state,
 * runs the login task if needed, and checks again. If the second check fails, it throws
 * LoginFailException with the input.
 */
package com.gardarix.yonder.domain.usecase.common.pipeline.pipe

import app.coin.api.SuspendTask
import auth.model.AuthUser
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.LoginFailException
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import kotlinx.coroutines.flow.firstOrNull

class LoginPipe<T : PipeInput>(
    val loginUseCase: ObserveAuthStateUseCase,
    val loginPresenter: SuspendTask,
) : Pipe<T, T> {

    /**
     * True only when the data in the first auth-state emission is a RegisteredUser; an empty flow
     * gives null and so false.
     */
    suspend fun isLoggedIn(): Boolean = loginUseCase.createFlow(Unit).firstOrNull()?.getDataOrNull() is AuthUser.RegisteredUser

    override suspend fun process(input: T): T {
        // Step 1: 이미 로그인되어 있다면 바로 통과
        if (isLoggedIn()) {
            return input
        }

        // Step 2: 로그인 UI 실행
        loginPresenter.execute()

        // Step 3: 로그인 실패 시 예외 처리
        if (!isLoggedIn()) {
            throw LoginFailException(input)
        }

        return input
    }
}
