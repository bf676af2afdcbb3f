/*
 * Adapts an injected SubscribedEditViewModel.Factory to ViewModelProvider.Factory, fixing the sort
 * type the view model is created with.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gardarix.yonder.feature.library.subscribed.model.SubscribedSortType

class SubscribedEditViewModelFactory(val viewModelFactory: SubscribedEditViewModel.Factory, val sortType:SubscribedSortType) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; the unchecked cast assumes T matches what the injected factory
        // builds.
        return viewModelFactory.create(sortType) as T
    }
}
