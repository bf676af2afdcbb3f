/*
 * Handler that dismisses the given bar on every invocation, ignoring any error passed.
 */
package com.gardarix.yonder.feature.common.utils

import com.google.android.material.snackbar.BaseTransientBottomBar

internal class ShowAndWaitDismissHandler(
    private val bar: BaseTransientBottomBar<*>
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        bar.dismiss()
    }
}
