/*
 * Describes one recently read title in either a normal or a selection-editing form, holding the
 * episode state and a precomputed LibraryItemState for display. Both variants carry the same
 * shared fields, and their secondary constructors fill them from HomeRecentTitleData, using
 * RecentItemMapper for the layout state. Edit adds a predicate that answers whether a given title
 * id is selected. getResumeEpisodeId works from the shared fields, so it gives the same answer for
 * either variant.
 */
package com.gardarix.yonder.feature.library.recent.model

import app.home.recent.HomeRecentTitleData
import feature.library.item.LibraryItemState

internal sealed class RecentUiState(
    open val titleId: Long,
    open val titleName: String,
    open val episodeId: Long,
    open val nextEpisodeId: Long?,
    open val readCompleted: Boolean,
    open val incrementalEpisodeName: String,
    open val incrementalNextEpisodeName: String?,
    open val layoutUiState: LibraryItemState,
) {
    /**
     * For example, with episodeId 11, nextEpisodeId 12 and readCompleted true it returns 12. If
     * readCompleted is false, or nextEpisodeId is null, it returns 11.
     */
    fun getResumeEpisodeId(): Long {
        // The local copy is required because Kotlin cannot smart-cast an open property to
        // non-null.
        val next = nextEpisodeId
        return if (next != null && readCompleted) {
            next
        } else {
            episodeId
        }
    }

    /**
     * userId is private but is still a primary-constructor property, so it takes part in equals
     * and hashCode.
     */
    data class Default(
        override val titleId: Long,
        override val titleName: String,
        private val userId: String,
        override val episodeId: Long,
        override val nextEpisodeId: Long?,
        override val readCompleted: Boolean,
        override val incrementalEpisodeName: String,
        override val incrementalNextEpisodeName: String?,
        override val layoutUiState: LibraryItemState,
    ) : RecentUiState(
        titleId = titleId,
        titleName = titleName,
        episodeId = episodeId,
        nextEpisodeId = nextEpisodeId,
        readCompleted = readCompleted,
        incrementalEpisodeName = incrementalEpisodeName,
        incrementalNextEpisodeName = incrementalNextEpisodeName,
        layoutUiState = layoutUiState,
    ) {
        /**
         * Copies each field from the title and derives layoutUiState through the mapper.
         */
        constructor(
            title: HomeRecentTitleData,
        ) : this(
            titleId = title.titleId,
            titleName = title.titleName,
            userId = title.userId,
            episodeId = title.episodeId,
            nextEpisodeId = title.nextEpisodeId,
            readCompleted = title.readCompleted,
            incrementalEpisodeName = title.incrementalEpisodeName,
            incrementalNextEpisodeName = title.incrementalNextEpisodeName,
            layoutUiState = RecentItemMapper.toRecentItem(title),
        )
    }

    data class Edit(
        override val titleId: Long,
        override val titleName: String,
        private val userId: String,
        override val episodeId: Long,
        override val nextEpisodeId: Long?,
        override val readCompleted: Boolean,
        override val incrementalEpisodeName: String,
        override val incrementalNextEpisodeName: String?,
        override val layoutUiState: LibraryItemState,
        val isSelected: (Long) -> Boolean,
    ) : RecentUiState(
        titleId = titleId,
        titleName = titleName,
        episodeId = episodeId,
        nextEpisodeId = nextEpisodeId,
        readCompleted = readCompleted,
        incrementalEpisodeName = incrementalEpisodeName,
        incrementalNextEpisodeName = incrementalNextEpisodeName,
        layoutUiState = layoutUiState,
    ) {
        /**
         * The default predicate returns false for every id, so nothing starts out selected.
         */
        constructor(title: HomeRecentTitleData, isSelected: (Long) -> Boolean = { false }) : this(
            titleId = title.titleId,
            titleName = title.titleName,
            userId = title.userId,
            episodeId = title.episodeId,
            nextEpisodeId = title.nextEpisodeId,
            readCompleted = title.readCompleted,
            incrementalEpisodeName = title.incrementalEpisodeName,
            incrementalNextEpisodeName = title.incrementalNextEpisodeName,
            layoutUiState = RecentItemMapper.toRecentItem(title),
            isSelected = isSelected,
        )
    }
}
