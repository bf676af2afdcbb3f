/*
 * Stores the install's conversion data through a suspending update and exposes it as a flow.
 */
package conversionrepository

import conversionmodel.ConversionData
import kotlinx.coroutines.flow.Flow

interface ConversionDataRepository {
    suspend fun updateConversion(conversion: ConversionData)
    fun getConversionData(): Flow<ConversionData>
}
