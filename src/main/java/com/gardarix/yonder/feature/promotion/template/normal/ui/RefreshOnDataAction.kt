/*
 * Asks the view model to refresh the promotion when a received promotion pipeline result passes
 * hasData; any result that fails it is ignored.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.hasData

internal class RefreshOnDataAction(
    private val fragment: PromotionNormalFragment,
) : suspend (DataResult<PromotionPipeData>) -> Unit {

    override suspend fun invoke(result: DataResult<PromotionPipeData>) {
        if (result.hasData()) {
            fragment.viewModel.refreshPromotion()
        }
    }
}
