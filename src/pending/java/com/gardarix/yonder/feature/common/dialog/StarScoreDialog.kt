/*
 * Shows a star-score dialog where the user picks a rating on a five-star bar, sees it as a
 * ten-point number, and confirms or cancels. The rating lives as remembered state inside the
 * dialog content. The bar's callback writes that state, the number text reads it, and the confirm
 * button passes its current value to onClickConfirmed. Cancel and dismiss only forward to the
 * caller's callbacks.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.view.compose.RatingBar

/**
 * The invoke operator lets callers write StarScoreDialog(...) as if it were a composable function.
 */
object StarScoreDialog {
    @Composable
    private fun BottomButtons(
        onClickCanceled: () -> Unit,
        onClickConfirmed: () -> Unit
    ) {
        // Both buttons take weight 1f, so they split the fixed-height row equally, with the
        // divider sitting between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            /* Cancel */
            ComposeDialog.Button(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                text = stringResource(StringResources.viewer_last_page_star_score_rating_cancel),
                onClick = { onClickCanceled() }
            )
            ComposeDialog.VerticalDivider()
            /* Confirm */
            ComposeDialog.Button(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                text = stringResource(StringResources.viewer_end_view_rate),
                onClick = { onClickConfirmed() }
            )
        }
    }

    /**
     * Every callback defaults to a no-op, so the dialog can be shown with no arguments.
     */
    @Composable
    operator fun invoke(
        onClickCanceled: () -> Unit = {},
        onClickConfirmed: (Float) -> Unit = {},
        onDismissRequest: () -> Unit = {}
    ) {
        // The back key does not close the dialog, so the user must choose a button.
        // onDismissRequest is still passed through for any other dismiss request the dialog
        // reports.
        ComposeDialog.Dialog(
            dismissOnBackPress = false,
            onDismissRequest = onDismissRequest
        ) {
            // The rating starts at the full score of 5f, which displays as 10. remember keeps it
            // across recompositions, but it resets when the dialog leaves composition.
            var rating by remember { mutableStateOf(5f) }
            // The confirm lambda below reads the rating when it is clicked, so the caller gets the
            // latest bar value rather than the initial 5f.
            Column(
                modifier = Modifier.padding(start = 21.dp, top = 30.dp, end = 21.dp).align(Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shown on a ten-point scale
                Text(
                        text = (rating * 2).toInt().toString(),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        lineHeight = 34.sp
                    )

                // Any value under 0.5f is raised to 0.5f, so the dialog can never hold a zero
                // score. For example, a reported 0.2f becomes 0.5f, which shows as 1 on the
                // ten-point text.
                RatingBar(
                    modifier = Modifier.padding(top = 3.dp),
                    count = 5,
                    rating = rating,
                    starSize = 32.dp,
                    spacing = 3.dp,
                    onRatingChanged = {
                        // Never go below half a star
                        rating = if (it < 0.5f) 0.5f else it
                    }
                )
                /* Description */
                ComposeDialog.Description(
                    modifier = Modifier.padding(top = 15.dp),
                    text = AnnotatedString(stringResource(StringResources.viewer_last_page_star_score_rating_description))
                )
                /* Divider */
                ComposeDialog.HorizontalDivider(
                    modifier = Modifier.padding(top = 29.dp)
                )
                /* Bottom Buttons */
                BottomButtons(
                    onClickCanceled = onClickCanceled,
                    onClickConfirmed = { onClickConfirmed(rating) }
                )
            }
        }
    }
}
