/*
 * Lets a ViewModelProvider build an ExploreTitleListViewModel for one genre by passing the stored
 * genreId to the injected factory.
 */
package com.gardarix.yonder.feature.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExploreTitleListViewModelFactory(
    private val factory: ExploreTitleListViewModel.Factory,
    private val genreId: Long,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(genreId) as T
    }
}
