/*
 * Creates the promotion view model for one fixed promotion key and type, and hands construction to
 * the supplied modelProvider.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionType

/**
 * Factory for [PromotionNormalViewModel] bound to a promotion key and type.
 */
internal class PromotionNormalViewModelFactory(
    private val modelProvider: PromotionNormalViewModel.PromotionNormalViewModelFactory,
    private val promotionKey: String,
    private val promotionType: PromotionType,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted: whatever modelProvider.create returns is cast to T unchecked,
     * so this factory should only serve requests for that one model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return modelProvider.create(
            promotionKey = promotionKey,
            promotionType = promotionType,
        ) as T
    }
}
