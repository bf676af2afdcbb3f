/*
 * Pairs a bridge function and its script text with the callback that receives that call's result.
 */
package com.cymenix.android.epubreader.internal.data.model

import com.cymenix.android.epubreader.internal.data.model.dto.BridgeFunction

internal data class BridgeQueueElement(
    val bridgeFunction: BridgeFunction,
    val evalString: String,
    val bridgeResult: (BridgeResult) -> Unit,
)
