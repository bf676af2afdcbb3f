/*
 * Two Compose previews, each rendering YonderTheme around empty content, so neither displays the
 * dialog or the coins image.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.gardarix.yonder.feature.common.theme.YonderTheme

@Preview
@Composable
fun CoinPromotionDialogPreview() = YonderTheme {}

@Preview
@Composable
fun PopupCoinsImagePreview() = YonderTheme {}
