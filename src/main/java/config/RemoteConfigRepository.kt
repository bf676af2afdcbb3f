/*
 * A repository contract: set defaults, fetch, and stream the debuggable users' tags, which may be
 * null.
 */
package config

import kotlinx.coroutines.flow.Flow
import user.UserTag

interface RemoteConfigRepository {
    fun setDefaults()
    fun fetchRemoteConfig()
    fun getDebuggableUsersId(): Flow<List<UserTag>?>
}
