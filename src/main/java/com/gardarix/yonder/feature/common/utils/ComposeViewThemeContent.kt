/*
 * Wraps ComposeViewDialogContent in YonderTheme, so the dialog drawn through it, along with its
 * remembered visibility flag, renders inside the app theme.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gardarix.yonder.feature.common.theme.YonderTheme

internal class ComposeViewThemeContent(
    private val dialog: @Composable (MutableState<Boolean>) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        YonderTheme {
            ComposeViewDialogContent(dialog = dialog)()
        }
    }
}
