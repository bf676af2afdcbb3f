/*
 * Holds the latest deep link and the latest hint, and lets a caller suspend until both have been
 * reported.
 */
package com.gardarix.yonder.data.repository.conversion

import com.gardarix.yonder.app.contract.conversion.DeepLinkHintRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class DeepLinkHintRepositoryImpl() : DeepLinkHintRepository {

    /**
     * A replay of one keeps the newest value, so a caller that starts waiting later still sees it.
     */
    private val hintFlow: MutableSharedFlow<String?> = MutableSharedFlow(replay = 1)
    private val deepLinkFlow: MutableSharedFlow<String?> = MutableSharedFlow(replay = 1)

    // The hint takes precedence; the deep link is used only when no hint is present.
    private val deepLink = combine(hintFlow, deepLinkFlow) { hint, deepLink ->
        hint ?: deepLink
    }

    override suspend fun emitDeepLink(deepLink: String?) {
        deepLinkFlow.emit(deepLink)
    }

    override suspend fun emitHint(hint: String?) {
        hintFlow.emit(hint)
    }

    /**
     * Suspends until each flow has emitted at least once, because combine needs both values. A
     * null hint still counts, so emitHint(null) followed by emitDeepLink("x") gives "x".
     */
    override suspend fun awaitDeepLink(): String? {
        return deepLink.first()
    }
}
