/*
 * Lets non-suspending code emit into a shared flow by launching the emit in the given scope.
 */
package com.gardarix.yonder.feature.common.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

fun <T : Any> MutableSharedFlow<T>.emitIn(scope: CoroutineScope, value: T) {
	scope.launch { emit(value) }
}
