/*
 * Looks up the directory of the screen's pack, always as a success. The data is null when no pack
 * matches the screen or the manager has no location for the pack.
 */
package com.gardarix.yonder.domain.usecase.assetdelivery

import com.gardarix.yonder.domain.core.asSuccess
import com.gardarix.yonder.domain.model.DataResult
import com.google.android.play.core.assetpacks.AssetPackManager

/** Where the screen's asset pack is stored on the device; null while it is not downloaded. */
class GetAssetPackUseCase(private val assetPackManager: AssetPackManager) {
    fun execute(params: Params): DataResult<String?> =
        AssetPackSpec.find(params.dpi, params.width)?.let { assetPackManager.getPackLocation(it.packName)?.path() }.asSuccess()

    data class Params(val dpi: Int, val width: Int)
}
