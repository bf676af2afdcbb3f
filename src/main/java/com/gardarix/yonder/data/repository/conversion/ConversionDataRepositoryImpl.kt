/*
 * Keeps the latest conversion data in memory and streams it, plus each later update, to
 * collectors.
 */
package com.gardarix.yonder.data.repository.conversion

import conversionmodel.ConversionData
import conversionrepository.ConversionDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import logging.Logger

class ConversionDataRepositoryImpl: ConversionDataRepository {

    /**
     * Replay of 1 lets late collectors get the last emitted conversion at once.
     */
    private val conversionFlow = MutableSharedFlow<ConversionData>(1)

    override suspend fun updateConversion(conversion: ConversionData) {
        Logger.debug("updateConversion=$conversion")
        conversionFlow.emit(conversion)
    }

    /**
     * flowOf emits one Unit, so this collects conversionFlow and never completes.
     */
    override fun getConversionData(): Flow<ConversionData> =
        flowOf(Unit).flatMapLatest { conversionFlow }


}
