/*
 * Describes each roulette panel variant through shared display fields on a sealed base. The mapper
 * only ever produces Start, AlreadyJoined or Termination. Each variant sets at most one of a
 * string resource or a literal string for its title and for its description, and leaves the other
 * null.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.model

import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.promotion.R
import java.text.SimpleDateFormat
import java.util.Locale
import com.gardarix.yonder.feature.common.R as CommonR

/**
 * titleSize, descriptionSize and descriptionTopMargin hold dimension resource ids, not pixel
 * values; clickListener is mutable so that a listener can be attached after construction.
 */
sealed class PromotionTemplateRouletteUiState(
    val titleRes: Int? = null,
    val title: String? = null,
    val descriptionRes: Int? = null,
    val description: String? = null,
    val titleSize: Int = R.dimen.promotion_roulette_title_size,
    val descriptionSize: Int = R.dimen.promotion_roulette_description_size,
    val descriptionTopMargin: Int = R.dimen.promotion_roulette_description_top_margin,
    val isDismissible: Boolean = true,
    val buttonTextRes: Int,
    open var clickListener: () -> Unit = {},
) {
    // This is a single shared object, so assigning its clickListener replaces the listener for
    // every reference to Termination.
    object Termination : PromotionTemplateRouletteUiState(
        titleRes = CommonR.string.promotion_roulette_termination_title,
        descriptionRes = CommonR.string.promotion_roulette_termination_description,
        buttonTextRes = CommonR.string.promotion_roulette_close_button,
    )

    // The description is formatted once at construction, in the default locale; equality compares
    // joinedAt only and ignores the listener.
    data class AlreadyJoined(
        val joinedAt: Long,
    ) : PromotionTemplateRouletteUiState(
        titleRes = CommonR.string.promotion_roulette_already_join_title,
        titleSize = R.dimen.promotion_roulette_already_joined_title_size,
        description = SimpleDateFormat(
            DateFormatType.MINUTE_ISO.pattern,
            Locale.getDefault(),
        ).format(joinedAt),
        buttonTextRes = CommonR.string.promotion_roulette_close_button,
    )

    // No title or description is set; only the spin button text is given.
    data class Start(
        val coins: List<String>,
    ) : PromotionTemplateRouletteUiState(
        buttonTextRes = CommonR.string.promotion_roulette_spin_button,
    )

    // Not dismissible; prizeCoins stays on this subclass and is not passed to any base display
    // field.
    data class Spin(
        val prizeCoins: Int,
    ) : PromotionTemplateRouletteUiState(
        isDismissible = false,
        buttonTextRes = CommonR.string.promotion_roulette_spin_button,
    )

    // The listener is a constructor property here, so it counts in equals and hashCode.
    data class NoPrize(
        override var clickListener: () -> Unit,
    ) : PromotionTemplateRouletteUiState(
        titleRes = CommonR.string.promotion_roulette_no_prize_title,
        descriptionRes = CommonR.string.promotion_roulette_no_prize_description,
        buttonTextRes = CommonR.string.promotion_roulette_close_button,
        clickListener = clickListener,
    )

    // The title is the prize amount as text, so 120 becomes "120", and this variant uses its own
    // larger size and margin dimension resources.
    data class WinningPrize(
        override var clickListener: () -> Unit,
        val prizeCoins: Int, // Prize amount
    ) : PromotionTemplateRouletteUiState(
        title = prizeCoins.toString(), // Use the actual prizeCoins for the title
        descriptionRes = CommonR.string.promotion_roulette_winning_prize_description,
        titleSize = R.dimen.promotion_roulette_winning_prize_title_size,
        descriptionSize = R.dimen.promotion_roulette_winning_prize_description_size,
        descriptionTopMargin = R.dimen.promotion_roulette_winning_description_top_margin,
        buttonTextRes = CommonR.string.promotion_roulette_close_button,
        clickListener = clickListener,
    )
}
