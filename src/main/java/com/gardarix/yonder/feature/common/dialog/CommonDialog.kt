package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.parseAsHtml
import androidx.core.text.toSpanned
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.extension.toAnnotatedString
import com.gardarix.yonder.feature.common.theme.AppTheme

/**
 * Common dialog with a title, descriptions and up to two buttons.
 *
 * @param title Text displayed representing the title of the dialog.
 * @param description Text displayed representing the description of the dialog.
 * @param descriptionTextColor Color of the description text.
 * @param descriptionPadding Padding for the description text.
 * @param descriptionWeight Font weight for the description text.
 * @param subDescription Text displayed representing the sub-description of the dialog.
 * @param startButtonText Text displayed representing the start button of the dialog.
 * @param endButtonText Text displayed representing the end button of the dialog.
 * @param startButtonTextColor Color of the start button text.
 * @param endButtonTextColor Color of the end button text.
 * @param onClickStartButton Event to process when start button is clicked.
 * @param onClickEndButton Event to process when end button is clicked.
 * @param cancelable Whether the dialog can be dismissed.
 * @param onDismissRequest Event to process when dialog is dismissed.
 * @param content Content placed below the descriptions and above the buttons.
 */
@Composable
fun CommonDialog(
    title: CharSequence? = null,
    description: CharSequence? = null,
    descriptionTextColor: Color = MaterialTheme.colorScheme.outline,
    descriptionPadding: PaddingValues = PaddingValues(top = 7.dp),
    descriptionWeight: FontWeight = FontWeight.SemiBold,
    subDescription: String? = null,
    startButtonText: String? = stringResource(R.string.common_ok),
    endButtonText: String? = null,
    startButtonTextColor: Color = MaterialTheme.colorScheme.primary,
    endButtonTextColor: Color = MaterialTheme.colorScheme.primary,
    onClickStartButton: () -> Unit = {},
    onClickEndButton: () -> Unit = {},
    cancelable: Boolean = true,
    onDismissRequest: () -> Unit = {},
    content: (@Composable () -> Unit)? = null,
) {
    // Dismissal follows cancelable; onDismissRequest is handed on with it and is not invoked by
    // the button clicks here.
    ComposeDialog.Dialog(
        cancelable = cancelable,
        onDismissRequest = onDismissRequest,
        content = {
            Column(modifier = Modifier.padding(start = 21.dp, top = 30.dp, end = 21.dp)) {
                // Blank titles are skipped entirely, so the column starts straight at the
                // description instead of leaving an empty text line.
                if (!title.isNullOrBlank()) {
                    ComposeDialog.Title(title.toHtmlAnnotatedString())
                }

                // Only a non-blank description is drawn; descriptionPadding applies just to this
                // block, so it is lost when the description is absent.
                if (!description.isNullOrBlank()) {
                    ComposeDialog.Description(
                        descriptionPadding,
                        descriptionWeight,
                        description.toHtmlAnnotatedString(),
                        descriptionTextColor,
                    )
                }

                // The 15dp spacer is inside this check, so the gap above the sub-description
                // exists only when that text is shown.
                if (!subDescription.isNullOrBlank()) {
                    Spacer(modifier = Modifier.padding(top = 15.dp))

                    ComposeDialog.SubDescription(
                        text = subDescription,
                    )
                }

                // Custom content goes after all descriptions and inside the padded column, above
                // the divider and buttons.
                content?.invoke()
            }

            ComposeDialog.HorizontalDivider(PaddingValues(top = 29.dp))

            Row(modifier = Modifier.fillMaxWidth().height(54.dp)) {
                // The start button is always drawn, even when startButtonText is null; only the
                // end button is optional, which gives the one- or two-button layout.
                ComposeDialog.Button(
                    modifier = Modifier.weight(1f).align(Alignment.Top),
                    text = startButtonText.orEmpty(),
                    textColor = startButtonTextColor,
                    onClick = { onClickStartButton() },
                )

                // A null, empty or blank end label drops both the vertical divider and the second
                // button, so the start button's weight of 1f fills the whole row.
                if (!endButtonText.isNullOrBlank()) {
                    ComposeDialog.VerticalDivider()

                    ComposeDialog.Button(
                        modifier = Modifier.weight(1f).align(Alignment.Top),
                        text = endButtonText,
                        textColor = endButtonTextColor,
                        onClick = { onClickEndButton() },
                    )
                }
            }
        },
    )
}

// Plain strings are parsed as HTML; other char sequences keep their spans.
private fun CharSequence.toHtmlAnnotatedString(): AnnotatedString {
    // A String is treated as HTML markup, so tags like <b> and <i> become styling; a Spanned or
    // other CharSequence skips parsing so its existing spans are kept and literal angle brackets
    // are not read as tags.
    val spanned = if (this is String) parseAsHtml() else toSpanned()
    return spanned.toAnnotatedString()
}

/**
 * This preview actually shows two buttons plus a sub-description and HTML-styled title, despite
 * its name.
 */
@Preview(locale = "en")
@Composable
fun SingleButtonDialogPreview() {
    AppTheme {
        CommonDialog(
            title = "<b>Watch Ads for</b> <i>Unlock!</i>",
            description = "Watch this ad and unlock this title for free.",
            startButtonText = "1 Ad",
            endButtonText = "Remove Ads (USD 3.99)",
            onClickStartButton = {},
            onClickEndButton = {},
            cancelable = true,
            subDescription = "If the title remains restricted after viewing ads, please try again later.",
        )
    }
}

/**
 * Shows HTML parsing in the description with a plain-text title.
 */
@Preview(locale = "en")
@Composable
fun TwoButtonDialogPreview() {
    AppTheme {
        CommonDialog(
            title = "This is a Price Dialog",
            description = "<b>Default</b> Description",
            startButtonText = "Price 1",
            endButtonText = "Price 2",
            onClickStartButton = {},
            onClickEndButton = {},
            cancelable = true,
        )
    }
}
