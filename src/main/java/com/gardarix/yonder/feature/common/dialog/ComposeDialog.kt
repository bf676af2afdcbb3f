/*
 * Provides building blocks for modal dialogs. Two containers, invoke and Dialog, place caller
 * content in a clipped, tinted, horizontally centered column inside a Compose platform dialog
 * window. The other members are styled titles, descriptions, full-width buttons and hairline
 * dividers meant to go inside that content lambda. Neither container hides itself. Each only
 * forwards dismiss requests to onDismissRequest, so the caller must stop composing the dialog to
 * close it.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.theme.AppColors

public object ComposeDialog {
    /**
     * Being an operator invoke, it lets callers write ComposeDialog(...) directly. The Float width
     * becomes dp, so the default 300f gives a 300.dp column. With the default empty
     * onDismissRequest, back presses and outside taps do nothing visible unless the caller reacts.
     */
    @Composable
    public operator fun invoke(
        width: Float = 300f,
        background: Color = Color(AppColors.Slate.toULong()),
        dismissOnClickOutside: Boolean = true,
        dismissOnBackPress: Boolean = true,
        onDismissRequest: () -> Unit = {},
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // usePlatformDefaultWidth is forced to false so the column's own width decides the window
        // width rather than the platform default.
        Dialog(
            onDismissRequest = { onDismissRequest() },
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
                usePlatformDefaultWidth = false,
            ),
            content = {
                Column(
                    modifier = Modifier
                        .width(width.dp)
                        .wrapContentHeight()
                        .clip(MaterialTheme.shapes.small)
                        .background(background),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = content,
                )
            },
        )
    }

    /**
     * Takes an AnnotatedString, so spans in the title keep their styles. Base styling is the
     * primary color, 17sp bold, centered, with a 20sp line height.
     */
    @Composable
    public fun Title(text: AnnotatedString) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }

    /**
     * The default color is read from the current MaterialTheme when the composable runs, so it
     * follows whichever theme wraps the dialog.
     */
    @Composable
    public fun SubDescription(
        text: String,
        color: Color = MaterialTheme.colorScheme.outline,
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
        )
    }

    /**
     * text comes after parameters that have defaults, so callers usually pass it by name.
     * paddingValues is applied through the modifier, and the default PaddingValues() adds no
     * space.
     */
    @Composable
    public fun Description(
        paddingValues: PaddingValues = PaddingValues(),
        fontWeight: FontWeight = FontWeight.Bold,
        text: AnnotatedString,
        color: Color = MaterialTheme.colorScheme.outline,
    ) {
        Text(
            modifier = Modifier.padding(paddingValues),
            color = color,
            fontSize = 15.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            text = text,
        )
    }

    /**
     * The caller's modifier is applied first, then full width and a fixed 54dp height.
     * RectangleShape gives the button square corners.
     */
    @Composable
    public fun Button(
        modifier: Modifier = Modifier,
        text: String,
        textColor: Color = MaterialTheme.colorScheme.primary,
        onClick: () -> Unit = {},
    ) {
        TextButton(
            onClick = { onClick() },
            modifier = modifier
                .fillMaxWidth()
                .height(54.dp),
            shape = RectangleShape,
        ) {
            Text(
                text = text,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * A 0.5dp translucent white line whose padding comes from the caller. By default there is no
     * padding.
     */
    @Composable
    public fun HorizontalDivider(paddingValues: PaddingValues = PaddingValues()) {
        Divider(
            modifier = Modifier.padding(paddingValues),
            thickness = 0.5.dp,
            color = Color(AppColors.TranslucentWhite.toULong()),
        )
    }

    /**
     * Turns the Divider vertical by giving it full parent height and a 0.5dp width, so it needs a
     * parent with a bounded height.
     */
    @Composable
    public fun VerticalDivider(paddingValues: PaddingValues = PaddingValues()) {
        Divider(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxHeight()
                .width(0.5.dp),
            color = Color(AppColors.TranslucentWhite.toULong()),
        )
    }
    /**
     * The dialog window the app's dialogs are built in: [content] in a 300dp column on
     * [backgroundColor]. With [cancelable] false, back press and outside taps leave it open;
     * [showCloseButton] puts a close button above the content that asks to dismiss it.
     */
    @Composable
    public fun Dialog(
        backgroundColor: Color = Color(AppColors.Slate.toULong()),
        usePlatformDefaultWidth: Boolean = false,
        cancelable: Boolean = true,
        dismissOnBackPress: Boolean = cancelable,
        dismissOnClickOutside: Boolean = cancelable,
        showCloseButton: Boolean = false,
        onDismissRequest: () -> Unit = {},
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The qualified name sends this call to the Compose window Dialog instead of this member
        // of the same name.
        androidx.compose.ui.window.Dialog(
            onDismissRequest = { onDismissRequest() },
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
                usePlatformDefaultWidth = usePlatformDefaultWidth,
            ),
        ) {
            // The width is fixed at 300dp here, unlike invoke, whose width the caller can set.
            Column(
                modifier = Modifier
                    .width(300.dp)
                    .wrapContentHeight()
                    .clip(MaterialTheme.shapes.small)
                    .background(backgroundColor),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The close button calls the same onDismissRequest, so it still asks to dismiss
                // when cancelable is false and back press and outside taps are ignored.
                if (showCloseButton) {
                    TextButton(onClick = { onDismissRequest() }, modifier = Modifier.align(Alignment.End)) {
                        Text(text = stringResource(StringResources.common_close), color = MaterialTheme.colorScheme.primary)
                    }
                }
                // Caller content is placed after the optional close button, in the same centered
                // column scope.
                content()
            }
        }
    }
}
