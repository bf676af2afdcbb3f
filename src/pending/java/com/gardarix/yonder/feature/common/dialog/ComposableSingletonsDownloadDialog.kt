/*
 * Two composable lambdas serve the download dialog. One is a RowScope cancel label in the theme's
 * onSurface color at medium weight; the other is a DownloadDialog fed with a successful DataResult
 * wrapping a DownloadRequest of fixed values. The label text, the text size and the state holder
 * are all obtained through AppConfigurationMapper rather than directly from Compose.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.feature.common.StringResources
import download.DownloadRequest
import util.AppConfigurationMapper

internal val downloadDialogPreviewButton = composableLambdaInstance(
    key = -726797636,
    tracked = false,
    block = @Composable fun RowScope.() {
        // The RowScope receiver means this block can only be invoked with a RowScope, that is from
        // a Row-based slot; the size handed to toTextUnit is 16.
        Text(
            text = AppConfigurationMapper.stringResource(StringResources.common_cancel),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = AppConfigurationMapper.toTextUnit(16),
            fontWeight = FontWeight.Medium,
        )
    },
)

internal val downloadDialogPreviewContent = composableLambdaInstance(
    key = -710075065,
    tracked = false,
    block = @Composable {
        // remember holds the state object created on the first composition and returns that same
        // object afterwards, so DownloadDialog is not handed a fresh holder on each recomposition.
        val info = remember {
            // The request reports state SUCCESS with percentage 50 and completed false; its string
            // fields are all "test", and its dates, totalBytes and downloadEncrypted are all 123.
            AppConfigurationMapper.mutableStateOf(
                DataResult.Success(
                    data = DownloadRequest(
                        workerId = "test",
                        episodeId = "test",
                        downloadKey = "test",
                        dailyPassExpirationDate = 123,
                        rentalExpirationDate = 123,
                        filePath = "test",
                        thumbnail = "test",
                        title = "test",
                        createDate = 123,
                        percentage = 50,
                        state = DownloadState.SUCCESS,
                        totalBytes = 123,
                        authority = Authority.BUY,
                        downloadEncrypted = 123,
                        completed = false,
                    ),
                ),
            )
        }
        DownloadDialog(
            downloadState = info,
        )
    },
)
