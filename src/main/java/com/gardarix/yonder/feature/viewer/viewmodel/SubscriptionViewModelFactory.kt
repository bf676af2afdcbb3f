/*
 * Adapts an injected creator into a ViewModelProvider factory that builds the subscription view
 * model for one fixed title id.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SubscriptionViewModelFactory(
    private val viewModelCreator: SubscriptionViewModel.SubscriptionViewModelFactory,
    private val titleId: Long,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is not consulted; each call passes the same titleId to the
        // creator.
        val viewModel = viewModelCreator.create(titleId)
        return viewModel as T
    }

}
