/*
 * Turns Retrofit responses into plain values or domain exceptions. unwrapResponse returns a 2xx
 * body, otherwise decodes the error body and throws the matching exception. flowResponse runs the
 * call inside a cold flow and passes its result through unwrapResponse. mapApiError lets
 * collectors replace any thrown error.
 */
package com.gardarix.yonder.data.datasource.common.remote

import com.gardarix.yonder.data.datasource.common.DefaultJsonProvider
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.common.TermsAgreementRequiredException
import com.gardarix.yonder.domain.exception.common.UnauthorizedException
import app.error.ErrorBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import logging.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response

/**
 * Null entries are skipped, so optional interceptors can be passed; the rest are added in argument
 * order.
 */
fun addInterceptors(builder: OkHttpClient.Builder, vararg interceptors: Interceptor?) {
    interceptors.forEach {
        it?.let { builder.addInterceptor(it) }
    }
}

internal fun <T> Response<T>.unwrapResponse(): T {

    // A 2xx reply with a null body falls through to the error path.
    if (code() in 200..299) {
        body()?.let {
            return it
        }
    }

    val errorBody = errorBody()?.string()

    errorBody?.let {
        errorBody.runCatching {
            DefaultJsonProvider.json.decodeFromString(ErrorBodyEntity.serializer(), this).run {
                when (code) {
                    1003 -> TermsAgreementRequiredException()
                    in UnauthorizedException.ERROR_CODE_LIST -> UnauthorizedException()
                    else -> ApiError(ErrorBody(code, message))
                }
            }
        }.onFailure {
            Logger.timber.warn("failed to decode error body : $errorBody")
        }.getOrNull()?.let {
            throw it
        }
    }

    // Reached when there is no error body or it fails to decode; code 0 and the raw text are
    // reported instead.
    throw ApiError(ErrorBody(0, "errorBody=${errorBody ?: "empty"}"))
}

internal fun <T> flowResponse(block: suspend () -> Response<T>): Flow<T> = flow {
    emit(block().unwrapResponse())
}

internal fun <T> Flow<T>.mapApiError(block: Throwable.() -> Throwable) = catch { e -> throw block(e) }
