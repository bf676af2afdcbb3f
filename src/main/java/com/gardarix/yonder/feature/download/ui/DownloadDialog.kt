/*
 * Shows a non-cancelable progress dialog that follows a flow of download requests while the given
 * lifecycle is at least STARTED. Each request updates the progress bar and text. The dialog
 * finishes with Unit once progress reaches the bar's max. It dismisses on a null request, a FAIL
 * state, a flow error or the cancel button. The collecting coroutine is launched in onCreate and
 * kept so the cancel click can stop it, and the observer callbacks registered in init all do
 * nothing.
 */
package com.gardarix.yonder.feature.download.ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.feature.common.dialog.SuspendableDialog
import com.gardarix.yonder.feature.download.R
import databinding.DialogDownloadBinding
import download.model.DownloadRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger as AppLogger
import resources.StringResources2
import viewbinding.ViewBindings

class DownloadDialog(
    context: Context,
    private val lifecycle: Lifecycle,
    private val downloadRequests: Flow<DownloadRequest?>
) : SuspendableDialog<Unit>(context), DefaultLifecycleObserver {

    lateinit var binding: DialogDownloadBinding

    /**
     * Set in onCreate. It stays null before then, so a cancel click can only stop collection after
     * the dialog is created.
     */
    private var collectJob: Job? = null

    init {
        lifecycle.addObserver(this)
        // Back presses and outside taps do not close the dialog, so it ends through the dismiss
        // and finish paths below.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<SuspendableDialog>.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding = ViewBindings.bindContentView(this, R.layout.dialog_download) as DialogDownloadBinding

        binding.clCancel.setOnClickListener {
            collectJob?.cancel()
            dismiss()
        }

        // The coroutine is bound to the lifecycle's scope. Collection runs each time the lifecycle
        // re-enters STARTED and is cancelled when it drops below.
        collectJob = lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With collectLatest, a new request cancels any unfinished handling of the
                // previous one.
                downloadRequests
                    .catch { e ->
                        AppLogger.info("downloadRequestFlow failed. $e")
                        dismiss()
                    }.collectLatest { downloadRequest ->
                        AppLogger.info("downloadRequestFlow collect. $downloadRequest")
                        if (downloadRequest == null) {
                            AppLogger.warning("DownloadDialog dismiss because downloadRequest is null")
                            dismiss()
                            // Stops the outer launch, not only the current lifecycle repetition.
                            this@launch.cancel()
                            return@collectLatest
                        }
                        if (downloadRequest.downloadState == DownloadState.FAIL) {
                            AppLogger.warning("DownloadDialog dismiss because download failed")
                            dismiss()
                            this@launch.cancel()
                            return@collectLatest
                        }

                        binding.progressPb.progress = downloadRequest.progress
                        binding.tvContent.text =
                            context.getString(
                                StringResources2.common_download_progress_text,
                                downloadRequest.progress
                            )
                        // Done when progress reaches or passes max. For example, with max 100,
                        // progress 100 or 120 both finish. Cancelling afterwards stops later
                        // emissions from reaching the finished dialog.
                        if (binding.progressPb.max <= downloadRequest.progress) {
                            finishWith(Unit)
                            this@launch.cancel()
                        }
                    }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit
}
