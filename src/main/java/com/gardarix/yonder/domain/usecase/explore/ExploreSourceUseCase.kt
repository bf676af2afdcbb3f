/*
 * Wraps one of three flow sources behind a single FlowUseCase. Each public constructor fixes the
 * source function, and executeFlow just calls it with the user and parameters. None of the three
 * sources reads the user.
 */
package com.gardarix.yonder.domain.usecase.explore

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.explore.RemoteExploreHomeRepositoryImpl
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import app.preferences.UserPreferencesHolder as DataStoreHolder
import kotlinx.coroutines.flow.Flow

class ExploreSourceUseCase private constructor(
    private val createFlowInternal: (AuthUser, Any) -> Flow<Any?>,
) : FlowUseCase<Any, Any?>() {

    constructor(
        promotionRepositoryImpl: PromotionRepositoryImpl
    ) : this(
        // The parameter is the promotion id.
        createFlowInternal = { _, parameters ->
            promotionRepositoryImpl.getPromotion((parameters as Number).toLong())
        }
    )

    constructor(
        dataStoreHolder: DataStoreHolder
    ) : this(
        createFlowInternal = { _, _ ->
            dataStoreHolder.globalUserPreferences.titleDetailSubscribeCompleteFirstFlow
        }
    )

    constructor(
        remoteExploreHomeRepositoryImpl: RemoteExploreHomeRepositoryImpl
    ) : this(
        createFlowInternal = { _, _ ->
            remoteExploreHomeRepositoryImpl.preferencesFlow()
        }
    )

    override fun executeFlow(
        user: AuthUser,
        parameters: Any
    ): Flow<Any?> {
        return createFlowInternal(user, parameters)
    }
}
