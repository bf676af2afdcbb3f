/*
 * Gives the app configuration as a Flow for callers to collect.
 */
package app.contract

import app.model.AppConfiguration
import kotlinx.coroutines.flow.Flow

interface AppConfigurationRepository {
    fun getConfiguration(): Flow<AppConfiguration>
}
