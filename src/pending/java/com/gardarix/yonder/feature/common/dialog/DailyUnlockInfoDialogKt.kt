/*
 * Shows the dialog in two IDE previews, light and dark (UI_MODE_NIGHT_YES combined with
 * UI_MODE_TYPE_NORMAL), inside the app theme. Both use no-op callbacks.
 */
package com.gardarix.yonder.feature.common.dialog

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.gardarix.yonder.feature.common.theme.YonderTheme

import app.viewer.benefit.DailyUnlockInfo

@Preview(
    name = "Light theme",
    showBackground = true,
)
@Preview(
    name = "Dark theme",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES or UI_MODE_TYPE_NORMAL,
)
@Composable
private fun DailyUnlockInfoDialogPreview() {
    YonderTheme {
        // Every field is 0, so the preview runs the same formatting path as real data, and each
        // count and date shows its zero value.
        DailyUnlockInfoDialog(
            dailyUnlockInfo = DailyUnlockInfo(
                endDateTime = 0,
                pelsaTroCount = 0,
                dailyUnlockTime = 0,
                limitLatestEpisodeCount = 0,
            ),
            onClickConfirm = { },
            onDismissRequest = { },
        )
    }
}
