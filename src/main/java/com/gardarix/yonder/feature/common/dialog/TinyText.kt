/*
 * A thin Compose wrapper over material3 Text that fixes the font size and requires a colour.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** The smallest text style of the dialogs (12sp). */
@Composable
fun TinyText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Style attributes not set here come from the surrounding LocalTextStyle.
    Text(text = text, color = color, fontSize = 12.sp, modifier = modifier)
}
