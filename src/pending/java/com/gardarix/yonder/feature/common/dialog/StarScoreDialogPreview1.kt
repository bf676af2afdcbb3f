/*
 * Previews the star-score dialog inside the app theme, using default no-op callbacks and the
 * initial full score.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.gardarix.yonder.feature.common.theme.YonderTheme

/**
 * [Star Score Dialog] 별점 다이얼로그
 */
@Preview
@Composable
private fun StarScoreDialogPreview() {
    YonderTheme {
        StarScoreDialog()
    }
}
