/*
 * Shows the daily unlock info dialog without suspending or returning a result. The content wraps
 * each callback so that it runs and then sets showDialog to false, which hides the dialog.
 * remember is keyed on the callback and the flag, so the wrapped lambda is rebuilt only when one
 * of them changes.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.gardarix.yonder.feature.common.dialog.DailyUnlockInfoDialog

import app.viewer.benefit.DailyUnlockInfo
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * Content of the dialog shown by showDailyUnlockInfoDialog.
 */
internal fun DailyUnlockInfoDialogContent(
    dailyUnlockInfo: DailyUnlockInfo,
    onClickConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
): @Composable (MutableState<Boolean>) -> Unit =
    { showDialog ->
        DailyUnlockInfoDialog(
            dailyUnlockInfo = dailyUnlockInfo,
            onClickConfirm = remember(onClickConfirm, showDialog) {
                {
                    onClickConfirm()
                    showDialog.value = false
                }
            },
            onDismissRequest = remember(onDismissRequest, showDialog) {
                {
                    onDismissRequest()
                    showDialog.value = false
                }
            },
        )
    }

@Suppress("unused")
fun FragmentContextWrapper.showDailyUnlockInfoDialog(dailyUnlockInfo: DailyUnlockInfo) {
    // Both callbacks are empty, so closing the dialog only hides it and reports nothing back.
    val onClickConfirm = {}
    val onDismissRequest = {}
    // The content hides the dialog once it is confirmed or dismissed.
    val composeView = createComposeView(DailyUnlockInfoDialogContent(dailyUnlockInfo, onClickConfirm, onDismissRequest))
    // The window comes from the activity behind this wrapper, or null if none is found.
    attachComposeView(composeView, findActivity()?.window)
}
