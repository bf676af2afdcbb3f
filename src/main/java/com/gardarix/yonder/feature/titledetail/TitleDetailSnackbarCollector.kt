/*
 * Maps each emitted Boolean to a subscribe or unsubscribe snackbar on the fragment's activity and
 * forwards it to a shared flow; null is sent when no activity is attached.
 */
package com.gardarix.yonder.feature.titledetail

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.makeSnackBar as makeSnackbar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class TitleDetailSnackbarCollector<T>(
    private val snackbarFlow: MutableSharedFlow<BaseTransientBottomBar<*>?>,
    private val fragment: TitleDetailFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // True picks the subscribe text; a value that is not a Boolean fails the cast.
        val message: Int = if (value as Boolean) {
            StringResources.title_detail_subscribe_toast_message
        } else {
            StringResources.title_detail_unsubscribe_toast_message
        }
        snackbarFlow.emit(fragment.activity?.makeSnackbar(fragment.getString(message)))
    }
}
