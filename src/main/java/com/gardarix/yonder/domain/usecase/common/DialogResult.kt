/*
 * Models how a dialog ended: dismissed, confirmed with data, or cancelled.
 */
package com.gardarix.yonder.domain.usecase.common

interface DialogResult<out T> {
    class Dismiss<T> : DialogResult<T>
    data class Confirm<T>(val data: T) : DialogResult<T>
    class Cancel<T> : DialogResult<T>
}
