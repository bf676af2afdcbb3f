/*
 * Converts a RecommendedTitleInfo result into a RecommendedTitleUiState, copying genre, thumbnail,
 * synopsis and identifier fields one to one, and returns null when the result carries no
 * recommended title.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.titledetail.RecommendedTitleInfo
import com.gardarix.yonder.feature.common.uistate.GenreUiState
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.ThumbnailUiState
import com.gardarix.yonder.feature.titledetail.model.RecommendedTitleUiState

internal object RecommendedTitleMapper : (RecommendedTitleInfo) -> RecommendedTitleUiState? {

    override fun invoke(result: RecommendedTitleInfo): RecommendedTitleUiState? {
        // A null recommendedTitle short-circuits the whole mapping to null, so callers must handle
        // a missing recommendation.
        return result.recommendedTitle?.let { recommended ->
            val subGenreInfos = recommended.subGenres.map { genre ->
                GenreUiState(name = genre.name, id = genre.id)
            }
            // Plain let, not ?.let, so thumbnail is non-null here and its src, width and height
            // copy across unchanged.
            val thumbnailInfo = recommended.thumbnail.let { thumbnail ->
                ThumbnailUiState(
                    src = thumbnail.src,
                    width = thumbnail.width,
                    height = thumbnail.height
                )
            }
            // Raw badge names become PromotionBadge values through fromNames before being stored
            // in the promotionBadge field.
            val promotionBadges = PromotionBadge.fromNames(recommended.promotionBadges)

            RecommendedTitleUiState(
                promotionBadge = promotionBadges,
                subGenres = subGenreInfos,
                synopsis = recommended.synopsis,
                thumbnail = thumbnailInfo,
                titleId = recommended.titleId,
                titleName = recommended.titleName,
                recommendationId = recommended.recommendationId,
            )
        }
    }
}
