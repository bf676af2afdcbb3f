package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gardarix.yonder.feature.common.StringResources
import app.model.AppConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import util.AppConfigurationMapper

/**
 * RowScope receiver lets this text sit as the content of the submit button's row.
 */
internal val termsAgreementDialogPreviewButton = composableLambdaInstance(
    key = -1237967924,
    tracked = false,
    block = @Composable fun RowScope.() {
        Text(
            text = AppConfigurationMapper.stringResource(StringResources.terms_agreement_submit),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = AppConfigurationMapper.toTextUnit(18),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    },
)

/**
 * Preview of the terms content with a flag that controls dismissal.
 */
internal val termsAgreementDialogPreviewState = composableLambdaInstance(
    key = -1239899225,
    tracked = false,
    block = @Composable {
        val configuration = AppConfiguration(
            defaultProfileImage = "www.sample.example",
            fontColorValues = "www.sample.example",
            dailyKillFontColorValues = "www.sample.example",
            noAdsOnBoardingImageUrl = "www.sample.example",
            productDetailLinkValues = "www.sample.example",
            isLogin = true,
        )
        // Remembered so a dismissal toggled inside the preview persists across recompositions; it
        // starts at false.
        val onDismissRequest = remember { AppConfigurationMapper.mutableStateOf(false) }
        TermsAgreementDialog.Content(
            onDismissRequest = onDismissRequest,
            configFlow = MutableStateFlow(configuration),
        )
    },
)
