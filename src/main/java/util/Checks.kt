/*
 * Null-aware Boolean checks in which null is neither true nor false, and thin wrappers over Dagger
 * Hilt's Preconditions; the JvmName annotations keep the two isTrue forms apart for Java callers.
 */
@file:JvmName("Checks")

package util

import dagger.hilt.internal.Preconditions

/** True only for a non-null true. */
@JvmName("isTrue")
fun isTrue(value: Boolean?): Boolean = value == true

@JvmName("isTrueValue")
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.isFalse(): Boolean = this == false

fun checkState(expression: Boolean, errorMessage: String) {
    Preconditions.checkState(expression, errorMessage)
}

fun <T> checkNotNull(reference: T): T = Preconditions.checkNotNull(reference)
