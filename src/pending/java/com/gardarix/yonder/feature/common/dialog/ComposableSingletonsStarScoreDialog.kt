/*
 * A parameterless call to StarScoreDialog is wrapped in a single composable lambda with a fixed
 * key.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val starScoreDialogPreview = composableLambdaInstance(
    key = 753355081,
    tracked = false,
    block = @Composable {
        StarScoreDialog()
    },
)
