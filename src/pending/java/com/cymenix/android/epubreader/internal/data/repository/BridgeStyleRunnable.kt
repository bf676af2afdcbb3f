/*
 * Retries BridgeRepository.postStyle with the same arguments when the main-thread Handler runs it;
 * postStyle reposts a new runnable while loading continues.
 */
package com.cymenix.android.epubreader.internal.data.repository

import com.cymenix.android.epubreader.internal.data.model.BridgeResult
import com.cymenix.android.epubreader.internal.data.model.dto.StyleDTO

internal class BridgeStyleRunnable(
    private val bridgeRepository: BridgeRepository,
    private val style: StyleDTO,
    private val key: String?,
    private val onResult: (BridgeResult) -> Unit,
) : Runnable {
    override fun run() {
        bridgeRepository.postStyle(styleDTO = style, language = key, onResult = onResult)
    }
}
