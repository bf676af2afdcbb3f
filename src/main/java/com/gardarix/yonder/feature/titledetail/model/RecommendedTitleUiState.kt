/*
 * Describes one recommended title card; @Parcelize supplies the Parcelable implementation, so
 * instances can be written to a Bundle, provided every property type is itself parcelable.
 */
package com.gardarix.yonder.feature.titledetail.model

import android.os.Parcelable
import com.gardarix.yonder.feature.common.uistate.GenreUiState
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.ThumbnailUiState
import kotlinx.parcelize.Parcelize

@Parcelize
public data class RecommendedTitleUiState(
    public val promotionBadge: PromotionBadge,
    public val subGenres: List<GenreUiState>,
    public val synopsis: String,
    public val thumbnail: ThumbnailUiState,
    public val titleId: Long,
    public val titleName: String,
    public val recommendationId: Long,
) : Parcelable
