package com.cymenix.android.epubreader.internal.data.repository

import com.cymenix.android.epubreader.internal.data.model.dto.StyleDTO

/**
 * Defers postStyle so it can be handed to a handler or thread and run later.
 */
class BridgeStyleRunnable(
    private val bridgeRepository: BridgeRepository,
    private val style: StyleDTO,
    private val key: String?,
    private val onResult: (Any?) -> Unit
) : Runnable {
    override fun run() {
        bridgeRepository.postStyle(style, key, onResult)
    }
}
