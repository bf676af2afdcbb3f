package com.gardarix.yonder.domain.usecase.library.recent

import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import app.preferences.UserPreferencesHolder as DataStoreHolder
import kotlinx.coroutines.flow.Flow
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl as PromotionRepository
import domain.RecentRepository

/**
 * UseCase for getting recent titles, a promotion by its ID
 * or the coin shop purchase completion flag.
 */
class RecentTitleUseCase private constructor(
    private val recentRepository: RecentRepository?,
    private val promotionRepository: PromotionRepository?,
    private val userPreferencesHolder: DataStoreHolder?,
) : FlowUseCase<Any, Any?>() {

    // Constructor for recent titles query
    constructor(recentReadRepository: RecentRepository) : this(
        recentRepository = recentReadRepository,
        promotionRepository = null,
        userPreferencesHolder = null,
    )

    // Constructor for dashboard banner promotions query
    constructor(promotionRepository: PromotionRepositoryImpl) : this(
        recentRepository = null,
        promotionRepository = promotionRepository,
        userPreferencesHolder = null,
    )

    // Constructor for coin shop first purchase query
    constructor(userPreferencesHolder: DataStoreHolder) : this(
        recentRepository = null,
        promotionRepository = null,
        userPreferencesHolder = userPreferencesHolder,
    )

    /**
     * Order matters: whichever repository is non-null picks the query, and with neither set the
     * instance falls back to the coin shop flag.
     */
    private val queryType: QueryType = when {
        recentRepository != null -> QueryType.RecentTitles
        promotionRepository != null -> QueryType.DashboardBannerPromotions
        else -> QueryType.EldeLinFirstPurchase
    }

    /**
     * Each case matches one public constructor, which guarantees the dependency its branch unwraps
     * is non-null.
     */
    private sealed class QueryType {
        data object RecentTitles : QueryType()
        data object DashboardBannerPromotions : QueryType()
        data object EldeLinFirstPurchase : QueryType()
    }

    override fun executeFlow(user: AuthUser, params: Any): Flow<Any?> {
        return when (queryType) {
            // Every recent title of the calling user; params are ignored.
            QueryType.RecentTitles -> recentRepository!!.getData(0, Int.MAX_VALUE, user.idNo)
            // params must be a Long promotion ID, or the cast throws ClassCastException.
            QueryType.DashboardBannerPromotions -> promotionRepository!!.getPromotion(params as Long)
            // Read from the global preferences; user and params go unused.
            QueryType.EldeLinFirstPurchase ->
                userPreferencesHolder!!.globalUserPreferences.eldeLinPurchaseCompleteFirstFlow
        }
    }
}
