/*
 * Two CommonDialog samples are wrapped as composable lambdas. The minimal one passes a title, a
 * description and a single dismiss label as plain strings. The fuller one builds its title and
 * description through AppConfigurationMapper and adds a description color, a sub-description and a
 * second button label.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gardarix.yonder.feature.common.StringResources
import util.AppConfigurationMapper

internal val commonDialogPreviewUnlock = composableLambdaInstance(
    key = 880916054,
    tracked = false,
    block = @Composable {
        CommonDialog(
            title = "Chapter 1",
            description = "Unlock chapter again?",
            dismissContent = "OK",
        )
    },
)

internal val commonDialogPreviewPrice = composableLambdaInstance(
    key = 1826879016,
    tracked = false,
    block = @Composable {
        // The description comes from a string resource formatted with the argument 3; below, the
        // title is converted to an AnnotatedString, and the sub-description carries an explicit
        // line break.
        val description = AppConfigurationMapper.formattedStringResource(
            resId = StringResources.payment_dialog_daily_unlock_description,
            3,
        )
        CommonDialog(
            title = AppConfigurationMapper.toAnnotatedString("Chapter 1"),
            description = description,
            descriptionColor = MaterialTheme.colorScheme.onSurface,
            subDescription = "You previously unlocked this\nchapter.",
            dismissContent = "Cancel",
            buttonContent = "OK",
        )
    },
)
