/*
 * Wraps values as successful DataResults and throwables as errors, and sorts throwables. Service
 * errors, API errors, IO failures and coroutine cancellation count as expected; every other
 * throwable counts as critical.
 */
package com.gardarix.yonder.domain.core

import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.common.ServiceError
import com.gardarix.yonder.domain.model.DataResult
import java.io.IOException
import kotlinx.coroutines.CancellationException

fun <T> T.asSuccess(): DataResult<T> = DataResult.Success(this)

fun Throwable.asError(): DataResult.Error = DataResult.Error(this)

/** Errors the server or the network explain are expected; anything else is a fault in the app. */
fun Throwable.isCriticalError(): Boolean =
    this !is ServiceError && this !is ApiError && this !is IOException && this !is CancellationException
