/*
 * Holds the two outcomes of loading home: the home model with the recent titles, or a detail-free
 * error.
 */
package com.gardarix.yonder.domain.usecase.home

import app.home.model.HomeData

/**
 * What GetHomeDataUseCase emits: the home sections with the user's recently read titles, or an
 * error when the server sent no banner.
 */
sealed class HomeDataResultState {
    /**
     * This nested class shadows the imported HomeData, so the field spells out the model's full
     * name.
     */
    data class HomeData(
        val homeModel: app.home.model.HomeData,
        val recentWebtoonData: List<Any?>,
    ) : HomeDataResultState()

    /**
     * Error is a plain class, not a data class, so two instances are never equal.
     */
    class Error : HomeDataResultState()
}
