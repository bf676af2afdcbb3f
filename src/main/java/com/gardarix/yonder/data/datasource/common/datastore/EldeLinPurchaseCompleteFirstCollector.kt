/*
 * Emits the eldeLinPurchaseCompleteFirst flag from each upstream Preferences value; an unset key
 * yields true, so a fresh store reports the flag as set.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EldeLinPurchaseCompleteFirstCollector<T>(val downstream: FlowCollector<Boolean>, val preferences: GlobalUserPreferences) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val emitValue = (value as Preferences)[preferences.eldeLinPurchaseCompleteFirst] ?: true
        downstream.emit(emitValue)
    }
}
