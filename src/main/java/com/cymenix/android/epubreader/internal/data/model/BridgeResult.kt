/*
 * The outcome of a bridge call, holding either a success value or an exception.
 */
package com.cymenix.android.epubreader.internal.data.model

internal sealed class BridgeResult {
    data class Success<T : Any>(val value: T): BridgeResult()
    data class Fail(val exception: Exception): BridgeResult()
}
