/*
 * Four composable lambdas are built around CoinPaymentDialog from fixed values: two CoinBundle
 * rows, a discount Tooltip and a full PaymentDialog. The tooltip and the full dialog both use
 * FontColorReplaceDataUiState, where each key of contentsMap is a token in textFormat and maps to
 * the content and color that replace it. The full dialog also receives an AppConfiguration through
 * a MutableStateFlow and empty callbacks for payment and price lookup.
 */
package com.gardarix.yonder.feature.common.dialog

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiStateItem
import app.model.AppConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import payment.CoinPaymentUiState
import product.CoinProduct.PurchaseBundle

internal val coinPaymentDialogPreviewBasic = composableLambdaInstance(
    key = 2107082107,
    tracked = false,
    block = @Composable {
        // Both CoinBundle calls pass balance 10, cost 1000 and true as the third argument; they
        // differ only in isChecked, which is false here and true in the next instance.
        CoinPaymentDialog.CoinBundle(
            balance = 10,
            cost = 1000,
            true,
            isChecked = false,
        )
    },
)

internal val coinPaymentDialogPreviewAlternate = composableLambdaInstance(
    key = -491728926,
    tracked = false,
    block = @Composable {
        CoinPaymentDialog.CoinBundle(
            balance = 10,
            cost = 1000,
            true,
            isChecked = true,
        )
    },
)

internal val coinPaymentDialogPreviewDiscount = composableLambdaInstance(
    key = 1067051065,
    tracked = false,
    block = @Composable {
        // Substituting the map into textFormat gives the text value: in "%h1 is OFF %h2", %h1
        // becomes "40%" and %h2 becomes "limited time only!", which yields "40% is OFF limited
        // time only!".
        CoinPaymentDialog.Tooltip(
            textItem = FontColorReplaceDataUiState(
                textFormat = "%h1 is OFF %h2",
                text = "40% is OFF limited time only!",
                contentsMap = mapOf(
                    "%h1" to FontColorReplaceDataUiStateItem(content = "40%", color = Color.parseColor("#111111")),
                    "%h2" to FontColorReplaceDataUiStateItem(content = "limited time only!", color = Color.parseColor("#111111")),
                ),
            ),
        )
    },
)

internal val coinPaymentDialogPreviewFull = composableLambdaInstance(
    key = 647610719,
    tracked = false,
    block = @Composable {
        // The three bundles scale by ten: quantity 1, 10 and 100 give 10, 100 and 1000 coins, so
        // each keeps 10 coins per unit of quantity.
        val item1 = PurchaseBundle(quantity = 1, coins = 10)
        val item2 = PurchaseBundle(quantity = 10, coins = 100)
        val item3 = PurchaseBundle(quantity = 100, coins = 1000)
        val state = CoinPaymentUiState(
            productTitle = "Episode 1",
            initialBalance = 1L,
            item1,
            item2,
            item3,
            displayBadge = FontColorReplaceDataUiState(
                textFormat = "%h1 is OFF %h2",
                text = "40% is OFF limited time only!",
                contentsMap = mapOf(
                    "%h1" to FontColorReplaceDataUiStateItem(content = "40%", color = Color.parseColor("#111111")),
                    "%h2" to FontColorReplaceDataUiStateItem(content = "limited time only!", color = Color.parseColor("#F8F8F8")),
                ),
            ),
        )

        // Unlike the Tooltip sample, the badge above gives %h2 a different color string from %h1;
        // this configuration sets only image, font color, link and login fields.
        val configuration = AppConfiguration(
            defaultProfileImage = "www.sample.example",
            fontColorValues = "www.sample.example",
            dailyKillFontColorValues = "www.sample.example",
            noAdsOnBoardingImageUrl = "www.sample.example",
            productDetailLinkValues = "www.sample.example",
            isLogin = true,
        )
        // The payment and price callbacks are empty lambdas, so taps in this content trigger no
        // action.
        CoinPaymentDialog.PaymentDialog(
            uiState = state,
            configFlow = MutableStateFlow(configuration),
            onPaymentClick = {},
            getCoinBundleDetailPrice = {},
        )
    },
)
