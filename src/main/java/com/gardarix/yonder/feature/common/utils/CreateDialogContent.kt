/*
 * Builds the composable body of a two-button CommonDialog from plain values. Color resource ids
 * are resolved with colorResource, the Rect becomes dp padding, and the app's FontWeight enum is
 * mapped to a Compose FontWeight. Each of the three callbacks is wrapped so that, after it runs,
 * the shared showDialog flag is set to false. A host such as ComposeViewDialogContent reads that
 * flag to decide whether to draw the dialog.
 */
package com.gardarix.yonder.feature.common.utils

import android.graphics.Rect
import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight
import androidx.compose.ui.unit.dp
import com.gardarix.yonder.feature.common.dialog.CommonDialog

/**
 * The ColorRes ints are resolved at composition time, so each one must be a valid color resource
 * id.
 */
internal class CreateDialogContent(
    @param:ColorRes private val descriptionTextColor: Int,
    private val descriptionWeight: com.gardarix.yonder.feature.common.uistate.FontWeight,
    private val descriptionPadding: Rect,
    @param:ColorRes private val startButtonTextColor: Int,
    @param:ColorRes private val endButtonTextColor: Int,
    private val title: CharSequence,
    private val description: CharSequence,
    private val subDescription: String?,
    private val startButtonText: String,
    private val endButtonText: String,
    private val onClickStartButton: () -> Unit,
    private val onClickEndButton: () -> Unit,
    private val cancelable: Boolean,
    private val onDismissRequest: () -> Unit,
) : @Composable (MutableState<Boolean>) -> Unit {
    @Composable
    override fun invoke(showDialog: MutableState<Boolean>) {
        // For example, a descriptionPadding of Rect(16, 8, 16, 0) becomes start 16.dp, top 8.dp,
        // end 16.dp, bottom 0.dp.
        CommonDialog(
            title = title,
            description = description,
            descriptionTextColor = colorResource(descriptionTextColor),
            // Rect edges are taken as dp values
            descriptionPadding = PaddingValues(
                start = descriptionPadding.left.dp,
                top = descriptionPadding.top.dp,
                end = descriptionPadding.right.dp,
                bottom = descriptionPadding.bottom.dp,
            ),
            descriptionWeight = when (descriptionWeight) {
                // This when has no else branch, so adding a value to the app's FontWeight enum
                // stops compilation until that value is mapped here.
                com.gardarix.yonder.feature.common.uistate.FontWeight.MEDIUM -> ComposeFontWeight.Medium
                com.gardarix.yonder.feature.common.uistate.FontWeight.SEMI_BOLD -> ComposeFontWeight.SemiBold
                com.gardarix.yonder.feature.common.uistate.FontWeight.BOLD -> ComposeFontWeight.Bold
            },
            subDescription = subDescription,
            startButtonText = startButtonText,
            endButtonText = endButtonText,
            startButtonTextColor = colorResource(startButtonTextColor),
            endButtonTextColor = colorResource(endButtonTextColor),
            onClickStartButton = remember(onClickStartButton, showDialog) {
                // The wrapper is keyed on both the callback and the flag, so it is rebuilt only
                // when either changes. A caller that passes a new lambda on every recomposition
                // causes a rebuild each time.
                CreateDialogStartClick(
                    onClickStartButton = onClickStartButton,
                    showDialog = showDialog,
                )
            },
            onClickEndButton = remember(onClickEndButton, showDialog) {
                // Same wrapping as the start button: the end callback runs first, then the flag is
                // cleared.
                CreateDialogEndClick(
                    onClickEndButton = onClickEndButton,
                    showDialog = showDialog,
                )
            },
            cancelable = cancelable,
            onDismissRequest = remember(onDismissRequest, showDialog) {
                // Dismissal also clears the flag, so the dialog hides whether it closes by a
                // button or by dismiss. The cancelable value is passed through unchanged.
                CreateDialogDismissClick(
                    onDismissRequest = onDismissRequest,
                    showDialog = showDialog,
                )
            },
        )
    }
}
