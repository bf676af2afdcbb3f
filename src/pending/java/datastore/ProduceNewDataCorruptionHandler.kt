/*
 * Adapts a lambda into a DataStore CorruptionHandler that returns whatever value the lambda builds
 * from the exception as the replacement data.
 */
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ProduceNewDataCorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(corruption: CorruptionException): T =
        produceNewData(corruption)
}
