/*
 * Emits the cookieAllowance flag from each upstream Preferences value, defaulting to true when
 * unset; a value that is not Preferences throws ClassCastException.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CookieAllowanceCollector<T>(val downstream: FlowCollector<Boolean>, val preferences: GlobalUserPreferences) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val emitValue = (value as Preferences)[preferences.cookieAllowance] ?: true
        downstream.emit(emitValue)
    }
}
