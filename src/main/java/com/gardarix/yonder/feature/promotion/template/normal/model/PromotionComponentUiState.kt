package com.gardarix.yonder.feature.promotion.template.normal.model

import app.viewer.benefit.PromotionAction
import com.gardarix.yonder.domain.model.promotion.MissionStatus
import com.gardarix.yonder.domain.model.promotion.TitleCollectionType
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import app.model.Image

/**
 * UI State for the different components that make up a promotion page.
 *
 * This sealed class represents all possible UI state types for promotion components,
 * providing a type-safe way to handle different types of promotional content.
 * Each subclass represents a specific component type with its own data requirements.
 */
sealed class PromotionComponentUiState {
    /**
     * UI State for promotional banner images.
     *
     * Represents a promotional banner with image content, background color,
     * and click action support.
     *
     * @param image The banner image to display.
     * @param background The background color of the banner.
     * @param action The action to perform when the banner is clicked, if any.
     * @property clickListener Callback to handle banner click events.
     */
    data class Banner(
        val image: Image,
        val background: Int,
        val action: PromotionAction?
    ) : PromotionComponentUiState() {
        /**
         * Declared outside the constructor, so it is excluded from equals, hashCode, copy and
         * toString; two banners with the same data compare equal whatever their listeners, and
         * copy() resets the listener to the no-op default.
         */
        var clickListener: () -> Unit = {}
    }

    /**
     * UI State for mission information components.
     *
     * Represents a mission card with progress tracking, reward information,
     * and interactive mission button.
     *
     * @param currentCount The current progress count for the mission.
     * @param goalCount The target count to complete the mission.
     * @param missionStatus The current status of the mission.
     * @param rewardCoin The coin reward for completing the mission.
     * @param styledText The styled text for the mission title.
     * @property progress Computed progress percentage.
     * @property rewardText Formatted reward text for display.
     * @property onClickListener Callback to handle mission button click events.
     */
    data class MissionInfo(
        val currentCount: Int?,
        val goalCount: Int,
        val missionStatus: MissionStatus,
        val rewardCoin: Int,
        val styledText: FontColorReplaceDataUiState
    ) : PromotionComponentUiState() {
        /**
         * Null currentCount counts as zero. The float division keeps fractions, and toInt
         * truncates toward zero: 1 of 3 gives 33. A goalCount of zero gives Infinity or NaN, which
         * toInt turns into Int.MAX_VALUE or 0. Nothing caps the value, so a count above the goal
         * exceeds 100.
         */
        val progress: Int = (((currentCount ?: 0).toFloat() / goalCount) * 100).toInt()
        /**
         * Only the plain number is rendered here; any unit or wording is left to the view.
         */
        val rewardText: String = rewardCoin.toString()
        /**
         * Outside the constructor, like the banner listener, so it has no effect on equality and
         * copy() drops it.
         */
        var onClickListener: () -> Unit = {}

    }

    /**
     * UI State for section headers.
     *
     * Represents a header component that can be displayed above title collections or other sections.
     *
     * @param title The header text to display.
     */
    data class Header(
        val title: String
    ) : PromotionComponentUiState()

    /**
     * UI State for notice information components.
     *
     * Represents important notices or announcements with styled text content.
     *
     * @param background The background color of the notice.
     * @param styledDescription List of styled text components for the notice content.
     */
    data class Notice(
        val background: Int,
        val styledDescription: List<FontColorReplaceDataUiState>
    ) : PromotionComponentUiState()

    /**
     * UI State for terms and conditions components.
     *
     * Represents terms, conditions, or important legal information with styled text.
     *
     * @param header The header text for the terms section.
     * @param styledDescription List of styled text components for the terms content.
     */
    data class Terms(
        val header: String,
        val styledDescription: List<FontColorReplaceDataUiState>
    ) : PromotionComponentUiState()

    /**
     * UI State for title collection components.
     *
     * Represents a collection of titles with interactive functionality
     * and can handle different collection types.
     *
     * @param header Optional header text for the title collection.
     * @param items List of [TitleUiState] instances representing individual titles.
     * @param titleCollectionType The type of title collection to determine display behavior.
     */
    data class TitleCollection(
        val header: String?,
        val items: List<TitleUiState>,
        val titleCollectionType: TitleCollectionType
    ) : PromotionComponentUiState()

    /**
     * UI State for footer components.
     *
     * Represents a footer component that is appended after the components of each section.
     */
    object Footer : PromotionComponentUiState()

    /**
     * UI State for placeholder components.
     *
     * Represents an empty section without actual content.
     */
    object Placeholder : PromotionComponentUiState()
}
