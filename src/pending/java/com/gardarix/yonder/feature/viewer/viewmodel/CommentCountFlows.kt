/*
 * Turns a stream of title/episode targets into a stream of comment counts that always follows the
 * most recent target.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import comment.usecase.CommentCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import viewer.TitleEpisodeId

internal fun Flow<TitleEpisodeId>.latestCommentCount(
    getCommentCountUseCase: CommentCountUseCase,
): Flow<Long> {
    // transformLatest cancels the count flow of the previous target as soon as a new target
    // arrives, so counts for an older episode stop being emitted.
    return transformLatest { target ->
        emitAll(
            getCommentCountUseCase.createFlow(
                CommentCountUseCase.CommentCountParams(
                    titleId = target.titleId,
                    episodeId = target.episodeId,
                ),
            ),
        )
    }
}
