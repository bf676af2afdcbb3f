/*
 * Answers whether the app is on its first run by reading the stored flag once, then calling
 * setIsAppFirstRunning and caching the answer for this instance.
 */
package com.gardarix.yonder.data.repository.home

import app.contract.SuspendFlagProvider
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import kotlinx.coroutines.flow.first

class FirstRunningRepositoryImpl(
    private val preferences: GlobalUserPreferences
) : SuspendFlagProvider {

    private var cachedIsFirstRunning: Boolean? = null

    override suspend fun awaitFlag(): Boolean {
        cachedIsFirstRunning?.let { return it }

        // An absent stored value counts as a first run.
        val isFirstRunning = preferences.isAppFirstRunningFlow.first() ?: true

        preferences.setIsAppFirstRunning()

        cachedIsFirstRunning = isFirstRunning

        return isFirstRunning
    }
}
