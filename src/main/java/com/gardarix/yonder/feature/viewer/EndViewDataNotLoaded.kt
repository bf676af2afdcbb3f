/*
 * Reports whether an end-view data result is anything other than DataResult.Loading, so errors
 * count as finished too.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.domain.model.DataResult
import viewer.EndViewData

internal class EndViewDataNotLoaded {
    suspend operator fun invoke(
        result: DataResult<EndViewData>,
    ) = result !is DataResult.Loading
}
