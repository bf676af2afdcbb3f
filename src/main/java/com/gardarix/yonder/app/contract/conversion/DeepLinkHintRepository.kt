/*
 * A suspending contract for emitting deep links and hints and for awaiting a deep link.
 */
package com.gardarix.yonder.app.contract.conversion

interface DeepLinkHintRepository {
    suspend fun emitDeepLink(deepLink: String?)
    suspend fun emitHint(hint: String?)
    suspend fun awaitDeepLink(): String?
}
