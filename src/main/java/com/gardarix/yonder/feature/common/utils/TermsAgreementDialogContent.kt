/*
 * Builds a Compose view hosting the terms agreement dialog and passes it, with the activity's
 * window, to attachComposeView, unless a view tagged for this dialog exists while the dialog
 * reports it is showing. TermsAgreementDialogContent wraps each callback so that it runs first and
 * then sets the shared showDialog state to false, which closes the dialog.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.AppConfiguration
import com.gardarix.yonder.feature.common.dialog.TermsAgreementDialog
import kotlinx.coroutines.flow.Flow
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import androidx.compose.ui.platform.ComposeView

internal class TermsAgreementDialogContent(
    private val appConfigurationFlow: Flow<AppConfiguration>,
    private val onClickCancel: () -> Unit,
    private val onClickConfirm: () -> Unit,
    private val onDismissRequest: () -> Unit
) : @Composable (MutableState<Boolean>) -> Unit {
    @Composable
    override fun invoke(
        showDialog: MutableState<Boolean>
    ) {
        TermsAgreementDialog(
            isShow = showDialog,
            onClickCancel = {
                onClickCancel()
                showDialog.value = false
            },
            onClickConfirm = {
                onClickConfirm()
                showDialog.value = false
            },
            onDismissRequest = {
                onDismissRequest()
                showDialog.value = false
            },
            appConfigurationFlow = appConfigurationFlow,
        )
    }
}

fun FragmentContextWrapper.showTermsAgreementDialog(
    appConfigurationFlow: Flow<AppConfiguration>,
    onClickAgree: () -> Unit,
    onClickCancel: () -> Unit,
) {
    val window = findActivity()?.window
    val composeView =
        window?.decorView?.findViewWithTag<ComposeView>(TermsAgreementDialog::class.java.name)
    // The call is skipped only if both conditions hold; a tagged view present while isShow is
    // false still leads to a new view being created.
    if (composeView != null && TermsAgreementDialog.isShow
    ) {
        return
    }
    createComposeView(
        TermsAgreementDialogContent(appConfigurationFlow, onClickCancel, onClickConfirm = onClickAgree, onDismissRequest = {})
    ).apply {
        // This tag is what the lookup above finds on later calls.
        tag = TermsAgreementDialog::class.java.name
        attachComposeView(this, findActivity()?.window)
    }
}
