/*
 * Renders composeDialogPreviewMessage inside YonderTheme in the Compose design-time preview.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.tooling.preview.Preview
import com.gardarix.yonder.feature.common.theme.YonderTheme

@Preview
@Composable
private fun DescriptionPreview() {
    YonderTheme {
        // The callee takes the composer as a plain argument, so it draws into this preview's own
        // composition.
        composeDialogPreviewMessage(currentComposer, 0)
    }
}
