/*
 * Builds a Compose dialog for paying coins to unlock chapters. It always shows a main bundle row
 * and, in bundle mode, optional daily-unlock and pass rows for the user to pick from. The incoming
 * CoinPaymentUiState is copied into remembered local state. Each row click rewrites three
 * selection flags together, so one bundle is marked at a time. The bottom button checks
 * hasEnoughCoin() and then calls either onClickUnLockButton, with a chapter count taken from the
 * selection, or onClickEldeLinButton, with remainingCoin(). CoinBundle, CoinCountText and Tooltip
 * are the row, balance text and balloon pieces that the dialog body composes.
 */
package com.gardarix.yonder.feature.common.dialog

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentPipeResult
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.theme.AppColors
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import com.gardarix.yonder.feature.common.view.compose.TermsText
import com.gardarix.yonder.feature.common.view.compose.FontColorReplaceText
import app.model.AppConfiguration
import java.text.NumberFormat
import kotlinx.coroutines.flow.Flow
import kf.CoinPaymentUiState

/**
 * Groups the dialog entry point with the pieces it draws. Because invoke is an operator, callers
 * compose the object itself, as in CoinPaymentDialog(uiState, configFlow).
 */
object CoinPaymentDialog {

    /**
     * Every callback defaults to a no-op, so a caller only passes the ones it handles.
     * onDismissRequest goes straight to ComposeDialog.Dialog, which is also told to show its close
     * button.
     */
    @Composable
    operator fun invoke(
        uiState: CoinPaymentUiState,
        appConfigurationFlow: Flow<AppConfiguration>,
        onClickUnLockButton: (chapterCount: Int) -> Unit = {},
        onClickEldeLinButton: (chapterCount: Long) -> Unit = {},
        onDismissRequest: () -> Unit = {},
    ) {
        ComposeDialog.Dialog(
            backgroundColor = Color.Unspecified,
            showCloseButton = true,
            onDismissRequest = onDismissRequest,
        ) {
            // remember with no key keeps the first uiState for as long as this content stays
            // composed, so later uiState values passed to invoke are not shown here. Selection
            // changes live only in this local copy and are not handed back to the caller through
            // uiState.
            var coinPaymentUiState by remember { mutableStateOf(uiState) }

            // Clips the whole card, bottom button included, to the theme's small shape before
            // filling it, so the background follows the rounded corners.
            Column(
                modifier = Modifier
                    .clip(MaterialTheme.shapes.small)
                    .background(Color(AppColors.Slate.toULong())),
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 21.dp, top = 30.dp, end = 21.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ComposeDialog.Title(text = coinPaymentUiState.title.toAnnotatedString())

                    Spacer(Modifier.padding(top = 15.dp))

                    // The main bundle is drawn in every case, but its checkbox and checked look
                    // appear only when isBundleVisible is true. Without bundle mode it shows as a
                    // plain, unchecked row.
                    CoinBundle(
                        chapterCount = coinPaymentUiState.unlockBundle.episodeCount,
                        coinCount = coinPaymentUiState.unlockBundle.needCoinCount.toInt(),
                        showCheckbox = coinPaymentUiState.isBundleVisible,
                        isChecked = coinPaymentUiState.isBundleVisible && coinPaymentUiState.isUnlocked,
                    ) {
                        // Selecting the main bundle sets all three flags at once, so after the
                        // click exactly one of them is true. isUnlocked = true later makes the
                        // button pass a chapter count of 0.
                        coinPaymentUiState = coinPaymentUiState.copy(
                            isUnlocked = true,
                            isPassSelected = false,
                            isDailyUnlockSelected = false,
                        )
                    }

                    // The description and the daily and pass rows exist only in bundle mode. The
                    // count the button passes depends only on the flags, not on which rows are
                    // visible.
                    if (coinPaymentUiState.isBundleVisible) {
                        ComposeDialog.Description(
                            paddingValues = PaddingValues(top = 26.dp),
                            fontWeight = FontWeight.Normal,
                            text = stringResource(StringResources.payment_dialog_coin_payment_message).toAnnotatedString(),
                            color = MaterialTheme.colorScheme.onSurface,
                        )

                        ComposeDialog.Description(
                            fontWeight = FontWeight.Normal,
                            text = stringResource(StringResources.payment_dialog_coin_payment_description).toAnnotatedString(),
                        )

                        Spacer(Modifier.padding(top = 15.dp))

                        if (coinPaymentUiState.isDailyUnlockVisible) {
                            CoinBundle(
                                chapterCount = coinPaymentUiState.dailyBundle.episodeCount,
                                coinCount = coinPaymentUiState.dailyBundle.needCoinCount.toInt(),
                                showCheckbox = true,
                                isChecked = coinPaymentUiState.isDailyUnlockSelected,
                            ) {
                                // Selecting the daily bundle clears the other two flags. The
                                // button then passes dailyBundle.episodeCount, for example 3 for a
                                // three-episode bundle.
                                coinPaymentUiState = coinPaymentUiState.copy(
                                    isUnlocked = false,
                                    isPassSelected = false,
                                    isDailyUnlockSelected = true,
                                )
                            }
                        }

                        if (coinPaymentUiState.isPassVisible) {
                            // The extra 9 dp goes only before the pass row, so it sits 15 + 9 dp
                            // below the description when the daily row is hidden.
                            Spacer(Modifier.padding(top = 9.dp))
                            CoinBundle(
                                chapterCount = coinPaymentUiState.passBundle.episodeCount,
                                coinCount = coinPaymentUiState.passBundle.needCoinCount.toInt(),
                                showCheckbox = true,
                                isChecked = coinPaymentUiState.isPassSelected,
                            ) {
                                // Same exclusive update for the pass bundle; the button then
                                // passes passBundle.episodeCount.
                                coinPaymentUiState = coinPaymentUiState.copy(
                                    isUnlocked = false,
                                    isPassSelected = true,
                                    isDailyUnlockSelected = false,
                                )
                            }
                        }
                    }

                    Spacer(Modifier.padding(top = 15.dp))

                    // Shows a label followed by the balance run through formatNumber, so a
                    // coinBalance of 12000 is shown with the locale's grouping.
                    Row(horizontalArrangement = Arrangement.Center) {
                        CoinCountText(text = stringResource(StringResources.payment_dialog_my_coins))
                        Spacer(Modifier.padding(start = 8.dp))
                        CoinCountText(
                            text = formatNumber(coinPaymentUiState.coinBalance),
                            color = MaterialTheme.colorScheme.onSurface,
                        )
                    }

                    // The terms text appears only when the balance covers the payment, which
                    // matches the button's unlock mode below. hasEnoughCoin() is called at each
                    // use, so each call reads the current local state.
                    if (coinPaymentUiState.hasEnoughCoin()) {
                        Spacer(Modifier.padding(top = 23.dp))
                        TermsText(appConfigurationFlow)
                    }
                }

                ComposeDialog.HorizontalDivider(PaddingValues(top = 29.dp))

                // One button serves two modes chosen by hasEnoughCoin(). In unlock mode it has
                // teal unlock text; otherwise it has coin-shop text in the theme's onSurface
                // colour.
                ComposeDialog.Button(
                    text = stringResource(
                        if (coinPaymentUiState.hasEnoughCoin()) {
                            StringResources.payment_dialog_coin_payment_button_unlock
                        } else {
                            StringResources.payment_dialog_coin_payment_button_coin_shop
                        },
                    ),
                    textColor = if (coinPaymentUiState.hasEnoughCoin()) Color(AppColors.Teal.toULong()) else MaterialTheme.colorScheme.onSurface,
                ) {
                    // When coins fall short, the else branch calls onClickEldeLinButton with
                    // remainingCoin() as a Long instead of a chapter count.
                    if (coinPaymentUiState.hasEnoughCoin()) {
                        // Derives the count handed to onClickUnLockButton. It is 0 when the main
                        // bundle is chosen; otherwise the daily and then the pass episode count
                        // are checked in that order, and the result is 0 when no flag is set.
                        // Example: isUnlocked false, isPassSelected true and
                        // passBundle.episodeCount 10 give 10.
                        val chapterCount = if (!coinPaymentUiState.isUnlocked) {
                            when {
                                coinPaymentUiState.isDailyUnlockSelected -> coinPaymentUiState.dailyBundle.episodeCount

                                coinPaymentUiState.isPassSelected -> coinPaymentUiState.passBundle.episodeCount

                                else -> 0
                            }
                        } else {
                            0
                        }
                        // UnlockConfirm
                        onClickUnLockButton(chapterCount)
                        DialogState.Success(
                            PaymentPipeResult.UnlockConfirm(chapterCount),
                        )
                    } else {
                        // EldeLinConfirm
                        onClickEldeLinButton(coinPaymentUiState.remainingCoin())

                        DialogState.Success(
                            PaymentPipeResult.EldeLinConfirm(coinPaymentUiState.remainingCoin()),
                        )
                    }
                }
            }

            // The tooltip sits 4 dp below the card, outside the clipped Column, so the card's
            // corners do not cut off the balloon.
            Spacer(Modifier.padding(top = 4.dp))

            // requireNotNull throws IllegalArgumentException if showTooltip is true while tooltip
            // is null, so any state with showTooltip set must also carry a tooltip.
            if (coinPaymentUiState.showTooltip) {
                Tooltip(requireNotNull(coinPaymentUiState.tooltip))
            }
        }
    }

    /**
     * Draws one selectable bundle row as an outlined button: an optional checkbox icon, the
     * episode count on the left and the coin count on the right. The whole row is the click
     * target, and the caller owns the checked state and decides what a click changes.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun CoinBundle(
        chapterCount: Int,
        coinCount: Int,
        showCheckbox: Boolean = false,
        isChecked: Boolean = false,
        onClick: () -> Unit = {},
    ) {
        // The accent border is drawn only when the row is checked; a null border leaves no outline
        // at all. Zero content padding lets the Row's background reach the button edges.
        OutlinedButton(
            onClick = { onClick() },
            shape = MaterialTheme.shapes.small,
            border = if (isChecked) BorderStroke(1.5.dp, Color(AppColors.Accent.toULong())) else null,
            contentPadding = PaddingValues(0.dp),
        ) {
            Row(
                modifier = Modifier
                    .background(Color(AppColors.Graphite.toULong()), RectangleShape)
                    .padding(
                        horizontal = 15.dp,
                        vertical = 13.dp,
                    ),
            ) {
                if (showCheckbox) {
                    // Swaps between the on and off drawables. Tint Unspecified keeps each
                    // drawable's own colours instead of the icon's default tint.
                    val checkBoxState = if (isChecked) DrawableRes.ic_btn_check_on else DrawableRes.ic_btn_check_off
                    Icon(
                        painter = painterResource(checkBoxState),
                        contentDescription = "chapter bundle checkbox",
                        modifier = Modifier.padding(top = 1.dp, end = 6.dp),
                        tint = Color.Unspecified,
                    )
                }

                // The count both picks the plural form and fills the placeholder, so 1 and 5 give
                // the singular and plural texts with the number inserted.
                Text(
                    text = pluralStringResource(StringIds.common_text_episode_count, chapterCount, chapterCount),
                    color = if (isChecked) Color(AppColors.Teal.toULong()) else MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = if (isChecked) FontWeight.Bold else FontWeight.Normal,
                    lineHeight = 20.sp,
                )

                // A weighted spacer takes the leftover width, which pushes the coin count to the
                // right end of the row.
                Spacer(Modifier.weight(1f))

                Text(
                    text = pluralStringResource(StringIds.common_text_number_of_coins, coinCount, coinCount),
                    color = if (isChecked) Color(AppColors.Teal.toULong()) else MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = if (isChecked) FontWeight.Bold else FontWeight.Normal,
                    lineHeight = 20.sp,
                )
            }
        }
    }

    /**
     * Shared style for the balance label and number. The label keeps the default onSurfaceVariant,
     * while the number passes onSurface so it stands out.
     */
    @Composable
    fun CoinCountText(
        text: String,
        color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
    }

    /**
     * Draws a speech balloon: an arrow image above a rounded pill that holds a coin icon and a
     * FontColorReplaceText built from the given data.
     */
    @Composable
    fun Tooltip(fontColorReplaceDataUiState: FontColorReplaceDataUiState) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(DrawableRes.payment_starter_pack_balloon_arrow),
                contentDescription = "tooltip arrow",
            )

            // RoundedCornerShape with an Int takes a percentage, so the corners round to 16% of
            // the pill's shorter side.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(16))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(
                        horizontal = 12.dp,
                        vertical = 5.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(DrawableRes.ic_tooltip_coin),
                    contentDescription = "coin icon",
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.padding(start = 5.dp))
                // All tooltip wording and its coloured parts come from the passed
                // FontColorReplaceDataUiState; this function adds only the frame and the icon.
                FontColorReplaceText(fontColorReplaceDataUiState)
            }
        }
    }
}

/** A plain text as the dialog pieces take it. */
private fun String.toAnnotatedString() = AnnotatedString(this)

/** A coin count with the locale's grouping (1,200). */
private fun formatNumber(value: Long): String = NumberFormat.getNumberInstance().format(value)
