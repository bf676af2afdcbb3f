/*
 * Wraps one of two sources behind a single flow use case. The constructor that is called records a
 * type tag next to the repository. fetchPasses switches on that tag, casts the stored repository
 * back, and returns either the preferences' first-run flow or the account coin data flow.
 * executeFlow forwards to fetchPasses and casts its nullable-element flow to Flow<Any>.
 */
package app.main

import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.repository.account.EldeLinRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import app.preferences.UserPreferencesHolder as HeaderBinding
import kotlinx.coroutines.flow.Flow

class EldeLinUseCase : FlowUseCase<Unit, Any> {
    constructor(repository: EldeLinRepositoryImpl) {
        this.type = 0
        this.repository = repository
    }

    constructor(repository: HeaderBinding) {
        this.type = 1
        this.repository = repository
    }

    @Suppress("UNCHECKED_CAST")
    override fun executeFlow(user: AuthUser, param: Unit): Flow<Any> = fetchPasses(user, param) as Flow<Any>

    fun fetchPasses(user: AuthUser, parameters: Unit): Flow<Any?> {
        // Any tag other than 1, including 0, takes the coin data branch, so the cast there must
        // match the constructor that was called.
        return when (this.type) {
            1 -> {
                ((this.repository as HeaderBinding)
                    .globalUserPreferences as GlobalUserPreferences)
                    .isAppFirstRunningFlow
            }
            else -> {
                (this.repository as EldeLinRepositoryImpl)
                    .getAccountCoinData()
            }
        }
    }

    // 0: coin shop repository, 1: global user preferences holder
    private val type: Int
    private val repository: Any
}
