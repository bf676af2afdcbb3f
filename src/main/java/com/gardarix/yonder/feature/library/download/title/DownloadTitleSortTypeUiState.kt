package com.gardarix.yonder.feature.library.download.title

import android.content.Context
import androidx.annotation.StringRes
import com.gardarix.yonder.feature.common.StringResources

/**
 * UI-facing enumeration of download title sort types.
 *
 * Maps to localized string resources for display and can be resolved from a localized
 * string back to the enum.
 *
 * - [LAST_DOWNLOAD]: sorted by last download
 * - [FILE_SIZE]: sorted by file size
 */
enum class DownloadTitleSortTypeUiState(@param:StringRes val stringRes: Int) {
    /**
     * Entry order sets which match fromLocalizedString returns first.
     */
    LAST_DOWNLOAD(StringResources.library_download_title_sort_last_download),
    FILE_SIZE(StringResources.library_download_title_sort_size),
    ;

    companion object {
        /**
         * Compares against the current locale's strings, so a value saved under another locale
         * maps to null; if two entries share a text, the first wins.
         */
        fun fromLocalizedString(context: Context, string: String): DownloadTitleSortTypeUiState? {
            return entries.firstOrNull { candidate ->
                context.getString(candidate.stringRes) == string
            }
        }
    }
}
