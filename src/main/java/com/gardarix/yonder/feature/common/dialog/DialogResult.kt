/*
 * The outcome type for an awaited dialog; only Confirmed carries a value.
 */
package com.gardarix.yonder.feature.common.dialog

/**
 * How an awaited dialog ended: confirmed with a value, dismissed, cancelled, or dismissed because
 * its activity was recreated for a configuration change.
 */
sealed interface DialogResult<out T> {
    data class Confirmed<T>(val value: T) : DialogResult<T>
    /**
     * These are plain classes, not objects, so two instances never compare equal; test them with
     * is.
     */
    class Dismissed<T> : DialogResult<T>
    class Cancelled<T> : DialogResult<T>
    class DismissedForConfigChange<T> : DialogResult<T>
}
