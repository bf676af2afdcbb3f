/*
 * Shows the result dialog after joining a coin promotion. showPromotionResult lays out a card with
 * an HTML title, an expiry-date subtitle, optional terms links and a confirm button, then stacks
 * the coins image from showPopupCoinsImage over it. Confirm and dismiss only go back through the
 * caller's lambdas, and no state is kept here.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.StringResources
import androidx.compose.ui.text.AnnotatedString
import com.gardarix.yonder.feature.common.extension.formatDate
import androidx.core.text.parseAsHtml
import com.gardarix.yonder.feature.common.extension.toAnnotatedString
import com.gardarix.yonder.feature.common.uistate.JoinPromotionResultDialogUiState
import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.common.view.compose.TermsText
import com.gardarix.yonder.feature.common.theme.AppColors

internal object CoinPromotionDialog {

    @Composable
    fun showPopupCoinsImage() {
        Image(
            painter = painterResource(DrawableRes.graphic_popup_coins),
            contentDescription = "popup coins thumbnail",
        )
    }

    @Composable
    fun showPromotionResult(
        uiState: JoinPromotionResultDialogUiState,
        onClickConfirm: () -> Unit = {},
        onDismissRequest: () -> Unit = {},
    ) {
        // The transparent background and usePlatformDefaultWidth = false leave the card drawn
        // inside as the only visible surface and let it set its own width.
        ComposeDialog.Dialog(
            backgroundColor = Color.Transparent,
            usePlatformDefaultWidth = false,
            onDismissRequest = onDismissRequest,
        ) {
            // The coins image is drawn over the top of the card, which is pushed down to make room for it.
            Box {
                // The 88.5.dp top padding comes before clip and background in the chain, so the
                // rounded slate surface begins below a transparent gap that the image overlaps.
                Column(
                    modifier = Modifier
                        .padding(top = 88.5.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(Color(AppColors.Slate.toULong())),
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 21.dp, top = 30.dp, end = 21.dp)
                            .align(Alignment.CenterHorizontally),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The title arrives as HTML: parseAsHtml gives a Spanned, and
                        // toAnnotatedString converts it for Compose text.
                        ComposeDialog.Title(uiState.htmlTextTitle.parseAsHtml().toAnnotatedString())
                        // The expiry time, formatted as DATE_ISO, fills the format argument of the
                        // redeem_result_dialog_subtitle string.
                        ComposeDialog.Description(
                            PaddingValues(top = 9.dp),
                            text = AnnotatedString(stringResource(
                                StringResources.redeem_result_dialog_subtitle,
                                uiState.expiredTime.formatDate(DateFormatType.DATE_ISO),
                            )),
                        )
                        val linkTexts = uiState.linkTexts
                        // Both a null list and an empty list skip the spacer and TermsText, so the
                        // description runs straight into the divider.
                        if (!linkTexts.isNullOrEmpty()) {
                            Spacer(Modifier.padding(top = 18.dp))
                            TermsText(linkTexts)
                        }
                    }
                    // The divider and button lie outside the inner Column, so its 21.dp side
                    // padding does not indent them.
                    ComposeDialog.VerticalDivider(PaddingValues(top = 29.dp))
                    ComposeDialog.Button(
                        text = stringResource(StringResources.confirm),
                        onClick = { onClickConfirm() },
                    )
                }
                // Box draws its children in the order they are declared, so emitting the image
                // last puts it above the card, at Box's default top-start position.
                showPopupCoinsImage()
            }
        }
    }
}
