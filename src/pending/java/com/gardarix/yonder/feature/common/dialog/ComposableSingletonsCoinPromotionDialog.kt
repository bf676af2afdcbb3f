/*
 * Two composable lambdas serve CoinPromotionDialog. One renders its coin popup image with no
 * arguments; the other renders the promotion result from a JoinPromotionResultDialogUiState built
 * from fixed values.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gardarix.yonder.feature.common.uistate.JoinPromotionResultDialogUiState

internal val coinPromotionDialogPreviewContent = composableLambdaInstance(
    key = 777984698,
    tracked = false,
    block = @Composable {
        CoinPromotionDialog.showPopupCoinsImage()
    },
)

internal val coinPromotionDialogPreviewResult = composableLambdaInstance(
    key = -444284443,
    tracked = false,
    block = @Composable {
        // coinResultRefreshTime is a fixed millisecond value and description is passed as null, so
        // this state covers the case without a description.
        val uiState = JoinPromotionResultDialogUiState(
            coinResultRefreshTime = 1672498800000,
            title = "You got 3 coins",
            description = null,
        )
        CoinPromotionDialog.showPromotionResult(
            uiState = uiState,
        )
    },
)
