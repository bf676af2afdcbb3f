/*
 * Turns each Preferences snapshot from upstream into one user's banner close counts. It reads one
 * string entry, parses it into a Long-to-Int map with preferences.parseBannerCloseCounts, and
 * emits that map downstream.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class BannerCloseCountListCollector<T>(val downstream: FlowCollector<Map<Long, Int>>, val preferences: GlobalUserPreferences, val userId: String) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The close counts are stored per user as a single string value
        val string = (value as Preferences)[stringPreferencesKey("front_banner_close_count_" + userId)]
        val bannerCounts = preferences.parseBannerCloseCounts(string)
        downstream.emit(bannerCounts)
    }
}
