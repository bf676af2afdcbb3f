/*
 * Links download dialogs to suspended coroutines. DownloadDialogContent renders one dialog from
 * downloadRequestFlow and gives DownloadDialog.Content three actions that share one continuation
 * and one showDialog flag, so whichever fires first while the continuation is active decides the
 * DialogState returned. showDownloadDialog suspends the caller, attaches a compose view built
 * around DownloadDialog to the activity window, and resumes with Unit on any of its three buttons.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.a_2
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.dialog.DownloadDialog
import download.DownloadRequest
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Content for the download dialog.
 *
 * Collects [downloadRequestFlow] as lifecycle-aware state and passes it to
 * [DownloadDialog.Content] together with the dialog callbacks.
 */
internal class DownloadDialogContent(
    private val downloadRequestFlow: Flow<DataResult<DownloadRequest>>,
    private val continuation: CancellableContinuation<DialogState<Unit>>,
    private val onConfirmed: () -> Unit,
    private val onClickCanceled: () -> Unit,
    private val onDismissRequest: () -> Unit,
) : (MutableState<Boolean>, Composer, Int) -> Unit {
    /**
     * None of the three actions is remembered, so each pass through invoke builds fresh instances.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(showDialog: MutableState<Boolean>, composer: Composer, changed: Int) {
        var dirty: Int = changed
        // When the caller's flags say nothing about showDialog, the composer is asked directly and
        // the answer is folded into dirty for the skip test.
        if (changed and 0x0E == 0) {
            dirty = dirty or (if (composer.changed(showDialog)) 4 else 2)
        }
        // Skip when showDialog is unchanged and the composer allows skipping.
        if (dirty and 0x5B == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The group keeps the slots used while collecting the flow under one key, so they line up
        // across recompositions.
        composer.startReplaceableGroup(-1485997211)
        val lifecycleOwner: LifecycleOwner = composer.consume(LocalLifecycleOwner)
        val downloadRequestUiState = a_2.a(downloadRequestFlow, DataResult.Loading, lifecycleOwner.lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext, composer, 33352)
        composer.endReplaceableGroup()
        // The cancel action resumes with Idle and the dismiss action with Loading; each checks
        // isActive first, so a callback after the first resume only runs its caller lambda and
        // hides the dialog.
        DownloadDialog.Content(downloadRequestUiState, DownloadConfirmedAction(continuation, onConfirmed, showDialog), DownloadCanceledAction(continuation, onClickCanceled, showDialog), DownloadDismissAction(continuation, onDismissRequest, showDialog), composer, 24576, 0)
    }
}

suspend fun Context.showDownloadDialog(
    episodeCountFlow: Flow<Int>,
) = suspendCancellableCoroutine<Unit> { continuation ->
    val onClickStartButton = {}
    // These locals and onClickStartButton are empty, so each wrapper's only effect is resuming the
    // caller; the isActive check keeps a second click from resuming twice, which a
    // CancellableContinuation rejects with an exception.
    val onClickEndButton = {}
    val onDismissRequest = {}
    val composeView = createComposeView {
        DownloadDialog(
            episodeCountFlow,
            onClickStartButton = {
                onClickStartButton()
                if (continuation.isActive) continuation.resume(Unit)
            },
            onClickEndButton = {
                onClickEndButton()
                if (continuation.isActive) continuation.resume(Unit)
            },
            onDismissRequest = {
                onDismissRequest()
                if (continuation.isActive) continuation.resume(Unit)
            }
        )
    }
    // If no activity is found, a null window is passed on.
    attachComposeView(composeView, findActivity()?.window)
}
