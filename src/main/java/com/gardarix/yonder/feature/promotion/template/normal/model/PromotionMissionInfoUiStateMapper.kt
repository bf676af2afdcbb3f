package com.gardarix.yonder.feature.promotion.template.normal.model

import app.viewer.benefit.PromotionAction
import app.viewer.benefit.PromotionMissionInfo
import app.viewer.benefit.PromotionSection
import androidx.core.graphics.toColorInt
import com.gardarix.yonder.domain.model.promotion.MissionStatus
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge
import com.gardarix.yonder.feature.common.uistate.toFontColorReplaceUiState

/**
 * Extension function to convert [app.viewer.benefit.PromotionMissionInfo] domain model to [PromotionMissionInfoUiState].
 *
 * This mapper transforms the domain model into UI state while:
 * - Setting up click listeners for interactive components
 * - Converting color values and styled text to appropriate formats
 * - Mapping badge information to badge types
 * - Adding header components and footer to the component list
 * - Creating a unified list of all promotion components
 *
 * @param bannerClickAction Callback function for handling banner click actions.
 * @param titleClickListener Callback function for handling title click actions.
 * @param missionClickListener Callback function for handling mission button click actions.
 * @return [PromotionMissionInfoUiState] with all promotional information and interactive elements ready for display.
 */
fun PromotionMissionInfo.toUiState(
    bannerClickAction: (PromotionAction?) -> Unit,
    titleClickListener: (TitleUiState) -> Unit,
    missionClickListener: (MissionStatus) -> Unit
): PromotionMissionInfoUiState {
    // Components are flattened across all sections in section order, each section followed by its
    // own Footer.
    return PromotionMissionInfoUiState(
        header = this.header,
        promotionKey = this.promotionKey,
        promotionComponents = mutableListOf<PromotionComponentUiState>().apply {
            // Each section is a list of items; each one is mapped, given headers, and ended with a
            // Footer before the next section is added.
            this@toUiState.sections.forEach { section ->
                addAll(
                    section.map {
                        // An exhaustive when over the section types; a new section subtype will
                        // not compile until a case is added here.
                        when (it) {
                            is PromotionSection.Banner -> PromotionComponentUiState.Banner(
                                image = it.image,
                                background = it.backgroundColor.toColorInt(),
                                action = it.action
                            )
                                .apply {
                                    // The callback passes the banner's own action, which may be
                                    // null, so the caller must handle a banner with no action.
                                    clickListener = {
                                        bannerClickAction(action)
                                    }
                                }

                            is PromotionSection.MissionInfo -> PromotionComponentUiState.MissionInfo(
                                it.currentCount,
                                it.goalCount,
                                it.missionStatus,
                                it.rewardCoin,
                                it.styledText.toFontColorReplaceUiState()
                            ).apply {
                                // Inside apply, missionStatus refers to this state's property,
                                // fixed when the listener is made; the listener does not read any
                                // newer domain value.
                                onClickListener = {
                                    missionClickListener(missionStatus)
                                }
                            }

                            is PromotionSection.Notice -> PromotionComponentUiState.Notice(
                                it.backgroundColor.toColorInt(),
                                it.styledDescription.map {
                                    // Each styled item is converted one by one, so order is kept
                                    // and an empty list gives an empty notice body.
                                    it.toFontColorReplaceUiState()
                                }
                            )

                            is PromotionSection.Terms -> PromotionComponentUiState.Terms(
                                it.header,
                                it.styledDescription.map {
                                    // Converted the same way as the notice text, keeping order; an
                                    // empty list leaves the terms without body text.
                                    it.toFontColorReplaceUiState()
                                }
                            )

                            is PromotionSection.TitleCollection -> PromotionComponentUiState.TitleCollection(
                                it.header,
                                it.items.map { item ->
                                    TitleUiState(
                                        id = item.id,
                                        name = item.name,
                                        thumbnail = item.thumbnail,
                                        stateBadge = StateBadge.fromNames(item.stateBadges),
                                        promotionBadge = PromotionBadge.fromNames(item.promotionBadges),
                                        synopsis = item.synopsis,
                                        subGenres = item.subGenres
                                    ).apply {
                                        // Inside apply, this is the TitleUiState just built, so
                                        // the caller gets the full title state, not only its id.
                                        clickListener = {
                                            titleClickListener(this)
                                        }
                                    }
                                },
                                it.titleCollectionType
                            )

                            is PromotionSection.EmptySection -> PromotionComponentUiState.Placeholder
                        }
                    }.toMutableList().apply {
                        // Tracks where the current component sits in the list being changed,
                        // counting any headers already inserted before it.
                        var index = 0
                        // Iterate over a copy so headers can be inserted into this list
                        for (component in toList()) {
                            // Only title collections get a separate Header; the other types either
                            // carry their own header text or have none.
                            when (component) {
                                is PromotionComponentUiState.TitleCollection -> {
                                    // A null header inserts nothing. A non-null one, even if
                                    // empty, inserts a Header right before the collection and
                                    // moves the index past it.
                                    component.header?.let { header ->
                                        add(index, PromotionComponentUiState.Header(header))
                                        // Steps past the inserted Header so the index points at
                                        // the collection again; without it, the next header would
                                        // land in the wrong place.
                                        index++
                                    }

                                    // Steps past the collection itself. For [Banner,
                                    // TitleCollection("A")] the index reaches 1, a Header goes in
                                    // at 1, and the result is [Banner, Header, TitleCollection].
                                    index++
                                }

                                else -> {
                                    // Components with no header still use one slot, so the index
                                    // keeps following their place in the list.
                                    index++
                                }
                            }
                        }

                        // Added after the header pass, so every section ends in exactly one
                        // Footer, even when it holds only a Placeholder.
                        add(PromotionComponentUiState.Footer)
                    }
                )
            }
        },
    )
}
