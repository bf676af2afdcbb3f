/*
 * Two composable lambdas serve the terms agreement dialog. One has a RowScope receiver and renders
 * the submit label as bold, centered 18sp text in the theme's onPrimary color. The other builds a
 * fixed AppConfiguration and renders TermsAgreementDialog from it, passing the configuration
 * through a MutableStateFlow and keeping the visibility flag in remembered state.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.gardarix.yonder.feature.common.StringResources
import app.model.AppConfiguration
import kotlinx.coroutines.flow.MutableStateFlow

internal val termsAgreementDialogPreviewButton = composableLambdaInstance(
    key = -1237967924,
    tracked = false,
    block = @Composable fun RowScope.() {
        Text(
            text = stringResource(StringResources.terms_agreement_submit),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    },
)

internal val termsAgreementDialogPreviewState = composableLambdaInstance(
    key = -1239899225,
    tracked = false,
    block = @Composable {
        // Only the privacy and page URL fields are set here; every other AppConfiguration property
        // keeps its default value.
        val configuration = AppConfiguration(
            privacyRightsEnabled = true,
            privacyRightsRequestFormUrl = "www.sample.example",
            termsOfUsePageUrl = "www.sample.example",
            privacyPolicyPageUrl = "www.sample.example",
            userCSFormUrl = "www.sample.example",
            cookiePolicyPageUrl = "www.sample.example",
        )
        // remember keeps the same MutableState<Boolean>, starting at false, across recompositions,
        // so isShow is not reset; the flow passed next is not remembered and is rebuilt on each
        // recomposition.
        val onDismissRequest = remember { mutableStateOf(false) }
        TermsAgreementDialog(
            isShow = onDismissRequest,
            appConfigurationFlow = MutableStateFlow(configuration),
        )
    },
)
