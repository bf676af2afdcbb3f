/*
 * Emits a download event from a coroutine launched in the given scope, so non-suspending code can
 * trigger the suspending emit.
 */
package com.gardarix.yonder.feature.common.extension

import com.gardarix.yonder.feature.library.download.title.DownloadTitleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

fun MutableSharedFlow<DownloadTitleEvent>.emitIn(scope: CoroutineScope, event: DownloadTitleEvent) {
    scope.launch { emit(event) }
}
