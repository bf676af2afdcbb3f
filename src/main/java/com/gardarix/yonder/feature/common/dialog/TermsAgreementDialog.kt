/*
 * Shows a modal terms dialog where the agree action reaches the caller only after the user ticks a
 * checkbox. The dialog stacks a title, a row with the checkbox and linked terms text, an optional
 * notice, an agree button and a cancel link. Check changes pass up from TermsAgreementBox through
 * onCheckChanged into the dialog's own flag. The agree button reads that flag and either shows the
 * notice or calls onClickConfirm. The link URLs come from collecting the configuration flow.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.parseAsHtml

import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.extension.toAnnotatedString
import com.gardarix.yonder.feature.common.theme.AppColors
import com.gardarix.yonder.feature.common.uistate.LinkText
import com.gardarix.yonder.feature.common.view.compose.CircleCheckbox
import com.gardarix.yonder.feature.common.view.compose.LinkedText

import kotlinx.coroutines.flow.Flow

import app.model.AppConfiguration

/**
 * Being an object, the stored visibility State is shared by every use of this dialog in the
 * process.
 */
object TermsAgreementDialog {
    // Visibility state handed in by the most recently composed dialog
    private var isShowState: State<Boolean>? = null

    /**
     * Reads false until dialog content has composed at least once; after that it returns the
     * current value of the last State handed in, since nothing clears it.
     */
    val isShow: Boolean
        get() = isShowState?.value ?: false

    /**
     * Operator invoke lets callers write TermsAgreementDialog(...) like a composable function;
     * clicks outside the dialog do not dismiss it because dismissOnClickOutside is false.
     */
    @Composable
    operator fun invoke(
        isShow: State<Boolean>,
        appConfigurationFlow: Flow<AppConfiguration>,
        onClickCancel: () -> Unit = {},
        onClickConfirm: () -> Unit = {},
        onDismissRequest: () -> Unit = {},
    ) {
        ComposeDialog.Dialog(
            dismissOnClickOutside = false,
            onDismissRequest = onDismissRequest
        ) {
            // Assigned on every composition of the content, so isShow follows whichever State the
            // latest caller passed.
            isShowState = isShow

            // Starts false and is remembered apart from the box's own flag; the two agree only
            // because the box reports each change through onCheckChanged.
            val checked = remember { mutableStateOf(false) }
            // Turned on only by an agree press while unchecked, and turned off only when the box
            // becomes checked.
            val showCheckNoticeText = remember { mutableStateOf(false) }
            Column(
                modifier = Modifier
                    .padding(start = 21.dp, top = 30.dp, end = 21.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ComposeDialog.Title(
                    text = stringResource(R.string.terms_agreement_dialog_title).parseAsHtml().toAnnotatedString()
                )

                Spacer(modifier = Modifier.padding(top = 15.dp))
                TermsAgreementBox(appConfigurationFlow) { isChecked ->
                    checked.value = isChecked
                    // Unchecking again does not bring the notice back; it reappears only after
                    // another agree press while unchecked.
                    if (showCheckNoticeText.value && checked.value) {
                        showCheckNoticeText.value = false
                    }
                }

                if (showCheckNoticeText.value) {
                    Spacer(modifier = Modifier.padding(top = 9.dp))
                    Text(
                        text = stringResource(R.string.terms_agreement_check_notice),
                        color = Color(AppColors.Teal.toULong()),
                        fontSize = 13.sp
                    )
                }
                Spacer(modifier = Modifier.padding(top = 15.dp))
                AgreeButton {
                    // Pressing agree while unchecked shows the notice and skips onClickConfirm;
                    // pressing it once checked calls onClickConfirm and leaves the notice as it
                    // is.
                    if (!checked.value) {
                        showCheckNoticeText.value = true
                    } else {
                        onClickConfirm()
                    }
                }

                Spacer(modifier = Modifier.padding(top = 10.dp))
                CancelButton(onClickCancel)

                Spacer(modifier = Modifier.padding(top = 10.dp))
            }
        }
    }

    @Composable
    private fun CancelButton(onClickCancel: () -> Unit) {
        // clickable comes before padding, so the 8dp padding is part of the touch area.
        Text(
            text = stringResource(R.string.terms_agreement_cancel),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .clickable { onClickCancel() }
                .padding(8.dp)
        )
    }

    @Composable
    fun TermsAgreementBox(
        appConfigurationFlow: Flow<AppConfiguration>,
        onCheckChanged: (Boolean) -> Unit
    ) {
        // Drives the checkbox image; it is remembered inside the box, so the dialog cannot set it
        // from outside.
        val checked = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .background(Color(AppColors.LightGray.toULong()))
                .padding(15.dp)
        ) {
            CircleCheckbox(
                modifier = Modifier.size(15.dp),
                unCheckedImage = R.drawable.ic_btn_check_off,
                checkedImage = R.drawable.ic_btn_check_on,
                checked = checked.value,
                onCheckedChange = {
                    checked.value = it
                    onCheckChanged(checked.value)
                }
            )
            TermsText(appConfigurationFlow)
        }
    }

    @Composable
    private fun TermsText(appConfigurationFlow: Flow<AppConfiguration>) {
        // Starts as null, so until the flow emits, both URLs are formatted with an empty string in
        // place of the page address; each emission recomposes them.
        val appConfiguration by appConfigurationFlow.collectAsState(initial = null)
        val texts = arrayOf(
            LinkText(
                text = stringResource(R.string.terms_agreement_link_terms_of_use),
                url = stringResource(R.string.scheme_web, appConfiguration?.termsOfUsePageUrl ?: "")
            ),
            LinkText(
                text = stringResource(R.string.terms_agreement_link_privacy_policy),
                url = stringResource(R.string.scheme_web, appConfiguration?.privacyPolicyPageUrl ?: "")
            )
        )
        // Inside the Row, start padding on the spacer adds horizontal space between the checkbox
        // and the text.
        Spacer(modifier = Modifier.padding(start = 6.dp))
        // Links are passed in array order: terms of use first, then privacy policy.
        LinkedText(
            text = stringResource(R.string.terms_agreement_description),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            size = 13.sp,
            lineHeight = 16.sp,
            linkWeight = FontWeight.Bold,
            links = texts.toList()
        )
    }

    @Composable
    private fun AgreeButton(onClickConfirm: () -> Unit) {
        // Forwards every click as it is; the check gating lives in the dialog's lambda, not here.
        Button(
            onClick = { onClickConfirm() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = MaterialTheme.shapes.small,
            colors =
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
            )
        ) {
            Text(text = stringResource(R.string.terms_agreement_agree))
        }
    }
}
