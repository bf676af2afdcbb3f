/*
 * Builds the detail view model for one title number by passing titleNo to the injected factory,
 * then casts the result to the requested type.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TitleDetailViewModelFactory(
    private val factory: TitleDetailViewModel.TitleDetailViewModelFactory,
    private val titleNo: Long
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; whatever the injected factory returns is cast to T.
        return factory.create(titleNo) as T
    }
}
