/*
 * Fetches the server's current time through the display API and returns the result field of the
 * unwrapped ServerTimeEntity as a Long.
 */
package com.gardarix.yonder.data.repository.time

import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.ServerTimeEntity
import time.RemoteCurrentTimeRepository

class RemoteCurrentTimeRepositoryImpl(
    private val api: DisplayApiService
) : RemoteCurrentTimeRepository {
    override suspend fun getCurrentTime(): Long {
        return api.getServerTime().unwrapResponse<ServerTimeEntity>().result
    }
}
