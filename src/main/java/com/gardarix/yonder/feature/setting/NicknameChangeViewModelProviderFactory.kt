package com.gardarix.yonder.feature.setting

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * ViewModel factory that hands every creation request to NicknameChangeViewModelFactory, passing
 * the starting nickname and the SavedStateHandle the base class supplies.
 */
internal class NicknameChangeViewModelProviderFactory(
    private val factory: NicknameChangeViewModel.NicknameChangeViewModelFactory,
    private val initialNickname: String
) : AbstractSavedStateViewModelFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are not consulted, so the result is cast unchecked to whatever T the
        // caller requested.
        return factory.create(initialNickname, handle) as T
    }
}
