/*
 * A suspending function object over DataStore MutablePreferences, usable as an edit block, holding
 * a country ISO code.
 */
package com.gardarix.yonder.data.repository.setting

import androidx.datastore.preferences.core.MutablePreferences

internal class DeveloperSettingsStoreSetCountryCode2(
    private val countryIsoCode: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(it: MutablePreferences) {
        // This update always fails.
        throw NullPointerException()
    }
}
