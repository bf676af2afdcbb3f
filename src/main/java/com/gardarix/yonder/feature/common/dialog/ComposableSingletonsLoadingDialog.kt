/*
 * A single composable lambda with a BoxScope receiver draws an indeterminate
 * CircularProgressIndicator tinted with the app's light gray.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import com.gardarix.yonder.feature.common.theme.AppColors

internal val loadingDialogPreview = composableLambdaInstance(
    key = 1592193040,
    tracked = false,
    block = @Composable fun BoxScope.() {
        // AppColors.LightGray goes through toULong because this Color constructor takes the packed
        // ULong color value.
        CircularProgressIndicator(
            color = Color(AppColors.LightGray.toULong()),
        )
    },
)
