package com.gardarix.yonder.feature.promotion.torretia.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Ignores modelClass and always builds a TorreTiaViewModel; use it only to request that
 * type.
 */
class TorreTiaViewModelFactory(
    private val viewModelFactory: TorreTiaViewModel.TorreTiaViewModelAssistedFactory,
    private val collectionId: String
): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelFactory.create(collectionId) as T
    }
}
