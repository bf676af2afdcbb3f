/*
 * Renders TermsAgreementDialog inside YonderTheme for the Compose preview, passing a remembered
 * state set to true and an empty flow that emits nothing.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.gardarix.yonder.feature.common.theme.YonderTheme
import kotlinx.coroutines.flow.emptyFlow

@Preview
@Composable
private fun TermsAgreementDialogPreview() {
	YonderTheme {
		TermsAgreementDialog(remember { mutableStateOf(true) }, emptyFlow())
	}
}
