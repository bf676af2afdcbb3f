/*
 * Turns each nullable episode list into whether it has episodes: null stays null, an empty list
 * gives false, and any other list gives true.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.titledetail.Episode
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailViewModelHasEpisodesCollector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<List<Episode>?> {
    override suspend fun emit(value: List<Episode>?) {
        downstream.emit(value?.isNotEmpty())
    }
}
