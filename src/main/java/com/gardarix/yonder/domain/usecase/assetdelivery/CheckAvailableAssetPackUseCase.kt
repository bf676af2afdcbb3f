/*
 * Reports, always as a success, whether AssetPackSpec.find matches the screen; with the empty pack
 * table the answer is false.
 */
package com.gardarix.yonder.domain.usecase.assetdelivery

import com.gardarix.yonder.domain.core.asSuccess
import com.gardarix.yonder.domain.model.DataResult

/** Whether an asset pack is made for a screen of the given density and width. */
class CheckAvailableAssetPackUseCase {
    fun execute(params: Params): DataResult<Boolean> = (AssetPackSpec.find(params.dpi, params.width) != null).asSuccess()

    data class Params(val dpi: Int, val width: Int)
}
