/*
 * Renders composeDialogPreviewButton inside YonderTheme in the Compose design-time preview.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.tooling.preview.Preview
import com.gardarix.yonder.feature.common.theme.YonderTheme

@Preview
@Composable
private fun ButtonPreview() {
    YonderTheme {
        // Passing currentComposer directly makes the callee draw into this preview's composition.
        composeDialogPreviewButton(currentComposer, 0)
    }
}
