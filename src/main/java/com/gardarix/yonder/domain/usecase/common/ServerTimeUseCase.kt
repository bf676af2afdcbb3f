/*
 * Returns whatever getId of the injected IdProvider gives as the server time, and the parameter is
 * ignored.
 */
package com.gardarix.yonder.domain.usecase.common

import app.contract.IdProvider
import com.gardarix.yonder.domain.core.DomainMarker

class ServerTimeUseCase(
    private val serverTimeRepository: IdProvider,
) : DomainMarker {

    /**
     * 서버시간을 반환한다.
     */
    fun getServerTime(parameters: Unit): Long {
        return serverTimeRepository.getId()
    }
}
