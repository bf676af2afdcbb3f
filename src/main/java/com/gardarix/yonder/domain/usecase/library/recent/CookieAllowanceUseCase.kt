/*
 * Serves one of two streams, chosen by the public constructor used. A RecentRepository gives paged
 * recent titles for the caller's idNo, and a UserPreferencesHolder gives the cookie allowance flow
 * from global preferences. queryType depends only on whether the repository is null, so each !!
 * below holds because each constructor sets exactly one dependency.
 */
package com.gardarix.yonder.domain.usecase.library.recent

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import app.preferences.UserPreferencesHolder
import domain.RecentRepository

/**
 * UseCase for getting the recent titles of a user or the cookie allowance.
 */
class CookieAllowanceUseCase private constructor(
    private val repository: RecentRepository?,
    private val userPreferences: UserPreferencesHolder?,
) : FlowUseCase<Unit, Any?>() {

    constructor(recentRepository: RecentRepository) : this(
        repository = recentRepository,
        userPreferences = null,
    )

    constructor(userPreferencesHolder: UserPreferencesHolder) : this(
        repository = null,
        userPreferences = userPreferencesHolder,
    )

    private val queryType: QueryType = if (repository != null) {
        QueryType.RecentTitlesForUser
    } else {
        QueryType.CookieAllowance
    }

    private sealed class QueryType {
        data object RecentTitlesForUser : QueryType()
        data object CookieAllowance : QueryType()
    }

    override fun executeFlow(user: AuthUser, params: Unit): Flow<Any?> {
        return when (queryType) {
            QueryType.RecentTitlesForUser -> repository!!.getPagedData(user.idNo)
            // user goes unused on this path, because the value comes from the global preferences.
            QueryType.CookieAllowance -> userPreferences!!.globalUserPreferences.cookieAllowanceFlow
        }
    }
}
