/*
 * Reacts to each EPUB file load result for the novel viewer activity. On success it turns loading
 * off, passes the episode to the toolbar, end view and subscription view models, then loads the
 * file into the reader at the saved reading position and records the open. On failure it logs the
 * error. For device, capture, permission or license problems it shows a dialog whose button action
 * decides what happens next, while any other error sets loading to true. Results that are neither
 * success nor error are ignored.
 */
package com.gardarix.yonder.feature.viewer

import timber.log.Timber
import com.gardarix.yonder.domain.exception.viewer.AbnormalDeviceException
import com.gardarix.yonder.domain.exception.viewer.DRMHttpException
import com.gardarix.yonder.domain.exception.viewer.DRMPermissionException
import com.gardarix.yonder.domain.exception.viewer.DrmLicenseNotFoundException
import com.gardarix.yonder.domain.exception.viewer.ExternalDisplayException
import com.gardarix.yonder.domain.exception.viewer.ScreenRecordingException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.viewer.uistate.EpubFileSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the activity it reports to; CollectEPubFile creates one per collect call.
 */
class EpubFileCollector(
    private val activity: NovelViewerActivity,
) : FlowCollector<DataResult<EpubFileSource>> {
    override suspend fun emit(value: DataResult<EpubFileSource>) {
        // with(activity) puts the activity's binding, view models, ids and dialog helpers in
        // scope, so the unqualified names below resolve against it.
        with(activity) {
            when (value) {
                is DataResult.Success -> {
                    binding.setLoading(false)

                    // Snapshot of the activity's ids, used by the toolbar and end-view calls that
                    // follow.
                    val titleId = titleId
                    val episodeId = currentEpisodeId

                    toolbarViewModel.setEpisodeId(episodeId)
                    viewerEndViewViewModel.loadContentsPromotionLabel(
                        titleId = titleId,
                        episodeId = episodeId
                    )
                    subscriptionViewModel.getSubscriptionProposal()

                    val fileInfo = value.data

                    // Looks up the saved reading position (an EPUB CFI) for this title and
                    // episode, so the reader can resume there; it is passed to the load call
                    // unchanged.
                    val epubCfiSense = viewerReadHistoryViewModel.getSavedCfi(
                        titleId = titleId,
                        episodeId = currentEpisodeId
                    )

                    // Resets the end view's load-complete flag before the new load is requested;
                    // nothing in this collector sets it back to true.
                    viewerEndViewViewModel.setContentsLoadComplete(false)

                    viewerTimeRecorder.stop()

                    // Hands the reader a configurator carrying the saved position, the fetched
                    // file and the activity; the configurator, not this collector, feeds them into
                    // the load.
                    binding.epubReaderView.contentSettingDelegate.load(
                        EpubLoadConfigurator(
                            loadCfi = epubCfiSense,
                            ePubReaderLoadFile = fileInfo,
                            activity = activity
                        )
                    )

                    // Runs once the load call returns, for the same title and episode that were
                    // used to fetch the saved position.
                    viewerReadHistoryViewModel.putViewerOpenSuccess(
                        titleId = titleId,
                        episodeId = currentEpisodeId
                    )
                }

                is DataResult.Error -> {
                    // Every error is logged first, whatever dialog or state change follows.
                    value.throwable.let { throwable ->
                        Timber.e(throwable)

                        // Device or capture problems end the viewer once the dialog is confirmed;
                        // a permission error offers settings or cancel instead.
                        when (throwable) {
                            is DRMPermissionException -> {
                                showChooserDialog(
                                    title = getString(R.string.payment_dialog_permission_rationale_message),
                                    description = getString(R.string.payment_dialog_permission_rationale_description),
                                    endButtonText = getString(R.string.common_settings),
                                    startButtonText = getString(R.string.common_ok),
                                    onClickEndButton = OpenAppSettingsAction(activity),
                                    onClickStartButton = PermissionDialogDismissAction(activity)
                                )
                            }

                            is ExternalDisplayException -> {
                                // All three device-detection dialogs reuse
                                // PermissionDialogDismissAction, so confirming any of them behaves
                                // like the start button of the permission dialog.
                                showConfirmDialog(
                                    title = getString(R.string.viewer_external_display_detected),
                                    onClickButton = PermissionDialogDismissAction(activity)
                                )
                            }

                            is ScreenRecordingException -> {
                                // The detected app name fills the message's format argument; a
                                // null name becomes an empty string, so the message still formats.
                                showConfirmDialog(
                                    title = getString(
                                        R.string.viewer_screen_recorder_detected,
                                        throwable.appName.orEmpty()
                                    ),
                                    onClickButton = PermissionDialogDismissAction(activity)
                                )
                            }

                            is AbnormalDeviceException -> {
                                showConfirmDialog(
                                    title = getString(R.string.viewer_abnormal_device_detected),
                                    onClickButton = PermissionDialogDismissAction(activity)
                                )
                            }

                            is DrmLicenseNotFoundException -> {
                                // The dialog depends on the wrapped cause. A DRMHttpException gets
                                // a title, a description and DrmHttpLicenseExceptionAction. Any
                                // other cause, including a null one, gets the generic license
                                // message with LicenseNotFoundAction.
                                val cause = throwable.cause

                                when (cause) {
                                    is DRMHttpException -> {
                                        showConfirmDialog(
                                                    title = getString(R.string.viewer_license_not_found_title),
                                            description = getString(R.string.viewer_license_not_found_description),
                                            onClickButton = DrmHttpLicenseExceptionAction(activity)
                                        )
                                    }

                                    else -> {
                                        showConfirmDialog(
                                                    title = getString(R.string.license_error_message),
                                            onClickButton = LicenseNotFoundAction(activity)
                                        )
                                    }
                                }
                            }

                            // Any other failure falls back to the error view
                            else -> {
                                binding.setLoading(true)
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
    }
}
