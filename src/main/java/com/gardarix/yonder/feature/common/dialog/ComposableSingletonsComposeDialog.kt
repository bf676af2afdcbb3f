/*
 * Four composable lambda instances each render one part of ComposeDialog with literal text: the
 * title, the description, the sub-description and the button. Each instance has its own integer
 * key and tracked = false. The lambdas take no parameters and share no state, so they can be
 * invoked in any order.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.AnnotatedString

internal val composeDialogPreviewTitle = composableLambdaInstance(
    key = -513532537,
    tracked = false,
    block = @Composable {
        ComposeDialog.Title(AnnotatedString("Chapter 1"))
    },
)

internal val composeDialogPreviewMessage = composableLambdaInstance(
    key = -1751186013,
    tracked = false,
    block = @Composable {
        ComposeDialog.Description(
            text = AnnotatedString("Unlock chapter again?"),
        )
    },
)

internal val composeDialogPreviewDescription = composableLambdaInstance(
    key = 1864942865,
    tracked = false,
    block = @Composable {
        // Title and Description receive AnnotatedString values, while SubDescription and Button
        // take plain strings.
        ComposeDialog.SubDescription(
            text = "You previously unlocked this chapter.",
        )
    },
)

internal val composeDialogPreviewButton = composableLambdaInstance(
    key = -1493690053,
    tracked = false,
    block = @Composable {
        ComposeDialog.Button(
            text = "OK",
        )
    },
)
