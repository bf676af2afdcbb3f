/*
 * Supplies a ViewModelProvider factory that builds the roulette view model through the injected
 * Factory, always passing it the roulette id fixed at construction.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PromotionRouletteViewModelFactory(
    private val modelProvider: PromotionRouletteViewModel.Factory,
    private val rouletteId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelProvider.create(rouletteId) as T
    }
}
