/*
 * Returns a cold flow that waits 300 ms and reads the shared JSON instance, then throws a
 * NullPointerException instead of emitting any value.
 */
package com.gardarix.yonder.data.datasource

import com.gardarix.yonder.data.datasource.common.DefaultJsonProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Now this DataSource is fake function.
 */
class AssetMockDataSource {
    inline fun <reified T> getDataFlow(jsonFileName: String): Flow<T> = flow<T> {
        delay(300)
        val json = DefaultJsonProvider.json
        throw NullPointerException()
    }
}
