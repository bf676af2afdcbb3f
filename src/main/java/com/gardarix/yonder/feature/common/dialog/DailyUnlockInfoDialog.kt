/*
 * Builds a Compose dialog that explains the daily unlock benefit described by one DailyUnlockInfo
 * value. invoke lays out the content in a fixed order: a title row with icon, an HTML-formatted
 * bullet built from the unlock time, end date and pelsaTroCount, four plain bullets (one filled
 * with limitLatestEpisodeCount), a divider and an OK button. The object holds no state, and its
 * two private composables are called only from invoke. Every nullable field is replaced by 0
 * before it is formatted, so a partly filled DailyUnlockInfo still renders.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat

import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.extension.formatDate
import com.gardarix.yonder.feature.common.extension.toAnnotatedString
import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.common.view.compose.TextWithDot

import app.viewer.benefit.DailyUnlockInfo

object DailyUnlockInfoDialog {
    @Composable
    operator fun invoke(
        dailyUnlockInfo: DailyUnlockInfo,
        onClickConfirm: () -> Unit = {},
        onDismissRequest: () -> Unit = {},
    ) {
        // Outside taps are configured not to dismiss. The OK button is wired only to
        // onClickConfirm, so confirming and dismissing reach the caller through separate
        // callbacks.
        ComposeDialog.Dialog(dismissOnClickOutside = false, onDismissRequest = onDismissRequest) {
            Column(
                modifier = Modifier
                    .padding(start = 21.dp, end = 21.dp, top = 30.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Title()

                // A Spacer with only top padding makes a 9 dp vertical gap; the gaps between
                // bullets are 6 dp.
                Spacer(modifier = Modifier.padding(top = 9.dp))

                DailyUnlockTimeInfo(dailyUnlockInfo)

                Spacer(modifier = Modifier.padding(top = 6.dp))
                // These bullets wrap the raw resource text in a plain AnnotatedString, so unlike
                // the first bullet no HTML in them is parsed.
                TextWithDot(AnnotatedString(stringResource(id = StringResources.title_detail_daily_unlock_dialog_description_2)))

                Spacer(modifier = Modifier.padding(top = 6.dp))
                TextWithDot(AnnotatedString(stringResource(id = StringResources.title_detail_daily_unlock_dialog_description_3)))

                Spacer(modifier = Modifier.padding(top = 6.dp))
                // A null limitLatestEpisodeCount is passed to the format string as 0, so the
                // bullet shows 0 rather than a missing value.
                TextWithDot(AnnotatedString(stringResource(id = StringResources.title_detail_daily_unlock_dialog_description_4, dailyUnlockInfo.limitLatestEpisodeCount ?: 0)))

                Spacer(modifier = Modifier.padding(top = 6.dp))
                TextWithDot(AnnotatedString(stringResource(id = StringResources.title_detail_daily_unlock_dialog_description_5)))
            }

            ComposeDialog.HorizontalDivider(PaddingValues(top = 29.dp))

            ComposeDialog.Button(text = stringResource(StringResources.common_ok), onClick = onClickConfirm)
        }
    }

    @Composable
    private fun Title() {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified turns off tinting, so the drawable keeps its own colours instead
            // of taking the content colour.
            Icon(
                painter = painterResource(id = DrawableRes.ic_end_bm_daily_unlock_on),
                contentDescription = "daily unlock icon",
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.padding(start = 3.dp))

            ComposeDialog.Title(text = AnnotatedString(stringResource(id = StringResources.title_detail_info_daily_unlock)))
        }
    }

    @Composable
    private fun DailyUnlockTimeInfo(
        dailyUnlockInfo: DailyUnlockInfo,
    ) {
        // Missing timestamps fall back to 0
        val time = (dailyUnlockInfo.dailyUnlockTime ?: 0L).formatDate(DateFormatType.TIME)
        // A null end date becomes 0L, so formatDate is given the epoch value and never null.
        val endDate = (dailyUnlockInfo.endDateTime ?: 0L).formatDate(DateFormatType.DAY)

        // The three arguments are substituted into the resource string first. The result is then
        // parsed as HTML in legacy mode and converted to an AnnotatedString, so markup in the
        // resource shows as styling in TextWithDot.
        TextWithDot(
            HtmlCompat.fromHtml(
                stringResource(
                    id = StringResources.title_detail_daily_unlock_dialog_description_1,
                    dailyUnlockInfo.pelsaTroCount ?: 0, time, endDate
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toAnnotatedString()
        )
    }
}
