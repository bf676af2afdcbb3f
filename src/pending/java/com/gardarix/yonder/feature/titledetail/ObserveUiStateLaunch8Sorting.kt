/*
 * In the collectEach block over sortingFlow, the episode list's adapter is read again and its
 * currentList is passed to observeUiState8Block.
 */
package com.gardarix.yonder.feature.titledetail

import flowext.collectEach

internal suspend fun TitleDetailEpisodeListFragment.observeUiStateSorting8() {
    val viewModel = getListViewModel()

    viewModel.sortingFlow.collectEach {
        // The cast throws ClassCastException if the list's adapter is not an EpisodesAdapter.
        val listAdapter = (binding.list.adapter as EpisodesAdapter)
        listAdapter.currentList.observeUiState8Block(this@observeUiStateSorting8)
    }
}
