/*
 * Turns each incoming auth result into a boolean that tells whether it holds a registered user,
 * then passes it downstream.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import auth.model.AuthUser
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import kotlinx.coroutines.flow.FlowCollector

/**
 * 인증 사용자 결과가 [AuthUser.RegisteredUser]인지 여부를 [delegate]로 전달한다.
 */
internal class SnsLoginFlowCollector<T>(private val delegate: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null data or any other user type yields false.
        delegate.emit(
            getDataOrNull(value as DataResult<AuthUser>) is AuthUser.RegisteredUser,
        )
    }
}
