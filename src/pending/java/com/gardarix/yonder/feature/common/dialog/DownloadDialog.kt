/*
 * Shows a dialog that follows a download held in Compose state and hands its outcome to one of the
 * caller's callbacks. Each time the state is read, invoke picks a branch by the DataResult case
 * and the request's status and progress. It either dismisses, waits, confirms, or draws the
 * progress ring with a cancel button. The two private composables only draw what they are given,
 * so every decision about closing the dialog stays in invoke. The dialog itself never changes the
 * state; the caller owns it and must update it for the dialog to move on.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.theme.AppColors
import com.gardarix.yonder.feature.common.theme.YonderTheme
import download.DownloadRequest
import logging.Logger

/**
 * An object with an invoke operator lets callers write DownloadDialog(...) as if it were a
 * function, as the preview below does.
 */
object DownloadDialog {
    @Composable
    operator fun invoke(
        downloadState: State<DataResult<DownloadRequest?>>,
        onConfirmed: () -> Unit = {},
        onClickCanceled: () -> Unit = {},
        onDismissRequest: () -> Unit = {},
    ) {
        // Back press and outside taps are ignored, so the dialog closes only through the cancel
        // button or the state-driven callbacks.
        ComposeDialog.Dialog(
            backgroundColor = Color.Transparent,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            content = {
                when (val value = downloadState.value) {
                    is DataResult.Error -> {
                        // Any error closes the dialog without confirming it.
                        Logger.error("downloadState failed. $value")
                        onDismissRequest()
                    }

                    is DataResult.Loading -> Unit

                    is DataResult.Success -> {
                        // The data type is DownloadRequest?, so a success can carry no request at
                        // all, which the next branch handles.
                        val downloadRequest = value.data
                        // A success carrying no request counts as nothing left to download, so it
                        // confirms at once.
                        if (downloadRequest == null) {
                            Logger.debug("downloadState data is null. $value")
                            onConfirmed()
                        } else {
                            Logger.debug("downloadState success. $value")
                            // A failed request is never shown. It goes straight to dismissal.
                            if (downloadRequest.status != DownloadState.FAIL) {
                                // Modifier.align with CenterHorizontally is available on the
                                // progress bar only because it is placed inside this Column's
                                // scope.
                                Column {
                                    DownloadProgressBar(
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        download = downloadRequest
                                    )
                                    // The spacer has no size of its own, so its top padding alone
                                    // makes the 27 dp gap between the ring and the button.
                                    Spacer(
                                        modifier = Modifier
                                            .padding(top = 27.dp)
                                    )
                                    CancelButton(onClickCanceled = onClickCanceled)
                                }

                                // A finished download confirms the dialog on its own.
                                if (100f <= downloadRequest.progress) {
                                    // The progress bar and cancel button are still emitted in the
                                    // same pass in which confirmation is scheduled.
                                    LaunchedEffect(Unit) { onConfirmed() }
                                }
                            } else {
                                Logger.warn("DownloadDialog dismiss because download failed")
                                onDismissRequest()
                            }
                        }
                    }
                }
            },
            onDismissRequest = onDismissRequest
        )
    }


    /**
     * The percentage text is stacked on top of the ring by the Box, with the caller's modifier
     * applied to the Box rather than to the ring.
     */
    @Composable
    private fun DownloadProgressBar(
        modifier: Modifier = Modifier,
        download: DownloadRequest
    ) {
        Box(
            modifier = modifier,
        ) {
            // Progress is kept on a 0 to 100 scale, and the indicator takes 0 to 1. For example,
            // 45f becomes 0.45f.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(64.dp),
                progress = download.progress / 100f,
                color = MaterialTheme.colorScheme.primary,
                trackColor = AppColors.Slate,
                strokeWidth = 4.dp
            )
            // The text receives the raw 0 to 100 progress value as its format argument, not the
            // scaled fraction given to the indicator.
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = stringResource(
                    R.string.common_download_progress_text,
                    download.progress
                ),
                fontWeight = FontWeight.Normal,
                color = MaterialTheme.colorScheme.background,
                fontSize = 19.sp
            )
        }
    }

    /**
     * The button only forwards the click. The dialog stays open until the caller changes the state
     * or reacts in onClickCanceled.
     */
    @Composable
    private fun CancelButton(onClickCanceled: () -> Unit) {
        Button(
            modifier = Modifier
                .width(104.dp)
                .height(52.dp),
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.Slate
            ),
            onClick = {
                onClickCanceled()
            },
        ) {
            Text(text = stringResource(R.string.common_download_cancel_button_text))
        }
    }
}

/**
 * The preview needs no real download, since it builds a fixed success state around a hand-made
 * request.
 */
@Preview
@Composable
private fun DownloadDialogPreview() {
    YonderTheme {
        // The preview shows a running download at 10 percent, which draws the progress bar and
        // cancel button without confirming.
        DownloadDialog(
            mutableStateOf<DataResult<DownloadRequest?>>(
                DownloadRequest(
                    progress = 10f,
                    status = DownloadState.RUNNING
                ).let { DataResult.Success(it) }
            )
        )
    }
}
