package com.gardarix.yonder.feature.download.workmanager

/**
 * What one step of an episode download reports: bytes of the episode file, bytes of its images,
 * a failure, or the end of every part of the download.
 */
enum class DownloadType {
    FILE_DOWNLOAD,
    IMAGE_DOWNLOAD,
    ERROR,
    ALL_DOWNLOADS_COMPLETED,
}
